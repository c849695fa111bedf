/*
 * Lets the current user add an address. A location picked on the map fills the address line and
 * the coordinates, the user types a door number, and saving sends both together with the
 * coordinates and the city code. clickLoction and onActivityResult are paired by request code 999,
 * and clickSaveBtn relies on the fields that result stored.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

public class InsertAddressActivity extends BaseActivity {
    /**
     * Read once in onCreate from the current account, which must exist at that point or the read
     * throws.
     */
    private String userId;
    @Bind(R.id.address_et)
    TextView addressEt;
    @Bind(R.id.doornum_et)
    EditText doornumEt;
    private Double latitude;
    private Double longitude;
    private String province;
    private String city;
    private String district;
    /**
     * Starts empty and stays empty when the picker returns no city_code, so the request never
     * receives null for it.
     */
    private String cityCode  = "";

    @OnClick(R.id.address_ll)
    void clickLoction() {
        Intent intent = new Intent(this, BaiduMapActivity.class);
        startActivityForResult(intent, 999);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or any other result leaves the earlier location and address text
        // untouched.
        if(resultCode==RESULT_OK){
            if (requestCode == 999){
                // A missing "Lan" or "Lon" extra reads as 0.0, the Bundle default.
                latitude = data.getExtras().getDouble("Lan");
                longitude = data.getExtras().getDouble("Lon");
                province = data.getExtras().getString("province");
                district = data.getExtras().getString("district");
                city = data.getExtras().getString("city");
                cityCode = TextUtils.isEmpty(data.getExtras().getString("city_code")) ? "" : data.getExtras().getString("city_code");
                // The visible line joins province, city and place name with spaces; for example
                // province P, city C and name N show "P C N".
                addressEt.setText(province+" " +city+" " +data.getExtras().getString("name"));
            }
        }
    }

    @OnClick(R.id.save_btn)
    void clickSaveBtn() {
        String adress = addressEt.getText().toString();
        String num = doornumEt.getText().toString();
        // Both the address line and the door number must be non-empty before any request is made.
        if (StringUtil.isEmpty(adress)||StringUtil.isEmpty(num)){
            showToast("地址信息未完善");
            return;
        }
        showDialog("正在联网，请稍后。。。");
        bindObservable(mAppClient.addAddress(userId, adress, num,"", longitude+"", latitude+"",cityCode),
                new Action1() {
                    @Override
                    public void call(Object o) {
                        BaseData baseData= (BaseData) o;
                        closeDialog();
                        // Only code "0000" counts as success and closes the screen; any other code
                        // keeps it open and shows the server's message.
                        if (baseData.getCode().equals("0000")){
                            finish();
                        }else {
                            showToast(baseData.getMessage());
                        }
                    }
                }, new ErrorAction(this){
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insertaddress);
        ButterKnife.bind(this);
        userId = CaiboApp.getInstance().getAccount().userId;

    }
}
