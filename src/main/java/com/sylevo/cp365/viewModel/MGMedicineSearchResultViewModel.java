/*
 * Runs a medicine keyword search with paging and keeps the accumulated results as MedicineItem
 * rows. search stores the keyword, resets page to 1 and on code "0000" replaces the items with the
 * first page; loadNextPage reuses the stored keyword, requests page + 1 and appends. Both report
 * through the callback, which they call without a null check, and map failures with
 * EGetdataResult.fromThrowable after ErrorAction runs.
 */
package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.MGNetMedicineSearchResult;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class MGMedicineSearchResultViewModel {

    /**
     * Inner row built from one network search item; price gets a "￥" prefix, so "12.5" becomes
     * "￥12.5", while standard is copied unchanged.
     */
    public class MedicineItem
    {
        public  String  name;
        public  String  standard;
        public  String  price;
        public  String  function;
        public  String  icon;
        public  String  medicineId;

        public MedicineItem(MGNetMedicineSearchResult.MedicineItem  item)
        {
            this.name    =  item.medicineName;
            this.standard  = item.medicineStandard;
            this.price = "￥" + item.price;
            this.function = item.functionDic;
            this.icon =  item.icon;
            this
                    .medicineId = item.medicineId;
        }

        /**
         * Adds one unit to the cart for the current user, or with an empty user id when there is
         * no account or no userId. The callback runs only on code "0000"; failures reach only
         * ErrorAction.
         */
        public  final void addToCart(final Object refObject, final IGetDataCallback callback)
        {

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


    }

    /**
     * Empty until search runs, so loadNextPage before search queries with an empty keyword.
     */
    private String keyword = "";

    int  page = 1;

    private int pageSize = 10;

    /**
     * getMedicineItems returns this list itself, not a copy.
     */
    ArrayList<MedicineItem> medicineItems = new ArrayList<MedicineItem>();

    public final ArrayList<MedicineItem>  getMedicineItems()
    {
        return this.medicineItems;
    }



    public final void   loadNextPage(final Object refObject, final IGetDataCallback callback)
    {


        // Asks for page + 1; after search set page to 1, the first call requests page 2.
        Observable<MGNetMedicineSearchResult> obsverable  = AppClient.getInstance().searchMedicineByKeyWord(this.keyword, this.page + 1, this.pageSize);
        AppClient.getInstance().execute(obsverable, refObject, new Action1() {
            @Override
            public void call(Object o) {

                MGNetMedicineSearchResult result = (MGNetMedicineSearchResult)o;

                if (result.getCode().equals("0000"))
                {
                    for (int i = 0; i < result.medicineItems.size(); ++i)
                    {
                        MGNetMedicineSearchResult.MedicineItem  item = result.medicineItems.get(i);
                        MedicineItem   medicineItem = new MedicineItem(item);

                        medicineItems.add(medicineItem);


                    }

                    // page advances on every "0000" response, even one with no items.
                    page++;

                    // A null callback throws here, after the items were already added.
                    callback.onResult(EGetdataResult.RS_NOERROR);
                }

            }
        }, new ErrorAction(refObject){
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);

                callback.onResult(EGetdataResult.fromThrowable(throwable));
            }
        });






    }

    public final void  search(final String keyword, final Object refObject, final IGetDataCallback callback)
    {

        this.keyword = keyword;

        // The reset happens before the request, so page is 1 even if the search fails while the
        // old items remain.
        this.page = 1;

        Observable<MGNetMedicineSearchResult> obsverable  = AppClient.getInstance().searchMedicineByKeyWord(this.keyword, this.page, this.pageSize);
        AppClient.getInstance().execute(obsverable, refObject, new Action1() {
            @Override
            public void call(Object o) {

                MGNetMedicineSearchResult result = (MGNetMedicineSearchResult)o;

                if (result.getCode().equals("0000"))
                {
                    // Clearing only on success keeps the previous results when the response code
                    // is not "0000".
                    medicineItems.clear();

                    for (int i = 0; i < result.medicineItems.size(); ++i)
                    {
                        MGNetMedicineSearchResult.MedicineItem  item = result.medicineItems.get(i);
                        MedicineItem   medicineItem = new MedicineItem(item);

                        medicineItems.add(medicineItem);


                    }

                    callback.onResult(EGetdataResult.RS_NOERROR);
                }

            }
        }, new ErrorAction(refObject){
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);

                callback.onResult(EGetdataResult.fromThrowable(throwable));
            }
        });



    }
}
