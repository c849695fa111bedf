/*
 * Wraps one appointment order in a DataEntity that covers order state, prices, service times, the
 * booking user and patient, the serving user, registration details, media slots and a default
 * voucher. Every value except defaultVoucher is a String, so flags, counts and prices must be
 * compared with equals or parsed before use. No setter exists, and each alias getter reads the
 * same field as its camelCase pair, so one stored value backs two names.
 */
package com.sylevo.cp365.caibodata;

/**
 * Detail of an appointment (getOrderDetail, getSubscribeOrder, getAppointmentDetail).
 */
public class MakeAppointmentDetailData extends BaseData {
    /**
     * Null when the reply carries no data object, so check getData() before calling any DataEntity
     * getter.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Callers read this class under two naming families: camelCase (the registration screens,
     * OrderDetailDataCallback, MainActivity) and snake_case (OrderDetailActivity.loadOrderDetail).
     * Where both families name the same value (same target field in OrderDetailActivity), the
     * snake_case getter returns the camelCase field: getOrder_status, getRole_type, getPay_status,
     * getNative_place, getExperience, getDoctor_id, getHeadurl, getServe_times, getBusiness_tel,
     * getIs_start_hotline, getNick_name, getTitle, getHospital, getFaculty and getIntroduce.
     * The remaining snake_case getters have fields of their own. All values are text.
     */
    public static class DataEntity {
        /**
         * Order, role and pay status are each read through two getters, so renaming or retyping
         * one of these fields changes both names at once.
         */
        private String orderStatus;
        private String orderType;
        private String roleType;
        private String payStatus;
        private String checkStatus;
        private String createTime;
        private String scrambleDate;
        private String service;
        private String serviceCode;
        private String subService;
        private String subServiceCode;
        /**
         * Three separate price texts, none derived from another here. Parse them before comparing,
         * since as strings "10" sorts before "9".
         */
        private String price;
        /**
         * Its getter is getaPrice with a lowercase a, following the field name rather than the
         * form getAPrice.
         */
        private String aPrice;
        private String onlyPrice;
        /**
         * voucher_sum is snake_case among camelCase neighbours and has only this one getter.
         */
        private String voucher_sum;
        /**
         * These flag fields are text, not booleans, and nothing here converts them, so a test must
         * compare the string.
         */
        private String ishaveVoucher;
        private String prizeStatus;
        private String insuranceStatus;
        private String isChangeDate;
        private String isHasTool;
        private String isHasMedicina;
        private String ghHospitalRegFlow;
        /**
         * Backs both getCommunicateFlag and getIs_start_hotline.
         */
        private String communicateFlag;
        private String scope;
        /**
         * Backs both getTimes and getServe_times.
         */
        private String times;
        /**
         * Two start and end pairs are kept. The pair ending in 1 holds separate values with their
         * own getters, and nothing here checks an order between the pairs.
         */
        private String serviceTimeStart;
        private String serviceTimeEnd;
        private String serviceTimeStart1;
        private String serviceTimeEnd1;
        private String address;
        private String distance;
        /**
         * A separate field from serverUserMobile; getBusiness_tel returns serverUserMobile, not
         * this one.
         */
        private String mobile;
        private String desc;
        /**
         * The user fields and the patient fields are stored apart, so patientSex and patientAge
         * are not copied from userSex and userAge.
         */
        private String userName;
        private String userSex;
        private String userAge;
        private String userHeadPicUrl;
        private String relationship;
        private String patientSex;
        private String patientAge;
        /**
         * Each serving user field except sex and age is also returned by a second getter. The id,
         * name, mobile, head picture, hospital, department, profession name and introduction
         * therefore each have two names over one value.
         */
        private String serverUserId;
        private String serverUserName;
        private String serverUserSex;
        private String serverUserAge;
        private String serverUserMobile;
        private String serverUserHeadPicUrl;
        private String serverUserHospital;
        private String serverUserDepartment;
        private String serverUserProfessionName;
        private String serverUserIntroduction;
        /**
         * getExperience drops the trailing d of the field name but reads the same text as
         * getExperienced.
         */
        private String experienced;
        private String nativePlace;
        /**
         * The pz fields and departName have only their own getters, with no alias.
         */
        private String pzGhType;
        private String pzGhHospital;
        private String pzDoctorName;
        private String departName;
        private String pzGhUserName;
        private String pzUserIdcard;
        /**
         * Pictures and voices sit in four fixed slots each rather than in lists. An empty slot
         * returns null, and a fifth item would need a new field and getter.
         */
        private String picture1;
        private String picture2;
        private String picture3;
        private String picture4;
        private String voice1;
        private String voice2;
        private String voice3;
        private String voice4;
        /**
         * The only field that is not text. It is null when the reply has no default voucher, so
         * check it before reading its id or price.
         */
        private DefaultVoucher defaultVoucher;
        /**
         * From here on, the snake_case fields have their own storage. For example, getId returns
         * id, not serverUserId, and patient_id is a field apart from the patient sex and age
         * above.
         */
        private String id;
        /**
         * The field and its getter both use the spelling apporint_status.
         */
        private String apporint_status;
        private String evaluation_state;
        private String pay_id;
        private String pay_extra;
        /**
         * payChannel is camelCase but has no snake_case twin, while pay_id and pay_extra have no
         * camelCase one.
         */
        private String payChannel;
        private String patient_id;
        private String icon;
        private String service_price;
        private String service_time;
        private String remark;
        private String picc;
        /**
         * voice_url is a field apart from the four voice slots above.
         */
        private String voice_url;

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrder_status() {
            return orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getRoleType() {
            return roleType;
        }

        public String getRole_type() {
            return roleType;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getPay_status() {
            return payStatus;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getScrambleDate() {
            return scrambleDate;
        }

        public String getService() {
            return service;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public String getSubService() {
            return subService;
        }

        public String getSubServiceCode() {
            return subServiceCode;
        }

        public String getPrice() {
            return price;
        }

        public String getaPrice() {
            return aPrice;
        }

        public String getOnlyPrice() {
            return onlyPrice;
        }

        public String getVoucher_sum() {
            return voucher_sum;
        }

        public String getIshaveVoucher() {
            return ishaveVoucher;
        }

        public String getPrizeStatus() {
            return prizeStatus;
        }

        public String getInsuranceStatus() {
            return insuranceStatus;
        }

        public String getIsChangeDate() {
            return isChangeDate;
        }

        public String getIsHasTool() {
            return isHasTool;
        }

        public String getIsHasMedicina() {
            return isHasMedicina;
        }

        public String getGhHospitalRegFlow() {
            return ghHospitalRegFlow;
        }

        public String getCommunicateFlag() {
            return communicateFlag;
        }

        public String getIs_start_hotline() {
            return communicateFlag;
        }

        public String getScope() {
            return scope;
        }

        public String getTimes() {
            return times;
        }

        public String getServe_times() {
            return times;
        }

        public String getServiceTimeStart() {
            return serviceTimeStart;
        }

        public String getServiceTimeEnd() {
            return serviceTimeEnd;
        }

        public String getServiceTimeStart1() {
            return serviceTimeStart1;
        }

        public String getServiceTimeEnd1() {
            return serviceTimeEnd1;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDesc() {
            return desc;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserSex() {
            return userSex;
        }

        public String getUserAge() {
            return userAge;
        }

        public String getUserHeadPicUrl() {
            return userHeadPicUrl;
        }

        public String getRelationship() {
            return relationship;
        }

        public String getPatientSex() {
            return patientSex;
        }

        public String getPatientAge() {
            return patientAge;
        }

        public String getServerUserId() {
            return serverUserId;
        }

        /**
         * Returns serverUserId, so the doctor id and the serving user id are one value.
         */
        public String getDoctor_id() {
            return serverUserId;
        }

        public String getServerUserName() {
            return serverUserName;
        }

        public String getNick_name() {
            return serverUserName;
        }

        public String getServerUserSex() {
            return serverUserSex;
        }

        public String getServerUserAge() {
            return serverUserAge;
        }

        public String getServerUserMobile() {
            return serverUserMobile;
        }

        public String getBusiness_tel() {
            return serverUserMobile;
        }

        public String getServerUserHeadPicUrl() {
            return serverUserHeadPicUrl;
        }

        public String getHeadurl() {
            return serverUserHeadPicUrl;
        }

        public String getServerUserHospital() {
            return serverUserHospital;
        }

        public String getHospital() {
            return serverUserHospital;
        }

        public String getServerUserDepartment() {
            return serverUserDepartment;
        }

        public String getFaculty() {
            return serverUserDepartment;
        }

        public String getServerUserProfessionName() {
            return serverUserProfessionName;
        }

        /**
         * Returns the profession name text; there is no separate title field.
         */
        public String getTitle() {
            return serverUserProfessionName;
        }

        public String getServerUserIntroduction() {
            return serverUserIntroduction;
        }

        public String getIntroduce() {
            return serverUserIntroduction;
        }

        public String getExperienced() {
            return experienced;
        }

        public String getExperience() {
            return experienced;
        }

        public String getNativePlace() {
            return nativePlace;
        }

        public String getNative_place() {
            return nativePlace;
        }

        public String getPzGhType() {
            return pzGhType;
        }

        public String getPzGhHospital() {
            return pzGhHospital;
        }

        public String getPzDoctorName() {
            return pzDoctorName;
        }

        public String getDepartName() {
            return departName;
        }

        public String getPzGhUserName() {
            return pzGhUserName;
        }

        public String getPzUserIdcard() {
            return pzUserIdcard;
        }

        public String getPicture1() {
            return picture1;
        }

        public String getPicture2() {
            return picture2;
        }

        public String getPicture3() {
            return picture3;
        }

        public String getPicture4() {
            return picture4;
        }

        public String getVoice1() {
            return voice1;
        }

        public String getVoice2() {
            return voice2;
        }

        public String getVoice3() {
            return voice3;
        }

        public String getVoice4() {
            return voice4;
        }

        public DefaultVoucher getDefaultVoucher() {
            return defaultVoucher;
        }

        public String getId() {
            return id;
        }

        public String getApporint_status() {
            return apporint_status;
        }

        public String getEvaluation_state() {
            return evaluation_state;
        }

        public String getPay_id() {
            return pay_id;
        }

        public String getPay_extra() {
            return pay_extra;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public String getPatient_id() {
            return patient_id;
        }

        public String getIcon() {
            return icon;
        }

        public String getService_price() {
            return service_price;
        }

        public String getService_time() {
            return service_time;
        }

        public String getRemark() {
            return remark;
        }

        public String getPicc() {
            return picc;
        }

        public String getVoice_url() {
            return voice_url;
        }
    }

    /**
     * Declared beside DataEntity rather than inside it, so it is named
     * MakeAppointmentDetailData.DefaultVoucher. Both of its values are text.
     */
    public static class DefaultVoucher {
        private String voucherId;
        /**
         * Parse the price before arithmetic: "30" and "5" add to 35 only after parsing, while as
         * strings they join to "305".
         */
        private String price;

        public String getVoucherId() {
            return voucherId;
        }

        public String getPrice() {
            return price;
        }
    }
}
