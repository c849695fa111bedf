/*
 * Success handler for deleteItem. When the server answers "0000" it drops the one item from the
 * local list and reports RS_NOERROR. With any other code the list, the totals and cb are all left
 * untouched.
 */
package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.caibodata.BaseData;

import rx.functions.Action1;

class MGShoppingCartMedicineList$4 implements Action1 {

    final MGShoppingCartMedicineList list;
    final MGShoppingCartMedicineList.MedicineItem item;
    final IGetDataCallback cb;

    MGShoppingCartMedicineList$4(MGShoppingCartMedicineList mgshoppingcartmedicinelist, MGShoppingCartMedicineList.MedicineItem medicineitem, IGetDataCallback igetdatacallback)
    {
        this.list = mgshoppingcartmedicinelist;
        this.item = medicineitem;
        this.cb = igetdatacallback;
    }

    public void call(Object obj)
    {
        if(((BaseData)obj).getCode().equals("0000"))
        {
            // Deselecting first takes the item's price × num and num out of the cart totals.
            // Removing it while still selected would leave those amounts counted.
            item.setSelected(false);
            list.medicineItems.remove(item);
            cb.onResult(EGetdataResult.RS_NOERROR);
        }
    }
}
