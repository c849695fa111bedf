/*
 * Fills the loading panel, network-error panel, swipe-refresh layout and retry text fields.
 * Subclass binders call this first through super.bind, and unbind clears the same four fields.
 * Because each lookup is optional, a layout that lacks an id leaves that field null and does not
 * fail.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds BaseActivity's @Nullable views. findOptionalView returns null when the layout lacks an
 * id, so any layout can be bound.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.include_ll_loading, null);
        // The null description is harmless because no missing-view error can be raised here. A
        // view of the wrong type still makes castView throw, naming the field.
        target.ll_loading = (LinearLayout) finder.castView(view, R.id.include_ll_loading, "field 'll_loading'");
        view = finder.findOptionalView(source, R.id.include_ll_network_error, null);
        target.ll_network_error = (LinearLayout) finder.castView(view, R.id.include_ll_network_error, "field 'll_network_error'");
        view = finder.findOptionalView(source, R.id.swiperefreshlayout, null);
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
        view = finder.findOptionalView(source, R.id.network_error_refresh, null);
        target.tvRefresh = (TextView) finder.castView(view, R.id.network_error_refresh, "field 'tvRefresh'");
    }

    /**
     * Subclass binders call this before they null their own fields.
     */
    @Override
    public void unbind(T target) {
        target.ll_loading = null;
        target.ll_network_error = null;
        target.mSwipeRefreshLayout = null;
        target.tvRefresh = null;
    }
}
