/*
 * Binds the WebView with id wv_introdution to the target field after the base bindings run, and
 * clears that field again on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife.Finder;

import com.sylevo.cp365.R;

public class ServiceProductionActivity$$ViewBinder<T extends ServiceProductionActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Fails at bind time with the quoted field name if the layout has no such view.
    view = (View) finder.findRequiredView(source, R.id.wv_introdution, "field 'wv_introdution'");
    target.wv_introdution = (WebView) finder.castView(view, R.id.wv_introdution, "field 'wv_introdution'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.wv_introdution = null;
  }
}
