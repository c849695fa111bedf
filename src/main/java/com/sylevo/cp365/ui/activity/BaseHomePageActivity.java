/*
 * Shows the profile of a doctor, nurse or other care worker, picked by a page type from the launch
 * extras, and lets the viewer follow, ask or book. onCreate reads the extras, colours and sizes
 * the layout, and sets which sections each page type and entry point show. It then requests the
 * comment list and calls one of three loaders, each of which hands a successful response to
 * showUserInfo to fill the views. The click handlers read state that onCreate and showUserInfo
 * leave in fields (ids, codes, follow state, department data, title code), so what they send
 * depends on both having run.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.CommentRecyclerViewAdapter;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.DoctorHomePageData;
import com.sylevo.cp365.caibodata.DoctorHomePageForPatientData;
import com.sylevo.cp365.caibodata.EvaluationsData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.caibodata.PatientHomePageForWorkerData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.recyclerutil.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class BaseHomePageActivity extends BaseActivity {

    /**
     * Entry point from KEY_FROMWHERE: 0 hides the order bar, 1 shows booking and 2 shows asking.
     * It also decides which count answerTv shows.
     */
    int fromWhere;
    @Bind(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;
    @Bind(R.id.header_image_iv)
    CircleImageView headerImageIv;

    @Bind(R.id.collection_tv)
    TextView collectionTv;

    @Bind(R.id.username_tv)
    TextView usernameTv;
    @Bind(R.id.personinfo_tv)
    TextView personinfoTv;
    @Bind(R.id.personsexinfo_tv)
    TextView personsexinfoTv;
    @Bind(R.id.personwhereinfo_tv)
    TextView personwhereinfoTv;

    @Bind(R.id.good_tv)
    TextView goodTv;
    @Bind(R.id.answer_tv)
    TextView answerTv;
    @Bind(R.id.attention_tv)
    TextView attentionTv;

    @Bind(R.id.score_ll)
    LinearLayout scoreLl;

    @Bind(R.id.certificate_ll)
    LinearLayout certificateLl;
    @Bind(R.id.comment_rl)
    RelativeLayout commentRl;

    @Bind(R.id.order_ll)
    LinearLayout orderLl;

    @Bind(R.id.distance_tv)
    TextView distanceTv;
    @Bind(R.id.comment_recyclerview)
    RecyclerView recyclerView;
    /**
     * Comment list shared with the adapter. The evaluations response refills this same list object
     * rather than replacing it.
     */
    List<EvaluationsData.DataEntity.EvaluationsEntity> evaluations;
    CommentRecyclerViewAdapter adapter;


    @Bind(R.id.servicedistance_tv)
    TextView serviceDistanceTv;
    @Bind(R.id.goodat_tv)
    TextView goodAtTv;

    @Bind(R.id.education_tv)
    TextView educationTv;
    @Bind(R.id.winning_tv)
    TextView winningTv;
    @Bind(R.id.education_ll)
    LinearLayout educationLl;
    @Bind(R.id.winning_ll)
    LinearLayout winningLl;

    @Bind(R.id.commentcount_tv)
    TextView commentcountTv;

    @Bind(R.id.ask_tv)
    TextView askTv;
    @Bind(R.id.order_tv)
    TextView orderTv;

    @Bind(R.id.phone_tv)
    TextView phoneTv;

    @Bind(R.id.tipinfo_other)
    TextView otherInfoTv;
    @Bind(R.id.tipsinfo_goodat)
    TextView tipsinfoGoodAt;
    @Bind(R.id.goodat_ll)
    LinearLayout goodatLl;
    @Bind(R.id.experience_rl)
    RelativeLayout experienceRl;

    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.certificate_nurse_tv)// 护士认证信息
    TextView tv_nurse_certificate;

    /**
     * roleCode keeps the raw KEY_HOMEPAGE string, and pageType is its numeric value. The service,
     * category, H5 and title values come straight from the extras, and clickOrderBtn uses them to
     * pick the booking screen.
     */
    private String userId, currentUserId, categoryCode, roleCode, roleName, serviceCode, serviceACode, h5Url;
    private String title;

    /**
     * The department name and the two department ids are copied from the profile only for page
     * type 1 and passed on when asking. If any of them is empty, the ask button is disabled.
     */
    String departmentName;
    String firstDepartmentId;
    String secondDepartmentId;
    /**
     * Follow state from the profile response, flipped after each successful change request. It
     * also decides which request type clickCollectionBtn sends.
     */
    boolean isCollected;
    private String distance;
    /**
     * Starts empty, so the age line carries no sex label when the profile gives none.
     */
    String sex = "";
    /**
     * Numeric form of roleCode, 1 to 6 for the known roles. It stays 0 when no extras were given.
     */
    int pageType;
    /**
     * Follower count kept locally, so a successful follow toggle can adjust the shown number by
     * one without reloading the profile.
     */
    int attentionCount;

    /**
     * Builds the launch intent without the H5, category, service-A and title extras. onCreate then
     * reads those as null, because Bundle.getString returns null for a missing key, so
     * clickOrderBtn takes its branches for an empty h5Url. pageData must be a decimal number
     * string, since onCreate parses it as the page type.
     */
    public static Intent newIntent(Context context, String userId, String pageData, int fromWhere, String distance, String serviceCode) {
        Intent intent = new Intent(context, BaseHomePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_USERID", userId);
        bundle.putString("KEY_HOMEPAGE", pageData);
        bundle.putInt("KEY_FROMWHERE", fromWhere);
        bundle.putString("KEY_DISTANCE", distance);
        bundle.putString("KEY_SERVICECODE", serviceCode);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Same as newIntent, plus the extras used for booking through an H5 page. categoryCode travels
     * under the key "sCode", which is the key onCreate reads it back from.
     */
    public static Intent newIntentWithExtras(Context context, String userId, String pageData, int fromWhere, String distance, String serviceCode, String serviceACode, String categoryCode, String h5Url, String title) {
        Intent intent = new Intent(context, BaseHomePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_USERID", userId);
        bundle.putString("KEY_HOMEPAGE", pageData);
        bundle.putInt("KEY_FROMWHERE", fromWhere);
        bundle.putString("KEY_DISTANCE", distance);
        bundle.putString("KEY_SERVICECODE", serviceCode);
        bundle.putString("KEY_SERVICEACODE", serviceACode);
        bundle.putString("sCode", categoryCode);
        bundle.putString("KEY_H5URL", h5Url);
        bundle.putString("KEY_TITLE", title);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Loads a nurse profile using the viewer's id and the device id. On code "0000" the data goes
     * to showUserInfo, while any other code only closes the progress dialog that onCreate opened.
     * On failure, ErrorAction handles the throwable first and then the dialog closes.
     */
    private void loadNurseInfo() {
        bindObservable(mAppClient.getNurseHomePage(userId, currentUserId, CaiboApp.getInstance().getDeviceUniqueId()), new Action1<DoctorHomePageForPatientData>() {
            @Override
            public void call(DoctorHomePageForPatientData doctorHomePageForPatientData) {
                closeDialog();
                if (doctorHomePageForPatientData.code.equals("0000")) {
                    showUserInfo(doctorHomePageForPatientData.data);
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * Colours only the text part red. For prefix "关注 " (3 chars) and text "12", the span covers
     * indices 3 to 5, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge
     * uncoloured.
     */
    static SpannableString buildColoredText(String prefix, String text) {
        SpannableString result = new SpannableString(prefix + text);
        result.setSpan(new ForegroundColorSpan(Color.RED), prefix.length(), result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }


    /**
     * Same flow as loadNurseInfo, but through getPatientHomePage, the loader used for page type 3.
     */
    private void loadPatientInfo() {
        bindObservable(mAppClient.getPatientHomePage(userId, currentUserId, CaiboApp.getInstance().getDeviceUniqueId()), new Action1<PatientHomePageForWorkerData>() {
            @Override
            public void call(PatientHomePageForWorkerData patientHomePageForWorkerData) {
                closeDialog();
                if (patientHomePageForWorkerData.code.equals("0000")) {
                    showUserInfo(patientHomePageForWorkerData.data);
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    private void loadDoctorInfo() {
        // Unlike the other two loaders, this one passes the viewer's id first and the profile's id
        // second, and sends no device id. Page types 1, 4, 5 and 6 all use it.
        bindObservable(mAppClient.getDoctorHomePage(currentUserId, userId), new Action1<DoctorHomePageData>() {
            @Override
            public void call(DoctorHomePageData doctorHomePageData) {
                closeDialog();
                if (doctorHomePageData.code.equals("0000")) {
                    showUserInfo(doctorHomePageData.data);
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * Fills the header, counters and optional sections from one profile. Page type 1 reads follow
     * status, department and title data from doctor fields. The other types read follow state from
     * getIsCollected and build the role line from hospital, name and role. With a null profile,
     * only the invalidate at the end runs.
     */
    private void showUserInfo(final Nurse nurse) {
        if (nurse != null) {
            if (pageType == 1) {
                // An empty status leaves the follow label unchanged, and only "1" counts as
                // followed.
                if (!StringUtil.isEmpty(nurse.getCollectionStatus())) {
                    isCollected = "1".equals(nurse.getCollectionStatus());
                    collectionTv.setText(isCollected ? "取消关注" : "+ 关注");
                }
                personinfoTv.setText(nurse.getDepartmentsName() + " " + nurse.getTitle());
                if (!TextUtils.isEmpty(nurse.getEducationalBackground())) {
                    educationTv.setText(nurse.getEducationalBackground());
                    educationLl.setVisibility(View.VISIBLE);
                } else {
                    educationLl.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(nurse.getAcademicResearch())) {
                    winningTv.setText(nurse.getAcademicResearch());
                    winningLl.setVisibility(View.VISIBLE);
                } else {
                    winningLl.setVisibility(View.GONE);
                }
                departmentName = nurse.getDepartmentsName();
                firstDepartmentId = nurse.getFirstDepartId();
                secondDepartmentId = nurse.getDepartmentsId();
                // asking is only possible when all department data is present
                if (StringUtil.isEmpty(departmentName) || StringUtil.isEmpty(firstDepartmentId)
                        || StringUtil.isEmpty(secondDepartmentId)) {
                    askTv.setEnabled(false);
                    askTv.setClickable(false);
                    askTv.setBackgroundResource(R.drawable.askdoctor_unenable_bg);
                }
                // titleCode is assigned only here, so for every other page type the order screens
                // receive it as null.
                titleCode = nurse.getTitleCode();
                GlideUtil.loadImage(this, nurse.getHeadPicUrl(), headerImageIv, R.drawable.background_default_pic);
                // A proxy status of "1" swaps the order button for the ask button, overriding
                // whatever visibility onCreate set for them.
                if (nurse.getProxyStatus().equals("1")) {
                    askTv.setVisibility(View.VISIBLE);
                    orderTv.setVisibility(View.GONE);
                }
                // The listener captures this profile, so tapping the avatar opens the same URL
                // that the header loaded.
                headerImageIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initScaleImageDialog(nurse.getHeadPicUrl());
                    }
                });
            } else {
                if (pageType == 4 || pageType == 5 || pageType == 6) {
                    if (!TextUtils.isEmpty(nurse.getSex())) {
                        // Only "0" maps to the first label; any other non-empty value gives the
                        // second.
                        if (nurse.getSex().equals("0")) {
                            sex = "男";
                        } else {
                            sex = "女";
                        }
                    }
                    // With no age, the view keeps its layout text even when a sex label was found.
                    if (!TextUtils.isEmpty(nurse.getAge())) {
                        personsexinfoTv.setText(sex + "  " + nurse.getAge() + "岁");
                    }
                    // Native place and experience are each optional. With only experience present,
                    // the text starts with the two spaces.
                    StringBuilder builder = new StringBuilder();
                    if (!TextUtils.isEmpty(nurse.getNativePlace())) {
                        builder.append(nurse.getNativePlace());
                    }
                    if (!TextUtils.isEmpty(nurse.getExperienced())) {
                        builder.append("  " + nurse.getExperienced() + "年经验");
                    }
                    personwhereinfoTv.setText(builder.toString());
                }
                // Page types 4, 5 and 6 use getHeadPicUrl, like page type 1; the others use
                // getUserHeadPicUrl. The click handler below repeats the same choice.
                if (pageType != 4 && pageType != 6 && pageType != 5) {
                    GlideUtil.loadImage(this, nurse.getUserHeadPicUrl(), headerImageIv, R.drawable.background_default_pic);
                } else {
                    GlideUtil.loadImage(this, nurse.getHeadPicUrl(), headerImageIv, R.drawable.background_default_pic);
                }
                if (!StringUtil.isEmpty(nurse.getIsCollected())) {
                    isCollected = "1".equals(nurse.getIsCollected());
                    collectionTv.setText(isCollected ? "取消关注" : "+ 关注");
                }
                // Type 3 shows a fixed label and type 2 shows name and role. Every other type that
                // reaches here (4, 5, 6) also prepends the hospital name, though onCreate hides
                // this view for those three types.
                if (pageType == 3) {
                    personinfoTv.setText("就医助理");
                } else if (pageType == 2) {
                    personinfoTv.setText(nurse.getName() + " " + nurse.getRoleName());
                } else {
                    personinfoTv.setText(nurse.getHostitalName() + " " + nurse.getName() + " " + nurse.getRoleName());
                }
                headerImageIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String picUrl = pageType != 4 && pageType != 5 && pageType != 6
                                ? nurse.getUserHeadPicUrl() : nurse.getHeadPicUrl();
                        initScaleImageDialog(picUrl);
                    }
                });
            }
            // The name is only written when present, so an empty value keeps the previous text.
            if (!StringUtil.isEmpty(nurse.getUserRealName())) {
                usernameTv.setText(nurse.getUserRealName());
            }
            // Needs both the praise and subscription counts. With zero subscriptions, the raw
            // praise count is shown followed by a percent sign instead of a computed ratio.
            if (!StringUtil.isEmpty(nurse.getPraiseSize()) && !TextUtils.isEmpty(nurse.getSubscribeSize())) {
                if (!nurse.getSubscribeSize().equals("0")) {
                    // Worked example: 45 praises, 10 answers and 50 subscriptions give 45 / 60 =
                    // 0.75, formatted "0.75", times 100 and rounded, so "75%". A missing answer count
                    // counts as 0.
                    double answerCount = !TextUtils.isEmpty(nurse.getAnswerSize()) ? Double.parseDouble(nurse.getAnswerSize()) : 0.0;
                    // praise rate = praises / (answers + subscriptions), rounded to two places
                    String rate = String.valueOf(Math.round(Double.parseDouble(String.format("%.2f",
                            Double.parseDouble(nurse.getPraiseSize())
                                    / (answerCount + Double.parseDouble(nurse.getSubscribeSize())))) * 100.0));
                    goodTv.setText(buildColoredText("好评率 ", rate + "%"));
                } else {
                    goodTv.setText(buildColoredText("好评率 ", nurse.getPraiseSize() + "%"));
                }
            }
            // A server-supplied praise rate, when present, replaces whatever the branches above
            // wrote. It is shown as given, with no percent sign added.
            if (!StringUtil.isEmpty(nurse.getPraiseRate())) {
                goodTv.setText(buildColoredText("好评率 ", nurse.getPraiseRate()));
            }
            // Seeds attentionCount for clickCollectionBtn. A value that parseInt cannot read
            // throws here.
            if (!StringUtil.isEmpty(nurse.getAttentionSize())) {
                attentionCount = Integer.parseInt(nurse.getAttentionSize());
                attentionTv.setText(buildColoredText("关注 ", nurse.getAttentionSize()));
            }
            // Entry point 2 labels the answer count; any other entry point labels the subscription
            // count instead.
            if (fromWhere == 2) {
                answerTv.setText(buildColoredText("抢答数 ", nurse.getAnswerSize()));
            } else {
                answerTv.setText(buildColoredText("预约数 ", nurse.getSubscribeSize()));
            }
            // Worked examples: "2000" gives 2km, "2500" gives 2.50km, "300" gives 300m, and only
            // the exact string "0" hides the view. Page types 3, 4, 5 and 6 skip this block, and
            // it makes the experience section visible.
            if (!StringUtil.isEmpty(nurse.getServiceDistance())
                    && (pageType != 4 && pageType != 3 && pageType != 5 && pageType != 6)) {
                experienceRl.setVisibility(View.VISIBLE);
                double serviceDistance = Double.parseDouble(nurse.getServiceDistance());
                if (serviceDistance >= 1000.0) {
                    serviceDistanceTv.setVisibility(View.VISIBLE);
                    if (serviceDistance % 1000.0 == 0.0) {
                        serviceDistanceTv.setText((int) serviceDistance / 1000 + "km");
                    } else {
                        serviceDistanceTv.setText(String.format("%.2f", serviceDistance / 1000.0) + "km");
                    }
                } else if (nurse.getServiceDistance().equals("0")) {
                    serviceDistanceTv.setVisibility(View.GONE);
                } else {
                    serviceDistanceTv.setVisibility(View.VISIBLE);
                    serviceDistanceTv.setText(nurse.getServiceDistance() + "m");
                }
            }
            // The text is trimmed for the emptiness check, so a whitespace-only value counts as
            // empty, but the untrimmed text is what gets shown.
            if (!StringUtil.isEmpty(nurse.getSkilledSymptom().trim())) {
                if (pageType != 4 && pageType != 5 && pageType != 6) {
                    goodatLl.setVisibility(View.VISIBLE);
                    goodAtTv.setText(nurse.getSkilledSymptom());
                } else {
                    goodatLl.setVisibility(View.GONE);
                }
            } else {
                goodatLl.setVisibility(View.GONE);
            }
            // Page type 3 relabels the two info headers and hides the award and experience
            // sections, overriding the visibility set above.
            if (pageType == 3) {
                winningLl.setVisibility(View.GONE);
                otherInfoTv.setText("其他信息");
                tipsinfoGoodAt.setText("擅长医院科室");
                experienceRl.setVisibility(View.GONE);
            }
        }
        recyclerView.invalidate();
    }

    /**
     * Opens the full comment list for this profile, passing its user id under "doctorid" whatever
     * the page type.
     */
    @OnClick(R.id.allcomment_tv)
    void clickAllCommentTv() {
        Bundle bundle = new Bundle();
        bundle.putString("doctorid", userId);
        readyGo(AllCommentActivity.class, bundle);
    }


    @OnClick(R.id.ask_tv)
    void clickAskBtn() {

        if (CaiboApp.getInstance().isLogin()) {

            Intent intent = new Intent(this, VoiceTextViewActivity.class);
            intent.putExtra("doctorUserId", userId);
            intent.putExtra("departmentName", departmentName);
            intent.putExtra("firstDepartmentId", firstDepartmentId);
            intent.putExtra("secondDepartmentId", secondDepartmentId);
            intent.putExtra("type", "1");
            this.startActivity(intent);

        } else {
            this.startActivity(new Intent(this, LoginActivity.class));

        }

    }

    @OnClick(R.id.collection_tv)
    void clickCollectionBtn() {

        if (CaiboApp.getInstance().isLogin()) {

            collectionTv.setEnabled(false);
            showDialog("正在联网, 请稍后。。。");
            String type = isCollected ? "1" : "0";//    0是收藏，1是取消收藏
            bindObservable(mAppClient.changeCollection(currentUserId, userId, type), new Action1<BaseData>() {
                @Override
                public void call(BaseData baseData) {

                    closeDialog();
                    collectionTv.setEnabled(true);
                    if (baseData.code.equals("0000")) {
                        isCollected = !isCollected;
                        collectionTv.setText(isCollected ? "取消关注" : "+ 关注");
                        attentionCount += isCollected ? 1 : -1;
                        attentionTv.setText(buildColoredText("关注 ", String.valueOf(attentionCount)));
                    } else {
                        Toast.makeText(BaseHomePageActivity.this, baseData.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                    closeDialog();
                    collectionTv.setEnabled(true);

                }
            });

        } else {
            this.startActivity(new Intent(this, LoginActivity.class));

        }


    }

    @OnClick(R.id.order_tv)
    void clickOrderBtn() {


        if (CaiboApp.getInstance().isLogin()) {
            Intent intent = null;
            if (!StringUtil.isEmpty(h5Url)) {
                if (categoryCode.equals("000")) {
                    intent = new Intent(this, AppointmentRegistrationActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("service_code", serviceCode);
                    intent.putExtra("role_code", roleCode);
                    intent.putExtra("role_name", roleName);
                    intent.putExtra("h5_url", h5Url);
                    intent.putExtra("targetUserId", userId);
                    intent.putExtra("professionCode", titleCode);
                } else if (categoryCode.equals("001")) {
                    intent = new Intent(this, AppointmentChineseMedicineTherapy.class);
                    intent.putExtra("title", title);
                    intent.putExtra("service_code", serviceCode);
                    intent.putExtra("role_code", roleCode);
                    intent.putExtra("role_name", roleName);
                    // Categories 001 and 003 also forward the service A code; 000 and 002 do not.
                    intent.putExtra("service_a_code", serviceACode);
                    intent.putExtra("h5_url", h5Url);
                    intent.putExtra("targetUserId", userId);
                    intent.putExtra("professionCode", titleCode);
                } else if (categoryCode.equals("002")) {
                    intent = new Intent(this, AppointmentChineseMedicineTherapy.class);
                    intent.putExtra("title", title);
                    intent.putExtra("service_code", serviceCode);
                    intent.putExtra("role_code", roleCode);
                    intent.putExtra("role_name", roleName);
                    intent.putExtra("h5_url", h5Url);
                    intent.putExtra("targetUserId", userId);
                    intent.putExtra("professionCode", titleCode);
                    // For category 002, a title equal to "打针" sends type "001", and any other
                    // title sends "002".
                    intent.putExtra("type", title.equals("打针") ? "001" : "002");
                } else if (categoryCode.equals("003")) {
                    intent = new Intent(this, AppointmentChineseMedicineTherapy.class);
                    intent.putExtra("title", title);
                    intent.putExtra("service_code", serviceCode);
                    intent.putExtra("role_code", roleCode);
                    intent.putExtra("role_name", roleName);
                    intent.putExtra("service_a_code", serviceACode);
                    intent.putExtra("h5_url", h5Url);
                    intent.putExtra("targetUserId", userId);
                    intent.putExtra("professionCode", titleCode);
                }
            } else {
                if (!StringUtil.isEmpty(serviceCode)) {
                    if (serviceCode.equals("003")) {

                        intent = new Intent(this, ChineseMedicineTherapyActivity.class);
                    } else if (serviceCode.equals("002")) {
                        intent = new Intent(this, ChornicDiseaseVisicActivity.class);

                    } else if (serviceCode.equals("001")) {

                        intent = new Intent(this, ProlactinWorkerActivity.class);
                    }
                    if (intent == null) {
                        return;
                    }

                    intent.putExtra("role_code", roleCode);
                    intent.putExtra("service_code", serviceCode);
                    intent.putExtra("doctor_userid", userId);
                    intent.putExtra("title_code", titleCode);
                    // Only this branch sets isspecial to "0".
                    intent.putExtra("isspecial", "0");

                    Log.i("mytag", roleCode + " @ " + serviceCode + " @ " + userId + " @ " + titleCode);
                } else if (StringUtil.isEmpty(serviceCode) && !StringUtil.isEmpty(categoryCode)) {
                    if (categoryCode.equals("000")) {
                        intent = new Intent(this, RegisterWithDiagnosisActivity.class);
                    } else if (categoryCode.equals("002")) {
                        intent = new Intent(this, InjectionInfusionActivity.class);
                    } else if (categoryCode.equals("006")) {
                        intent = new Intent(this, ProlactinWorkerActivity.class);
                    }
                    if (intent == null) {
                        return;
                    }

                    intent.putExtra("role_code", roleCode);
                    intent.putExtra("service_code", serviceCode);
                    intent.putExtra("doctor_userid", userId);
                    intent.putExtra("title_code", titleCode);
                    Log.i("mytag", roleCode + " @ " + serviceCode + " @ " + userId + " @ " + titleCode + " @ " +
                            categoryCode + "@");
                } else {
                    // Fallback when neither a service code nor a category code is set. Any role
                    // other than 006 or 002 lands on the service search list.
                    if (roleCode.equals("006")) {
                        intent = new Intent(this, ProlactinWorkerActivity.class);
                    } else if (roleCode.equals("002")) {
                        intent = new Intent(this, InjectionInfusionActivity.class);
                    } else {
                        intent = new Intent(this, ServiceSearchListActivity.class);
                    }
                    intent.putExtra("role_code", roleCode);
                    intent.putExtra("service_code", serviceCode);
                    intent.putExtra("doctor_userid", userId);
                    intent.putExtra("title_code", titleCode);
                }
            }
            this.startActivity(intent);
        } else {
            this.startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Profession title code from a page type 1 profile, forwarded by clickOrderBtn.
     */
    String titleCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: ButterKnife.bind must follow setContentView so the required views
        // exist. The extras must also be read before the page-type switch; without extras,
        // pageType stays 0 and matches no case.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basehomepage);
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            roleCode = getIntent().getExtras().getString("KEY_HOMEPAGE");
            // KEY_HOMEPAGE is parsed as a decimal integer, so "002" gives page type 2 while
            // roleCode keeps "002" for the string checks further down. A non-numeric value throws
            // here.
            switch (pageType = Integer.valueOf(roleCode)) {
                case 1:
                    roleName = "医生";
                    break;
                case 2:
                    roleName = "护士";
                    break;
                case 3:
                    roleName = "就医助理";
                    break;
                case 4:
                    roleName = "护工";
                    break;
                case 5:
                    roleName = "月嫂";
                    break;
                case 6:
                    roleName = "催乳师";
                    break;
            }
            fromWhere = getIntent().getExtras().getInt("KEY_FROMWHERE");
            userId = getIntent().getExtras().getString("KEY_USERID");
            serviceCode = getIntent().getExtras().getString("KEY_SERVICECODE");
            categoryCode = getIntent().getExtras().getString("sCode");
            // With no signed-in account the viewer id is empty, and the loaders send it that way.
            if (CaiboApp.getInstance().getAccount() == null) {
                currentUserId = "";
            } else {
                currentUserId = CaiboApp.getInstance().getAccount().userId;
            }
            distance = getIntent().getExtras().getString("KEY_DISTANCE");
            h5Url = getIntent().getExtras().getString("KEY_H5URL");
            serviceACode = getIntent().getExtras().getString("KEY_SERVICEACODE");
            title = getIntent().getExtras().getString("KEY_TITLE");
        }

        // The dialog is closed by whichever loader callback runs first.
        showDialog("正在联网, 请稍后。。。");
        // Each type picks a loader and a colour scheme for the comment header, toolbar and bottom
        // bar. Types 3, 4 and 5 use the green scheme, and 6 uses the nurse colours.
        switch (pageType) {

            case 1: //查看医生首页
                loadDoctorInfo();
                commentRl.setBackgroundResource(R.color.doctor_comment_title);
                toolbarActionbar.setBackgroundResource(R.drawable.toolbar_doctor);
                bottom.setBackgroundResource(R.color.doctor_comment_title);
                break;
            case 2://查看护士首页
                loadNurseInfo();
                commentRl.setBackgroundResource(R.color.nurse_comment_title);
                toolbarActionbar.setBackgroundResource(R.drawable.toolbar_nurse);
                bottom.setBackgroundResource(R.color.nurse_comment_title);
                break;
            case 3://查看就医助理首页
                loadPatientInfo();
                commentRl.setBackgroundResource(R.color.light_green);
                toolbarActionbar.setBackgroundResource(R.drawable.toolbar_withpatient);
                bottom.setBackgroundResource(R.color.light_green);
                break;
            case 4://查看护工首页
                loadDoctorInfo();
                commentRl.setBackgroundResource(R.color.light_green);
                toolbarActionbar.setBackgroundResource(R.drawable.toolbar_withpatient);
                bottom.setBackgroundResource(R.color.light_green);

            case 5: // 查看月嫂首页
                loadDoctorInfo();
                commentRl.setBackgroundResource(R.color.light_green);
                toolbarActionbar.setBackgroundResource(R.drawable.toolbar_withpatient);
                bottom.setBackgroundResource(R.color.light_green);
                break;
            case 6: // 查看催乳首页
                loadDoctorInfo();
                commentRl.setBackgroundResource(R.color.nurse_comment_title);
                toolbarActionbar.setBackgroundResource(R.drawable.toolbar_nurse);
                bottom.setBackgroundResource(R.color.nurse_comment_title);

        }
        // Sets the bottom bar's height to half the screen width, for example 540 px on a 1080 px
        // wide display. The cast requires the bar's parent to be a RelativeLayout.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        RelativeLayout.LayoutParams layoutparamsadView = (RelativeLayout.LayoutParams) bottom.getLayoutParams();
        layoutparamsadView.height = widthPixels / 2;
        bottom.setLayoutParams(layoutparamsadView);

        // Certificates are hidden for types 3, 4, 5 and 6, the nurse certificate line shows only
        // for type 2, and the role line is hidden for 4, 5 and 6.
        certificateLl.setVisibility(pageType == 4 || pageType == 5 ||pageType == 3 ||
                pageType  == 6? View.GONE : View.VISIBLE);
        tv_nurse_certificate.setVisibility(pageType == 2 ? View.VISIBLE : View.GONE);
        personinfoTv.setVisibility(pageType == 4 || pageType == 5 || pageType == 6 ? View.GONE : View.VISIBLE);
        educationLl.setVisibility(pageType == 4 || pageType == 3 ? View.GONE : View.VISIBLE);
        winningLl.setVisibility(pageType == 4 || pageType == 3 ? View.GONE : View.VISIBLE);

        // These two lines replace the pair above, leaving education and awards visible only for
        // page type 1. showUserInfo may still hide them when the profile has no text for them.
        educationLl.setVisibility(pageType == 1 ? View.VISIBLE : View.GONE);
        winningLl.setVisibility(pageType == 1 ? View.VISIBLE : View.GONE);

        // The sex/age and origin/experience lines appear only for types 4, 5 and 6, the types
        // whose lines showUserInfo fills.
        personsexinfoTv.setVisibility(pageType == 4 || pageType == 5 || pageType == 6 ? View.VISIBLE : View.GONE);
        personwhereinfoTv.setVisibility(pageType == 4 || pageType ==5 || pageType == 6? View.VISIBLE : View.GONE);

        //距离我
        if (!StringUtil.isEmpty(distance) && (pageType != 4)&&(pageType!=3)&&pageType!=5&&pageType != 6) {
            if (distance.contains(".")) {
                distance = distance.split("\\.")[0];
            }
            long d = Long.parseLong(distance);
            String distanceText;
            if (d >= 1000) {
                long km = d / 1000;
                long decimal = d / 100 % 10;
                if (decimal == 0) {
                    distanceText = km + "km";
                } else {
                    distanceText = km + "." + decimal + "km";
                }
            } else {
                distanceText = d + "m";
            }
            distanceTv.setText("距我" + distanceText);
            experienceRl.setVisibility(View.VISIBLE);
        } else {
            experienceRl.setVisibility(View.GONE);
        }

        // fromWhere 0 hides the whole order bar. With 1 the bar shows, except for role codes 003,
        // 004 and 005, and ask shows only for page type 1. With 2, ask shows instead of order.
        if (fromWhere == 0) {
            orderLl.setVisibility(View.GONE);
        }
        else if (fromWhere == 1) {
            orderTv.setVisibility(View.VISIBLE);
            if (roleCode.equals("003") || roleCode.equals("004") || roleCode.equals("005"))  //护工004,月嫂005,就医助理003
            {
                orderLl.setVisibility(View.GONE);
            } else {
                orderLl.setVisibility(View.VISIBLE);
                if (pageType == 1) {
                    askTv.setVisibility(View.VISIBLE);
                } else
                    askTv.setVisibility(View.GONE);

            }


        }
        else if (fromWhere == 2) {
            askTv.setVisibility(View.VISIBLE);
            orderTv.setVisibility(View.GONE);

        }

        // Page type 1 never gets the order button, whatever fromWhere chose above.
        if (pageType == 1) {
            orderTv.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));


        // Comment items are separated by a grey divider of size 20.
        DividerDecoration divider = new DividerDecoration(this, 20);
        divider.setDividerColor(R.color.grey_bg);

        recyclerView.addItemDecoration(divider);

        // The list exists before the request, and the adapter created below wraps this same list
        // object. A successful response clears and refills it, then notifies the adapter, while a
        // failure is only passed to ErrorAction.
        evaluations = new ArrayList<>();
        bindObservable(mAppClient.getEvaluations(userId), new Action1<EvaluationsData>() {
            @Override
            public void call(EvaluationsData evaluationsData) {
                if (evaluationsData.code.equals("0000")) {
                    evaluations.clear();
                    evaluations.addAll(evaluationsData.data.evaluations);
                    adapter.notifyDataSetChanged();
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });

        adapter = new CommentRecyclerViewAdapter(this, evaluations);
        recyclerView.setAdapter(adapter);

        // Issues the profile request for the page type again, using the same loader as the switch
        // above. Each response runs through showUserInfo.
        switch (pageType) {
            case 1:  //查看医生首页
                loadDoctorInfo();

                break;
            case 2://查看护士首页
                loadNurseInfo();

                break;
            case 3://查看就医助理首页
                loadPatientInfo();

                break;
            case 4:
                loadDoctorInfo();
                break;
            case 5:
                loadDoctorInfo();
                break;
            case 6:
                loadDoctorInfo();
                break;
        }
    }
}
