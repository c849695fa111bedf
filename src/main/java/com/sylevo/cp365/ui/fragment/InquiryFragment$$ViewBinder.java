/*
 * Binds the views of InquiryFragment. After the superclass has bound its own fields, bind looks up
 * two required views by id and casts them into the target's fields. unbind clears those fields
 * again.
 */
package com.sylevo.cp365.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class InquiryFragment$$ViewBinder<T extends InquiryFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted field name
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.inquiry_servicetype, "field 'inquiryServiceType'");
    target.inquiryServiceType = finder.castView(view, R.id.inquiry_servicetype, "field 'inquiryServiceType'");
    view = finder.findRequiredView(source, R.id.inquiry, "field 'inquiry'");
    target.inquiry = finder.castView(view, R.id.inquiry, "field 'inquiry'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the references after the superclass unbinds keeps the fragment from holding views
    // once its view is gone.
    target.inquiryServiceType = null;
    target.inquiry = null;
  }
}
