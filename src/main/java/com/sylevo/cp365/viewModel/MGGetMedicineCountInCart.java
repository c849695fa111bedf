package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;

/**
 * Number of medicines in the user's cart, as the badge of the medicine list shows it.
 */
public class MGGetMedicineCountInCart {

    /**
     * Set by MGGetMedicineCountInCart$1 from the server's answer.
     */
    int medicineCount = 0;

    public final int getCount() {
        return medicineCount;
    }

    /**
     * Lets the screen bump the count locally after an add, until the next refresh.
     */
    public final void setCount(int count) {
        medicineCount = count;
    }

    /**
     * Without an account an empty userId is sent. cb hears only a "0000" answer.
     */
    public final void refresh(Object tag, final IGetDataCallback cb) {
        AppClient client = AppClient.getInstance();
        String userId = CaiboApp.getInstance().getAccount()==null?"":CaiboApp.getInstance().getAccount().getUserIdWithEmptyForNull();
        client.execute(client.getMedicineCountInCart(userId), tag, new MGGetMedicineCountInCart$1(this, cb), new ErrorAction(tag));
    }
}
