/*
 * Lists the account's patients in a ListView. An ArrayAdapter reuses the address row layout and
 * rewrites each row's texts, and a single getPatientList request in onCreate fills it.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * 健康档案, from the personal centre: the patients kept under the account (getPatientList), one row
 * each as the patient list (MyAddressListActivity, type 999) shows them: relationship, sex, age.
 */
public class MyHealthyActivity extends BaseActivity {
    ArrayAdapter<PatientListData.DataEntity> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_healthy);
        adapter = new ArrayAdapter<PatientListData.DataEntity>(this, R.layout.item_insertaddress, R.id.address_tv) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses the row and puts the item's toString into
                // address_tv, which the next lines overwrite with the relationship.
                View row = super.getView(position, convertView, parent);
                // SEX 1 shows 女 and any other value shows 男. The age is joined to "" so setText
                // gets text, and a numeric age is never read as a resource id.
                PatientListData.DataEntity patient = getItem(position);
                ((TextView) row.findViewById(R.id.address_tv)).setText(patient.getRELATIONSHIP());
                ((TextView) row.findViewById(R.id.sex_tv)).setText(patient.getSEX() == 1 ? "女" : "男");
                ((TextView) row.findViewById(R.id.age_tv)).setText("" + patient.getAGE());
                // This screen selects nothing, so the check mark is hidden on every row.
                row.findViewById(R.id.check_iv).setVisibility(View.GONE);
                return row;
            }
        };
        ((ListView) findViewById(R.id.myhealthy_lv)).setAdapter(adapter);
        bindObservable(mAppClient.getPatientList(getUserId_2()), new Action1<PatientListData>() {
            @Override
            public void call(PatientListData data) {
                if (!"0000".equals(data.getCode())) {
                    showToast(data.getMessage());
                } else if (data.getData() != null) {
                    // addAll appends the rows and, by ArrayAdapter's default, refreshes the list.
                    // A null data field with code "0000" leaves the list empty without a message.
                    adapter.addAll(data.getData());
                }
            }
        }, new ErrorAction(this));
    }
}
