/*
 * Reports a clicked view and its integer position to a listener.
 */
package com.sylevo.cp365.callback;

import android.view.View;

public interface MyClickListener {
    void onItemClick2(View view,int postion);
}
