/*
 * Collects a delivery recipient's name, phone, map-picked location and door number, then submits
 * them to the server as a new receiver address. Tapping the address row opens a map picker for a
 * result. onActivityResult copies the picked coordinates, region names, city code and place name
 * into fields and shows the place name. Saving validates the form, joins place name and door
 * number into one address string, shows a progress dialog and submits through bindObservable with
 * success and error handlers.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;

public class AddRecieverAddressActivity extends BaseActivity {
	private Context context = this;
	@Bind(R.id.et_user_name)
	EditText et_user_name;
	@Bind(R.id.et_user_phone)
	EditText et_user_phone;
	@Bind(R.id.address_tv)
	TextView tv_address;
	@Bind(R.id.doornum_et)
	EditText et_doornum;

	private String userName = "";
	private String userPhone = "";
	private String doorNum = "";
	private String address = "";

	private String cityCode = "";

	private Double latitude = 0.0;
	private Double longitude = 0.0;

	private String province = "";
	private String district = "";
	private String city = "";

	private String userId = "";

	@OnClick(R.id.rl_address)
	public void getAddress() {
		Intent intent = new Intent(context, BaiduMapActivity.class);
		// Request code 11111 must match the check in onActivityResult, which ignores results
		// carrying any other code.
		startActivityForResult(intent, 11111);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 11111) {
			if (resultCode == RESULT_OK) {

				latitude = data.getExtras().getDouble("Lan");
				longitude = data.getExtras().getDouble("Lon");
				province = data.getExtras().getString("province");
				district = data.getExtras().getString("district");
				// TextUtils.isEmpty is true for both null and "", so a missing city, city code or
				// name is stored as an empty string. Province and district are copied as given.
				city = TextUtils.isEmpty(data.getExtras().getString("city"))?"":data.getExtras().getString("city");
				cityCode = TextUtils.isEmpty(data.getExtras().getString("city_code"))?"":data.getExtras().getString("city_code");
				address = TextUtils.isEmpty(data.getExtras().getString("name"))?"":data.getExtras().getString("name");
				tv_address.setText(address);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_add_reciever);
		// userId is read once here and sent with the save. Name and phone are only pre-filled from
		// the account and stay editable.
		userId= CaiboApp.getInstance().getAccount().userId;
		et_user_name.setText(CaiboApp.getInstance().getAccount().trueName);
		et_user_phone.setText(CaiboApp.getInstance().getAccount().userMobile);
	}

	@OnClick(R.id.id_confirm)
	public void saveAddress(){
		userName=et_user_name.getText().toString();
		userPhone=et_user_phone.getText().toString();
		doorNum=et_doornum.getText().toString();
		// Place name and door number are joined with no separator; for example, "Main St 5" plus
		// "12A" gives "Main St 512A".
		address=tv_address.getText().toString()+doorNum;
		if(TextUtils.isEmpty(userName)){
			showToast("请输入收货人姓名");
			return;
		}
		if(TextUtils.isEmpty(userPhone)){
			showToast("请输入收货人联系电话");
			return;
		}
		// This checks the label, not address, because address already contains the door number and
		// would be non-empty whenever a door number was typed.
		if(TextUtils.isEmpty(tv_address.getText().toString())){
			showToast("请填写收货人地址");
			return;
		}
		if(TextUtils.isEmpty(doorNum)){
			showToast("请填写收货人楼层门牌信息");
			return;
		}

		showDialog("正在保存信息，请稍后。。。");
		// Coordinates are sent as String.valueOf of the Double fields, longitude before latitude;
		// for example, 116.4 becomes "116.4".
		bindObservable(mAppClient.addReceiverAddress(userId, userPhone, userName,province, city, cityCode,
				district, address, String.valueOf(longitude), String.valueOf(latitude)),
				new AddRecieverAddressActivity$1(this), new AddRecieverAddressActivity$2(this, context));
	}

}
