package com.sylevo.cp365.caibodata;

/**
 * Reply of cancelOrder(orderId, userId, "0"). Callers read only the code and the message.
 */
public class Cancel extends BaseData {
}
