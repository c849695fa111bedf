package com.sylevo.cp365.caibodata;

/**
 * Reply of getNurseHomePage, read through the public fields code and data.
 */
public class DoctorHomePageForPatientData extends BaseData {
    public Nurse data;
}
