/*
 * Holds a paged list of medicines for one service item and serves it to the UI as MGMedicineData
 * rows. refresh asks AppClient for page 1 and replaces the list; loadNextPage asks for the page
 * after page and appends, so refresh should run before paging. Both convert each network item in
 * appendMedicines, which also advances page, and report through the callback, mapping errors with
 * EGetdataResult.fromThrowable after ErrorAction has run. Each row can add itself to the shopping
 * cart.
 */
package com.sylevo.cp365.viewModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.MGNetMedicineDataForDesease;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class MGMedicineDataForDesease implements Parcelable {
    /**
     * Source of the display name and of the code sent to getMedicineList; it is also the only
     * state writeToParcel writes.
     */
    private ServiceItemData.ServiceItem serviceItem;

    /**
     * Only CREATOR uses this; serviceItem stays unset.
     */
    private MGMedicineDataForDesease()
    {

    }

    public MGMedicineDataForDesease(ServiceItemData.ServiceItem serviceItem)
    {
        this.serviceItem = serviceItem;
    }

    public final String getName()
    {
        return this.serviceItem.getName();
    }
    //药品信息
    public  static class  MGMedicineData implements Parcelable
    {
        public  String   name;//药品名称
        public  String   standard;//规格
        public  String   function; //功效
        public  String   price;//价格
        public  String   icon ;//图标
        public  String   medicineId;

        /**
         * Adds one unit of this medicine for the current user. The callback runs only on response
         * code "0000"; other codes do nothing and failures go only to ErrorAction.
         */
        public  final void addToCart(final Object refObject, final IGetDataCallback callback)
        {

            // The user id falls back to an empty string both when there is no account and when its
            // userId is null.
            String uid =  "";

            if (CaiboApp.getInstance().getAccount() != null)
            {
                uid  = CaiboApp.getInstance().getAccount().userId;
            }

            if (uid == null)
            {
                uid = "";
            }

            Observable<BaseData> observable = AppClient.getInstance().addShoppingCart(this.medicineId, uid, "1");
            AppClient.getInstance().execute(observable, refObject,new Action1<Object>() {
                @Override
                public void call(Object o) {
                    BaseData result = (BaseData)o;

                    if (result.getCode().equals("0000"))
                    {
                        callback.onResult(EGetdataResult.RS_NOERROR);


                    }

                }

            }, new ErrorAction(refObject));
        }


        @Override
        public int describeContents() {
            return 6;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the read order in CREATOR.createFromParcel, since fields are
            // read back by position.
            dest.writeString(name);
            dest.writeString(standard);
            dest.writeString(function);
            dest.writeString(price);
            dest.writeString(icon);
            dest.writeString(medicineId);
        }

        public static final Parcelable.Creator<MGMedicineData> CREATOR = new Parcelable.Creator(){

            @Override
            public MGMedicineData createFromParcel(Parcel source) {

                MGMedicineData   medicineData = new MGMedicineData();

                medicineData.name = source.readString();
                medicineData.standard = source.readString();
                medicineData.function = source.readString();
                medicineData.price = source.readString();
                medicineData.icon = source.readString();
                medicineData.medicineId = source.readString();
                String medicineId = medicineData.medicineId;
                return medicineData;
            }

            @Override
            public Object[] newArray(int size) {
                return new MGMedicineData[size];
            }

        };

    }

    /**
     * getMedicineList returns this same list object, so a caller's reference reflects later
     * refresh and append changes.
     */
    private List<MGMedicineData> medicineDataList = new ArrayList<MGMedicineData>();


    /**
     * Number of the last page loaded; loadNextPage requests page + 1.
     */
    int  page = 1;

    private int pageSize = 10;

    public final  List<MGMedicineData>  getMedicineList()
    {
        return medicineDataList;
    }

    /**
     * page is reset after appendMedicines because appending bumps it: a first page of 10 items
     * raises page to 2, then it is set back to 1, so the next loadNextPage requests page 2.
     */
    protected final  void   replaceMedicines(MGNetMedicineDataForDesease medicines)
    {

        this.medicineDataList.clear();
        appendMedicines(medicines);
        this.page = 1;
    }

    protected final  void   appendMedicines(MGNetMedicineDataForDesease medicines)
    {

        for (int i = 0; i < medicines.medicineList.size(); ++i)
        {
            MGNetMedicineDataForDesease.MedicineItem  item = medicines.medicineList.get(i);

            MGMedicineData   medicineData = new MGMedicineData();

            medicineData.name = item.medicineName;
            medicineData.function = item.functionDic;
            medicineData.standard = "规格：" + item.medicineStandard;
            medicineData.price = "￥" + item.price;
            medicineData.icon = item.icon;
            medicineData.medicineId = item.medicineId;

            String medicineId = medicineData.medicineId;
            this.medicineDataList.add(medicineData);
        }

        // An empty page leaves page unchanged, so the next loadNextPage requests the same page
        // number again.
        if (medicines.medicineList.size() > 0)
        {
            this.page++;
        }



    }


    /**
     * Requests page 1 with pageSize items. The list is replaced only when the code is "0000" and a
     * callback is given; any other code leaves the list as it is and calls no callback.
     */
    public final void refresh(final Object refObject, final IGetDataCallback callback)
    {

        Observable<MGNetMedicineDataForDesease> observable = AppClient.getInstance().getMedicineList(serviceItem.getCode(), 1, this.pageSize);
        AppClient.getInstance().execute(observable, refObject,new Action1<Object>() {
            @Override
            public void call(Object o) {
                MGNetMedicineDataForDesease result = (MGNetMedicineDataForDesease)o;
                // With a null callback the response is dropped and the list is not replaced.
                if (callback != null)
                {
                    if (result.getCode().equals("0000"))
                    {
                        replaceMedicines(result);
                        callback.onResult(EGetdataResult.RS_NOERROR);


                    }

                }


            }

        }, new ErrorAction(refObject){
            @Override
            public void call(Throwable e) {
                // ErrorAction handles the error first; then the callback gets the mapped result.
                super.call(e);
                if (callback != null) {
                    callback.onResult(EGetdataResult.fromThrowable(e));
                }
            }
        });

         // 获取第一页药品数据



    }

    /**
     * Appends the page after page on code "0000"; like refresh, a null callback discards the
     * response.
     */
    public final void   loadNextPage(final Object refObject, final IGetDataCallback callback)
    {

        Observable<MGNetMedicineDataForDesease>  observable = AppClient.getInstance().getMedicineList(serviceItem.getCode(), this.page + 1, pageSize);
        AppClient.getInstance().execute(observable, refObject,new Action1<Object>() {
            @Override
            public void call(Object o) {
                MGNetMedicineDataForDesease result = (MGNetMedicineDataForDesease)o;
                if (callback != null) {
                    if (result.getCode().equals("0000"))
                    {
                        appendMedicines(result);
                        callback.onResult(EGetdataResult.RS_NOERROR);


                    }

                }

            }

        }, new ErrorAction(refObject){
            @Override
            public void call(Throwable e) {
                super.call(e);
                if (callback != null) {
                    callback.onResult(EGetdataResult.fromThrowable(e));
                }
            }
        });
    }

    @Override
    public int describeContents() {
        return 2;
    }

    /**
     * Only the service item is written; the medicine list and page are not.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        serviceItem.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<MGMedicineDataForDesease> CREATOR = new Parcelable.Creator(){

        @Override
        public MGMedicineDataForDesease createFromParcel(Parcel source) {

            MGMedicineDataForDesease   medicineList = new MGMedicineDataForDesease();


            return medicineList;
        }

        @Override
        public Object[] newArray(int size) {
            return new MGMedicineDataForDesease[size];
        }

    };
}
