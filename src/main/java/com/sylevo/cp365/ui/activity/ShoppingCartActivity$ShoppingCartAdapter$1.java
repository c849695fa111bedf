/*
 * Click listener that clears the adapter's selection when one exists.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

class ShoppingCartActivity$ShoppingCartAdapter$1 implements android.view.View.OnClickListener {
    ShoppingCartActivity$ShoppingCartAdapter$1(ShoppingCartActivity.ShoppingCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(android.view.View v) {
        // The hasSelection check means a click does nothing when nothing is selected.
        if (adapter.hasSelection()) {
            adapter.clearSelection();
        }
    }

    final ShoppingCartActivity.ShoppingCartAdapter adapter;
}
