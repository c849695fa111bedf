/*
 * Runs an appointment registration form. onCreate reads the extras and fills the patient fields
 * from the logged-in account. Click handlers open pickers, and onActivityResult copies what they
 * return into the selection fields. submit validates the input and then calls saveSubscribe. The
 * picks form a chain of hospital, then department, then an optional doctor: each picker refuses to
 * open until the step before it is set, and changing an earlier step clears the later ones.
 * getOrderDetailClass is the hook a subclass overrides to change which screen shows the new order.
 */
package com.sylevo.cp365.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;

import java.util.Calendar;

import rx.functions.Action1;

/**
 * 挂号预约 form. Extras (all optional): role_code (default "003"), service_code (default "001"),
 * service_a_code, title, targetUserId, professionCode. The user picks the hospital
 * (SearchHospitalSortActivity), the department (ChooseTechOffTwoGHActivity), optionally the doctor
 * (ChooseDoctorListActivity) and the date, and enters the patient. Submitting sends saveSubscribe
 * and opens the registration order detail with "formappoint" "1".
 */
public class AppointmentRegistrationActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell which picker sent a result; they only need to
     * differ from each other.
     */
    static final int REQUEST_HOSPITAL = 1;
    static final int REQUEST_DEPARTMENT = 2;
    static final int REQUEST_DOCTOR = 3;

    TextView hospitalTv;
    TextView departmentTv;
    TextView doctorTv;
    TextView dateTv;
    EditText patientNameEt;
    EditText patientMobileEt;
    EditText patientIdCardEt;
    EditText descriptionEt;

    /**
     * Defaults sent with the request; onCreate replaces them only with non-empty extras.
     */
    String roleCode = "003";
    String serviceCode = "001";
    String serviceACode = "";
    String targetUserId = "";
    String professionCode = "";

    /**
     * Current picks, where "" means not chosen yet; submit and the click guards test them with
     * TextUtils.isEmpty.
     */
    String hospitalId = "";
    String cityCode = "";
    String department1 = "";
    String department2 = "";
    String doctorName = "";
    String visitDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_registration);

        Intent intent = getIntent();
        // isEmpty treats an absent extra and an empty one alike, so both keep the default, while
        // the hasExtra lines below let a present empty string replace the field.
        if (!TextUtils.isEmpty(intent.getStringExtra("role_code"))) roleCode = intent.getStringExtra("role_code");
        if (!TextUtils.isEmpty(intent.getStringExtra("service_code"))) serviceCode = intent.getStringExtra("service_code");
        if (intent.hasExtra("service_a_code")) serviceACode = intent.getStringExtra("service_a_code");
        if (intent.hasExtra("targetUserId")) targetUserId = intent.getStringExtra("targetUserId");
        if (intent.hasExtra("professionCode")) professionCode = intent.getStringExtra("professionCode");
        getSupportActionBar().setTitle(TextUtils.isEmpty(intent.getStringExtra("title")) ? "预约挂号" : intent.getStringExtra("title"));

        hospitalTv = (TextView) findViewById(R.id.appoint_hospital_tv);
        departmentTv = (TextView) findViewById(R.id.appoint_department_tv);
        doctorTv = (TextView) findViewById(R.id.appoint_doctor_tv);
        dateTv = (TextView) findViewById(R.id.appoint_date_tv);
        patientNameEt = (EditText) findViewById(R.id.appoint_patient_name_et);
        patientMobileEt = (EditText) findViewById(R.id.appoint_patient_mobile_et);
        patientIdCardEt = (EditText) findViewById(R.id.appoint_patient_idcard_et);
        descriptionEt = (EditText) findViewById(R.id.appoint_description_et);

        // The patient fields start with the account's own data.
        Account account = CaiboApp.getInstance().getAccount();
        if (account != null) {
            patientNameEt.setText(account.trueName);
            patientMobileEt.setText(account.userMobile);
            patientIdCardEt.setText(account.userIdCardNo);
        }

        hospitalTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AppointmentRegistrationActivity.this, SearchHospitalSortActivity.class), REQUEST_HOSPITAL);
            }
        });
        departmentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The department picker needs hospitalId, so it cannot open before a hospital is
                // picked.
                if (TextUtils.isEmpty(hospitalId)) {
                    showToast("请先选择医院");
                    return;
                }
                Intent intent = new Intent(AppointmentRegistrationActivity.this, ChooseTechOffTwoGHActivity.class);
                intent.putExtra("hospitalId", hospitalId);
                startActivityForResult(intent, REQUEST_DEPARTMENT);
            }
        });
        doctorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a second-level department, then passes both department levels and the
                // hospital so the doctor list is scoped to them.
                if (TextUtils.isEmpty(department2)) {
                    showToast("请先选择科室");
                    return;
                }
                Intent intent = new Intent(AppointmentRegistrationActivity.this, ChooseDoctorListActivity.class);
                intent.putExtra("hospitalId", hospitalId);
                intent.putExtra("departId", department1);
                intent.putExtra("subDepartId", department2);
                startActivityForResult(intent, REQUEST_DOCTOR);
            }
        });
        dateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate();
            }
        });
        findViewById(R.id.appoint_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Sets the hospital; a different hospital clears the department and doctor picked for the old
     * one.
     */
    final void setHospital(String name, String id, String hospitalCityCode) {
        // id must not be null because equals is called on it; picking the same hospital again
        // keeps the department and doctor, while picking a different one clears both.
        if (!id.equals(hospitalId)) {
            department1 = "";
            department2 = "";
            doctorName = "";
            departmentTv.setText("");
            doctorTv.setText("");
        }
        hospitalId = id;
        cityCode = hospitalCityCode;
        hospitalTv.setText(name);
    }

    private void chooseDate() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so monthOfYear 2 with dayOfMonth 7 yields the
                // month-day part "03-07"; the year is padded to four digits.
                visitDate = String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                dateTv.setText(visitDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Sets the minimum one second before now, so earlier days are blocked while today stays
        // selectable.
        dialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one returning no data leaves every pick as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_HOSPITAL) {
            setHospital(data.getStringExtra("hospitalName"), data.getStringExtra("hospital"), data.getStringExtra("cityCode"));
        } else if (requestCode == REQUEST_DEPARTMENT) {
            // A new department makes any earlier doctor choice stale, so the doctor is cleared,
            // but the hospital stays.
            department1 = data.getStringExtra("department1");
            department2 = data.getStringExtra("department2");
            departmentTv.setText(data.getStringExtra("selecttechoff"));
            doctorName = "";
            doctorTv.setText("");
        } else if (requestCode == REQUEST_DOCTOR) {
            // The doctor is optional; when it is never picked, doctorName stays "" and is sent
            // that way.
            doctorName = data.getStringExtra("doctorName");
            doctorTv.setText(doctorName);
        }
    }

    private void submit() {
        // The patient fields are trimmed before they are checked and sent, but the description is
        // sent untrimmed.
        final String name = patientNameEt.getText().toString().trim();
        final String mobile = patientMobileEt.getText().toString().trim();
        final String idCard = patientIdCardEt.getText().toString().trim();
        // Checks run in form order and only the first failure shows a toast; the doctor is not
        // checked because it is optional.
        if (TextUtils.isEmpty(hospitalId)) {
            showToast("请选择医院");
        } else if (TextUtils.isEmpty(department2)) {
            showToast("请选择科室");
        } else if (TextUtils.isEmpty(visitDate)) {
            showToast("请选择就诊日期");
        } else if (TextUtils.isEmpty(name)) {
            showToast("请输入就诊人姓名");
        } else if (!StringUtil.isMobileNumber(mobile)) {
            showToast("请输入正确的手机号");
        } else if (!StringUtil.isIdCardNumber(idCard)) {
            showToast("请输入正确的身份证号");
        } else {
            saveSubscribe(name, mobile, idCard);
        }
    }

    /**
     * The same saveSubscribe request SearchMatchDoctorActivity sends, with the registration fields
     * filled and the rest empty.
     */
    private void saveSubscribe(String name, String mobile, String idCard) {
        // The dialog is closed on both the success and error paths below.
        showDialog("加载中...");
        Account account = CaiboApp.getInstance().getAccount();
        // Arguments are positional, and the empty strings fill slots this form does not use, so
        // adding or moving one shifts every later value. The visit date becomes a whole-day range
        // from 00:00:00 to 23:59:59, and cityCode fills two slots.
        bindObservable(mAppClient.saveSubscribe(account.userId, account.userName,
                targetUserId, roleCode, serviceCode, serviceACode,
                "", "", descriptionEt.getText().toString(), visitDate + " 00:00:00",
                visitDate + " 23:59:59", "", "", "", "",
                "", "", cityCode, professionCode,
                "", "", "", "", "", "",
                "", "", "", department1, department2, "",
                "", hospitalId,
                doctorName, name, mobile,
                idCard, cityCode, "", "",
                ""
        ), new Action1<SaveSubcribeData>() {
            @Override
            public void call(SaveSubcribeData saveOrderData) {
                closeDialog();
                // Only code "0000" counts as success; any other code shows the server message and
                // keeps the form open so it can be sent again.
                if (saveOrderData.getCode().equals("0000")) {
                    // The detail screen comes from getOrderDetailClass, so the green subclass
                    // opens its own order screen with the same extras.
                    Intent intent = new Intent(AppointmentRegistrationActivity.this, getOrderDetailClass());
                    intent.putExtra("orderid", saveOrderData.getData().getOrderId());
                    intent.putExtra("formappoint", "1");
                    startActivity(intent);
                    CaiboSetting.putBoolean(CaiboApp.getInstance(), "IsShowDealingNum", true);
                    // Finishing removes the submitted form, so going back from the order detail
                    // does not return to it.
                    finish();
                } else {
                    showToast(saveOrderData.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // The base ErrorAction handles the error first, then the loading dialog is closed.
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * The screen that shows the new order.
     */
    Class<?> getOrderDetailClass() {
        // AppointmentRegistrationGreenActivity overrides this to open
        // MGRegistrationOrderGreenActivity instead.
        return MGRegistrationOrderActivity.class;
    }
}
