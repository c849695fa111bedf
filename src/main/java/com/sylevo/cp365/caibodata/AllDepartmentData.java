package com.sylevo.cp365.caibodata;

/**
 * Only the nested SecondDepartsEntity is used (MySecondTechOffTwoLinearLayout).
 */
public class AllDepartmentData {
    public static class DataEntity {
        public static class SecondDepartsEntity {
            private String secondDepartId;
            private String secondDepartName;

            public String getSecondDepartId() {
                return secondDepartId;
            }

            public String getSecondDepartName() {
                return secondDepartName;
            }
        }
    }
}
