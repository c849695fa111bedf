/*
 * Success handler for loadCart's cart request. When the response code is "0000" it rebuilds the
 * list from the response and then reports RS_NOERROR. With any other code it does nothing, and cb
 * is not called.
 */
package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.caibodata.MGNetShoppingCartMedicineList;

import rx.functions.Action1;

class MGShoppingCartMedicineList$3 implements Action1 {

    final MGShoppingCartMedicineList list;
    final IGetDataCallback cb;

    MGShoppingCartMedicineList$3(MGShoppingCartMedicineList mgshoppingcartmedicinelist, IGetDataCallback igetdatacallback)
    {
        this.list = mgshoppingcartmedicinelist;
        this.cb = igetdatacallback;
    }

    public void call(Object obj)
    {
        MGNetShoppingCartMedicineList mgnetshoppingcartmedicinelist = (MGNetShoppingCartMedicineList)obj;
        if(mgnetshoppingcartmedicinelist.getCode().equals("0000"))
        {
            // The list is rebuilt before the callback runs, so the callback already sees the new
            // items and totals.
            list.loadFromNet(mgnetshoppingcartmedicinelist);
            cb.onResult(EGetdataResult.RS_NOERROR);
        }
    }
}
