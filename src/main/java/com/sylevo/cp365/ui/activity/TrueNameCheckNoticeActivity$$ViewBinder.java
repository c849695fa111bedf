/*
 * Attaches the notice button's click to the activity's clickGoCheck once the base bindings are
 * done. unbind has no fields of its own to clear.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Wires the button to clickGoCheck, after the base class bindings.
 */
public class TrueNameCheckNoticeActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.TrueNameCheckNoticeActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing button id fails here, naming the method 'clickGoCheck'.
    view = finder.findRequiredView(source, R.id.truename_notice_btn, "method 'clickGoCheck'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one is handled, so
    // rapid taps reach clickGoCheck once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clickGoCheck();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
