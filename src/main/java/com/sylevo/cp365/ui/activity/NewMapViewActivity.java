// Stands in for a map screen: the Baidu map SDK is not served here (stubs/ has no map view), so
// the position is shown as text.
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.sylevo.cp365.R;

/**
 * Shows where a delivery goes: the address and the "longitude,latitude" text it is given. The
 * plainest form of the map screen; no map is drawn.
 */
public class NewMapViewActivity extends BaseActivity {
    @Bind(R.id.map_address_tv)
    TextView tvAddress;
    @Bind(R.id.map_latitude_longitude_tv)
    TextView tvLatitudeLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_map_view);
        setTitle("位置");
        tvAddress.setText(getIntent().getStringExtra("address"));
        tvLatitudeLongitude.setText(getIntent().getStringExtra("p_latitude_longitude"));
    }
}
