/*
 * Confirms an order for medicine picked in a cart. onCreate reads the cart from the launching
 * intent, lists the selected items with preliminary totals, then fetches the user's receiver
 * addresses and adopts the one flagged as default. The chosen address lives in addressInfo, coming
 * from that default or from the picker via onActivityResult. showUserInfo renders it, and
 * loadFreightAndTotal sends it with the cart to priceViewModel to refresh the fee and price
 * labels. goToSubmit sends the order and, on success, leads to the delivery detail screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MGNetMedicineOrderSubmit;
import com.sylevo.cp365.caibodata.RecieverAddressData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.CustomDialog;
import com.sylevo.cp365.dialog.PaymentDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.viewModel.EGetdataResult;
import com.sylevo.cp365.viewModel.IGetDataCallback;
import com.sylevo.cp365.viewModel.MGAddressInfo;
import com.sylevo.cp365.viewModel.MGMedicineTotalPriceViewModel;
import com.sylevo.cp365.viewModel.MGShoppingCartMedicineList;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MedicineAppointActivity extends BaseActivity {

    /**
     * The activity itself, used for inflating rows, building intents and creating dialogs.
     */
    private Context context = this;
    /**
     * Filled from the address response in onCreate and only scanned for the default entry.
     */
    List<RecieverAddressData.DataEntity> addressList = new ArrayList<>();

    @Bind(R.id.appoint_medicine_list_ll)
    LinearLayout ll_appoint_medicine_list;

    /**
     * Starts empty so that size checks work, then is replaced by the cart's selected items.
     */
    private List<MGShoppingCartMedicineList.MedicineItem> medicineItems = new ArrayList<>();

    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.tv_user_phone)
    TextView tv_user_phone;
    @Bind(R.id.tv_user_address)
    TextView tv_user_address;
    @Bind(R.id.medicine_total_price_tv)
    TextView tv_medicine_total_price;
    @Bind(R.id.order_detail_patient_info_tv)
    TextView tv_order_detail_patient_info;
    @Bind(R.id.pay_total_price_tv)
    TextView tv_pay_total_price;
    @Bind(R.id.shipping_fee_tv)
    TextView tv_shipping_fee;
    @Bind(R.id.shipping_reduce_tv)
    TextView tv_reduce;
    @Bind(R.id.no_address_tv)
    TextView tv_no_address;

    /**
     * Stays null until onCreate reads the intent; loadFreightAndTotal passes it to the price
     * request.
     */
    private MGShoppingCartMedicineList cartData = null;
    /**
     * Created up front, so it is never null; its fields stay empty until setAddress is called.
     */
    MGAddressInfo addressInfo = new MGAddressInfo();
    /**
     * True while every item row is shown, false while only the first row is.
     */
    private boolean listExpanded = true;
    /**
     * Holds the prices from the latest successful fetch, which the callback then reads through its
     * getters.
     */
    MGMedicineTotalPriceViewModel priceViewModel = new MGMedicineTotalPriceViewModel();

    private String receiverName = "";
    private String receiverPhone = "";
    private String receiverAddress = "";
    private String cityName = "";
    private String orderId = "";
    private String userId = "";
    private String cityCode = "";
    private String regionName = "";

    /**
     * Set once from the cart's total count and reused by the price callback to rebuild the count
     * label.
     */
    String itemCount = "";
    private String remark = "";
    /**
     * Holds the cart's own total as text; submit sends this value, not the fetched pay price.
     */
    private String totalPriceText = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_medicine);

        // Routes the toolbar arrow through onBackPressed, so it also asks for confirmation.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            intent.hasExtra("medicineList");
            cartData = intent.getParcelableExtra("medicineList");
            // Only the selected items are displayed and submitted, not the whole cart.
            medicineItems = cartData.getSelectedItems();
            // Must follow the assignment above, because the rows are built from medicineItems.
            resetMedicineList();
            totalPriceText = String.valueOf(cartData.getTotalPrice());
            itemCount = String.valueOf(cartData.getTotalCount());
            // Preliminary labels come from the cart total with zero fees until loadFreightAndTotal
            // replaces them. For example, a total of 25.5 gives totalPriceText "25.5", and the
            // highlighted span is that text plus the currency suffix.
            tv_medicine_total_price.setText(StringUtil.highlight("总额" + totalPriceText + "元", totalPriceText + "元", "#e6454a", 12));
            tv_pay_total_price.setText(StringUtil.highlight("总额:￥" + totalPriceText, "总额:", "#e6454a", 10));
            tv_shipping_fee.setText("配送费：￥0.0");
            tv_reduce.setText("优惠金额: ￥0.0");
            tv_order_detail_patient_info.setText("共" + itemCount + "件");
        }
        // Without an account the address request is sent with an empty user id.
        if (CaiboApp.getInstance().getAccount() != null)
            userId = CaiboApp.getInstance().getAccount().userId;
        else
            userId = "";
        // The progress dialog is closed at the start of the success callback.
        showDialog("获取默认地址");

        bindObservable(mAppClient.getReceiverAddressList(userId),
                new Action1() {
                    @Override
                    public void call(Object o) {
                        RecieverAddressData recieverAddressData = (RecieverAddressData) o;
                        closeDialog();
                        // Labels and addressInfo change only when the response code equals "0000".
                        if ("0000".equals(recieverAddressData.getCode())) {

                            if (recieverAddressData.getData().size() > 0) {
                                addressList.addAll(recieverAddressData.getData());
                                // Takes the first entry whose ISDEFAULT is "1" and stops. If none
                                // is flagged, addressInfo stays empty and no price fetch starts.
                                for (int i = 0; i < addressList.size(); i++) {
                                    if (addressList.get(i).getISDEFAULT().equals("1")) {
                                        addressInfo.setAddress(addressList.get(i));
                                        loadFreightAndTotal();
                                        break;
                                    }
                                }
                                tv_no_address.setText("");
                            } else {
                                tv_no_address.setText("请添加收货地址");
                            }
                            // Runs for every matching response, including an empty list, and
                            // writes whatever addressInfo currently holds.
                            showUserInfo();
                        }
                    }
                },
                new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                }
        );
    }

    @OnClick(R.id.order_detail_info_ll)
    public void clickToChooseAddress() {
        Intent intent = new Intent();
        intent.setClass(context, RecieverInfoActivity.class);
        // Request code 0 is the value onActivityResult checks for the picker's reply.
        startActivityForResult(intent, 0);
    }

    /**
     * Returns early when there are no items. Otherwise it shows a progress dialog and asks
     * priceViewModel for freight and totals, which the callback applies.
     */
    final void loadFreightAndTotal() {
        if (addressInfo == null || medicineItems == null || medicineItems.size() == 0) {
            return;
        }

        String uid;
        if (CaiboApp.getInstance().getAccount() != null)
            uid = CaiboApp.getInstance().getAccount().userId;
        else
            uid = "";

        // The account may carry a null user id, so it is turned into an empty string.
        if (uid == null)
            uid = "";

        if (null != addressInfo) {
            showDialog("获取运费和总价信息");
            // The fetch completes asynchronously; the callback closes the dialog before checking
            // the result.
            priceViewModel.fetchTotalPrice(this,
                    uid,
                    cartData,
                    addressInfo,
                    new IGetDataCallback() {
                        @Override
                        public void onResult(EGetdataResult eGetdataResult) {
                            closeDialog();
                            // On any other result the labels keep their previous values.
                            if (eGetdataResult == EGetdataResult.RS_NOERROR) {
                                // 更新界面上的各项数据
                                tv_medicine_total_price.setText(StringUtil.highlight("总额" + priceViewModel.getPayPrice() + "元", priceViewModel.getPayPrice() + "元", "#e6454a", 12));
                                tv_pay_total_price.setText(StringUtil.highlight("总额:￥" + priceViewModel.getTotalPrice(), "总额:", "#e6454a", 10));
                                tv_shipping_fee.setText("配送费：￥" + priceViewModel.getTransFee());
                                tv_reduce.setText("优惠金额：￥" + priceViewModel.getReducePrice());
                                tv_order_detail_patient_info.setText("共" + itemCount + "件");
                            }
                        }
                    }
            );
        }
    }

    /**
     * Rebuilds every item row, shows the up arrow and marks the list as expanded.
     */
    private void resetMedicineList() {
        // Clearing first keeps rows from piling up on repeated calls.
        ll_appoint_medicine_list.removeAllViews();
        if (medicineItems.size() > 0) {
            for (int i = 0; i < medicineItems.size(); i++) {
                addMedicineView(medicineItems.get(i));
            }
        }
        Drawable drawable = getResources().getDrawable(R.drawable.my_account_uparrow_img);
        // setCompoundDrawables draws a drawable only within its bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_order_detail_patient_info.setCompoundDrawables(null, null, drawable, null);
        listExpanded = true;
    }

    @OnClick(R.id.order_medicine_list_info_rl)
    public void clickToGetMedicineListInfo(){
        // Collapsing keeps only the first row. For example, three items shrink to one row, and the
        // next tap rebuilds all three through resetMedicineList.
        if (listExpanded) {
            ll_appoint_medicine_list.removeAllViews();
            if (medicineItems.size() > 0) {
                addMedicineView(medicineItems.get(0));
            }
            Drawable drawable = getResources().getDrawable(R.drawable.my_account_downarrow_img);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_order_detail_patient_info.setCompoundDrawables(null, null, drawable, null);
            listExpanded = false;
        } else if (!listExpanded) {
            resetMedicineList();
        }
    }

    /**
     * Copies the name and phone, then joins the address as province, a space, and then city,
     * district and detail with no separators. For example, "A", "B", "C" and "D" become "A BCD".
     */
    final void showUserInfo() {
        tv_user_name.setText(addressInfo.name);
        tv_user_phone.setText(addressInfo.phone);
        tv_user_address.setText(addressInfo.province + " " + addressInfo.city + addressInfo.district + addressInfo.detailAddress);
    }

    private void addMedicineView(MGShoppingCartMedicineList.MedicineItem item) {
        // Inflates without a parent; addView then appends the row, so rows keep the list's order.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_appoint_medicine_list, null);
        ImageView medicineIV = (ImageView) convertView.findViewById(R.id.medicine_iv);
        TextView titleTV = (TextView) convertView.findViewById(R.id.medicine_title_tv);
        TextView specificationsTV = (TextView) convertView.findViewById(R.id.medicine_specifications_tv);
        TextView medicinePriceTV = (TextView) convertView.findViewById(R.id.medicine_price_tv);
        TextView nums = (TextView) convertView.findViewById(R.id.medicine_nums_tv);

        // Loads the item's icon, with a default image shown while loading and on failure.
        GlideUtil.loadImage(context,
                item.iconUrl,
                medicineIV,
                R.drawable.ic_default_for_list1);
        titleTV.setText(item.name);
        specificationsTV.setText(item.standard);
        medicinePriceTV.setText(item.priceText);
        // A quantity of 2 is shown as "x2".
        nums.setText("x" + (item.num));
        ll_appoint_medicine_list.addView(convertView);
    }

    @OnClick(R.id.submit_tv)
    public void goToSubmit(){
        // The check reads the displayed receiver labels, not addressInfo itself.
        if (!TextUtils.isEmpty(tv_user_name.getText()) && !TextUtils.isEmpty(tv_user_phone.getText()) && !TextUtils.isEmpty(tv_user_address.getText())) {


            final CaiboApp app = CaiboApp.getInstance();
            // When the address has no city id, it searches the offline map by city name and stores
            // the first record's id. The stored id is reused by later submissions.
            if (addressInfo.cityId==null||addressInfo.cityId.length() == 0) {
                MKOfflineMap mOffline = new MKOfflineMap();
                mOffline.init(null);
                ArrayList<MKOLSearchRecord> records = mOffline.searchCity(addressInfo.city);
                addressInfo.cityId=""+records.get(0).cityID;
            }
            // Sends the user id, an empty string, the cart total text, the address, the app's city
            // code, location, channel, version name and the selected items.
            bindObservable(mAppClient.submitMedicineOrder(userId, "", totalPriceText, addressInfo, app.cityCode,
                    app.latitude, app.longitude, app.getChannel(),app.getVersionName(),medicineItems),

                    new Action1() {
                        @Override
                        public void call(Object o) {
                            final MGNetMedicineOrderSubmit medicineOrderSubmit =
                                    (MGNetMedicineOrderSubmit) o;
                            // On success it shows a dialog that ignores outside touches. Its
                            // confirm button opens the delivery detail screen with the new order
                            // id and finishes this screen.
                            if (medicineOrderSubmit.getCode().equals("0000")) {
                                CustomDialog customDialog;
                                customDialog =  new PaymentDialog(MedicineAppointActivity.this,
                                        (byte)0,"",false,true)
                                        .setFullOrRightButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent =new Intent(MedicineAppointActivity.this,MedicineDeliverDetailActivity.class);
                                                intent.putExtra("orderid",medicineOrderSubmit.orderInfo.orderId);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });

                                customDialog.setCanceledOnTouchOutside(false);
                                customDialog.show();

                            }
                        }
                    },
                    new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                        }
                    }
            );
        } else {
            showToast("请选择收货人信息");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker's reply with RESULT_OK. It reads the "selectedAddress" extra,
        // shows it and refetches prices for the new address.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            RecieverAddressData.DataEntity address =
                    (RecieverAddressData.DataEntity) data.getSerializableExtra("selectedAddress");
            addressInfo.setAddress(address);
            showUserInfo();
            loadFreightAndTotal();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it only opens the confirmation dialog.
        confirmExit();
    }

    public final void confirmExit() {
        AlarmDialog alarmDialog =
                new AlarmDialog(context, 1,
                        new IRespCallBack() {
                            @Override
                            public boolean onResponse(int i) {
                                // A response of 0 finishes the screen; any other value leaves it
                                // open.
                                if (i == 0) {
                                    finish();
                                }
                                return true;
                            }
                        },
                        "",
                        "确定要返回？请三思而行");

        // The small message view is hidden, and both buttons get custom text before the dialog is
        // shown.
        alarmDialog.smallMessageView.setVisibility(View.GONE);
        alarmDialog.setPositiveText("去意已决");
        alarmDialog.setNegativeText("我再想想");
        alarmDialog.show();
    }
}
