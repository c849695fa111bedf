/*
 * Binds the comment screen's views and click handlers for ButterKnife. bind first lets the parent
 * binder bind its own fields. It then looks up each required view by id in the source, casts it to
 * the field's type and stores it on the target. Four row containers get click listeners that route
 * taps to the activity's tab handlers. unbind calls the parent's unbind, then nulls every view
 * field set here so the target no longer holds references to the views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class AllCommentActivity$$ViewBinder<T extends AllCommentActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Parent fields are bound first; this binder only adds the fields and listeners of this
    // screen.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is not in the layout. The description string names the
    // field so the error message says which binding failed.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.allcommentcount_tv, "field 'allcommentcountTv'");
    target.allcommentcountTv = finder.castView(view, R.id.allcommentcount_tv, "field 'allcommentcountTv'");
    view = finder.findRequiredView(source, R.id.goodcommentcount_tv, "field 'goodcommentcountTv'");
    target.goodcommentcountTv = finder.castView(view, R.id.goodcommentcount_tv, "field 'goodcommentcountTv'");
    view = finder.findRequiredView(source, R.id.middlecommentcount_tv, "field 'middlecommentcountTv'");
    target.middlecommentcountTv = finder.castView(view, R.id.middlecommentcount_tv, "field 'middlecommentcountTv'");
    view = finder.findRequiredView(source, R.id.badcommentcount_tv, "field 'badcommentcountTv'");
    target.badcommentcountTv = finder.castView(view, R.id.badcommentcount_tv, "field 'badcommentcountTv'");
    view = finder.findRequiredView(source, R.id.allcomment_tv, "field 'allcommentTv'");
    target.allcommentTv = finder.castView(view, R.id.allcomment_tv, "field 'allcommentTv'");
    view = finder.findRequiredView(source, R.id.goodcomment_tv, "field 'goodcommentTv'");
    target.goodcommentTv = finder.castView(view, R.id.goodcomment_tv, "field 'goodcommentTv'");
    view = finder.findRequiredView(source, R.id.middlecomment_tv, "field 'middlecommentTv'");
    target.middlecommentTv = finder.castView(view, R.id.middlecomment_tv, "field 'middlecommentTv'");
    view = finder.findRequiredView(source, R.id.badcomment_tv, "field 'badcommentTv'");
    target.badcommentTv = finder.castView(view, R.id.badcomment_tv, "field 'badcommentTv'");
    view = finder.findRequiredView(source, R.id.cursor, "field 'cursorIv'");
    target.cursorIv = finder.castView(view, R.id.cursor, "field 'cursorIv'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
    // Clicks go to the row containers, not to the label views. The description names the handler
    // method for the error message, and each listener holds the target so a tap calls that
    // activity's matching handler.
    view = finder.findRequiredView(source, R.id.allcomment_ll, "method 'clickAllComment'");
    view.setOnClickListener(new AllCommentActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.goodcomment_ll, "method 'clickGoodComment'");
    view.setOnClickListener(new AllCommentActivity$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.middlecomment_ll, "method 'clickMiddleComment'");
    view.setOnClickListener(new AllCommentActivity$$ViewBinder$3(this, target));
    view = finder.findRequiredView(source, R.id.badcomment_ll, "method 'clickBadComment'");
    view.setOnClickListener(new AllCommentActivity$$ViewBinder$4(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared here; the click listeners set in bind remain on the views.
    target.recyclerview = null;
    target.allcommentcountTv = null;
    target.goodcommentcountTv = null;
    target.middlecommentcountTv = null;
    target.badcommentcountTv = null;
    target.allcommentTv = null;
    target.goodcommentTv = null;
    target.middlecommentTv = null;
    target.badcommentTv = null;
    target.cursorIv = null;
    target.swipeRefreshLayout = null;
  }
}
