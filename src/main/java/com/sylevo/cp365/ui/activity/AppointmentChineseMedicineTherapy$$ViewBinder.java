/*
 * Connects the appointment screen's views to the activity's fields and attaches its click
 * handlers, using ButterKnife's Finder to look up each view by resource id within source. bind
 * runs the base class's binding first, then assigns twenty-two view fields and registers seven
 * DebouncingOnClickListener subclasses, each forwarding a click to one activity method. unbind
 * clears the same twenty-two fields after the base class has run its own unbind. Code that reads
 * these fields therefore works only between bind and unbind; outside that window they are null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * T lets the binder fill any subtype of the activity, since every assignment goes through fields
 * that the activity type declares.
 */
public class AppointmentChineseMedicineTherapy$$ViewBinder<T extends AppointmentChineseMedicineTherapy>
    extends BaseActivity$$ViewBinder<T>
{
    public AppointmentChineseMedicineTherapy$$ViewBinder() {}
    
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // The base binder runs first so its part of the activity is set up before this screen's
        // fields. findRequiredView throws when an id is not found under source, and castView
        // throws when the view has a different class; the quoted description names the field or
        // method in that error.
        super.bind(finder, target, source);
        // rl_personinfo binds patient_information_rl_next, which is a different id from
        // patient_information_rl; that second id receives the jumpToPersonInfo listener further
        // down.
        target.rl_personinfo = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.patient_information_rl_next, "field 'rl_personinfo'"), R.id.patient_information_rl_next, "field 'rl_personinfo'"));
        // text_et is looked up once and the result serves both the field and its listener, so its
        // description names both uses.
        View view = (View)finder.findRequiredView(source, R.id.text_et, "field 'et_info' and method 'showKeyBoard'");
        target.et_info = ((EditText)finder.castView(view, R.id.text_et, "field 'et_info'"));
        // Clicks on the text field reach showKeyBoard through the $1 listener.
        view.setOnClickListener(new AppointmentChineseMedicineTherapy$$ViewBinder$1(this, target));
        target.et_patient_name = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.infusion_patient_name_et, "field 'et_patient_name'"), R.id.infusion_patient_name_et, "field 'et_patient_name'"));
        target.et_patient_idcard = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.infusion_patient_idcard_et, "field 'et_patient_idcard'"), R.id.infusion_patient_idcard_et, "field 'et_patient_idcard'"));
        target.rl_text = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.text_rl, "field 'rl_text'"), R.id.text_rl, "field 'rl_text'"));
        // voice_ll is likewise shared between the ll_voice field and the showInputMen listener
        // ($2).
        View voiceView = (View)finder.findRequiredView(source, R.id.voice_ll, "field 'll_voice' and method 'showInputMen'");
        target.ll_voice = ((LinearLayout)finder.castView(voiceView, R.id.voice_ll, "field 'll_voice'"));
        voiceView.setOnClickListener(new AppointmentChineseMedicineTherapy$$ViewBinder$2(this, target));
        target.tv_voicetip = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.voice_tip_tv, "field 'tv_voicetip'"), R.id.voice_tip_tv, "field 'tv_voicetip'"));
        target.ll_voicecontent = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.voice_content_ll, "field 'll_voicecontent'"), R.id.voice_content_ll, "field 'll_voicecontent'"));
        // mGroup is the RadioGroup whose visibility and checked button the activity's runnables
        // switch, for example check(R.id.voice_rbtn) in the $2 runnable.
        target.mGroup = ((RadioGroup)finder.castView((View)finder.findRequiredView(source, R.id.bottom_group, "field 'mGroup'"), R.id.bottom_group, "field 'mGroup'"));
        target.rbtn_keyboard = ((RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.keyboard_rbtn, "field 'rbtn_keyboard'"), R.id.keyboard_rbtn, "field 'rbtn_keyboard'"));
        target.rbtn_voice = ((RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.voice_rbtn, "field 'rbtn_voice'"), R.id.voice_rbtn, "field 'rbtn_voice'"));
        // rl_voice, rl_text and ll_voice are the three containers whose visibility the $15 handler
        // and the $2 and $20 runnables toggle.
        target.rl_voice = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.voice_circle_rl, "field 'rl_voice'"), R.id.voice_circle_rl, "field 'rl_voice'"));
        target.imgbtn_voice = ((ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.inquiryvoice_btn, "field 'imgbtn_voice'"), R.id.inquiryvoice_btn, "field 'imgbtn_voice'"));
        target.state_img = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.inquiry_voice_normal, "field 'state_img'"), R.id.inquiry_voice_normal, "field 'state_img'"));
        // The address text is stored here, while clicks on the address go to the separate
        // my_address_detail_rl id bound to jumpToAddress.
        target.my_address_detail = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.my_address_detail, "field 'my_address_detail'"), R.id.my_address_detail, "field 'my_address_detail'"));
        target.patient_tv_who = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.patient_tv_who, "field 'patient_tv_who'"), R.id.patient_tv_who, "field 'patient_tv_who'"));
        target.patient_tv_gender = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.patient_tv_gender, "field 'patient_tv_gender'"), R.id.patient_tv_gender, "field 'patient_tv_gender'"));
        target.patient_tv_age = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.patient_tv_age, "field 'patient_tv_age'"), R.id.patient_tv_age, "field 'patient_tv_age'"));
        // The time field binds R.id.time; clickTime is attached to a different id,
        // service_tv_time.
        target.time = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'"));
        target.ServicePriceTimes = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.service_price_times, "field 'ServicePriceTimes'"), R.id.service_price_times, "field 'ServicePriceTimes'"));
        // PriceAndTimesTv is the text that the price dialog's confirm listener ($11) rewrites, in
        // the form value, unit, a slash and times.
        target.PriceAndTimesTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.price_and_times_tv, "field 'PriceAndTimesTv'"), R.id.price_and_times_tv, "field 'PriceAndTimesTv'"));
        // sv_root is the last stored field. The five ids that follow (service_tv_time,
        // patient_information_rl, my_address_detail_rl, hide_imgbtn, next_btn) are looked up only
        // to attach listeners $3 to $7, so the activity keeps no reference to those views, yet a
        // missing id still makes bind throw.
        target.sv_root = ((ScrollView)finder.castView((View)finder.findRequiredView(source, R.id.sv_root, "field 'sv_root'"), R.id.sv_root, "field 'sv_root'"));
        ((View)finder.findRequiredView(source, R.id.service_tv_time, "method 'clickTime'")).setOnClickListener(new AppointmentChineseMedicineTherapy$$ViewBinder$3(this, target));
        ((View)finder.findRequiredView(source, R.id.patient_information_rl, "method 'jumpToPersonInfo'")).setOnClickListener(new AppointmentChineseMedicineTherapy$$ViewBinder$4(this, target));
        ((View)finder.findRequiredView(source, R.id.my_address_detail_rl, "method 'jumpToAddress'")).setOnClickListener(new AppointmentChineseMedicineTherapy$$ViewBinder$5(this, target));
        ((View)finder.findRequiredView(source, R.id.hide_imgbtn, "method 'hideView'")).setOnClickListener(new AppointmentChineseMedicineTherapy$$ViewBinder$6(this, target));
        ((View)finder.findRequiredView(source, R.id.next_btn, "method 'jumpToSearchMatchDoctor'")).setOnClickListener(new AppointmentChineseMedicineTherapy$$ViewBinder$7(this, target));
    }
    
    /**
     * unbind runs super.unbind first and then sets each field bound above to null, so the activity
     * stops referencing the views. The click listeners set in bind are not removed from their
     * views here.
     */
    @Override
    public void unbind(T target)
    {
        super.unbind(target);
        target.rl_personinfo = null;
        target.et_info = null;
        target.et_patient_name = null;
        target.et_patient_idcard = null;
        target.rl_text = null;
        target.ll_voice = null;
        target.tv_voicetip = null;
        target.ll_voicecontent = null;
        target.mGroup = null;
        target.rbtn_keyboard = null;
        target.rbtn_voice = null;
        target.rl_voice = null;
        target.imgbtn_voice = null;
        target.state_img = null;
        target.my_address_detail = null;
        target.patient_tv_who = null;
        target.patient_tv_gender = null;
        target.patient_tv_age = null;
        target.time = null;
        target.ServicePriceTimes = null;
        target.PriceAndTimesTv = null;
        target.sv_root = null;
    }
}
