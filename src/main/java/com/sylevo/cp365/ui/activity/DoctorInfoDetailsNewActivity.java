/*
 * Loads one provider's home-page record and fills a header of photo, name, title, hospital,
 * speciality and experience views. onCreate reads the extras, finds the views, then requests the
 * record with the viewer's user id, or an empty id when not logged in. showDoctor fills the views
 * only after a "0000" reply that carries data. Otherwise the server's message is toasted. A wait
 * dialog spans the request and is closed on both success and error.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.DoctorHomePageData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import rx.functions.Action1;

/**
 * A provider's profile from getDoctorHomePage. Extras: "doctor_id", and "speciality" "1" to show
 * the 擅长 (skilledSymptom) text.
 */
public class DoctorInfoDetailsNewActivity extends BaseActivity {

    ImageView headIv;
    TextView nameTv;
    TextView titleTv;
    TextView hospitalTv;
    TextView specialityTv;
    TextView experienceTv;

    /**
     * These defaults stay empty when an extra is missing, and an empty doctorId is still sent in
     * the request.
     */
    String doctorId = "";
    String speciality = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_info_details_new);
        if (getIntent().hasExtra("doctor_id")) doctorId = getIntent().getStringExtra("doctor_id");
        if (getIntent().hasExtra("speciality")) speciality = getIntent().getStringExtra("speciality");

        headIv = (ImageView) findViewById(R.id.doctor_info_head_iv);
        nameTv = (TextView) findViewById(R.id.doctor_info_name_tv);
        titleTv = (TextView) findViewById(R.id.doctor_info_title_tv);
        hospitalTv = (TextView) findViewById(R.id.doctor_info_hospital_tv);
        specialityTv = (TextView) findViewById(R.id.doctor_info_speciality_tv);
        experienceTv = (TextView) findViewById(R.id.doctor_info_experience_tv);

        showDialog("正在联网，请稍后...");
        // A logged-out viewer sends an empty user id, so the account is read only when logged in.
        String currentUserId = isLogin() ? CaiboApp.getInstance().getAccount().userId : "";
        bindObservable(mAppClient.getDoctorHomePage(currentUserId, doctorId), new Action1<DoctorHomePageData>() {
            @Override
            public void call(DoctorHomePageData doctorHomePageData) {
                closeDialog();
                // Both the success code and non-null data are required. A "0000" reply without
                // data falls through to the toast.
                if ("0000".equals(doctorHomePageData.code) && doctorHomePageData.data != null) {
                    showDoctor(doctorHomePageData.data);
                } else {
                    showToast(doctorHomePageData.message);
                }
            }
        }, new ErrorAction(this) {
            // Base error handling runs, then the dialog is closed, because the success path will
            // not run.
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    private void showDoctor(Nurse nurse) {
        GlideUtil.loadHeadImage(this, nurse.getHeadPicUrl(), headIv, R.drawable.icon_head_default);
        nameTv.setText(nurse.getName());
        titleTv.setText(nurse.getTitle());
        // The hospital and department names are joined by one space. A null part prints as "null".
        hospitalTv.setText(nurse.getHospitalName() + " " + nurse.getDepartmentsName());
        // Only the exact string "1" shows the text. A missing extra or any other value hides the
        // view with GONE, so it takes no space.
        if ("1".equals(speciality)) {
            specialityTv.setText("擅长：" + nurse.getSkilledSymptom());
        } else {
            specialityTv.setVisibility(View.GONE);
        }
        experienceTv.setText("从业经历：" + nurse.getExperienced());
    }
}
