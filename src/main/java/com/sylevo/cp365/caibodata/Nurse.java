/*
 * Keeps one person's profile as 30 String fields, with a getter for reading every field but
 * msgStatus. Only userId, orderId and msgStatus have setters, so every other value comes in when a
 * reply is turned into this class and is never changed here. Nothing is checked or defaulted: a
 * key missing from the reply leaves its field null, and counters and rates stay text that a caller
 * has to parse.
 */
package com.sylevo.cp365.caibodata;

/**
 * Profile of a doctor, nurse or carer: the data of the three home page replies, also kept with
 * CaiboSetting.saveNurse. Callers read the hospital as getHospitalName() and as getHostitalName();
 * both return hospitalName.
 */
public class Nurse {
    /**
     * userId and orderId can be reassigned after parsing; each setter just replaces the value,
     * with no check.
     */
    private String userId;
    private String orderId;
    private String userRealName;
    /**
     * name and userRealName are separate keys; neither getter falls back to the other, so a screen
     * reading one gets null when the reply filled only the other.
     */
    private String name;
    private String sex;
    private String age;
    private String title;
    private String titleCode;
    private String roleName;
    /**
     * headPicUrl and userHeadPicUrl likewise stay independent, with no fallback between them.
     */
    private String headPicUrl;
    private String userHeadPicUrl;
    private String hospitalName;
    private String departmentsId;
    private String departmentsName;
    private String firstDepartId;
    private String nativePlace;
    private String experienced;
    private String educationalBackground;
    private String academicResearch;
    private String skilledSymptom;
    private String serviceDistance;
    /**
     * Counts, the praise rate and even age are Strings, so comparing or summing them needs a parse
     * that copes with null and non-numeric text.
     */
    private String answerSize;
    private String subscribeSize;
    private String praiseSize;
    private String praiseRate;
    private String attentionSize;
    /**
     * collectionStatus and isCollected are distinct keys with their own getters; nothing here
     * keeps them in agreement.
     */
    private String collectionStatus;
    private String isCollected;
    private String proxyStatus;
    private String msgStatus;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleCode() {
        return titleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public String getUserHeadPicUrl() {
        return userHeadPicUrl;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getHostitalName() {
        return hospitalName;
    }

    public String getDepartmentsId() {
        return departmentsId;
    }

    public String getDepartmentsName() {
        return departmentsName;
    }

    public String getFirstDepartId() {
        return firstDepartId;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getExperienced() {
        return experienced;
    }

    public String getEducationalBackground() {
        return educationalBackground;
    }

    public String getAcademicResearch() {
        return academicResearch;
    }

    public String getSkilledSymptom() {
        return skilledSymptom;
    }

    public String getServiceDistance() {
        return serviceDistance;
    }

    public String getAnswerSize() {
        return answerSize;
    }

    public String getSubscribeSize() {
        return subscribeSize;
    }

    public String getPraiseSize() {
        return praiseSize;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public String getAttentionSize() {
        return attentionSize;
    }

    public String getCollectionStatus() {
        return collectionStatus;
    }

    public String getIsCollected() {
        return isCollected;
    }

    public String getProxyStatus() {
        return proxyStatus;
    }

    /**
     * msgStatus can only be written: the setter stores it on the object, but no method of this
     * class reads it back.
     */
    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }
}
