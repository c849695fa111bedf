/*
 * Lets the user choose a provider for an order: it reads the search mode and order details from
 * the launching intent, obtains a location when the order lacks one, lists the providers returned
 * by the nearby search, and in order mode submits the order and opens payment. onCreate fills the
 * string fields and the shared OrderInfoData. MyLocationListenner writes coordinates and a city
 * code into that same object and then triggers loadNearbyDoctors. The response handler sets the
 * price and any preselected provider, which doSaveSubscribe later copies into the order. A
 * searchType of "1" is the order mode, with a submit button and single selection; "0" only browses
 * and opens a provider's home page on tap.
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

public class SearchConsultDoctorActivity extends BaseActivity {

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


    SearchMatchCollectDoctorAdapter collectDoctorAdapter;
    SearchMatchDoctorAdapter nearbyDoctorAdapter;

    /**
     * The adapters are given these list objects themselves, so edits here appear after a notify
     * call; the fields are never reassigned.
     */
    ArrayList<SearchMatchDoctorData.RetListEntity> nearbyDoctors=new ArrayList<>();
    ArrayList<SearchCollectionDoctorData.DataEntity> collectDoctors=new ArrayList<>();
    /**
     * Price submitted with the order; it is overwritten by the nearby response and stays "0" until
     * then.
     */
    String price="0";

    MyLocationListenner locationListener = new MyLocationListenner();

    /**
     * Set after the first valid fix so that later fixes do not start another nearby search.
     */
    boolean locationReceived=false;
    /**
     * Only numbers the debug log line written for each nearby request.
     */
    int nearbyRequestCount=0;
    String searchType="0";
    boolean noNearbyDoctors =false;
    boolean nearbyRequested=false;

    String roleId="";
    String professionId="";
    String serviceCode="";
    String serviceACode="";
    String department="";
    String extraCode="";
    String extraText="";
    String extraName="";
    String matchTitle="";

    String sourceCode ="";
    String title ="";
    String h5Url ="";

    String doctorName="";
    String targetUserId="";

    int fromWhere=0;

    /**
     * Order being built: in mode "1" it is replaced by the intent's "orderinfo" extra; otherwise
     * it starts empty and collects departments, coordinates and city code.
     */
    OrderInfoData orderInfo=new OrderInfoData();

    int extraCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchmatchdoctor_layout);
        // The "searchmatch_type" extra is a precondition, since equals is called on it directly
        // and a missing extra throws a NullPointerException. Values other than "0" and "1" take
        // neither branch below and leave the submit button as the layout sets it.
        searchType=getIntent().getStringExtra("searchmatch_type");

        if(getIntent().hasExtra("KEY_FROMWHERE")){
            fromWhere=getIntent().getIntExtra("KEY_FROMWHERE",0);
        }

        if(getIntent().hasExtra("sCode")){
            sourceCode = getIntent().getStringExtra("sCode");
        }

        if(getIntent().hasExtra("KEY_TITLE")){
            title = getIntent().getStringExtra("KEY_TITLE");
        }

        if(getIntent().hasExtra("KEY_H5URL")){
            h5Url = getIntent().getStringExtra("KEY_H5URL");
        }

        if(searchType.equals("1")){
            commit_order_btn.setVisibility(View.VISIBLE);
            // Mode "1" requires the serializable "orderinfo" extra. Each null field becomes a
            // default, with a missing role type becoming "001", so roleId and the other strings
            // are non-null after this branch.
            orderInfo=(OrderInfoData)getIntent().getSerializableExtra("orderinfo");
            roleId =orderInfo.getRoleType()==null?"001": orderInfo.getRoleType();
            professionId =orderInfo.getProfessionCode()==null?"": orderInfo.getProfessionCode();
            serviceCode =orderInfo.getService()==null?"": orderInfo.getService();
            serviceACode =orderInfo.getSubService()==null?"": orderInfo.getSubService();
            doctorName =orderInfo.getDoctorName()==null?"":orderInfo.getDoctorName();
            targetUserId =orderInfo.getTargetUserId()==null?"":orderInfo.getTargetUserId();
        }else if(searchType.equals("0")){
            commit_order_btn.setVisibility(View.GONE);
            // Each value is read only when its extra exists, so absent ones keep their
            // empty-string defaults.
            if(getIntent().hasExtra("roleId")){
                roleId =getIntent().getStringExtra("roleId");
            }

            if(getIntent().hasExtra("professionId")){
                professionId =getIntent().getStringExtra("professionId");
            }

            if(getIntent().hasExtra("serviceCode")){
                serviceCode =getIntent().getStringExtra("serviceCode");
            }

            if(getIntent().hasExtra("serviceACode")){
                serviceACode =getIntent().getStringExtra("serviceACode");
            }

            if(getIntent().hasExtra("department")){
                department =getIntent().getStringExtra("department");
            }

            // The departments go into orderInfo because loadNearbyDoctors reads depart1 from it
            // and the submitted order sends both.
            if(getIntent().hasExtra("department1")){
                orderInfo.setDepart1(getIntent().getStringExtra("department1"));
            }
            if(getIntent().hasExtra("department2")){
                orderInfo.setDepart2(getIntent().getStringExtra("department2"));
            }
        }

        if(getIntent().hasExtra("matchtitle")){
            matchTitle =getIntent().getStringExtra("matchtitle");
            getSupportActionBar().setTitle(matchTitle);
        }

        // Two managers are built because one layout manager can be attached to only one
        // RecyclerView.
        FullyLinearLayoutManager linearLayoutManager=new FullyLinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        FullyLinearLayoutManager linearLayoutManager2=new FullyLinearLayoutManager(this);
        linearLayoutManager2.setSmoothScrollbarEnabled(true);
        nearbyRecyclerView.setLayoutManager(linearLayoutManager);
        collectRecyclerView.setLayoutManager(linearLayoutManager2);

        // A tap on a nearby provider opens that provider's home page with its user id, role and
        // distance plus the service, source and page extras from the intent. The adapter reports
        // the tapped position as an Integer in o.
        nearbyDoctorAdapter=new SearchMatchDoctorAdapter(this,searchType,fromWhere,nearbyDoctors, new RecyclerItemClickCallBack() {
            @Override
            public void onItemClick(Object o) {
                int position=(int)o;
                Intent intent = BaseHomePageActivity.newIntentWithExtras(SearchConsultDoctorActivity.this,""+nearbyDoctors.get(position).getUserId(),
                        nearbyDoctors.get(position).getRoleId(),
                        fromWhere,
                        ""+nearbyDoctors.get(position).getDistance(),
                        serviceCode,serviceACode,sourceCode,h5Url,title
                );
                startActivity(intent);
            }
        });

        collectDoctorAdapter=new SearchMatchCollectDoctorAdapter(this,searchType,fromWhere,collectDoctors, new RecyclerItemClickCallBack() {
            @Override
            public void onItemClick(Object o) {
                int position=(int)o;
                // In order mode the rows of both lists act as one single-choice group. Example:
                // with collected row 0 checked, tapping row 2 clears row 0 and checks row 2;
                // tapping row 2 again unchecks it and leaves nothing chosen.
                if(searchType.equals("1")){
                    //点击单选
                    //先取消附近的勾选
                    for (int i=0;i<nearbyDoctors.size();i++){
                        if(nearbyDoctors.get(i).isCheck){
                            nearbyDoctors.get(i).isCheck=false;
                            nearbyDoctorAdapter.notifyItemChanged(i);
                        }
                    }
                    //再取消其他收藏的勾选
                    for (int i=0;i<collectDoctors.size();i++){
                        if(collectDoctors.get(i).isCheck&&!(position==i)){
                            collectDoctors.get(i).isCheck=false;
                            collectDoctorAdapter.notifyItemChanged(i);
                        }
                    }
                    collectDoctors.get(position).isCheck=!collectDoctors.get(position).isCheck;
                    collectDoctorAdapter.notifyItemChanged(position);
                }else{
                    Intent intent= BaseHomePageActivity.newIntentWithExtras(SearchConsultDoctorActivity.this,""+nearbyDoctors.get(position).getUserId(),
                            nearbyDoctors.get(position).getRoleId(),
                            fromWhere,
                            ""+nearbyDoctors.get(position).getDistance(),
                            serviceCode,serviceACode,sourceCode,h5Url,title
                    );
                    startActivity(intent);
                }
            }
        });

        nearbyRecyclerView.setAdapter(nearbyDoctorAdapter);
        collectRecyclerView.setAdapter(collectDoctorAdapter);

        // Both divider lines start hidden, and the nearby response only ever hides lineview_one
        // again.
        lineview_one.setVisibility(View.GONE);
        lineview_two.setVisibility(View.GONE);
        // Closed by the nearby-doctors response, whatever its code, or on a network error.
        showDialog("加载中...");

        // A nearby search needs both coordinates, so without them a fix is requested first; roles
        // "001", "002" and "006" also need a city code. Example: an order with coordinates, role
        // "003" and no city code loads at once, while the same order with role "002" waits for a
        // fix.
        if(StringUtil.isEmpty(orderInfo.getLongitude())||StringUtil.isEmpty(orderInfo.getLatitude())){
            getLat_lon(locationListener);
        }else{
            if(roleId.equals("002")||roleId.equals("001")||roleId.equals("006")){
                if(StringUtil.isEmpty(orderInfo.getCityCode())){
                    getLat_lon(locationListener);
                }else{
                    loadNearbyDoctors();
                }
            }else{
                loadNearbyDoctors();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (mLocClient != null)
        {
            // Unregistering the listener means a fix that arrives after this point is not
            // delivered to this activity.
            mLocClient.stop();
            mLocClient.unRegisterLocationListener(locationListener);
            if (mLocClient.isStarted())
            {
                mLocClient.stop();
            }
        }
        super.onDestroy();
    }

    /**
     * 百度定位监听器
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopping the client on every callback limits each getLat_lon request to one fix. A
            // fix counts only when it is non-null and neither coordinate equals Double.MIN_VALUE;
            // otherwise a toast is shown and no search starts.
            mLocClient.stop();
            if (location != null&&location.getLatitude()!=Double.MIN_VALUE&&location.getLongitude()!=Double.MIN_VALUE){
                if(!locationReceived){
                    orderInfo.setLongitude(""+location.getLongitude());
                    orderInfo.setLatitude(""+location.getLatitude());
                    // An empty city code from the fix is replaced by "131" both in the order and
                    // in the stored setting.
                    orderInfo.setCityCode(StringUtil.isEmpty(location.getCityCode())?"131":location.getCityCode());
                    CaiboSetting.putString(SearchConsultDoctorActivity.this,"CITYCODE",StringUtil.isEmpty(location.getCityCode())?"131":location.getCityCode());
                    loadNearbyDoctors();
                }
                // Set after the check above, so only the first valid fix starts a search and
                // duplicate fixes change nothing.
                locationReceived=true;
            }else{
                showToast("当前位置查询失败");
            }
        }
    }

    private void loadNearbyDoctors(){

        nearbyRequested=true;
        Log.d("TAGDOCTOR", "getnearbydata:"+(nearbyRequestCount++));
        // A logged-out user is sent as an empty user id, and only the first department is passed
        // with the role and profession.
        String userId = CaiboApp.getInstance().getAccount()!=null?CaiboApp.getInstance().getAccount().userId:"";
        String depart1 = orderInfo.getDepart1();
        orderInfo.getDepart2();
        bindObservable(
                mAppClient.searchOnLineInquiry(userId, roleId, professionId, depart1),
                new Action1() {
                    @Override
                    public void call(Object o) {
                        SearchMatchDoctorData data=(SearchMatchDoctorData)o;
                        // Only code "0000" closes the loading dialog here; any other code hides
                        // the submit button and shows the server's message.
                        if (data.getCode().equals("0000")) {
                            closeDialog();

                            //获取价格
                            price = StringUtil.isEmpty(orderInfo.getPrice())?data.getPrice()+"":orderInfo.getPrice();

                            // An empty list leaves earlier rows in nearbyDoctors but hides the
                            // list and its header and sets noNearbyDoctors.
                            if(data.getRetList().size()>0){
                                nearbyDoctors.clear();
                                nearbyDoctors.addAll(data.getRetList());

                                // When the order already names a target provider, the first
                                // returned row is pre-checked. Its name and id become the default
                                // that doSaveSubscribe submits unless another nearby row ends up
                                // checked.
                                if(!StringUtil.isEmpty(orderInfo.getTargetUserId())){
                                    nearbyDoctors.get(0).isCheck=true;
                                    doctorName=nearbyDoctors.get(0).getNurserName();
                                    targetUserId=nearbyDoctors.get(0).getUserId();
                                }

                                nearbyDoctorAdapter.notifyDataSetChanged();
                                lineview_one.setVisibility(View.GONE);
                                // The header is hidden when fromWhere is 2, when the first
                                // provider has role "003", or when a target provider was preset.
                                if(fromWhere ==2||data.getRetList().get(0).getRoleId().equals("003")||!StringUtil.isEmpty(orderInfo.getTargetUserId())){
                                    tv_nearbydoctor.setVisibility(View.GONE);
                                }else{
                                    tv_nearbydoctor.setVisibility(View.VISIBLE);
                                }

                                String roleTitle="";
                                // Only the first provider's role picks the header word, and roles
                                // outside "001" to "004" leave it empty. Example: role "002" with
                                // size 5 gives "附近的护士5位可上门".
                                switch (data.getRetList().get(0).getRoleId()) {
                                    case "001":
                                        roleTitle="医生";
                                        break;
                                    case "002":
                                        roleTitle="护士";
                                        break;
                                    case "003":
                                        roleTitle="就医助理";
                                        break;
                                    case "004":
                                        roleTitle="护工";
                                        break;
                                }

                                tv_nearbydoctor.setText("附近"+"的"+roleTitle+data.getSize()+"位可上门");
                                // In order mode the server price is written into the order only
                                // when the order has none, which matches the rule used for price
                                // above.
                                if(searchType.equals("1")&&StringUtil.isEmpty(orderInfo.getPrice())){
                                    orderInfo.setPrice(""+data.getPrice());
                                }
                            }else{
                                noNearbyDoctors =true;
                                nearbyRecyclerView.setVisibility(View.GONE);
                                tv_nearbydoctor.setVisibility(View.GONE);

                                if(!nearbyRequested&&!StringUtil.isEmpty(orderInfo.getTargetUserId())){
                                }
                            }
                        } else {
                            commit_order_btn.setVisibility(View.GONE);
                            showToast(data.getMessage());
                        }
                    }
                },
                new ErrorAction(SearchConsultDoctorActivity.this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    /**
     * 确认订单
     */
    @OnClick(R.id.commit_order_btn)
    void doSaveSubscribe(){
        // In order mode the chosen provider is read back from the nearby rows. The loop has no
        // break, so the last checked row wins; with no row checked, the values from onCreate or
        // the nearby response remain.
        if(searchType.equals("1")){
            for (SearchMatchDoctorData.RetListEntity doctor : nearbyDoctors)
                if (doctor.isCheck) { doctorName = doctor.getNurserName(); targetUserId = doctor.getUserId(); }
            orderInfo.setDoctorName(doctorName);
            orderInfo.setTargetUserId(targetUserId);
            // price comes from the nearby response; if that response has not arrived, it is still
            // "0".
            orderInfo.setPrice(price);
        }

        // The order is sent field by field from orderInfo together with the account's user id and
        // name. An empty hasExperience is sent as "", and the last argument is always an empty
        // string.
        showDialog("加载中...");
        // A user who is not logged in submits with an empty user id, which the server refuses.
        bindObservable(
                mAppClient.saveSubscribeOrder(
                        CaiboApp.getInstance().getAccount()!=null?CaiboApp.getInstance().getAccount().userId:"",
                        CaiboApp.getInstance().getAccount()!=null?CaiboApp.getInstance().getAccount().userName:"",
                        orderInfo.getTargetUserId(),
                        orderInfo.getRoleType(),
                        orderInfo.getService(),
                        orderInfo.getSubService(),
                        orderInfo.getOrderType(),
                        orderInfo.getPrice(),
                        orderInfo.getDescription(),
                        orderInfo.getServiceTimeStart(),
                        orderInfo.getServiceTimeEnd(),
                        orderInfo.getLongitude(),
                        orderInfo.getLatitude(),
                        orderInfo.getAddress(),
                        orderInfo.getPayStatus(),
                        orderInfo.getCheckStatus(),
                        orderInfo.getPatientArchivesId(),
                        orderInfo.getCityCode(),
                        orderInfo.getProfessionCode(),
                        orderInfo.getPicture1(),
                        orderInfo.getPicture2(),
                        orderInfo.getPicture3(),
                        orderInfo.getPicture4(),
                        orderInfo.getVoice1(),
                        orderInfo.getVoice2(),
                        orderInfo.getVoice3(),
                        orderInfo.getVoice4(),
                        orderInfo.getTimes(),
                        orderInfo.getDepart1(),
                        orderInfo.getDepart2(),
                        orderInfo.getNeedTools(),
                        TextUtils.isEmpty(orderInfo.getHasExperience())?"":
                                orderInfo.getHasExperience(),
                        orderInfo.getHospitalId(),
                        orderInfo.getDoctorName(),
                        orderInfo.getRegistrationName(),
                        orderInfo.getRegistrationMobile(),
                        orderInfo.getRegistrationIdCard(),
                        orderInfo.getTargetCityCode(),
                        orderInfo.getIsHasTool(),
                        orderInfo.getIsHasMedicina(),
                        ""
                ),
                new Action1() {
                    @Override
                    public void call(Object o) {
                        SaveSubcribeData data = (SaveSubcribeData) o;
                        closeDialog();
                        // On "0000" the payment screen receives the new order id, the order's
                        // price and role, and the service codes, and the "IsShowDealingNum" flag
                        // is set; this activity is not finished. Other codes only show the
                        // server's message.
                        if(data.getCode().equals("0000")){
                            Intent intent = OrderPaymentActivity.buildIntent(SearchConsultDoctorActivity.this,
                                    data.getData().getOrderId(),
                                    orderInfo.getPrice(),
                                    orderInfo.getRoleType(),
                                    serviceCode,
                                    TextUtils.isEmpty(serviceACode)?"":serviceACode);
                            startActivity(intent);
                            CaiboSetting.putBoolean(CaiboApp.getInstance(),"IsShowDealingNum",true);
                        }else{
                            showToast(data.getMessage());
                        }
                    }
                },
                new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }
}
