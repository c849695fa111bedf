/*
 * Fills the five view fields of one service-list row from its inflated item view, and clears them
 * again on unbind, so the adapter can set the row's text and image through the holder.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class InjectionInfusionActivity$MyAdapter$ViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.InjectionInfusionActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each lookup is required: if the row layout lacks the id, or the view found is of another
    // type, binding fails and names the field in the error.
    view = finder.findRequiredView(source, R.id.service_project_iv, "field 'serviceProjectIv'");
    target.serviceProjectIv = (ImageView) finder.castView(view, R.id.service_project_iv, "field 'serviceProjectIv'");
    view = finder.findRequiredView(source, R.id.service_project_tv_name, "field 'serviceProjectTvName'");
    target.serviceProjectTvName = (TextView) finder.castView(view, R.id.service_project_tv_name, "field 'serviceProjectTvName'");
    view = finder.findRequiredView(source, R.id.service_project_tv_description, "field 'serviceProjectTvDescription'");
    target.serviceProjectTvDescription = (TextView) finder.castView(view, R.id.service_project_tv_description, "field 'serviceProjectTvDescription'");
    view = finder.findRequiredView(source, R.id.service_project_item_rl, "field 'serviceProjectItemRl'");
    target.serviceProjectItemRl = (RelativeLayout) finder.castView(view, R.id.service_project_item_rl, "field 'serviceProjectItemRl'");
    view = finder.findRequiredView(source, R.id.service_project_item_ll, "field 'serviceProjectItemLl'");
    target.serviceProjectItemLl = (LinearLayout) finder.castView(view, R.id.service_project_item_ll, "field 'serviceProjectItemLl'");
  }

  /**
   * Only the view references are dropped; this binder registers no listeners, so there are none to
   * remove.
   */
  @Override public void unbind(T target) {
    target.serviceProjectIv = null;
    target.serviceProjectTvName = null;
    target.serviceProjectTvDescription = null;
    target.serviceProjectItemRl = null;
    target.serviceProjectItemLl = null;
  }
}
