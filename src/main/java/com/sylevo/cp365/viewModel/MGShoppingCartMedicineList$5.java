/*
 * Success handler for deleteSelected. When the server answers "0000" it removes every locally
 * selected item and then reports RS_NOERROR once. With any other code nothing changes and cb is
 * not called.
 */
package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.caibodata.BaseData;

import rx.functions.Action1;

class MGShoppingCartMedicineList$5 implements Action1 {

    final MGShoppingCartMedicineList list;
    final IGetDataCallback cb;

    MGShoppingCartMedicineList$5(MGShoppingCartMedicineList mgshoppingcartmedicinelist, IGetDataCallback igetdatacallback)
    {
        this.list = mgshoppingcartmedicinelist;
        this.cb = igetdatacallback;
    }

    public void call(Object obj)
    {
        if(((BaseData)obj).getCode().equals("0000"))
        {
            for(int i = 0; i < list.medicineItems.size(); i++)
            {
                MGShoppingCartMedicineList.MedicineItem medicineitem = (MGShoppingCartMedicineList.MedicineItem)list.medicineItems.get(i);
                if(medicineitem.selected)
                {
                    // Deselecting takes this item's share out of the totals before it leaves the
                    // list.
                    medicineitem.setSelected(false);
                    list.medicineItems.remove(medicineitem);
                    // remove shifts the later items one place left, so i steps back to re-check
                    // the same index. Without this, the item right after each removed one would be
                    // skipped.
                    i--;
                }
            }

            cb.onResult(EGetdataResult.RS_NOERROR);
        }
    }
}
