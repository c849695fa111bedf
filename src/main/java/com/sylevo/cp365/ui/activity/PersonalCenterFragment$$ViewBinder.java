/*
 * Binds the personal-center layout to its fragment. bind looks up each required view by id, stores
 * eleven of them in the fragment's fields and attaches one debounced listener to each clickable
 * view, and unbind clears those fields again. Lookups and casts go through ButterKnife.Finder,
 * whose description strings name the field or method in the error raised when a view is missing or
 * has the wrong type. In both bind and unbind the base binder runs first.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder;

public class PersonalCenterFragment$$ViewBinder<T extends PersonalCenterFragment> extends BaseFragment$$ViewBinder<T> {
    /**
     * Every view is required: findRequiredView fails on a missing id, so the layout must contain
     * all twenty-three ids used here, eleven for fields and twelve only for click handlers.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Inherited fields are bound before this class's own, and unbind keeps the same order.
        super.bind(finder, target, source);
        // This one View is both stored after castView and given a listener, so each
        // field-plus-method view is looked up only once.
        View view = (View) finder.findRequiredView(source, R.id.quit_btn, "field 'mquit_btn' and method 'clickQuitBtn'");
        // castView fails if the view is not of the field's declared type, for example if quit_btn
        // were a TextView in the layout.
        target.mquit_btn = (Button) finder.castView(view, R.id.quit_btn, "field 'mquit_btn'");
        view.setOnClickListener(new PersonalCenterFragment$$ViewBinder$1(this, target));
        View view1 = (View) finder.findRequiredView(source, R.id.gototruename_tv, "field 'gotoTrueNameTv' and method 'clickTrueName'");
        target.gotoTrueNameTv = (LinearLayout) finder.castView(view1, R.id.gototruename_tv, "field 'gotoTrueNameTv'");
        view1.setOnClickListener(new PersonalCenterFragment$$ViewBinder$2(this, target));
        View view2 = (View) finder.findRequiredView(source, R.id.myheader_civ, "field 'headerIv' and method 'clickHeaderIv'");
        target.headerIv = (CircleImageView) finder.castView(view2, R.id.myheader_civ, "field 'headerIv'");
        view2.setOnClickListener(new PersonalCenterFragment$$ViewBinder$3(this, target));
        // These seven views are display-only: they are stored in fields and get no listener.
        target.tv_true_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.true_name_tv, "field 'tv_true_name'"), R.id.true_name_tv, "field 'tv_true_name'");
        target.trueNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.istruename_tv, "field 'trueNameTv'"), R.id.istruename_tv, "field 'trueNameTv'");
        target.usernameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv'"), R.id.username_tv, "field 'usernameTv'");
        target.myAccountFee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.myaccountfee, "field 'myAccountFee'"), R.id.myaccountfee, "field 'myAccountFee'");
        target.aboutusRightTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.aboutus_righttv, "field 'aboutusRightTv'"), R.id.aboutus_righttv, "field 'aboutusRightTv'");
        target.isNewAnswerImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.personal_isnewanswer_img, "field 'isNewAnswerImg'"), R.id.personal_isnewanswer_img, "field 'isNewAnswerImg'");
        target.nologintv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.no_login_tip, "field 'nologintv'"), R.id.no_login_tip, "field 'nologintv'");
        View view3 = (View) finder.findRequiredView(source, R.id.noloin_ll, "field 'nologin_rl' and method 'whennologin'");
        target.nologin_rl = (RelativeLayout) finder.castView(view3, R.id.noloin_ll, "field 'nologin_rl'");
        // The remaining rows get only listeners; no field keeps them, so unbind has nothing to
        // clear for them.
        view3.setOnClickListener(new PersonalCenterFragment$$ViewBinder$4(this, target));
        ((View) finder.findRequiredView(source, R.id.personinfo_rl, "method 'clickPersoninfo'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$5(this, target));
        ((View) finder.findRequiredView(source, R.id.mynurse_rl, "method 'clickMynurse'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$6(this, target));
        ((View) finder.findRequiredView(source, R.id.myhealthy_rl, "method 'clickMyHealthy'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$7(this, target));
        ((View) finder.findRequiredView(source, R.id.customerservice_rl, "method 'clickHotLine'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$8(this, target));
        ((View) finder.findRequiredView(source, R.id.aboutus_rl, "method 'clickAboutUs'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$9(this, target));
        ((View) finder.findRequiredView(source, R.id.setting_rl, "method 'clickSettings'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$10(this, target));
        ((View) finder.findRequiredView(source, R.id.myaccount_rl, "method 'clickMyAccount'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$11(this, target));
        ((View) finder.findRequiredView(source, R.id.myaccount_chargemoney, "method 'clickCharge'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$12(this, target));
        ((View) finder.findRequiredView(source, R.id.mycoupons_rl, "method 'clickMyCoupons'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$13(this, target));
        ((View) finder.findRequiredView(source, R.id.myask_rl, "method 'clickMyAsk'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$14(this, target));
        ((View) finder.findRequiredView(source, R.id.myorder_rl, "method 'clickMyOrder'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$15(this, target));
        ((View) finder.findRequiredView(source, R.id.personal_feedback_info, "method 'clickFeedBack'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$16(this, target));
    }

    /**
     * Only fields are nulled; the listeners stay on their views and keep referencing target until
     * those views are released.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        // After this, any code that touches these fields, such as a late network callback, would
        // get null, so such callbacks must run before unbind.
        target.mquit_btn = null;
        target.gotoTrueNameTv = null;
        target.headerIv = null;
        target.tv_true_name = null;
        target.trueNameTv = null;
        target.usernameTv = null;
        target.myAccountFee = null;
        target.aboutusRightTv = null;
        target.isNewAnswerImg = null;
        target.nologintv = null;
        target.nologin_rl = null;
    }
}
