package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import com.sylevo.cp365.R;

import java.util.Locale;

/**
 * Picks a place: takes one location fix and returns it when the button is tapped, as double "Lan"
 * (latitude) and "Lon" (longitude) and String "province", "district", "city", "city_code" and
 * "name" (the address, or the coordinates when the fix has none). Fields the fix lacks come back
 * as "".
 */
public class BaiduMapActivity extends BaseActivity {
    @Bind(R.id.baidumap_position_tv)
    TextView positionTv;
    @Bind(R.id.baidumap_confirm_btn)
    Button confirmBtn;
    BDLocation location;
    String name = "";
    MyLocationListener locationListener = new MyLocationListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidumap);
        getSupportActionBar().setTitle("选择位置");
        confirmBtn.setEnabled(false);
        positionTv.setText("正在定位...");
        getLat_lon(locationListener);
    }

    @OnClick(R.id.baidumap_confirm_btn)
    void clickConfirm() {
        Intent data = new Intent();
        data.putExtra("Lan", location.getLatitude());
        data.putExtra("Lon", location.getLongitude());
        data.putExtra("province", orEmpty(location.getProvince()));
        data.putExtra("district", orEmpty(location.getDistrict()));
        data.putExtra("city", orEmpty(location.getCity()));
        data.putExtra("city_code", orEmpty(location.getCityCode()));
        data.putExtra("name", name);
        setResult(RESULT_OK, data);
        finish();
    }

    private static String orEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    @Override
    protected void onDestroy() {
        if (mLocClient != null) {
            mLocClient.stop();
            mLocClient.unRegisterLocationListener(locationListener);
        }
        super.onDestroy();
    }

    /**
     * Keeps the first usable fix; a failed one leaves the button disabled.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            mLocClient.stop();
            if (bdLocation != null && bdLocation.getLatitude() != Double.MIN_VALUE && bdLocation.getLongitude() != Double.MIN_VALUE) {
                location = bdLocation;
                name = TextUtils.isEmpty(bdLocation.getAddrStr())
                        ? String.format(Locale.US, "%.6f,%.6f", bdLocation.getLatitude(), bdLocation.getLongitude())
                        : bdLocation.getAddrStr();
                positionTv.setText(name);
                confirmBtn.setEnabled(true);
            } else {
                positionTv.setText("当前位置查询失败");
            }
        }
    }
}
