/*
 * Asks the server to price the selected cart items for a hospital code and delivery address, and
 * keeps the returned total, delivery fee and reduction as strings. fetchTotalPrice builds parallel
 * comma-separated id and quantity lists, sends them with the address fields, and on success
 * derives payPrice from the three values before calling back; getters read the stored strings.
 */
package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.caibodata.MGNetMedicineTotalPrice;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class MGMedicineTotalPriceViewModel {

    public final String getPayPrice() {
        return payPrice;
    }

    /**
     * All four values stay empty strings until the first successful response.
     */
    String totalPrice = "";

    String payPrice = "";
    String transFee = "";
    String reducePrice = "";

    /**
     * cartMedicineList and address are dereferenced without checks; callback may be null.
     */
    public final void fetchTotalPrice(final Object object, String hosCode,MGShoppingCartMedicineList cartMedicineList, MGAddressInfo address, final IGetDataCallback callback)
    {
        StringBuilder   skuBuilder = new StringBuilder();
        StringBuilder   numBuilder = new StringBuilder();

        ArrayList<MGShoppingCartMedicineList.MedicineItem>   medicineItems = cartMedicineList.getMedicineItems();;

        for (int  i = 0; i < medicineItems.size(); ++i)
        {

            MGShoppingCartMedicineList.MedicineItem  item = medicineItems.get(i);

            // Only selected items are priced; the i-th id and the i-th quantity describe the same
            // item.
            if (item.selected)
            {
                skuBuilder.append(item.itemId + ",");
                numBuilder.append(item.num+ ",");
            }

        }

        // Removes the trailing comma; both builders grow together, so one length check covers
        // both. Selected items 11 (num 2) and 12 (num 1) give "11,12" and "2,1"; with nothing
        // selected both are sent empty.
        if (skuBuilder.length() > 0)
        {
            skuBuilder.replace(skuBuilder.length() - 1, skuBuilder.length(), "");
            numBuilder.replace(numBuilder.length() - 1, numBuilder.length(), "");
        }

        Observable<MGNetMedicineTotalPrice> observable = AppClient.getInstance().countMedicineTotalPrice(hosCode,skuBuilder.toString(), numBuilder.toString(),
                address.province, address.city, address.district, address.detailAddress, address.addressId);
        AppClient.getInstance().execute(observable, object, new Action1<Object>() {
            @Override
            public void call(Object o) {

                MGNetMedicineTotalPrice result = (MGNetMedicineTotalPrice)o;

                // The fields change only on "0000". Otherwise they keep their previous values and
                // the callback gets the failure.
                if (result.getCode().equals("0000"))
                {
                    totalPrice = result.getPriceInfo().getTotalPrice();
                    // Double.valueOf throws NumberFormatException when a returned value is not
                    // numeric text.
                    double total = Double.valueOf(totalPrice);
                    transFee = result.getPriceInfo().getTransFee();
                    double trans = Double.valueOf(transFee);

                    reducePrice = result.getPriceInfo().getReducePrice();
                    double reduce = Double.valueOf(reducePrice);
                    // Reduction is added and fee subtracted: total "100", reduce "5" and transFee
                    // "10" give pay 95 and payPrice "95.00".
                    double pay = total + reduce -trans;
                    payPrice = String.format("%.2f", pay);

                    if (callback != null)
                    {
                        callback.onResult(EGetdataResult.RS_NOERROR);

                    }
                }
                else if (callback != null)
                {
                    callback.onResult(EGetdataResult.RS_SERVER_APPLICATON_ERROR);
                }

            }
        }, new ErrorAction(object) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                if (callback != null)
                {
                    callback.onResult(EGetdataResult.fromThrowable(throwable));
                }
            }
        });

    }

    public final String getTotalPrice()
    {

        return  this.totalPrice;
    }

    public final String getTransFee()
    {
        return this.transFee;
    }

    public final  String getReducePrice()
    {
        return this.reducePrice;
    }

}
