/*
 * Fills the five view fields of a service row holder from its item view and clears them on unbind.
 * Each lookup requires the view to exist, and ButterKnife reports a missing id using the field
 * description string. The cast gives each field its declared widget type.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ChineseMedicineTherapyActivity$MyAdapter$ViewHolder$$ViewBinder<T extends ChineseMedicineTherapyActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source here is the row's item view, which the holder's constructor passes in, so every
   * lookup searches only inside that row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.service_project_iv, "field 'serviceProjectIv'");
    target.serviceProjectIv = finder.castView(view, R.id.service_project_iv, "field 'serviceProjectIv'");
    view = finder.findRequiredView(source, R.id.service_project_tv_name, "field 'serviceProjectTvName'");
    target.serviceProjectTvName = finder.castView(view, R.id.service_project_tv_name, "field 'serviceProjectTvName'");
    view = finder.findRequiredView(source, R.id.service_project_tv_description, "field 'serviceProjectTvDescription'");
    target.serviceProjectTvDescription = finder.castView(view, R.id.service_project_tv_description, "field 'serviceProjectTvDescription'");
    view = finder.findRequiredView(source, R.id.service_project_item_rl, "field 'serviceProjectItemRl'");
    target.serviceProjectItemRl = finder.castView(view, R.id.service_project_item_rl, "field 'serviceProjectItemRl'");
    view = finder.findRequiredView(source, R.id.service_project_item_ll, "field 'serviceProjectItemLl'");
    target.serviceProjectItemLl = finder.castView(view, R.id.service_project_item_ll, "field 'serviceProjectItemLl'");
  }

  /**
   * Nulling every field drops the holder's references to the row views, so bind must run again
   * before the fields are used.
   */
  @Override public void unbind(T target) {
    target.serviceProjectIv = null;
    target.serviceProjectTvName = null;
    target.serviceProjectTvDescription = null;
    target.serviceProjectItemRl = null;
    target.serviceProjectItemLl = null;
  }
}
