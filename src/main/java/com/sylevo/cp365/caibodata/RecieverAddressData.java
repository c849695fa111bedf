package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Receiver addresses of a user (getAddressList as read by the medicine order screen). Keys are
 * upper case, as in AddressData.
 */
public class RecieverAddressData extends BaseData {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Passed back from the address list as the Serializable extra "selectedAddress".
     * ISDEFAULT "1" marks the default address.
     */
    public static class DataEntity implements Serializable {
        private String ID;
        private String NAME;
        private String PHONE;
        private String PROVINCE;
        private String CITY;
        private String CITY_CODE;
        private String DISTRICT;
        private String ADDRESS;
        private String ISDEFAULT;

        public String getID() {
            return ID;
        }

        public String getNAME() {
            return NAME;
        }

        public String getPHONE() {
            return PHONE;
        }

        public String getPROVINCE() {
            return PROVINCE;
        }

        public String getCITY() {
            return CITY;
        }

        public String getCITY_CODE() {
            return CITY_CODE;
        }

        public String getDISTRICT() {
            return DISTRICT;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public String getISDEFAULT() {
            return ISDEFAULT;
        }
    }
}
