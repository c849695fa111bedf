package com.sylevo.cp365.caibodata;

/**
 * Reply of confirmDoor, confirmOrder and confirmMedicalReceived. Callers read only the code and
 * the message.
 */
public class Door extends BaseData {
}
