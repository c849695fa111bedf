/*
 * Attaches CompleteUserInfoActivity's next button, name field, two sex avatars, their check marks,
 * the female label and the picker to fields, then sets three debounced clicks for female, male and
 * next step. The field lookups use R constants, while the three click lookups pass fixed integers.
 * Those clicks find their views only while the integers still equal the layout's resource ids.
 * Every lookup is required, so any mismatch throws at bind time.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.PickerUI.PickerUI;

/**
 * Binds the name field, the sex views, the picker and the next button, and wires the clicks to
 * their handlers, after the base class bindings. The clicks use the numeric ids written in the
 * activity's @OnClick annotations (res/values/public.xml pins them to the layout's ids).
 */
public class CompleteUserInfoActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.CompleteUserInfoActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing id throws IllegalStateException naming completeInfoBtnNextstep.
    view = finder.findRequiredView(source, R.id.completeInfo_btn_nextstep, "field 'completeInfoBtnNextstep'");
    target.completeInfoBtnNextstep = (Button) finder.castView(view, R.id.completeInfo_btn_nextstep, "field 'completeInfoBtnNextstep'");
    view = finder.findRequiredView(source, R.id.completeinfo_et_name, "field 'completeinfoEtName'");
    target.completeinfoEtName = (EditText) finder.castView(view, R.id.completeinfo_et_name, "field 'completeinfoEtName'");
    view = finder.findRequiredView(source, R.id.ibFemale, "field 'ibFemale'");
    // Both avatars are cast to CircleImageView, so another view type under either id makes
    // castView throw.
    target.ibFemale = (CircleImageView) finder.castView(view, R.id.ibFemale, "field 'ibFemale'");
    view = finder.findRequiredView(source, R.id.ibMale, "field 'ibMale'");
    target.ibMale = (CircleImageView) finder.castView(view, R.id.ibMale, "field 'ibMale'");
    view = finder.findRequiredView(source, R.id.picker_ui_view, "field 'mPickerUI'");
    target.mPickerUI = (PickerUI) finder.castView(view, R.id.picker_ui_view, "field 'mPickerUI'");
    view = finder.findRequiredView(source, R.id.sexchecked_iv_female, "field 'sexcheckedIvFemale'");
    target.sexcheckedIvFemale = (ImageView) finder.castView(view, R.id.sexchecked_iv_female, "field 'sexcheckedIvFemale'");
    view = finder.findRequiredView(source, R.id.sexchecked_iv_male, "field 'sexcheckedIvMale'");
    target.sexcheckedIvMale = (ImageView) finder.castView(view, R.id.sexchecked_iv_male, "field 'sexcheckedIvMale'");
    // Only the female label gets a field. No male label is bound here.
    view = finder.findRequiredView(source, R.id.tvFemale, "field 'tvFemale'");
    target.tvFemale = (TextView) finder.castView(view, R.id.tvFemale, "field 'tvFemale'");
    // A fixed integer is used in place of an R constant. If it stops matching a view,
    // findRequiredView throws with "method 'getFemaleSex'" in the message.
    view = finder.findRequiredView(source, 2131691073, "method 'getFemaleSex'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getFemaleSex(p0);
        }
      });
    // Same fixed-id pattern. getMaleSex receives the clicked view.
    view = finder.findRequiredView(source, 2131691069, "method 'getMaleSex'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getMaleSex(p0);
        }
      });
    // The field above uses R.id.completeInfo_btn_nextstep, while this click uses its own integer.
    // The two refer to the same view only if the integer equals that constant.
    view = finder.findRequiredView(source, 2131689908, "method 'nextStep'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.nextStep(p0);
        }
      });
  }

  /**
   * Only the field references are cleared. The click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // This clears eight fields, matching the eight bound above, after the base fields.
    target.completeInfoBtnNextstep = null;
    target.completeinfoEtName = null;
    target.ibFemale = null;
    target.ibMale = null;
    target.mPickerUI = null;
    target.sexcheckedIvFemale = null;
    target.sexcheckedIvMale = null;
    target.tvFemale = null;
  }
}
