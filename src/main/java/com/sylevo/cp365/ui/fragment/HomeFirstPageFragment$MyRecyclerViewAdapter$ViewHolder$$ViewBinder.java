/*
 * Finds the seven views of one service row by id, casts each to the type of the matching
 * ViewHolder field and stores it there; unbind sets the same fields back to null.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HomeFirstPageFragment$MyRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends HomeFirstPageFragment.MyRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView does not hand back null: a missing id raises an error whose message
        // uses the quoted field text, and castView reports a wrong view type the same way.
        target.ivType = finder.castView((View) finder.findRequiredView(source, R.id.homepage_service_iv_type, "field 'ivType'"), R.id.homepage_service_iv_type, "field 'ivType'");
        target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.homepage_service_tv_type, "field 'tvType'"), R.id.homepage_service_tv_type, "field 'tvType'");
        target.tvOnlineNumber = finder.castView((View) finder.findRequiredView(source, R.id.homepage_service_tv_online_number, "field 'tvOnlineNumber'"), R.id.homepage_service_tv_online_number, "field 'tvOnlineNumber'");
        target.tvExplain = finder.castView((View) finder.findRequiredView(source, R.id.homepage_service_tv_explain, "field 'tvExplain'"), R.id.homepage_service_tv_explain, "field 'tvExplain'");
        target.ll_homepage_item = finder.castView((View) finder.findRequiredView(source, R.id.homepage_ll_id1, "field 'll_homepage_item'"), R.id.homepage_ll_id1, "field 'll_homepage_item'");
        target.tvOpenCity = finder.castView((View) finder.findRequiredView(source, R.id.homepage_service_tv_open_city, "field 'tvOpenCity'"), R.id.homepage_service_tv_open_city, "field 'tvOpenCity'");
        target.tvQuan = finder.castView((View) finder.findRequiredView(source, R.id.quan, "field 'tvQuan'"), R.id.quan, "field 'tvQuan'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder keeps no views, so any later use of these fields sees null.
        target.ivType = null;
        target.tvType = null;
        target.tvOnlineNumber = null;
        target.tvExplain = null;
        target.ll_homepage_item = null;
        target.tvOpenCity = null;
        target.tvQuan = null;
    }
}
