/*
 * Runs the base class binding first. It then looks up the confirm button and the two password
 * fields by id in the activity's view tree and stores each in its activity field. Button taps go
 * through a debouncing listener to confirm, which receives the tapped view. unbind undoes the
 * field half after the base class's unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;

/**
 * Binds the two new-password fields and the confirm button, and wires the button to confirm,
 * after the base class bindings.
 */
public class FindPasswordActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.FindPasswordActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string only
    // feeds that error message.
    view = finder.findRequiredView(source, R.id.findpassword_btn, "field 'findpasswordBtn' and method 'confirm'");
    target.findpasswordBtn = (Button) finder.castView(view, R.id.findpassword_btn, "field 'findpasswordBtn'");
    // The listener must be attached here, before view is reassigned below, because the one
    // variable is reused for each lookup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.confirm(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.findpassword_et_newpwd, "field 'findpasswordEtnewpwd'");
    target.findpasswordEtnewpwd = (MyOtherAutoCompleteTextView) finder.castView(view, R.id.findpassword_et_newpwd, "field 'findpasswordEtnewpwd'");
    view = finder.findRequiredView(source, R.id.findpassword_et_confirmpwd, "field 'findpwdEtconfirmpwd'");
    target.findpwdEtconfirmpwd = (MyOtherAutoCompleteTextView) finder.castView(view, R.id.findpassword_et_confirmpwd, "field 'findpwdEtconfirmpwd'");
  }

  /**
   * Only the field references are cleared. The click listener stays on its view.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.findpasswordBtn = null;
    target.findpasswordEtnewpwd = null;
    target.findpwdEtconfirmpwd = null;
  }
}
