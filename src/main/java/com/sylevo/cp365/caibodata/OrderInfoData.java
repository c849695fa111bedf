/*
 * Gathers one appointment as 39 String fields that screens fill one setter at a time and read back
 * through getters. Being Serializable, the whole object, unset fields included, is copied when
 * passed between screens, so a change made on one screen reaches the next only through the copy
 * that is passed on. No serialVersionUID is declared, so Java derives one from the class shape,
 * and a serialized copy reads back only into the same shape.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * An appointment being put together on the client and sent with saveSubscribe/saveSubscribeOrder.
 * Passed between screens as the Serializable extra "orderinfo".
 */
public class OrderInfoData implements Serializable {
    /**
     * No field is validated or defaulted: one never set stays null, and every value, even price,
     * times and coordinates, is text.
     */
    private String targetUserId;
    private String roleType;
    private String service;
    private String subService;
    private String orderType;
    /**
     * price is text, so any arithmetic or comparison needs the caller's own parse.
     */
    private String price;
    private String description;
    /**
     * Start and end are two free strings; nothing here checks their format or that the end comes
     * after the start.
     */
    private String serviceTimeStart;
    private String serviceTimeEnd;
    /**
     * Longitude and latitude are separate strings with no range check; building a position needs
     * both parsed, and one left null breaks the pair.
     */
    private String longitude;
    private String latitude;
    private String address;
    /**
     * payStatus and checkStatus have getters only; nothing in this class assigns them, so on a
     * client-built order they stay null.
     */
    private String payStatus;
    private String checkStatus;
    private String patientArchivesId;
    /**
     * cityCode has a setter but city and targetCityCode do not, so the three city values cannot
     * all be set through this class.
     */
    private String cityCode;
    private String city;
    private String professionCode;
    /**
     * The four pictures have getters only, while voice1 to voice3 have setters and voice4 does
     * not; through setters a screen can attach at most three voice entries and no picture.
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
     * times, depart1 and depart2 are opaque strings; the class does not tie them to service or
     * subService.
     */
    private String times;
    private String depart1;
    private String depart2;
    /**
     * needTools, hasExperience and hospitalId have getters only and stay null unless filled
     * outside the setters.
     */
    private String needTools;
    private String hasExperience;
    private String hospitalId;
    private String doctorName;
    /**
     * registrationName and registrationIdCard can be set, but registrationMobile has only a
     * getter.
     */
    private String registrationName;
    private String registrationMobile;
    private String registrationIdCard;
    private String targetCityCode;
    /**
     * isHasTool and isHasMedicina are getter-only text flags, separate from needTools.
     */
    private String isHasTool;
    private String isHasMedicina;

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getSubService() {
        return subService;
    }

    public void setSubService(String subService) {
        this.subService = subService;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getServiceTimeStart() {
        return serviceTimeStart;
    }

    public void setServiceTimeStart(String serviceTimeStart) {
        this.serviceTimeStart = serviceTimeStart;
    }

    public String getServiceTimeEnd() {
        return serviceTimeEnd;
    }

    public void setServiceTimeEnd(String serviceTimeEnd) {
        this.serviceTimeEnd = serviceTimeEnd;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getPatientArchivesId() {
        return patientArchivesId;
    }

    public void setPatientArchivesId(String patientArchivesId) {
        this.patientArchivesId = patientArchivesId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getProfessionCode() {
        return professionCode;
    }

    public void setProfessionCode(String professionCode) {
        this.professionCode = professionCode;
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

    public void setVoice1(String voice1) {
        this.voice1 = voice1;
    }

    public String getVoice2() {
        return voice2;
    }

    public void setVoice2(String voice2) {
        this.voice2 = voice2;
    }

    public String getVoice3() {
        return voice3;
    }

    public void setVoice3(String voice3) {
        this.voice3 = voice3;
    }

    public String getVoice4() {
        return voice4;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getDepart1() {
        return depart1;
    }

    public void setDepart1(String depart1) {
        this.depart1 = depart1;
    }

    public String getDepart2() {
        return depart2;
    }

    public void setDepart2(String depart2) {
        this.depart2 = depart2;
    }

    public String getNeedTools() {
        return needTools;
    }

    public String getHasExperience() {
        return hasExperience;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getRegistrationName() {
        return registrationName;
    }

    public void setRegistrationName(String registrationName) {
        this.registrationName = registrationName;
    }

    public String getRegistrationMobile() {
        return registrationMobile;
    }

    public String getRegistrationIdCard() {
        return registrationIdCard;
    }

    public void setRegistrationIdCard(String registrationIdCard) {
        this.registrationIdCard = registrationIdCard;
    }

    public String getTargetCityCode() {
        return targetCityCode;
    }

    public String getIsHasTool() {
        return isHasTool;
    }

    public String getIsHasMedicina() {
        return isHasMedicina;
    }
}
