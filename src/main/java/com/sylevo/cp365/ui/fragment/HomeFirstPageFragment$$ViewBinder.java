/*
 * Binds the fragment's top list and pull-to-refresh layout from the inflated view, on top of the
 * base fragment's bindings, and nulls both on unbind.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HomeFirstPageFragment$$ViewBinder<T extends HomeFirstPageFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The superclass runs first so the base fragment's own fields are bound before these two.
        super.bind(finder, target, source);
        target.rvType = finder.castView((View) finder.findRequiredView(source, R.id.homepage_rv_type_top, "field 'rvType'"), R.id.homepage_rv_type_top, "field 'rvType'");
        target.swiperefreshlayout = finder.castView((View) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'"), R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.rvType = null;
        target.swiperefreshlayout = null;
    }
}
