/*
 * Success handler for the cart-count request of MGGetMedicineCountInCart: on response code "0000"
 * it stores medicineCount, parsed as an Integer, on that object's field and then reports
 * RS_NOERROR; any other code changes nothing and calls no callback.
 */
package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.caibodata.MGNetMedicineCountInCart;

import rx.functions.Action1;

class MGGetMedicineCountInCart$1 implements Action1 {
    final MGGetMedicineCountInCart cart;
    final IGetDataCallback callback;

    MGGetMedicineCountInCart$1(final MGGetMedicineCountInCart cart, final IGetDataCallback callback) {
        super();
        this.cart = cart;
        this.callback = callback;
    }

    @Override
    public void call(Object object) {
        MGNetMedicineCountInCart result = (MGNetMedicineCountInCart) object;
        if (result.getCode().equals("0000")) {
            cart.medicineCount = Integer.valueOf(result.medicineCount);
            callback.onResult(EGetdataResult.RS_NOERROR);
        }
    }
}
