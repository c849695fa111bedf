/*
 * Shows providers matched to a service request, a nearby list and a collected list, and in order
 * mode lets the user pick one and submit the order. onCreate copies intent extras into the code
 * fields and into orderInfo, sets up both lists, then either starts a location fix or calls
 * requestNearbyDoctors directly. MyLocationListenner writes coordinates and city code into
 * orderInfo before calling that same request. The response fills nearbyDoctorList and its header.
 * doSaveSubscribe copies the checked entry's user id into orderInfo, posts the whole order and
 * opens the payment screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.SearchMatchCollectDoctorAdapter;
import com.sylevo.cp365.adapter.SearchMatchDoctorAdapter;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.caibodata.SearchCollectionDoctorData;
import com.sylevo.cp365.caibodata.SearchMatchDoctorData;
import com.sylevo.cp365.callback.RecyclerItemClickCallBack;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;

import rx.functions.Action1;

public class SearchMatchDoctorActivity extends BaseActivity {
    @Bind(R.id.matchdoctor_nearby_recyclerview)
    RecyclerView nearbyRecyclerView;
    @Bind(R.id.matchdoctor_collect_recyclerview)
    RecyclerView collectRecyclerView;
    @Bind(R.id.collectdoctor_tv)
    TextView tv_collectdoctor;
    @Bind(R.id.nearbydoctor_tv)
    TextView tv_nearbydoctor;
    @Bind(R.id.line_one)
    View lineview_one;
    @Bind(R.id.line_two)
    View lineview_two;
    @Bind(R.id.commit_order_btn)
    Button commit_order_btn;
    SearchMatchDoctorAdapter nearbyAdapter;
    SearchMatchCollectDoctorAdapter collectAdapter;

    ArrayList<SearchMatchDoctorData.RetListEntity> nearbyDoctorList = new ArrayList<>();
    ArrayList<SearchCollectionDoctorData.DataEntity> collectDoctorList = new ArrayList<>();
    String filterType = "0";
    MyLocationListenner locationListener = new MyLocationListenner();
    /**
     * Set after the first valid fix, so only that fix fills orderInfo and triggers a request.
     */
    boolean locationReceived = false;
    /**
     * Only incremented and logged, one step per requestNearbyDoctors call.
     */
    int requestCount = 0;
    String searchMatchType = "0";
    boolean nearbyListEmpty = false;
    /**
     * Set to true at the start of every requestNearbyDoctors call.
     */
    boolean nearbyRequested = false;
    String roleType = "";
    String professionCode = "";
    String serviceCode = "";
    String subServiceCode = "";
    String department = "";
    String extraText = "";
    String searchKeyword = "";
    String tempText = "";
    String matchTitle = "";
    String sCode = "";
    String pageTitle = "";
    String h5Url = "";
    String doctorName = "";
    String targetUserId = "";
    int fromWhere = 0;
    /**
     * Shared order state read by both network calls; in order mode it is replaced by the
     * serialized copy from the intent.
     */
    OrderInfoData orderInfo = new OrderInfoData();
    int pendingCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.searchmatchdoctor_layout);

        // "1" is order mode with the submit button, "0" is browse mode; both adapters also receive
        // this value.
        searchMatchType = getIntent().getStringExtra("searchmatch_type");

        if (getIntent().hasExtra("KEY_FROMWHERE"))
            fromWhere = getIntent().getIntExtra("KEY_FROMWHERE", 0);

        if (getIntent().hasExtra("sCode"))
            sCode = getIntent().getStringExtra("sCode");

        if (getIntent().hasExtra("KEY_TITLE"))
            pageTitle = getIntent().getStringExtra("KEY_TITLE");

        if (getIntent().hasExtra("KEY_H5URL"))
            h5Url = getIntent().getStringExtra("KEY_H5URL");

        // Role, service and title fields are read only when "matchtitle" is present; otherwise
        // they keep their empty defaults.
        if (getIntent().hasExtra("matchtitle")) {
            if (searchMatchType.equals("1")) {
                commit_order_btn.setVisibility(View.VISIBLE);
                // The whole order arrives serialized in the intent; null fields become empty
                // strings and a null role defaults to "001".
                orderInfo = (OrderInfoData) getIntent().getSerializableExtra("orderinfo");
                roleType = orderInfo.getRoleType() == null ? "001" : orderInfo.getRoleType();
                professionCode = orderInfo.getProfessionCode() == null ? "" : orderInfo.getProfessionCode();
                serviceCode = orderInfo.getService() == null ? "" : orderInfo.getService();
                subServiceCode = orderInfo.getSubService() == null ? "" : orderInfo.getSubService();
                doctorName = orderInfo.getDoctorName() == null ? "" : orderInfo.getDoctorName();
                targetUserId = orderInfo.getTargetUserId() == null ? "" : orderInfo.getTargetUserId();
            } else if (searchMatchType.equals("0")) {
                commit_order_btn.setVisibility(View.GONE);
                // In browse mode each code comes from its own extra; the two departments go into
                // orderInfo because requestNearbyDoctors reads them from there.
                if (getIntent().hasExtra("roleId"))
                    roleType = getIntent().getStringExtra("roleId");

                if (getIntent().hasExtra("professionId"))
                    professionCode = getIntent().getStringExtra("professionId");

                if (getIntent().hasExtra("serviceCode"))
                    serviceCode = getIntent().getStringExtra("serviceCode");

                if (getIntent().hasExtra("serviceACode"))
                    subServiceCode = getIntent().getStringExtra("serviceACode");

                if (getIntent().hasExtra("department"))
                    department = getIntent().getStringExtra("department");

                if (getIntent().hasExtra("department1"))
                    orderInfo.setDepart1(getIntent().getStringExtra("department1"));

                if (getIntent().hasExtra("department2"))
                    orderInfo.setDepart2(getIntent().getStringExtra("department2"));
            }

            matchTitle = getIntent().getStringExtra("matchtitle");
            getSupportActionBar().setTitle(matchTitle);
        }

        // Each RecyclerView gets its own manager, since a LayoutManager can be attached to only
        // one RecyclerView at a time.
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        FullyLinearLayoutManager linearLayoutManager2 = new FullyLinearLayoutManager(this);
        linearLayoutManager2.setSmoothScrollbarEnabled(true);
        nearbyRecyclerView.setLayoutManager(linearLayoutManager);
        collectRecyclerView.setLayoutManager(linearLayoutManager2);
        nearbyAdapter = new SearchMatchDoctorAdapter(SearchMatchDoctorActivity.this, searchMatchType, fromWhere, nearbyDoctorList, new RecyclerItemClickCallBack() {
            @Override
            public void onItemClick(Object result) {
                // The adapters report the tapped position as an Integer.
                int position = ((Integer) result).intValue();
                // Opens the tapped provider's home page, passing the distance as a string plus the
                // service codes and page extras.
                Intent intent = BaseHomePageActivity.newIntentWithExtras(SearchMatchDoctorActivity.this, "" + nearbyDoctorList.get(position).getUserId(), nearbyDoctorList.get(position).getRoleId(), fromWhere, "" +
                        nearbyDoctorList.get(position).getDistance(), serviceCode, subServiceCode, sCode, h5Url, pageTitle);
                startActivity(intent);
            }
        });
        collectAdapter = new SearchMatchCollectDoctorAdapter(SearchMatchDoctorActivity.this, searchMatchType, fromWhere, collectDoctorList, new RecyclerItemClickCallBack() {
            @Override
            public void onItemClick(Object result) {
                int position = ((Integer) result).intValue();
                // In order mode a tap makes a single selection across both lists: every checked
                // nearby entry is cleared, every other checked collected entry is cleared, then
                // the tapped entry is toggled. For example, with nearby entry 2 and collected
                // entry 0 checked, tapping collected entry 0 unchecks both, leaving nothing
                // selected.
                if (searchMatchType.equals("1")) {
                    for (int i = 0; i < nearbyDoctorList.size(); i++) {
                        if (nearbyDoctorList.get(i).isCheck) {
                            nearbyDoctorList.get(i).isCheck = false;
                            nearbyAdapter.notifyItemChanged(i);
                        }
                    }
                    for (int i = 0; i < collectDoctorList.size(); i++) {
                        if (collectDoctorList.get(i).isCheck && position != i) {
                            collectDoctorList.get(i).isCheck = false;
                            collectAdapter.notifyItemChanged(i);
                        }
                    }
                    collectDoctorList.get(position).isCheck = !collectDoctorList.get(position).isCheck ? true : false;
                    // Only the rows whose check state changed are redrawn.
                    collectAdapter.notifyItemChanged(position);
                } else {
                    Intent intent = BaseHomePageActivity.newIntentWithExtras(SearchMatchDoctorActivity.this, "" + nearbyDoctorList.get(position).getUserId(), nearbyDoctorList.get(position).getRoleId(), fromWhere, "" +
                            nearbyDoctorList.get(position).getDistance(), serviceCode, subServiceCode, sCode, h5Url, pageTitle);
                    startActivity(intent);
                }
            }
        });
        nearbyRecyclerView.setAdapter(nearbyAdapter);
        collectRecyclerView.setAdapter(collectAdapter);

        lineview_one.setVisibility(View.GONE);
        lineview_two.setVisibility(View.GONE);
        // The dialog is closed from the request callbacks.
        showDialog("加载中...");
        // Without stored coordinates a location fix is always needed. With coordinates, roles
        // "002", "001" and "006" also need a city code, and any other role requests at once. For
        // example, with coordinates present and roleType "003", the request goes out even when
        // cityCode is empty.
        if (StringUtil.isEmpty(orderInfo.getLongitude()) || StringUtil.isEmpty(orderInfo.getLatitude())) {
            getLat_lon(locationListener);
        } else if (roleType.equals("002") || roleType.equals("001") || roleType.equals("006")) {
            if (StringUtil.isEmpty(orderInfo.getCityCode())) {
                getLat_lon(locationListener);
            } else {
                requestNearbyDoctors();
            }
        } else {
            requestNearbyDoctors();
        }
    }

    /**
     * Queries matched providers using the account id (empty when no account), the role, service
     * and department codes, and the location as "longitude_latitude". For example, "12.5" and
     * "30.25" give "12.5_30.25", and an empty longitude sends "".
     */
    private void requestNearbyDoctors() {
        nearbyRequested = true;
        Log.d("TAGDOCTOR", "getnearbydata:" + requestCount);
        requestCount++;
        String uid = CaiboApp.getInstance().getAccount() == null ? "" :
                CaiboApp.getInstance().getAccount().userId;

        bindObservable(mAppClient.getMatchDoctors(uid, roleType, professionCode, serviceCode, subServiceCode,
                        orderInfo.getDepart1(), orderInfo.getDepart2(),
                        StringUtil.isEmpty(orderInfo.getLongitude()) ? "" : (orderInfo.getLongitude() + "_" + orderInfo.getLatitude()),
                        orderInfo.getTargetUserId(), orderInfo.getTimes(), orderInfo.getCityCode(), orderInfo.getCity()),
                new Action1() {
                    @Override
                    public void call(Object o) {
                        SearchMatchDoctorData searchMatchDoctorData = (SearchMatchDoctorData) o;
                        if (searchMatchDoctorData.getCode().equals("0000")) {
                            closeDialog();
                            // The server's price is used only when the order carries none;
                            // doSaveSubscribe and the payment screen read it from orderInfo.
                            if (StringUtil.isEmpty(orderInfo.getPrice()))
                                orderInfo.setPrice(searchMatchDoctorData.getPrice());
                            if (searchMatchDoctorData.getRetList().size() > 0) {
                                String title = "";
                                // Clearing and refilling the same list keeps the instance the
                                // adapter already holds.
                                nearbyDoctorList.clear();
                                nearbyDoctorList.addAll(searchMatchDoctorData.getRetList());
                                // When the order names a target user, the first returned entry is
                                // pre-checked and its name and id are copied into doctorName and
                                // targetUserId.
                                if (!StringUtil.isEmpty(orderInfo.getTargetUserId())) {
                                    nearbyDoctorList.get(0).isCheck = true;
                                    doctorName = nearbyDoctorList.get(0).getNurserName();
                                    targetUserId = nearbyDoctorList.get(0).getUserId();
                                }
                                nearbyAdapter.notifyDataSetChanged();
                                lineview_one.setVisibility(View.GONE);
                                // The count header is hidden when fromWhere is 2, when the first
                                // entry's role is "003", or when a target user is preset.
                                if (fromWhere == 2 || (searchMatchDoctorData.getRetList().get(0).getRoleId().equals("003")) || !StringUtil.isEmpty(orderInfo.getTargetUserId())) {
                                    tv_nearbydoctor.setVisibility(View.GONE);
                                } else {
                                    tv_nearbydoctor.setVisibility(View.VISIBLE);
                                }
                                // The first entry's role id picks the noun for the header, and an
                                // unknown role leaves it empty. The count comes from getSize in
                                // the response, not from the list length.
                                switch (searchMatchDoctorData.getRetList().get(0).getRoleId()) {
                                    case "001":
                                        title = "医生";
                                        break;
                                    case "002":
                                        title = "护士";
                                        break;
                                    case "003":
                                        title = "就医助理";
                                        break;
                                    case "004":
                                        title = "护工";
                                        break;
                                }
                                tv_nearbydoctor.setText("附近的" + title + searchMatchDoctorData.getSize() + "位可上门");
                            } else {
                                // An empty result hides both the list and its header.
                                nearbyListEmpty = true;
                                nearbyRecyclerView.setVisibility(View.GONE);
                                tv_nearbydoctor.setVisibility(View.GONE);
                                if (!nearbyRequested && !StringUtil.isEmpty(orderInfo.getTargetUserId())) {
                                }
                            }
                        } else {
                            // Any code other than "0000" hides the submit button and shows the
                            // server's message.
                            commit_order_btn.setVisibility(View.GONE);
                            showToast(searchMatchDoctorData.getMessage());
                        }
                    }
                }, new ErrorAction(SearchMatchDoctorActivity.this) {
                    @Override
                    public void call(Throwable throwable) {
                        // ErrorAction handles the failure first, then the loading dialog is
                        // closed.
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    /**
     * Runs when the submit button is tapped, through the listener the ViewBinder installs. Each
     * checked nearby entry overwrites the target id, so the last checked one wins; with none
     * checked, orderInfo keeps the target id it already had.
     */
    @OnClick(R.id.commit_order_btn)
    void doSaveSubscribe() {
        showDialog("加载中...");
        for (SearchMatchDoctorData.RetListEntity doctor : nearbyDoctorList)
            if (doctor.isCheck) orderInfo.setTargetUserId(doctor.getUserId());

        // Sends every orderInfo field, with a null hasExperience sent as an empty string and an
        // empty string as the last argument.
        bindObservable(mAppClient.saveSubscribe(CaiboApp.getInstance().getAccount().userId, CaiboApp.getInstance().getAccount().userName,
                orderInfo.getTargetUserId(), orderInfo.getRoleType(), orderInfo.getService(), orderInfo.getSubService(),
                orderInfo.getOrderType(), orderInfo.getPrice(), orderInfo.getDescription(), orderInfo.getServiceTimeStart(),
                orderInfo.getServiceTimeEnd(), orderInfo.getLongitude(), orderInfo.getLatitude(), orderInfo.getAddress(), orderInfo.getPayStatus(),
                orderInfo.getCheckStatus(), orderInfo.getPatientArchivesId(), orderInfo.getCityCode(), orderInfo.getProfessionCode(),
                orderInfo.getPicture1(), orderInfo.getPicture2(), orderInfo.getPicture3(), orderInfo.getPicture4(), orderInfo.getVoice1(), orderInfo.getVoice2(),
                orderInfo.getVoice3(), orderInfo.getVoice4(), orderInfo.getTimes(), orderInfo.getDepart1(), orderInfo.getDepart2(), orderInfo.getNeedTools(),
                TextUtils.isEmpty(orderInfo.getHasExperience()) ? "" : orderInfo.getHasExperience(), orderInfo.getHospitalId(),
                orderInfo.getDoctorName(), orderInfo.getRegistrationName(), orderInfo.getRegistrationMobile(),
                orderInfo.getRegistrationIdCard(), orderInfo.getTargetCityCode(), orderInfo.getIsHasTool(), orderInfo.getIsHasMedicina(),
                ""
        ), new Action1() {
            @Override
            public void call(Object o) {
                SaveSubcribeData saveOrderData = (SaveSubcribeData) o;

                closeDialog();
                // On success the payment screen gets the new order id together with the price,
                // role and service codes, and the "IsShowDealingNum" flag is stored as true.
                if (saveOrderData.getCode().equals("0000")) {
                    Intent intent = OrderPaymentActivity.buildIntent(SearchMatchDoctorActivity.this, saveOrderData.getData().getOrderId(), orderInfo.getPrice(), orderInfo.getRoleType(), serviceCode, TextUtils.isEmpty(subServiceCode) ? "" : subServiceCode);
                    startActivity(intent);
                    CaiboSetting.putBoolean(CaiboApp.getInstance(), "IsShowDealingNum", true);
                } else {
                    showToast(saveOrderData.getMessage());
                }
            }

        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping the client and removing the listener keeps location callbacks from reaching
        // this activity after it is destroyed; the client is stopped once more if it still reports
        // started.
        if (mLocClient != null) {
            mLocClient.stop();
            mLocClient.unRegisterLocationListener(locationListener);
            if (mLocClient.isStarted()) {
                mLocClient.stop();
            }
        }

        super.onDestroy();
    }

    /**
     * Receives fixes for the client started by getLat_lon in onCreate.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The client is stopped on every callback, so each start yields at most one handled
            // fix.
            mLocClient.stop();
            // A null location, or a coordinate equal to Double.MIN_VALUE, is rejected with a
            // toast, and no request is made.
            if (location != null && location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                if (!locationReceived) {//只第一次请求的时候获取城市编号
                    orderInfo.setLongitude(location.getLongitude() + "");
                    orderInfo.setLatitude(location.getLatitude() + "");
                    // An empty city code falls back to "131", both in orderInfo and in the
                    // "CITYCODE" setting.
                    orderInfo.setCityCode(StringUtil.isEmpty(location.getCityCode()) ? "131" : location.getCityCode());
                    CaiboSetting.putString(SearchMatchDoctorActivity.this, "CITYCODE", StringUtil.isEmpty(location.getCityCode()) ? "131" : location.getCityCode());
                    requestNearbyDoctors();
                }
                // Set after the first valid fix, so later fixes neither overwrite the coordinates
                // nor repeat the request.
                locationReceived = true;
            } else {
                showToast("当前位置查询失败");
            }
        }
    }
}
