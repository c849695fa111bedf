/*
 * Collects a patient's sex, age, relationship, name and ID card number and submits them to the
 * server. Age comes from a horizontal list whose adapter shows the numbers 1 to 120, and a
 * selection listener keeps the age field in step with the chosen row. The relationship is picked
 * in a GridDialogFragment opened by clickChoose and reported back through onRelationChosen. When
 * the relation is the self entry, that callback also locks the age list to the stored user age.
 * The menu_yes action validates the inputs, sends them through mAppClient.savePatientInfo, and
 * closes the screen when the reply code is "0000".
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.HorizontalListView;
import com.sylevo.cp365.dialog.GridDialogFragment;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;

public class PatientInformationSetActivity extends BaseActivity implements GridDialogFragment.ChooseListener {
    /**
     * Age as the decimal text of the selected row plus one, set only by the list's selection
     * listener.
     */
    String age;
    String idCardNo;
    String nation;
    /**
     * "0" when checkYes is checked and "1" otherwise, computed at submit time.
     */
    private String sexCode;
    private String relationship;//与患者关系
    @Bind(R.id.check_yes)
    RadioButton checkYes;  //性别
    @Bind(R.id.check_no)
    RadioButton checkNo;
    @Bind(R.id.agechooselistview)
    HorizontalListView agechooselistview;
    private SparseArray<String> ageCache;
    @Bind(R.id.patient_relationship_tv)
    TextView patientRelationshipTv;
    @Bind(R.id.patient_info_name_et)
    EditText patient_name_et;
    @Bind(R.id.patient_info_idcard_et)
    EditText patient_idcard_et;

    /**
     * View holder kept in each row's tag, so recycled rows skip the findViewById lookups.
     */
    protected class NumberPickerItem {
        ImageView iconView;
        TextView titleView;
    }

    protected class DataAdapter extends BaseAdapter {
        private int count;
        private int maxValue = 121;
        private int minValue = 1;
        private int step = 1;

        public DataAdapter() {
            // With step 1 this gives 120 rows; getItem maps position p to minValue + step*p, so
            // positions 0..119 show 1..120.
            this.count = 120 / Math.abs(this.step);
        }

        @Override
        public int getCount() {
            return this.count;
        }

        @Override
        public Object getItem(int position) {
            return Integer.valueOf(this.minValue + (this.step * position));
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A holder is inflated and attached only for a fresh row; a recycled convertView
            // already carries its holder in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(PatientInformationSetActivity.this).inflate(R.layout.number_picker_item, parent, false);
                NumberPickerItem item = new NumberPickerItem();
                item.titleView = (TextView) convertView.findViewById(R.id.title);
                item.iconView = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(item);
            }
            TextView v = ((NumberPickerItem) convertView.getTag()).titleView;
            Integer value = (Integer) getItem(position);
            v.setText(value.toString());
            return convertView;
        }
    }

    @Override
    public final void onRelationChosen(String relation) {//与患者关系
        showToast(relation);
        patientRelationshipTv.setText(relation);
        // Reads the stored user age. The self branch selects row age - 1 because row p holds value
        // p+1, so a stored 30 selects row 29, which shows 30.
        int age = com.sylevo.cp365.util.CaiboSetting.getInt(PatientInformationSetActivity.this, "userAge");
        if (relation.equals("自己")) {
            this.agechooselistview.setSelection(age - 1);
            // A touch listener that returns true consumes every touch, so the list cannot be
            // scrolled or changed while the relation is self.
            this.agechooselistview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } else {
            // Clearing the listener restores normal touch handling when another relation is
            // chosen.
            this.agechooselistview.setOnTouchListener(null);
        }
    }

    @OnClick(R.id.choose_tv)
    void clickChoose() {
        GridDialogFragment gridDialogFragment = new GridDialogFragment();
        gridDialogFragment.show(getSupportFragmentManager(), "relationDialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_information_set);
        ButterKnife.bind(this);

        this.ageCache = new SparseArray();
        agechooselistview.setListAdapter(new DataAdapter());
        // Row p stands for age p+1, matching DataAdapter.getItem.
        agechooselistview.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                age = (position + 1) + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        patient_name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        patient_idcard_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_yes, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_yes:
                // A checked checkYes maps to sexCode "0"; any other state, including neither radio
                // checked, maps to "1".
                if (checkYes.isChecked()) {//性别
                    sexCode = "0";
                } else {
                    sexCode = "1";
                }
                relationship = patientRelationshipTv.getText().toString();//与患者关系

                // Returning true after the toast consumes the menu event and stops submission
                // while relationship, name or ID number is empty.
                if (StringUtil.isEmpty(relationship) || StringUtil.isEmpty(patient_name_et.getText())
                        || StringUtil.isEmpty(patient_idcard_et.getText())) {
                    showToast("信息未完善");
                    return true;
                }
                idCardNo = patient_idcard_et.getText().toString();
                // The ID number must pass StringUtil.isIdCardNumber before any request is sent.
                if (!StringUtil.isIdCardNumber(idCardNo) || StringUtil.isEmpty(idCardNo)) {
                    showToast("请输入有效身份证号");
                    return true;
                }
                // The request runs through bindObservable. The screen finishes only on reply code
                // "0000" and otherwise stays open, and failures go to ErrorAction.
                bindObservable(
                        mAppClient.savePatientInfo(CaiboApp.getInstance().getAccount().userId,
                                sexCode,//性别
                                patient_name_et.getText().toString(),
                                age,
                                relationship,//与患者关系
                                nation,
                                idCardNo),//身份证号
                        (data) -> {
                            if (data.getCode().equals("0000")) {
                                finish();
                            }
                        }, new ErrorAction(this));
                break;
        }
        // After the request is started, or for any other menu item, the event is passed on to the
        // base activity.
        return super.onOptionsItemSelected(item);
    }

}
