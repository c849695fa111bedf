package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds MainActivity's views and click handlers onto its fields, layered on the base activity's
 * binder so that the base activity's own fields are handled by the parent binder before the fields
 * declared here.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T>
{

    /**
     * The obj argument is the root searched for each id, and finder decides how that lookup runs.
     * Each required lookup fails with the quoted field description if its id is absent, so a
     * layout missing any of these ids cannot be bound.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj)
    {
        // The parent binder runs first, so the inherited fields are already assigned before the
        // subclass fields below.
        super.bind(finder, target, obj);
        // castView checks the found view against the field's declared type and reports the same
        // description on a mismatch, for example a maintab_rgroup view that is not a RadioGroup.
        target.mGroup = (RadioGroup)finder.castView((View)finder.findRequiredView(obj, R.id.maintab_rgroup, "field 'mGroup'"), R.id.maintab_rgroup, "field 'mGroup'");
        target.rbtn_home = (RadioButton)finder.castView((View)finder.findRequiredView(obj, R.id.maintab_rbtn_home, "field 'rbtn_home'"), R.id.maintab_rbtn_home, "field 'rbtn_home'");
        target.rbtn_todoor = (RadioButton)finder.castView((View)finder.findRequiredView(obj, R.id.maintab_rbtn_todoor, "field 'rbtn_todoor'"), R.id.maintab_rbtn_todoor, "field 'rbtn_todoor'");
        target.btn_inquiry = (RadioButton)finder.castView((View)finder.findRequiredView(obj, R.id.maintab_rbtn_inquiry, "field 'btn_inquiry'"), R.id.maintab_rbtn_inquiry, "field 'btn_inquiry'");
        target.rbtn_mine = (RadioButton)finder.castView((View)finder.findRequiredView(obj, R.id.maintab_rbtn_mine, "field 'rbtn_mine'"), R.id.maintab_rbtn_mine, "field 'rbtn_mine'");
        target.iv_message = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.iv_message, "field 'iv_message'"), R.id.iv_message, "field 'iv_message'");
        target.iv_message_new = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.iv_message_new, "field 'iv_message_new'"), R.id.iv_message_new, "field 'iv_message_new'");
        target.tv_message_number = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_message_number, "field 'tv_message_number'"), R.id.tv_message_number, "field 'tv_message_number'");
        target.rl_message = (RelativeLayout)finder.castView((View)finder.findRequiredView(obj, R.id.rl_message, "field 'rl_message'"), R.id.rl_message, "field 'rl_message'");
        target.rl_message_number = (RelativeLayout)finder.castView((View)finder.findRequiredView(obj, R.id.rl_message_number, "field 'rl_message_number'"), R.id.rl_message_number, "field 'rl_message_number'");
        // The ll_message view is looked up once and used twice, stored in the field and given a
        // click listener. Its description names both uses, so a missing id reports both.
        View view = (View)finder.findRequiredView(obj, R.id.ll_message, "field 'll_message' and method 'onMessageClick'");
        target.ll_message = (LinearLayout)finder.castView(view, R.id.ll_message, "field 'll_message'");
        // The debouncing listener drops repeated clicks that arrive in quick succession. It
        // captures target as final, so the view's listener keeps a reference to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                // The clicked view argument is ignored; only the activity callback runs.
                target.onMessageClick();
            }
        });
        target.tvMessageInfo = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.message_info, "field 'tvMessageInfo'"), R.id.message_info, "field 'tvMessageInfo'");
        target.updateImg = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.update_img, "field 'updateImg'"), R.id.update_img, "field 'updateImg'");
        ((View)finder.findRequiredView(obj, R.id.close, "method 'onMessageClose'")).setOnClickListener(new DebouncingOnClickListener() {

            // The close view is stored in no field; it only routes clicks to onMessageClose.
            @Override
            public void doClick(View view)
            {
                target.onMessageClose();
            }
        });
    }

    /**
     * Nulls the same thirteen fields that bind assigned, after the parent binder has cleared its
     * own fields.
     */
    @Override
    public void unbind(T t)
    {
        super.unbind(t);
        t.mGroup = null;
        t.rbtn_home = null;
        t.rbtn_todoor = null;
        t.btn_inquiry = null;
        t.rbtn_mine = null;
        t.iv_message = null;
        t.iv_message_new = null;
        t.tv_message_number = null;
        t.rl_message = null;
        t.rl_message_number = null;
        t.ll_message = null;
        t.tvMessageInfo = null;
        t.updateImg = null;
    }

}
