/*
 * Builds its launch intent with a hospital name and shows that name at once. It then searches the
 * server by the name and keeps only an entry whose name equals it exactly, passing that entry's
 * name, id and city code to setHospital. The progress dialog is closed on every reply and on
 * error.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sylevo.cp365.caibodata.HospitalGHSjData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * The registration form opened from a hospital found by name (SearchHospitalActivity): the
 * hospital is looked up by that name and filled in, the rest is AppointmentRegistrationActivity.
 */
public class HospitalSubscribeActivity extends AppointmentRegistrationActivity {

    public static Intent buildIntent(Context context, String hospitalName) {
        Intent intent = new Intent(context, HospitalSubscribeActivity.class);
        intent.putExtra("hospitalName", hospitalName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String hospitalName = getIntent().getStringExtra("hospitalName");
        // Must stay after super.onCreate, because hospitalTv is inherited and used straight away.
        hospitalTv.setText(hospitalName);
        showDialog("正在联网，请稍后...");
        bindObservable(mAppClient.searchGHHospital(hospitalName, "", ""), new Action1<HospitalGHSjData>() {
            @Override
            public void call(HospitalGHSjData data) {
                closeDialog();
                if ("0000".equals(data.getCode())) {
                    // The first exact, case-sensitive match wins and returns; e.g. for name "A",
                    // results "A East" then "A" pick the second. The toast below shows when the
                    // code is not "0000" or when the list is empty or has no match.
                    for (HospitalGHSjData.DataEntity hospital : data.getData()) {
                        if (hospital.getName().equals(hospitalName)) {
                            setHospital(hospital.getName(), hospital.getHospitalId(), hospital.getCityCode());
                            return;
                        }
                    }
                }
                showToast("挂号三甲医院信息不存在");
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }
}
