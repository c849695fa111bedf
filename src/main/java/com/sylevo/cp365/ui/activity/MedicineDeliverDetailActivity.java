/*
 * Shows one medicine-delivery appointment fetched by order id and lets the user confirm that the
 * medicines arrived. onCreate binds the views, reads the id from the intent and strips ".0" from
 * it, attaches the adapter to the shared medicalList and starts loadOrderDetail; each
 * pull-to-refresh runs that load again. A successful response is copied into the activity's string
 * fields and the list. refreshOrderViews then turns orderStatus and those fields into labels,
 * visibility and click handlers. ClickReceiveBtn sends the receipt confirmation and, when the
 * server accepts it, reloads the detail so the new status redraws the screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Door;
import com.sylevo.cp365.caibodata.MedicalData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.MyMeasureListView;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import java.util.ArrayList;

import rx.functions.Action1;

public class MedicineDeliverDetailActivity extends BaseActivity {
    Context context;
    /**
     * Both user id fields copy the account's id once, when the activity object is built; userId is
     * the one sent with the receipt confirmation.
     */
    String userId = CaiboApp.getInstance().getAccount().userId;

    String tempText = "";

    /**
     * Holds the id passed in the intent, with any ".0" removed in onCreate; every detail request
     * and the receipt call use it.
     */
    String orderId = "";
    /**
     * Set only by a successful load and read by refreshOrderViews; an empty value falls through to
     * the branch that hides the button and the delivery row.
     */
    String orderStatus = "";

    String shopLatitudeLongitude = "";
    String medicalUserMobile = "";
    private String medicalUserId = "";
    String shopName = "";
    String shopAddress = "";
    private String appointTime = "";
    String deliveryPhone = "";
    String deliveryName = "";
    private String medicalUserPhoneLablel = "";

    String reachLatitudeLongitude = "";
    String reachAddress = "";
    String reachPhone = "";
    String reacherName = "";
    String medicalCount = "";
    private String currentUserId = CaiboApp.getInstance().getAccount().userId;
    @Bind(R.id.order_detail_medical_arrow)
    ImageView orderDetailMedicalArrow;
    @Bind(R.id.order_detail_medical_list_ll)
    MyMeasureListView orderDetailMedicalListLl;
    @Bind(R.id.order_details_medicalshop_addess)
    TextView orderDetailsMedeicalshopAddess;
    @Bind(R.id.order_detail_medical_num)
    TextView orderDetailMedicalNum;
    @Bind(R.id.order_detail_reacher)
    TextView orderDetailReacher;
    @Bind(R.id.order_detail_reach_location_iv)
    ImageView orderDetailReachLocationIv;
    @Bind(R.id.order_detail_reach_phone)
    TextView orderDetailReachPhone;
    @Bind(R.id.order_detail_delivery_info_ll)
    LinearLayout orderDetailDeliveryInfoLl;
    @Bind(R.id.order_detail_listshow)
    LinearLayout orderDetailListshow;
    /**
     * The adapter holds this same list, so it is refilled in place with clear and addAll rather
     * than replaced.
     */
    ArrayList<MedicalData.DataEntity.MedicalListEntity> medicalList = new ArrayList<>();
    MedicalListAdapter medicalAdapter;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.order_detail_reach_address)
    TextView orderDetailReachAddress;
    @Bind(R.id.order_detail_receive_btn)
    Button orderDetailReceiveBtn;

    /**
     * False means the medicine list is shown, which matches its state when the screen opens; each
     * click on the list header flips it.
     */
    boolean listCollapsed = false;
    @Bind(R.id.order_detail_status)
    TextView orderDetailStatus;
    @Bind(R.id.order_detail_goods_allmoney)
    TextView orderDetailGoodsAllmoney;
    @Bind(R.id.order_detail_goods_allmoney_tip)
    TextView orderDetailGoodsAllmoneyTip;
    @Bind(R.id.order_detail_delivery_rl)
    RelativeLayout orderDetailDeliveryRl;
    @Bind(R.id.order_detail_delivery_info)
    LinearLayout orderDetailDeliveryInfo;
    @Bind(R.id.order_details_delivery_phone)
    TextView orderDetailsDeliveryPhone;
    @Bind(R.id.order_details_delivery_name)
    TextView orderDetailsDeliveryName;
    @Bind(R.id.order_detail_phone_iv)
    ImageView orderDetailDelieryPhoneIv;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.order_detail_reach_phone_iv)
    ImageView orderDetailReachPhoneIv;
    @Bind(R.id.medical_detail_ll)
    LinearLayout medicalDetailLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicalshop_delivery_detail);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("预约详情");
        // The intent must carry this extra, since a null value would fail at the contains check
        // below.
        orderId = getIntent().getStringExtra("orderid");
        context = MedicineDeliverDetailActivity.this;
        // replace strips every ".0" occurrence, so an id passed as "1234.0" is sent as "1234".
        if (orderId.contains(".0")) {
            orderId = orderId.replace(".0", "");
        }

        medicalDetailLl.setFocusable(true);
        medicalDetailLl.setFocusableInTouchMode(true);
        // Gives focus to the outer container when the screen opens, so focus starts there rather
        // than on a child view.
        medicalDetailLl.requestFocus();
        // The adapter is wired to the still-empty list; rows appear after the first load refills
        // it and notifies the adapter.
        medicalAdapter = new MedicalListAdapter(context, medicalList);
        orderDetailMedicalListLl.setAdapter(medicalAdapter);
        medicalAdapter.notifyDataSetChanged();

        // The first load runs from here, each pull-down reloads the same order, and every callback
        // path turns the spinner off.
        loadOrderDetail();
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrderDetail();
            }
        });
    }

    /**
     * Requests the order by orderId through bindObservable, with a success action and an
     * ErrorAction. On code "0000" it copies the response into the activity's fields, writes the
     * amount, count, id and date labels, refills the list and then calls refreshOrderViews. Any
     * other code only shows the server message.
     */
    final void loadOrderDetail() {

        bindObservable(mAppClient.getMedicalOrderDetail(orderId), new Action1() {
                    @Override
                    public void call(Object o) {

                        MedicalData data = (MedicalData) o;
                        Log.i("cpm", "预约详情 = " + data.toString());
                        // getCode must be non-null here, since equals is called on it; only "0000"
                        // counts as success.
                        if (data.getCode().equals("0000")) {
                            // Stops the pull-to-refresh spinner once the response arrives.
                            swiperefreshlayout.setRefreshing(false);
                            // These fields must be filled before refreshOrderViews runs, because
                            // it builds its labels from them and not from the response.
                            orderStatus = data.getData().getOrderStatus();
                            deliveryName = data.getData().getSongUserName();
                            deliveryPhone = data.getData().getSongUserMobile();

                            shopName = data.getData().getMedNickName();
                            medicalUserMobile = data.getData().getMedUserMobile();
                            medicalUserMobile = data.getData().getMedUserMobile();
                            shopLatitudeLongitude = data.getData().getLatitudeLongitude();
                            shopAddress = data.getData().getMedAddress();
                            reacherName = data.getData().getUserName();
                            reachPhone = data.getData().getUserMobile();
                            reachAddress = data.getData().getUserAddress();
                            reachLatitudeLongitude = data.getData().getUserLatitudeLongitude();


                            orderDetailGoodsAllmoney.setText(data.getData().getAmount() + "元");
                            // An empty count leaves medicalCount and its label as an earlier load
                            // set them. That value also decides, in refreshOrderViews, whether the
                            // list header gets a click handler.
                            if (!TextUtils.isEmpty(data.getData().getMedicalCount())) {
                                medicalCount = data.getData().getMedicalCount();
                                orderDetailMedicalNum.setText("共" + medicalCount + "件");
                            }

                            tvOrderId.setText("预约号 " + data.getData().getOrderId());
                            // Keeps the first ten characters of the creation date; a value shorter
                            // than ten characters throws StringIndexOutOfBoundsException.
                            tvCreateTime.setText("发布日期 " + data.getData().getCreateDate().substring(0, 10));

                            // A null or empty list from the server leaves the previously shown
                            // rows in place.
                            if (data.getData().getMedicalList() != null && data.getData().getMedicalList().size() > 0) {//处理药品列表
                                medicalList.clear();
                                medicalList.addAll(data.getData().getMedicalList());
                                medicalAdapter.notifyDataSetChanged();
                            }

                            // refreshOrderViews must run before the block below. It makes the
                            // delivery call icon visible unconditionally, and the block then hides
                            // it when the number is missing or not marked open.
                            refreshOrderViews();
                            if (!TextUtils.isEmpty(deliveryPhone)) {
                                orderDetailsDeliveryPhone.setText("电    话   " + StringUtil.maskString(deliveryPhone, 2, 4));
                                // The call icon is shown only when the open flag is exactly "1".
                                // Its click opens the call dialog with the full, unmasked number
                                // and a cancel choice.
                                if (!TextUtils.isEmpty(data.getData().getSongUserMobileOpen()) && data.getData().getSongUserMobileOpen().equals("1")) {
                                    orderDetailDelieryPhoneIv.setVisibility(View.VISIBLE);
                                    orderDetailDelieryPhoneIv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Util.showCallDialog(MedicineDeliverDetailActivity.this, "是否拨打送药人员电话？", new String[]{deliveryPhone, "取消"});
                                        }
                                    });
                                } else {
                                    orderDetailDelieryPhoneIv.setVisibility(View.GONE);
                                }
                            } else {
                                orderDetailDelieryPhoneIv.setVisibility(View.GONE);
                            }
                        } else {
                            // Failure codes keep every field and label from the previous load;
                            // only the spinner and a toast change.
                            swiperefreshlayout.setRefreshing(false);
                            showToast(data.getMessage());
                        }
                    }
                }

                , new ErrorAction(this) {

                    @Override
                    public void call(Throwable throwable) {
                        // The base error handling runs first, then the spinner is stopped so a
                        // failed request does not leave it running.
                        super.call(throwable);
                        swiperefreshlayout.setRefreshing(false);
                    }
                }

        );
    }

    /**
     * 根据订单状态设置控件的显隐
     * 0：待抢约 1：待服务 2：已服务 3：已取消 -1：已过期 7：人工取消 8：待确认
     */
    public final void refreshOrderViews() {

        // Each status sets the status label and the visibility of the receive button and the
        // delivery row. Only "8" shows the button; "1", "2" and "8" show the delivery row; an
        // unknown or empty status clears the label and hides both. For example, "1" shows the row
        // while the button stays hidden, though it still gets the receipt label.
        if ("0".equals(orderStatus)) {
            orderDetailStatus.setText("待抢约");
            orderDetailReceiveBtn.setVisibility(View.GONE);
            orderDetailDeliveryRl.setVisibility(View.GONE);
        } else if ("1".equals(orderStatus)) {
            orderDetailStatus.setText("待服务");
            orderDetailReceiveBtn.setVisibility(View.GONE);
            orderDetailDeliveryRl.setVisibility(View.VISIBLE);
            // The label is set even though the button is hidden; ClickReceiveBtn acts only when
            // this exact label is present.
            orderDetailReceiveBtn.setText("确认已收货");
        } else if ("2".equals(orderStatus)) {
            orderDetailStatus.setText("已服务");
            orderDetailReceiveBtn.setVisibility(View.GONE);
            orderDetailDeliveryRl.setVisibility(View.VISIBLE);
        } else if ("3".equals(orderStatus)) {
            orderDetailStatus.setText("已取消");
            orderDetailReceiveBtn.setVisibility(View.GONE);
            orderDetailDeliveryRl.setVisibility(View.GONE);
        } else if ("-1".equals(orderStatus)) {
            orderDetailStatus.setText("已过期");
            orderDetailReceiveBtn.setVisibility(View.GONE);
            orderDetailDeliveryRl.setVisibility(View.GONE);
        } else if ("7".equals(orderStatus)) {
            orderDetailReceiveBtn.setVisibility(View.GONE);
            orderDetailDeliveryRl.setVisibility(View.GONE);
            orderDetailStatus.setText("人工取消");
        } else if ("8".equals(orderStatus)) {
            orderDetailStatus.setText("待确认");
            // This is the one status with a visible button, and its label is the text
            // ClickReceiveBtn checks before showing the dialog.
            orderDetailReceiveBtn.setVisibility(View.VISIBLE);
            orderDetailDeliveryRl.setVisibility(View.VISIBLE);
            orderDetailReceiveBtn.setText("确认已收货");
        } else {
            orderDetailReceiveBtn.setVisibility(View.GONE);
            orderDetailDeliveryRl.setVisibility(View.GONE);
            orderDetailStatus.setText("");
        }

        // These labels read the fields set by the last successful load; before any load they hold
        // the empty defaults.
        orderDetailsDeliveryName.setText("送药员   " + deliveryName);
        orderDetailsMedeicalshopAddess.setText("药    店   " + shopName);
        orderDetailReacher.setText(reacherName);
        // With an empty address, the previous text and listener on the address row stay as they
        // were.
        if (!TextUtils.isEmpty(reachAddress)) {
            orderDetailReachAddress.setText(reachAddress);
            orderDetailReachLocationIv.setVisibility(View.GONE);
            // The click opens NewMapViewActivity with the coordinates and address as extras, and
            // does nothing when the coordinates are empty.
            orderDetailReachLocationIv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (StringUtil.isEmpty(reachLatitudeLongitude)) {
                        return;
                    }
                    Intent intent = new Intent(MedicineDeliverDetailActivity.this, NewMapViewActivity.class);
                    intent.putExtra("p_latitude_longitude", reachLatitudeLongitude);
                    intent.putExtra("address", reachAddress);
                    MedicineDeliverDetailActivity.this.startActivity(intent);
                }
            });
        }
        orderDetailReachPhone.setText(reachPhone);
        orderDetailDelieryPhoneIv.setVisibility(View.VISIBLE);

        // medicalCount must be a whole number here, because Integer.valueOf throws
        // NumberFormatException otherwise. A count of "3" attaches the toggle and "0" attaches
        // none; each load with a positive count sets a new listener in place of the old one.
        if (!TextUtils.isEmpty(medicalCount) && Integer.valueOf(medicalCount) > 0) {
            orderDetailListshow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From the collapsed state the list is shown again with the up arrow; from the
                    // expanded state it is hidden with the down arrow. The flag flips in both
                    // cases.
                    if (listCollapsed) {
                        listCollapsed = false;
                        orderDetailMedicalListLl.setVisibility(View.VISIBLE);
                        orderDetailMedicalArrow.setImageDrawable(getResources().getDrawable((R.drawable.my_account_uparrow_img)));
                    } else {
                        listCollapsed = true;
                        orderDetailMedicalListLl.setVisibility(View.GONE);
                        orderDetailMedicalArrow.setImageDrawable(getResources().getDrawable((R.drawable.my_account_downarrow_img)));
                    }
                }
            });
        }
    }

    /**
     * Acts only when the button carries the receipt label set for statuses "1" and "8". The
     * confirm choice sends orderId and userId to confirmMedicalReceived, while cancel has no
     * listener and just closes the dialog.
     */
    @OnClick(R.id.order_detail_receive_btn)
    void ClickReceiveBtn() {
        if (orderDetailReceiveBtn.getText().toString().equals("确认已收货")) {
            new AlertDialog.Builder(MedicineDeliverDetailActivity.this).setTitle("").setMessage("确认已收到药品？")
                    .setPositiveButton(R.string.common_confirm, new
                            DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    bindObservable(mAppClient.confirmMedicalReceived(orderId, userId), new Action1() {
                                        @Override
                                        public void call(Object o) {
                                            Door door = (Door) o;
                                            // On "0000" the detail is reloaded, so the status
                                            // returned by the server decides the button and the
                                            // labels; other codes show the server message.
                                            if (door.getCode().equals("0000")) {
                                                loadOrderDetail();
                                            } else {
                                                showToast(door.getMessage());
                                            }
                                        }
                                    }, new ErrorAction(MedicineDeliverDetailActivity.this));
                                }
                            }).setNegativeButton(R.string.common_cancle,
                    null).

                            show();
        }

    }

    /**
     * Renders one row per medicine in the list it was given; getView reads entries straight from
     * that list by position rather than through getItem.
     */
    public class MedicalListAdapter extends BaseAdapter {

        LayoutInflater inflater;
        private int selectedPosition = -1;
        Context context;
        ArrayList<MedicalData.DataEntity.MedicalListEntity> medicalList;

        /**
         * Keeps the caller's list reference, so changes the activity makes to medicalList,
         * followed by notifyDataSetChanged, reach the rows.
         */
        public MedicalListAdapter(Context context, ArrayList<MedicalData.DataEntity.MedicalListEntity> medicals) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.medicalList = medicals;
        }

        @Override
        public int getCount() {
            // The row count follows the shared list, so an empty list yields no rows.
            return medicalList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            final MedicalData.DataEntity.MedicalListEntity entity = medicalList.get(position);

            // A new row inflates the layout once and caches its child views in a ViewHolder stored
            // as the tag. A recycled row reuses that holder, so only the text and the image are
            // rebound.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_medical_shop_list, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.item_medical_img);
                holder.nameView = (TextView) convertView.findViewById(R.id.item_medical_name);
                holder.normsView = (TextView) convertView.findViewById(R.id.item_medical_norms);
                holder.priceView = (TextView) convertView.findViewById(R.id.item_medical_price);
                holder.numView = (TextView) convertView.findViewById(R.id.item_medical_num);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every row, new or recycled, reloads its picture, and the default list drawable id is
            // passed to GlideUtil along with it.
            GlideUtil.loadImage(context, entity.getMedicalPic(), holder.imageView, R.drawable.ic_default_for_list1);

            holder.nameView.setText(entity.getMedicalName());
            holder.normsView.setText(entity.getMedicalSpec());
            // The price is prefixed with the yuan sign and the count with "X", so a count of 2
            // reads "X2".
            holder.priceView.setText("￥" + entity.getMedicalAmount());
            holder.numView.setText("X" + entity.getMedicalCount());

            return convertView;
        }
    }

    /**
     * Holds the five child views of one row, so getView skips the findViewById lookups when a row
     * is reused.
     */
    class ViewHolder {
        ImageView imageView;
        TextView nameView;
        TextView normsView;
        TextView priceView;
        TextView numView;

    }
}
