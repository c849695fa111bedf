/*
 * Each lookup fetches a required view by id and, where the activity keeps a field, casts it into
 * that field; where a handler is named, the same view gets a debounced listener. Three views
 * (hotline, agreement text and voice code) get only a listener and no field, which is why unbind
 * has seven fields to clear. The super call comes first in both methods, so the base class
 * bindings are in place first and are released alongside these.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;

/**
 * Binds the registration fields, code button and agreement box, and wires the code, voice code,
 * register, agreement and hotline clicks to their handlers, after the base class bindings.
 */
public class RegisterActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.RegisterActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.register_et_username, "field 'registerEtPhone'");
    // The phone, password and reference inputs are all MyOtherAutoCompleteTextView. The cast must
    // match the class used in the layout, or castView fails naming the field.
    target.registerEtPhone = (MyOtherAutoCompleteTextView) finder.castView(view, R.id.register_et_username, "field 'registerEtPhone'");
    view = finder.findRequiredView(source, R.id.register_et_password, "field 'registerEtPassword'");
    target.registerEtPassword = (MyOtherAutoCompleteTextView) finder.castView(view, R.id.register_et_password, "field 'registerEtPassword'");
    view = finder.findRequiredView(source, R.id.register_et_reference, "field 'registerEtReference'");
    target.registerEtReference = (MyOtherAutoCompleteTextView) finder.castView(view, R.id.register_et_reference, "field 'registerEtReference'");
    // The register button is both a field and a click source, hence one lookup with a description
    // naming both.
    view = finder.findRequiredView(source, R.id.register_btn_register, "field 'registerBtnRegister' and method 'onRegister'");
    target.registerBtnRegister = (Button) finder.castView(view, R.id.register_btn_register, "field 'registerBtnRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // onRegister takes no view, unlike callPhone, getProtocal and getYuyinCode, which are
          // passed the clicked view.
          target.onRegister();
        }
      });
    view = finder.findRequiredView(source, R.id.register_et_inputconfirmcode, "field 'registerEtInputconfirmcode'");
    target.registerEtInputconfirmcode = (EditText) finder.castView(view, R.id.register_et_inputconfirmcode, "field 'registerEtInputconfirmcode'");
    // The code button is also kept as a field, besides being wired to getVetifycode.
    view = finder.findRequiredView(source, R.id.register_getconfirmcode, "field 'registerGetconfirmcode' and method 'getVetifycode'");
    target.registerGetconfirmcode = (Button) finder.castView(view, R.id.register_getconfirmcode, "field 'registerGetconfirmcode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getVetifycode();
        }
      });
    // The agreement box is bound for reading only; no listener is set on it here.
    view = finder.findRequiredView(source, R.id.register_cb_protocal, "field 'cbProtocal'");
    target.cbProtocal = (CheckBox) finder.castView(view, R.id.register_cb_protocal, "field 'cbProtocal'");
    // The callPhone, getProtocal and getYuyinCode views are looked up only to attach listeners.
    // They are required all the same, so the layout must contain each id.
    view = finder.findRequiredView(source, R.id.callphone, "method 'callPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.callPhone(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_tv_protocal, "method 'getProtocal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getProtocal(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yuyincode, "method 'getYuyinCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getYuyinCode(p0);
        }
      });
  }

  /**
   * Only the field references are cleared. The click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.registerEtPhone = null;
    target.registerEtPassword = null;
    target.registerEtReference = null;
    target.registerBtnRegister = null;
    target.registerEtInputconfirmcode = null;
    target.registerGetconfirmcode = null;
    target.cbProtocal = null;
  }
}
