/*
 * Links BaiduMapActivity's views to its fields after the BaseActivity bindings. bind looks up the
 * position text and the confirm button, fails if either is missing from the layout, and sends
 * confirm taps to clickConfirm. unbind clears both fields after the base unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds the position text and the confirm button (wired to clickConfirm), after the base class
 * bindings.
 */
public class BaiduMapActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.BaiduMapActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.baidumap_position_tv, "field 'positionTv'");
    target.positionTv = (TextView) finder.castView(view, R.id.baidumap_position_tv, "field 'positionTv'");
    // DebouncingOnClickListener drops taps that follow closely, so clickConfirm, which sets the
    // result and finishes, runs once per burst.
    view = finder.findRequiredView(source, R.id.baidumap_confirm_btn, "field 'confirmBtn' and method 'clickConfirm'");
    target.confirmBtn = (Button) finder.castView(view, R.id.baidumap_confirm_btn, "field 'confirmBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clickConfirm();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields stops the activity from holding views after unbind.
    target.positionTv = null;
    target.confirmBtn = null;
  }
}
