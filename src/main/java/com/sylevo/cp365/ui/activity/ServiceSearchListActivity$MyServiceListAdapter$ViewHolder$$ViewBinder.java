/*
 * Fills the three views of one search-result row holder and clears them again on unbind. bind
 * finds each id in source through the finder, which fails with the quoted field name if the id is
 * absent, then casts the view to the holder field's type. unbind only nulls the same three fields,
 * so the holder keeps no views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Every id here is required in item_homepage_service_ys_search. ButterKnife.bind runs in the
 * ViewHolder constructor, once for each new holder.
 */
public class ServiceSearchListActivity$MyServiceListAdapter$ViewHolder$$ViewBinder<T extends ServiceSearchListActivity.MyServiceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivType = finder.castView((View) finder.findRequiredView(source, R.id.homepage_service_iv_type, "field 'ivType'"), R.id.homepage_service_iv_type, "field 'ivType'");
        target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.homepage_service_tv_type, "field 'tvType'"), R.id.homepage_service_tv_type, "field 'tvType'");
        target.tvExplain = finder.castView((View) finder.findRequiredView(source, R.id.homepage_service_tv_explain, "field 'tvExplain'"), R.id.homepage_service_tv_explain, "field 'tvExplain'");
    }

    @Override
    public void unbind(T target) {
        target.ivType = null;
        target.tvType = null;
        target.tvExplain = null;
    }
}
