/*
 * Stores no views. After the base class binding it only sends debounced taps on the hotline text
 * to clickHotLine, without passing the tapped view.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class HowGetCouponsActivity$$ViewBinder<T extends HowGetCouponsActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_hotline, "method 'clickHotLine'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clickHotLine();
                    }
                });
    }

    /**
     * Nothing was stored in bind, so unbind only delegates to the base class; the listener stays
     * on its view.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
    }
}
