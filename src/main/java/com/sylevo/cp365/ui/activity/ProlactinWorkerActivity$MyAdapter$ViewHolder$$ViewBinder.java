/*
 * Binds the five views of one service list row (the image, the name and description texts, and two
 * layout containers) to a row holder's fields. Each view is looked up inside the given row view
 * and cast to the field's declared type. Unbind nulls all five fields. Unlike the activity binder,
 * there is no superclass step, so a holder needs nothing else bound before it.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ProlactinWorkerActivity$MyAdapter$ViewHolder$$ViewBinder<T extends ProlactinWorkerActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view the holder passes in. A missing id or a mismatched view type stops
   * binding with an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.service_project_iv, "field 'serviceProjectIv'");
    target.serviceProjectIv = finder.<ImageView>castView(view, R.id.service_project_iv, "field 'serviceProjectIv'");
    view = finder.findRequiredView(source, R.id.service_project_tv_name, "field 'serviceProjectTvName'");
    target.serviceProjectTvName = finder.<TextView>castView(view, R.id.service_project_tv_name, "field 'serviceProjectTvName'");
    view = finder.findRequiredView(source, R.id.service_project_tv_description, "field 'serviceProjectTvDescription'");
    target.serviceProjectTvDescription = finder.<TextView>castView(view, R.id.service_project_tv_description, "field 'serviceProjectTvDescription'");
    view = finder.findRequiredView(source, R.id.service_project_item_rl, "field 'serviceProjectItemRl'");
    target.serviceProjectItemRl = finder.<RelativeLayout>castView(view, R.id.service_project_item_rl, "field 'serviceProjectItemRl'");
    view = finder.findRequiredView(source, R.id.service_project_item_ll, "field 'serviceProjectItemLl'");
    target.serviceProjectItemLl = finder.<LinearLayout>castView(view, R.id.service_project_item_ll, "field 'serviceProjectItemLl'");
  }

  /**
   * Only the field references are dropped; the row view and its children are left as they are.
   */
  @Override public void unbind(T target) {
    target.serviceProjectIv = null;
    target.serviceProjectTvName = null;
    target.serviceProjectTvDescription = null;
    target.serviceProjectItemRl = null;
    target.serviceProjectItemLl = null;
  }
}
