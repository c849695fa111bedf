/*
 * After the base class binding, looks up the phone field, the code field and the code button by id
 * and stores them in the activity. Code button taps go to getVerifyCode and next button taps go to
 * next, each through a debouncing listener that passes the tapped view. unbind clears the three
 * stored fields after the base class's unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;

/**
 * Binds the phone and code fields and the code button, and wires the code and next clicks to
 * their handlers, after the base class bindings.
 */
public class FindPasswordConfirmActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.FindPasswordConfirmActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.findpasswordconfirm_et_phone, "field 'etPhone'");
    target.etPhone = (MyOtherAutoCompleteTextView) finder.castView(view, R.id.findpasswordconfirm_et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.findpasswordconfirm_et_code, "field 'etCode'");
    // The code field is bound as a plain EditText, while the phone field uses the custom text view
    // class; each declared type must match the class of the view in the layout.
    target.etCode = (EditText) finder.castView(view, R.id.findpasswordconfirm_et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.findpasswordconfirm_btn_getcode, "field 'btnGetCode' and method 'getVerifyCode'");
    target.btnGetCode = (Button) finder.castView(view, R.id.findpasswordconfirm_btn_getcode, "field 'btnGetCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getVerifyCode(p0);
        }
      });
    // The next button is looked up only to attach its listener; no field keeps it, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.findpasswordconfirm_btn_next, "method 'next'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.next(p0);
        }
      });
  }

  /**
   * Only the field references are cleared. The click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.etPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
  }
}
