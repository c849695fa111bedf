package com.sylevo.cp365.caibodata;

/**
 * Reply of getDoctorHomePage. Read both as the field data and through getData().
 */
public class DoctorHomePageData extends BaseData {
    public Nurse data;

    public Nurse getData() {
        return data;
    }
}
