/*
 * Callback that closes the dialog and, on success, redraws the list and animates the new total
 * amount.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.viewModel.EGetdataResult;
import com.sylevo.cp365.viewModel.IGetDataCallback;

class ShoppingCartActivity$4 implements IGetDataCallback {
    ShoppingCartActivity$4(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(com.sylevo.cp365.viewModel.EGetdataResult result) {
        activity.closeDialog();
        if (result == EGetdataResult.RS_NOERROR) {
            activity.adapter.notifyDataSetChanged();
            activity.tvTotalAmount.setAnimatedText(activity.cartModel.getTotalAmount());
            // When the cart is left empty, delete and submit are disabled; a non-empty cart leaves
            // their enabled state unchanged here.
            if (activity.cartModel.getItems().size() == 0) {
                activity.tvDelete.setEnabled(false);
                activity.tvSubmit.setEnabled(false);
            }
        }
    }

    final ShoppingCartActivity activity;
}
