/*
 * Holds the sub-service list of a reply and, unlike most reply classes here, does not extend
 * BaseData. Each item is Parcelable, so it can be put into an Intent and rebuilt on the receiving
 * screen from its five string fields.
 */
package com.sylevo.cp365.caibodata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Sub-services of a service (getServiceItems and its twins).
 */
public class ServiceItemData {
    private List<ServiceItem> data;

    public List<ServiceItem> getData() {
        return data;
    }

    /**
     * Parcelable: passed as the extras "selectedItem" and "items" to the medicine list.
     */
    public static class ServiceItem implements Parcelable {
        private String code;
        private String name;
        private String descrip;
        private String pic;
        private String h5_introduction;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getDescrip() {
            return descrip;
        }

        public String getPic() {
            return pic;
        }

        public String getH5_introduction() {
            return h5_introduction;
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument one, so this
         * explicit constructor is what still allows new ServiceItem().
         */
        public ServiceItem() {
        }

        /**
         * Each readString takes the next value from the parcel, so swapping two lines would
         * silently put, e.g., the name into code; null strings come back as null.
         */
        protected ServiceItem(Parcel in) {
            code = in.readString();
            name = in.readString();
            descrip = in.readString();
            pic = in.readString();
            h5_introduction = in.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0 because the item holds no file descriptors or other special objects, only
            // plain strings.
            return 0;
        }

        /**
         * The read order in ServiceItem(Parcel) must match this write order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // flags is ignored; the five strings are written the same way in every case.
            dest.writeString(code);
            dest.writeString(name);
            dest.writeString(descrip);
            dest.writeString(pic);
            dest.writeString(h5_introduction);
        }

        /**
         * CREATOR is the static field Android looks up to rebuild items: single items through
         * createFromParcel, and arrays through newArray.
         */
        public static final Creator<ServiceItem> CREATOR = new Creator<ServiceItem>() {
            @Override
            public ServiceItem createFromParcel(Parcel in) {
                return new ServiceItem(in);
            }

            @Override
            public ServiceItem[] newArray(int size) {
                // Returns an array of nulls of the requested size, which the platform then fills.
                return new ServiceItem[size];
            }
        };
    }
}
