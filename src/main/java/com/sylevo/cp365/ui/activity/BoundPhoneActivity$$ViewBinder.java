/*
 * Connects BoundPhoneActivity's phone, password, code and referrer inputs, row layouts, checkbox
 * and buttons to fields, and routes five clicks to activity methods. Every lookup is required, so
 * the layout must hold each id or binding throws before the activity can use any field. Clicks
 * pass through ButterKnife's debouncing listener, which drops a click that arrives before the
 * previous click's re-enable has run on the main thread. Some views get only a listener and no
 * field, so unbind has nothing to clear for them.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyAutoCompleteTextView;

/**
 * Binds the bind-phone/register fields, rows and buttons, and wires the code, voice code, submit,
 * agreement and hotline clicks to their handlers, after the base class bindings.
 */
public class BoundPhoneActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.BoundPhoneActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder's optional views are bound first, and unbind follows the same order.
    super.bind(finder, target, source);

    View view;
    // If the id is absent, findRequiredView throws IllegalStateException quoting the description.
    // If the view has another class, castView throws the same exception type.
    view = finder.findRequiredView(source, R.id.register_lockmobile_ll, "field 'register_lockmobile_ll'");
    target.register_lockmobile_ll = (LinearLayout) finder.castView(view, R.id.register_lockmobile_ll, "field 'register_lockmobile_ll'");
    view = finder.findRequiredView(source, R.id.register_et_username, "field 'et_phone'");
    target.et_phone = (MyAutoCompleteTextView) finder.castView(view, R.id.register_et_username, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.register_et_password, "field 'et_Password'");
    target.et_Password = (MyAutoCompleteTextView) finder.castView(view, R.id.register_et_password, "field 'et_Password'");
    view = finder.findRequiredView(source, R.id.register_et_inputconfirmcode, "field 'et_Inputconfirmcode'");
    target.et_Inputconfirmcode = (EditText) finder.castView(view, R.id.register_et_inputconfirmcode, "field 'et_Inputconfirmcode'");
    // This one view backs both a field and a click method, so the description names both. The
    // listener below is set on this same view.
    view = finder.findRequiredView(source, R.id.register_tv_getconfirmcode, "field 'registerGetconfirmcode' and method 'getVetifycode'");
    target.registerGetconfirmcode = (Button) finder.castView(view, R.id.register_tv_getconfirmcode, "field 'registerGetconfirmcode'");
    // getVetifycode takes no arguments, so the clicked view p0 is not passed on.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getVetifycode();
        }
      });
    view = finder.findRequiredView(source, R.id.register_reference_rl, "field 'register_reference_rl'");
    target.register_reference_rl = (RelativeLayout) finder.castView(view, R.id.register_reference_rl, "field 'register_reference_rl'");
    view = finder.findRequiredView(source, R.id.register_et_reference, "field 'registerEtReference'");
    target.registerEtReference = (MyAutoCompleteTextView) finder.castView(view, R.id.register_et_reference, "field 'registerEtReference'");
    // Submit button. Unlike the code button, its handler doBoundPhone receives the clicked view.
    view = finder.findRequiredView(source, R.id.register_btn_register, "field 'register_btn' and method 'doBoundPhone'");
    target.register_btn = (Button) finder.castView(view, R.id.register_btn_register, "field 'register_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doBoundPhone(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_cb_protocal, "field 'cbProtocal'");
    target.cbProtocal = (CheckBox) finder.castView(view, R.id.register_cb_protocal, "field 'cbProtocal'");
    view = finder.findRequiredView(source, R.id.register_callphone_ll, "field 'register_callphone_ll'");
    target.register_callphone_ll = (LinearLayout) finder.castView(view, R.id.register_callphone_ll, "field 'register_callphone_ll'");
    // The hotline button has a click method and no field, so nothing is stored on the target for
    // it.
    view = finder.findRequiredView(source, R.id.register_bt_calldcphone, "method 'callPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.callPhone(p0);
        }
      });
    // The agreement link follows the same click-only pattern: it is looked up, given a listener
    // and not kept.
    view = finder.findRequiredView(source, R.id.register_tv_getagreement, "method 'getProtocal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getProtocal(p0);
        }
      });
    // The voice code trigger is click-only as well, and getYuyinCode receives the clicked view.
    view = finder.findRequiredView(source, R.id.register_tv_getyuyin, "method 'getYuyinCode'");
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
    // The base fields are nulled first, then this binder's ten fields.
    super.unbind(target);

    target.register_lockmobile_ll = null;
    target.et_phone = null;
    target.et_Password = null;
    target.et_Inputconfirmcode = null;
    target.registerGetconfirmcode = null;
    target.register_reference_rl = null;
    target.registerEtReference = null;
    target.register_btn = null;
    target.cbProtocal = null;
    target.register_callphone_ll = null;
  }
}
