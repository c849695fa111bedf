/*
 * Callback that closes the progress dialog and reloads the cart when the request reports no error.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.viewModel.EGetdataResult;
import com.sylevo.cp365.viewModel.IGetDataCallback;

class ShoppingCartActivity$1 implements IGetDataCallback {
    ShoppingCartActivity$1(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(com.sylevo.cp365.viewModel.EGetdataResult result) {
        activity.closeDialog();
        // On any other result only the dialog is closed and the screen keeps its old data.
        if (result == EGetdataResult.RS_NOERROR) {
            activity.loadData();
        }
    }

    final ShoppingCartActivity activity;
}
