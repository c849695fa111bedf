package com.sylevo.cp365.caibodata;

/**
 * Reply of getPatientHomePage, read through the public fields code and data.
 */
public class PatientHomePageForWorkerData extends BaseData {
    public Nurse data;
}
