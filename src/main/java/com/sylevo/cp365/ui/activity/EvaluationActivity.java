/*
 * Shows a rate-and-review screen for the person described by the friendInfo bundle and sends the
 * review. onCreate takes that bundle from the intent, or builds one from the stored Nurse, fills
 * the header, and, when a userId is present, requests the tag list that EvaluationActivity$2 loads
 * into the flow layout. The rating bar shows the tag panel only above three stars and clears any
 * selection otherwise. submit() turns the selected tag indices, rating and text into a request
 * whose result EvaluationActivity$5 and $6 handle. couponHandler times the voucher banner.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.EvaluationContentData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.dialog.FirstOrderGetCouponsDialog;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class EvaluationActivity extends BaseActivity {
    @Bind(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;
    @Bind(R.id.evaluation_doctor_avatar)
    ImageView evaluationDoctorAvatar;
    @Bind(R.id.doctor_tv_name)
    TextView doctorTvName;
    @Bind(R.id.doctors_title)
    TextView doctorsTitle;
    @Bind(R.id.doctor_belong_hospital)
    TextView doctorBelongHospital;
    @Bind(R.id.doctor_belong_department)
    TextView doctorBelongDepartment;
    @Bind(R.id.rb_patient_evaluation)
    RatingBar rbPatientEvaluation;
    @Bind(R.id.evaluation_content_ll)
    LinearLayout evaluationContentLl;
    @Bind(R.id.evaluation_et_input)
    EditText evaluationEtInput;
    @Bind(R.id.id_flowlayout)
    TagFlowLayout mFlowlayout;
    @Bind(R.id.separate)
    TextView separate;
    @Bind(R.id.evaluation_nurse_get_money_ll)
    LinearLayout evaluationNurseGetMoneyLl;
    @Bind(R.id.evaluation_money_every_time_tv)
    TextView evaluationMoneyEveryTimeTv;
    @Bind(R.id.evaluation_ll)
    LinearLayout evaluationLl;
    @Bind(R.id.evaluation_voucher_parice_tv)
    TextView tv_voucher_price;
    /**
     * Set by the tag-list response; later passed to RedPacketDetailActivity after a voucher
     * reward.
     */
    String needVoucherPrice = "";
    /**
     * Also set by the tag-list response. The value "1" both shows the reward panel and sends a
     * successful submit through the voucher dialog.
     */
    String voucherFlag = "";
    @Bind(R.id.evaluation_voucher_money_tv)
    TextView tv_voucher_money;
    @Bind(R.id.evaluation_coupons_ll)
    LinearLayout evaluation_coupons_ll;//赠送代金券
    OrderInfoData orderInfo = new OrderInfoData();
    /**
     * Created on first use by showCouponsDialog and reused after that.
     */
    FirstOrderGetCouponsDialog couponDialog;
    String voucherPrice = "";
    /**
     * Read from friendInfo in onCreate. It chooses the header line format and, for "002", whether
     * the red-packet offer is checked.
     */
    String roleType = "";
    private String consultType = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        ButterKnife.bind(this);
        // Everything below reads friendInfo, so the null case must be filled in before any of it
        // runs.
        friendInfo = getIntent().getBundleExtra("friendInfo");
        Nurse nurse = CaiboSetting.getNurse(this);

        // The fallback bundle sets type "0" and wenzhen "1". With it, a rating above 3 leads to
        // RewardActivity (unless the voucher flag is "1"), and the ignore action returns to
        // MainActivity.
        if (null == friendInfo) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", nurse.getUserId());
            bundle.putString("headUrl", nurse.getHeadPicUrl());
            bundle.putString("userName", nurse.getUserRealName());
            bundle.putString("hospitalName", nurse.getHospitalName());
            bundle.putString("title", nurse.getTitle());
            bundle.putString("departmentName", nurse.getDepartmentsName());
            bundle.putString("type", "0");
            bundle.putString("wenzhen", "1");
            bundle.putString("orderId", nurse.getOrderId());
            friendInfo = new Bundle(bundle);
        }
        // Missing keys become "", so the equals() checks below never run on null.
        roleType = TextUtils.isEmpty(friendInfo.getString("roleType")) ? "" : friendInfo.getString("roleType");
        consultType = TextUtils.isEmpty(friendInfo.getString("wenzhen")) ? "" : friendInfo.getString("wenzhen");
        // The suffix is added only when a value exists: experience "5" gives "5年工作经验", and a
        // missing value stays "".
        experienceText = TextUtils.isEmpty(friendInfo.getString("experience")) ? "" : friendInfo.getString("experience") + "年工作经验";
        nativePlaceText = TextUtils.isEmpty(friendInfo.getString("nativePlace")) ? "" : friendInfo.getString("nativePlace") + "人";

        // Without a userId no tags are requested, so evaluationContents stays empty and tagAdapter
        // stays null.
        if (null != friendInfo.getString("userId")) {
            // Cleared so that indices from an earlier selection cannot point into the new tag
            // list.
            selectedTags.clear();
            bindObservable(mAppClient.getEvaluationContent(friendInfo.getString("userId"), friendInfo.getString("orderId"),
                            friendInfo.getString("type")),
                    new EvaluationActivity$2(this), new EvaluationActivity$3(this, this));
        }
        if (!StringUtil.isEmpty(friendInfo.getString("headUrl"))) {
            GlideUtil.loadImage(this, friendInfo.getString("headUrl"), evaluationDoctorAvatar, R.drawable.icon_head_default);
        }
        doctorTvName.setText(friendInfo.getString("userName"));
        doctorsTitle.setText(friendInfo.getString("title"));
        // Header line by role: "001"/"002" show hospital/department, "004" to "006" show origin
        // and experience, "007" hides the line, and any other role keeps the layout's text.
        if (roleType.equals("002") || roleType.equals("001")) {
            doctorBelongHospital.setText(friendInfo.getString("hospitalName") + "/" + friendInfo.getString("departmentName"));
        } else if (roleType.equals("004") || roleType.equals("005") || roleType.equals("006")) {
            doctorBelongHospital.setText(nativePlaceText + " " + experienceText);
        } else if (roleType.equals("007")) {
            doctorBelongHospital.setVisibility(View.GONE);
        }
        // The separator is hidden when either name is missing or empty, whatever the role branch
        // above did.
        if (null == friendInfo.getString("hospitalName") || friendInfo.getString("hospitalName").isEmpty() ||
                null == friendInfo.getString("departmentName") || friendInfo.getString("departmentName").isEmpty()) {
            separate.setVisibility(View.INVISIBLE);
        }
        rbPatientEvaluation.setOnRatingBarChangeListener(new RatingBarListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_evaluation_ignore, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The ignore action closes the screen. When the consult flag is "1", it first brings
        // MainActivity forward with FLAG_ACTIVITY_CLEAR_TOP, which removes the activities above an
        // existing MainActivity.
        switch (item.getItemId()) {
            case R.id.actionbar_ignore:
                if (consultType.equals("1")) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    Handler messageHandler = new EvaluationActivity$1(this);
    private String experienceText = "";
    private String nativePlaceText = "";

    @OnClick(R.id.evaluation_btn)
    void submit() {
        // Joins the chosen tag texts with commas in selection order; for example, selectedTags [2,
        // 0] over contents [a, b, c] gives "c,a".
        StringBuffer strbuf = new StringBuffer();
        String tags;
        int evaluationGrade;
        for (int i = 0; i < selectedTags.size(); i++) {
            if (i != selectedTags.size() - 1) {
                strbuf.append(evaluationContents.get(selectedTags.get(i)) + ",");
            } else {
                strbuf.append(evaluationContents.get(selectedTags.get(i)));
            }
        }
        // The float rating is truncated, so 3.5 stars counts as 3 here, even though the rating
        // listener treats 3.5 as above 3 and shows the tags.
        evaluationGrade = (int) rbPatientEvaluation.getRating();
        // Checks run in order: a grade is set, then tags are chosen when the grade exceeds 3, then
        // the text is non-empty. The first failure shows its toast and nothing is sent.
        if (0 == evaluationGrade) {
            showToast("请选择服务星级");
        } else if ((evaluationGrade > 3) && (TextUtils.isEmpty(strbuf))) {
            showToast("请选择评价标签");
        } else if (StringUtil.isEmpty(evaluationEtInput.getText().toString())) {
            showToast("请填写评价内容");
        } else {
            tags = strbuf.toString();
            String content = evaluationEtInput.getText().toString();
            String questionType = friendInfo.getString("type");
            // This progress dialog is closed by $5 when a response arrives and by $6 on an error.
            showDialog("请稍后");
            // The order id and the rated user's id come from friendInfo, and the reviewer's id
            // from the logged-in account. The grade also goes to $5, where it chooses the
            // follow-up screen.
            bindObservable(mAppClient.submitEvaluation(
                            friendInfo.getString("orderId"), CaiboApp.getInstance().getAccount().userId, friendInfo.getString("userId"),
                            String.valueOf(evaluationGrade), tags, content, questionType),
                    new EvaluationActivity$5(this, evaluationGrade), new EvaluationActivity$6(this, this));
        }

    }

    /**
     * Tag texts from the server. selectedTags holds indices into this list, so the two must change
     * together.
     */
    List<String> evaluationContents = new ArrayList<>();
    List<Integer> selectedTags = new ArrayList<>();
    private ArrayList<EvaluationContentData.DataEntity> dataEntities = new ArrayList<>();

    /**
     * Keeps tag selection in line with the rating. Above 3 it shows the tag panel; at 3 or less it
     * drops every selected index and hides the panel, so a rating of 3 or less is never sent with
     * tags.
     */
    private class RatingBarListener implements RatingBar.OnRatingBarChangeListener {

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            rating = ratingBar.getRating();
            if (ratingBar.getRating() > 3) {
                evaluationContentLl.setVisibility(View.VISIBLE);
            } else {
                // tagAdapter is null until the tag-list response installs one.
                if (tagAdapter != null) {
                    tagAdapter.c();
                }
                selectedTags.clear();
                evaluationContentLl.setVisibility(View.GONE);
            }
        }
    }

    Bundle friendInfo = null;

    TagAdapter tagAdapter;

    /**
     * Receives the banner-show message and, 3000 ms later, its own hide-and-finish message.
     */
    Handler couponHandler = new EvaluationActivity$4(this);

    /**
     * Builds the dialog once with the voucherPrice current at that moment. Later calls show the
     * same dialog, so a later price change does not appear in it.
     */
    void showCouponsDialog() {
        if (couponDialog == null) {
            couponDialog = new FirstOrderGetCouponsDialog(this, voucherPrice);
        }
        couponDialog.show();
    }

}
