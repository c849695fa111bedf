/*
 * Wires BaseHomePageActivity's view fields and click handlers to its inflated layout through
 * ButterKnife, on top of the binder for BaseActivity. bind looks up each view by resource id in
 * the given source, casts it to the field's type and stores it on the target. Four of the views
 * also get a click listener that forwards to a handler method on the target. unbind clears every
 * field that bind set, after letting the parent binder clear its own. bind must run after the
 * layout is in place, because every lookup here is a required one and fails when its id is
 * missing.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;

public class BaseHomePageActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.BaseHomePageActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field or method that needed the view.
   * It only appears in the error raised when that view is absent, and castView uses it the same
   * way when the view does not match the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared on BaseActivity are set before this class's
    // own fields.
    super.bind(finder, target, source);
    target.toolbarActionbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'"), R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.headerImageIv = finder.castView((View) finder.findRequiredView(source, R.id.header_image_iv, "field 'headerImageIv'"), R.id.header_image_iv, "field 'headerImageIv'");
    // This one local holds each view that needs both a field and a listener, so each such id is
    // looked up once and the same View receives both the cast and the listener.
    View view;
    // This view is both a field and the follow toggle, and its lookup description names both uses,
    // so a missing id reports both.
    view = finder.findRequiredView(source, R.id.collection_tv, "field 'collectionTv' and method 'clickCollectionBtn'");
    target.collectionTv = finder.castView(view, R.id.collection_tv, "field 'collectionTv'");
    // ButterKnife's debouncing listener drops further taps on debounced views until the main
    // thread has processed the first one, so a quick double tap calls the handler once. The
    // clicked View passed in is ignored.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.clickCollectionBtn();
      }
    });
    target.usernameTv = finder.castView((View) finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv'"), R.id.username_tv, "field 'usernameTv'");
    target.personinfoTv = finder.castView((View) finder.findRequiredView(source, R.id.personinfo_tv, "field 'personinfoTv'"), R.id.personinfo_tv, "field 'personinfoTv'");
    target.personsexinfoTv = finder.castView((View) finder.findRequiredView(source, R.id.personsexinfo_tv, "field 'personsexinfoTv'"), R.id.personsexinfo_tv, "field 'personsexinfoTv'");
    target.personwhereinfoTv = finder.castView((View) finder.findRequiredView(source, R.id.personwhereinfo_tv, "field 'personwhereinfoTv'"), R.id.personwhereinfo_tv, "field 'personwhereinfoTv'");
    target.goodTv = finder.castView((View) finder.findRequiredView(source, R.id.good_tv, "field 'goodTv'"), R.id.good_tv, "field 'goodTv'");
    target.answerTv = finder.castView((View) finder.findRequiredView(source, R.id.answer_tv, "field 'answerTv'"), R.id.answer_tv, "field 'answerTv'");
    target.attentionTv = finder.castView((View) finder.findRequiredView(source, R.id.attention_tv, "field 'attentionTv'"), R.id.attention_tv, "field 'attentionTv'");
    target.scoreLl = finder.castView((View) finder.findRequiredView(source, R.id.score_ll, "field 'scoreLl'"), R.id.score_ll, "field 'scoreLl'");
    target.certificateLl = finder.castView((View) finder.findRequiredView(source, R.id.certificate_ll, "field 'certificateLl'"), R.id.certificate_ll, "field 'certificateLl'");
    target.orderLl = finder.castView((View) finder.findRequiredView(source, R.id.order_ll, "field 'orderLl'"), R.id.order_ll, "field 'orderLl'");
    target.distanceTv = finder.castView((View) finder.findRequiredView(source, R.id.distance_tv, "field 'distanceTv'"), R.id.distance_tv, "field 'distanceTv'");
    // The field named recyclerView is tied to the comment list id rather than to an id matching
    // its name. The same holds for otherInfoTv and tv_nurse_certificate below.
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.comment_recyclerview, "field 'recyclerView'"), R.id.comment_recyclerview, "field 'recyclerView'");
    target.serviceDistanceTv = finder.castView((View) finder.findRequiredView(source, R.id.servicedistance_tv, "field 'serviceDistanceTv'"), R.id.servicedistance_tv, "field 'serviceDistanceTv'");
    target.goodAtTv = finder.castView((View) finder.findRequiredView(source, R.id.goodat_tv, "field 'goodAtTv'"), R.id.goodat_tv, "field 'goodAtTv'");
    target.educationTv = finder.castView((View) finder.findRequiredView(source, R.id.education_tv, "field 'educationTv'"), R.id.education_tv, "field 'educationTv'");
    target.winningTv = finder.castView((View) finder.findRequiredView(source, R.id.winning_tv, "field 'winningTv'"), R.id.winning_tv, "field 'winningTv'");
    target.educationLl = finder.castView((View) finder.findRequiredView(source, R.id.education_ll, "field 'educationLl'"), R.id.education_ll, "field 'educationLl'");
    target.winningLl = finder.castView((View) finder.findRequiredView(source, R.id.winning_ll, "field 'winningLl'"), R.id.winning_ll, "field 'winningLl'");
    target.commentcountTv = finder.castView((View) finder.findRequiredView(source, R.id.commentcount_tv, "field 'commentcountTv'"), R.id.commentcount_tv, "field 'commentcountTv'");
    target.commentRl = finder.castView((View) finder.findRequiredView(source, R.id.comment_rl, "field 'commentRl'"), R.id.comment_rl, "field 'commentRl'");
    view = finder.findRequiredView(source, R.id.ask_tv, "field 'askTv' and method 'clickAskBtn'");
    target.askTv = finder.castView(view, R.id.ask_tv, "field 'askTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.clickAskBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.order_tv, "field 'orderTv' and method 'clickOrderBtn'");
    target.orderTv = finder.castView(view, R.id.order_tv, "field 'orderTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.clickOrderBtn();
      }
    });
    target.phoneTv = finder.castView((View) finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'"), R.id.phone_tv, "field 'phoneTv'");
    target.otherInfoTv = finder.castView((View) finder.findRequiredView(source, R.id.tipinfo_other, "field 'otherInfoTv'"), R.id.tipinfo_other, "field 'otherInfoTv'");
    target.tipsinfoGoodAt = finder.castView((View) finder.findRequiredView(source, R.id.tipsinfo_goodat, "field 'tipsinfoGoodAt'"), R.id.tipsinfo_goodat, "field 'tipsinfoGoodAt'");
    target.goodatLl = finder.castView((View) finder.findRequiredView(source, R.id.goodat_ll, "field 'goodatLl'"), R.id.goodat_ll, "field 'goodatLl'");
    target.experienceRl = finder.castView((View) finder.findRequiredView(source, R.id.experience_rl, "field 'experienceRl'"), R.id.experience_rl, "field 'experienceRl'");
    target.bottom = finder.castView((View) finder.findRequiredView(source, R.id.bottom, "field 'bottom'"), R.id.bottom, "field 'bottom'");
    target.tv_nurse_certificate = finder.castView((View) finder.findRequiredView(source, R.id.certificate_nurse_tv, "field 'tv_nurse_certificate'"), R.id.certificate_nurse_tv, "field 'tv_nurse_certificate'");
    // The all-comments view gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.allcomment_tv, "method 'clickAllCommentTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.clickAllCommentTv();
      }
    });
  }

  /**
   * Clears the same fields that bind set, in the same order, so none of this class's bound fields
   * keeps a view after unbinding. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.toolbarActionbar = null;
    target.headerImageIv = null;
    target.collectionTv = null;
    target.usernameTv = null;
    target.personinfoTv = null;
    target.personsexinfoTv = null;
    target.personwhereinfoTv = null;
    target.goodTv = null;
    target.answerTv = null;
    target.attentionTv = null;
    target.scoreLl = null;
    target.certificateLl = null;
    target.orderLl = null;
    target.distanceTv = null;
    target.recyclerView = null;
    target.serviceDistanceTv = null;
    target.goodAtTv = null;
    target.educationTv = null;
    target.winningTv = null;
    target.educationLl = null;
    target.winningLl = null;
    target.commentcountTv = null;
    target.commentRl = null;
    target.askTv = null;
    target.orderTv = null;
    target.phoneTv = null;
    target.otherInfoTv = null;
    target.tipsinfoGoodAt = null;
    target.goodatLl = null;
    target.experienceRl = null;
    target.bottom = null;
    target.tv_nurse_certificate = null;
  }
}
