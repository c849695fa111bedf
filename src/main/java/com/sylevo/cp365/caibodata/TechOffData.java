package com.sylevo.cp365.caibodata;

/**
 * Only the nested ValuesEntity is used, as the row type of MySecondTechOffLinearLayout.
 */
public class TechOffData {
    public static class DataEntity {
        public static class ValuesEntity {
        }
    }
}
