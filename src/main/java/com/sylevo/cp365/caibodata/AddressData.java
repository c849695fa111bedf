package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Service addresses of a user (getAddressList). Keys are upper case as the server sends them.
 */
public class AddressData extends BaseData {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String ID;
        private String ADDRESS;
        private String DOORPLATE;
        private String LATITUDE;
        private String LONGITUDE;

        public String getID() {
            return ID;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public String getDOORPLATE() {
            return DOORPLATE;
        }

        public String getLATITUDE() {
            return LATITUDE;
        }

        public String getLONGITUDE() {
            return LONGITUDE;
        }
    }
}
