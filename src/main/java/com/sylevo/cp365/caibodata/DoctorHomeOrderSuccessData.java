/*
 * Models a response whose data part carries a number, a list of HomePageListData.PageItem entries
 * and a list of practitioner summaries. Both nested classes are non-static inner classes, so
 * building one by hand needs an enclosing instance, as in outer.new SuccessData(). Every value is
 * a string or a list, held without checks or conversion. The toString methods are for logging, and
 * SuccessData's prints only part of its fields.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class DoctorHomeOrderSuccessData {

    /**
     * Status code and message of the response, null until set.
     */
    private String code;
    private String message;

    /**
     * The payload; null if none was set, so check it before calling its getters.
     */
    private DoctorOrderSuccess data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DoctorOrderSuccess data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DoctorOrderSuccess getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints data through DoctorOrderSuccess.toString, so the nested lists expand in the same
        // output.
        return "DoctorHomeOrderSuccessData{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Ties the number and the two lists together; either list may be null or empty independently
     * of the other.
     */
    public class DoctorOrderSuccess {
        /**
         * Kept as a string; callers wanting a count must parse it and handle null.
         */
        private String number;

        /**
         * Reuses the item type from HomePageListData, so a change there changes what this list
         * holds.
         */
        private List<HomePageListData.PageItem> item;

        private List<SuccessData> succ_list;

        public void setNumber(String number) {
            this.number = number;
        }

        public void setItem(List<HomePageListData.PageItem> item) {
            this.item = item;
        }

        public void setSucc_list(List<SuccessData> succ_list) {
            this.succ_list = succ_list;
        }

        public String getNumber() {
            return number;
        }

        public List<HomePageListData.PageItem> getItem() {
            return item;
        }

        public List<SuccessData> getSucc_list() {
            return succ_list;
        }

        @Override
        public String toString() {
            // Prints all three fields, with item and succ_list expanded through their own
            // toString.
            return "DoctorOrderSuccess{" +
                    "item=" + item +
                    ", succ_list=" + succ_list +
                    ", number='" + number + '\'' +
                    '}';
        }
    }

    /**
     * One practitioner summary; all eighteen fields are strings, including counts such as
     * answerSize and subscribeSize, and the price.
     */
    public class SuccessData {
        private String answerSize;
        private String praise_size;
        private String cur_end;
        private String title;
        private String title_name;
        private String skilled;
        private String department;
        private String experienced;
        private String real_name;
        private String pic;
        private String hospital;
        private String distance;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        /**
         * Returns the raw price string, which may be null; no number format is enforced.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * These six fields are declared after some accessors; placement among methods changes
         * nothing about access or initialization.
         */
        private String price;
        private String user_id;
        private String create_time;
        private String subscribeSize;
        private String role_code;
        private String service_name;

        public String getRole_code() {
            return role_code;
        }

        public void setRole_code(String role_code) {
            this.role_code = role_code;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public String getSubscribeSize() {
            return subscribeSize;
        }

        public void setSubscribeSize(String subscribeSize) {
            this.subscribeSize = subscribeSize;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getAnswerSize() {
            return answerSize;
        }

        public void setAnswerSize(String answerSize) {
            this.answerSize = answerSize;
        }

        public void setPraise_size(String praise_size) {
            this.praise_size = praise_size;
        }

        public void setCur_end(String cur_end) {
            this.cur_end = cur_end;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_name() {
            return title_name;
        }

        public void setTitle_name(String title_name) {
            this.title_name = title_name;
        }

        public void setSkilled(String skilled) {
            this.skilled = skilled;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setExperienced(String experienced) {
            this.experienced = experienced;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getPraise_size() {
            return praise_size;
        }

        public String getCur_end() {
            return cur_end;
        }

        public String getTitle() {
            return title;
        }

        public String getSkilled() {
            return skilled;
        }

        public String getDepartment() {
            return department;
        }

        public String getExperienced() {
            return experienced;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getPic() {
            return pic;
        }

        public String getHospital() {
            return hospital;
        }

        @Override
        public String toString() {
            // Prints nine of the eighteen fields; answerSize, title_name, distance, price,
            // user_id, create_time, subscribeSize, role_code and service_name do not appear in
            // this output.
            return "SuccessData{" +
                    "praise_size='" + praise_size + '\'' +
                    ", cur_end='" + cur_end + '\'' +
                    ", title='" + title + '\'' +
                    ", skilled='" + skilled + '\'' +
                    ", department='" + department + '\'' +
                    ", experienced='" + experienced + '\'' +
                    ", real_name='" + real_name + '\'' +
                    ", pic='" + pic + '\'' +
                    ", hospital='" + hospital + '\'' +
                    '}';
        }
    }
}
