/*
 * Finds the status, name and ID card text views in source and stores them in the activity's
 * fields. unbind nulls the same three fields after the base class unbind. Each lookup fails with
 * the quoted field name if its id is missing from the layout.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the three text rows after the base class bindings.
 */
public class TrueNameCheckActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.TrueNameCheckActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base bindings run first, so this binder only adds its own fields on top.
    super.bind(finder, target, source);

    // One local is reused for each lookup and the cast that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.truename_status_tv, "field 'statusTv'");
    target.statusTv = (TextView) finder.castView(view, R.id.truename_status_tv, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.truename_name_tv, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.truename_name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.truename_idcard_tv, "field 'idCardTv'");
    // The cast fails if the view found is not a TextView.
    target.idCardTv = (TextView) finder.castView(view, R.id.truename_idcard_tv, "field 'idCardTv'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.statusTv = null;
    target.nameTv = null;
    target.idCardTv = null;
  }
}
