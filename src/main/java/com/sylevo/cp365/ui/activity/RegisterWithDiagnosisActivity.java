/*
 * Shows a registration screen: a header holding an order-success count and a nested list of
 * service items, above a paged list of successful orders. onCreate reads the launch extras, wires
 * both adapters and the refresh and load-more hooks, then makes the first request. loadData always
 * fetches the service items and one page of orders. The refreshing and loadingMore flags, set by
 * the caller, decide whether those orders replace the list or are appended. loadedCount carries
 * the offset for the next page across calls.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.DoctorHomeOrderSuccessAdapter;
import com.sylevo.cp365.adapter.HeaderViewRecyclerAdapter;
import com.sylevo.cp365.caibodata.DoctorHomeOrderSuccessData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 挂号就诊     *
 */
public class RegisterWithDiagnosisActivity extends BaseActivity {

    /**
     * Set only when the intent carries an "item" extra; its role code seeds roleCode.
     */
    private HomePageListData.PageItem pageItem;


    @Bind(R.id.include_recyclerview)
    RecyclerView rvOrderSuccess;

    RecyclerViewUtil recyclerViewUtil;


    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    MyRecyclerViewAdapter serviceAdapter;

    /**
     * Inflated in onCreate and added as the header of the order list, so it shows before any order
     * row.
     */
    private View headerView;

    private RecyclerView headerRecyclerView;
    /**
     * 下单成功人数
     */
    TextView successNumber;

    DoctorHomeOrderSuccessAdapter successAdapter;

    private String doctorUserId = "";

    /**
     * Passed on as the professionCode extra when a service item opens an appointment screen.
     */
    String titleCode = "";

    /**
     * Role code sent with the service-item request; it stays empty unless the intent supplies one.
     */
    private String roleCode = "";

    List<ServiceItemData.ServiceItem> serviceItems;

    List<DoctorHomeOrderSuccessData.SuccessData> successList;

    /**
     * Row count for the first page and for each pull-to-refresh. After a refresh, loadedCount is
     * set to this value, not to the number of rows returned.
     */
    final int initialPageSize = 3;
    private final int pageSize = 10;

    /**
     * Offset sent as pageno on the next load-more. Example: a refresh sets it to 3, and a
     * load-more returning 10 rows raises it to 13, so the next request is ("13", "10").
     */
    int loadedCount = 0;
    /**
     * Starts true so the first response is handled as a refresh and fills the list.
     */
    boolean refreshing = true;
    /**
     * Set by the load-more hook before it calls loadData. If neither flag is set when orders
     * arrive, only the count text is updated.
     */
    boolean loadingMore = false;

    /**
     * Makes loadData show the loading dialog on its first call only.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("名医挂号");
        rvOrderSuccess.setLayoutManager(new LinearLayoutManager(this));

        // Inflated against the order list to get layout params but not attached, because the
        // header adapter adds it.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_view_register_expert, rvOrderSuccess, false);

        successNumber = (TextView) headerView.findViewById(R.id.tv_success_number);
        headerRecyclerView = (RecyclerView) headerView.findViewById(R.id.homepage_rv_type);


        Intent intent = getIntent();
        if (intent.hasExtra("item")) {
            pageItem = (HomePageListData.PageItem) intent.getSerializableExtra("item");
            roleCode = pageItem.getRole_code();
        }
        if (intent.hasExtra("title_code")) titleCode = intent.getStringExtra("title_code");
        if (intent.hasExtra("doctor_userid")) doctorUserId = intent.getStringExtra("doctor_userid");
        // Read after the "item" extra, so an explicit role code wins over the page item's.
        if (intent.hasExtra("role_code")) roleCode = intent.getStringExtra("role_code");

        // When the screen is opened through a "guahao" URI, the toolbar's navigation button opens
        // StartActivity and finishes this screen.
        if (intent.getScheme() != null && intent.getScheme().equals("guahao") && getactionBarToolbar() != null) {
            getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RegisterWithDiagnosisActivity.this, StartActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }

        // Both lists are created once and handed to the adapters. loadData clears and refills
        // these same instances, so the adapters see the change after a notify.
        serviceItems = new ArrayList<>();
        successList = new ArrayList<>();

        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        headerRecyclerView.setHasFixedSize(true);
        headerRecyclerView.setLayoutManager(linearLayoutManager);
        serviceAdapter = new MyRecyclerViewAdapter(serviceItems, new MyClickListener() {
            @Override
            public final void onItemClick2(View v, int position) {

                if (serviceItems == null || serviceItems.size() <= 0) return;

                // A missing account counts as status "-1", the value that sends the user to login
                // below.
                String status = CaiboApp.getInstance().getAccount() != null ?
                        CaiboApp.getInstance().getAccount().userStatus : "-1";

                ServiceItemData.ServiceItem serviceItem = serviceItems.get(position);

                Intent intent = null;
                // Only codes "001" and "004" choose a target screen; another code opens nothing, or the
                // login for a signed-out user.
                if (serviceItem.getCode().equals("001")) {
                    intent = new Intent(RegisterWithDiagnosisActivity.this, AppointmentRegistrationActivity.class);
                } else if (serviceItem.getCode().equals("004")) {
                    intent = new Intent(RegisterWithDiagnosisActivity.this, AppointmentRegistrationGreenActivity.class);
                }
                if (intent != null) {
                    intent.putExtra("role_code", "003");
                    intent.putExtra("service_code", serviceItem.getCode());
                    intent.putExtra("role_name", "");
                    intent.putExtra("type", serviceItem.getCode());
                    intent.putExtra("service_a_code", "");
                    intent.putExtra("h5_url", serviceItem.getH5_introduction());
                    intent.putExtra("title", serviceItem.getName());
                    intent.putExtra("targetUserId", "");
                    intent.putExtra("professionCode", titleCode);
                }

                // For status "-1", the prepared intent is replaced by a plain login intent with no
                // extras. For any other status, the target intent carries the fixed role code
                // "003" and the item's code as both service_code and type.
                if (status.equals("-1")) {
                    intent = new Intent(RegisterWithDiagnosisActivity.this, LoginActivity.class);
                } else {
                    if (serviceItem.getCode().equals("001")) {
                        intent = new Intent(RegisterWithDiagnosisActivity.this, AppointmentRegistrationActivity.class);
                    } else if (serviceItem.getCode().equals("004")) {
                        intent = new Intent(RegisterWithDiagnosisActivity.this, AppointmentRegistrationGreenActivity.class);
                    }
                    if (intent != null) {
                        intent.putExtra("role_code", "003");
                        intent.putExtra("service_code", serviceItem.getCode());
                        intent.putExtra("role_name", "");
                        intent.putExtra("type", serviceItem.getCode());
                        intent.putExtra("service_a_code", "");
                        intent.putExtra("h5_url", serviceItem.getH5_introduction());
                        intent.putExtra("title", serviceItem.getName());
                        intent.putExtra("targetUserId", "");
                        intent.putExtra("professionCode", titleCode);
                    }
                }
                if (intent != null)
                    startActivity(intent);
            }
        });
        headerRecyclerView.setAdapter(serviceAdapter);


        successAdapter = new DoctorHomeOrderSuccessAdapter(this, successList, new MyClickListener() {
            @Override
            public final void onItemClick2(View v, int position) {
                Intent intent;
                // Reads one index below the reported position, so a click reported at position 1
                // reads successList.get(0).
                DoctorHomeOrderSuccessData.SuccessData data = successList.get(position - 1);
                intent = BaseHomePageActivity.newIntent(RegisterWithDiagnosisActivity.this, data.getUser_id() + "", "" + data.getRole_code(), 0,
                        "" + data.getDistance(), "");
                startActivity(intent);
            }
        });

        HeaderViewRecyclerAdapter recyclerViewAdapter = new HeaderViewRecyclerAdapter(successAdapter);
        recyclerViewAdapter.addHeaderView(headerView);
        rvOrderSuccess.setAdapter(recyclerViewAdapter);

        // Asks for pageSize rows starting at loadedCount and sets loadingMore, so the response is
        // appended instead of replacing the list.
        recyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.onLoadMoreData() {
            @Override
            public void onLoadMoreData() {
                loadingMore = true;
                loadData(loadedCount + "", pageSize + "");
            }

        }, rvOrderSuccess, recyclerViewAdapter, true);


        // Requests the first initialPageSize rows again from offset 0 with refreshing set, so the
        // response replaces the list.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                loadData("0", initialPageSize + "");
            }
        });

        // refreshing is already true from its initializer, so this first request fills the list
        // the same way a refresh does.
        loadData("0", initialPageSize + "");
    }

    /**
     * Sends two independent requests through bindObservable: the service items for roleCode, and
     * one page of orders of pagesize rows from pageno. Both arguments are strings and are passed
     * on unchanged. Only the order request closes the dialog and resets the paging flags.
     */
    final void loadData(String pageno, String pagesize) {

        if (firstLoad) {
            showDialog(getResources().getString(R.string.inloading));
            firstLoad = false;
        }

        bindObservable(mAppClient.getServiceItems(roleCode, ""), new Action1<ServiceItemData>() {
            @Override
            public void call(ServiceItemData serviceItemData) {
                // Clearing before adding makes each response a full replacement, so repeated calls
                // do not duplicate service items.
                serviceItems.clear();
                serviceItems.addAll(serviceItemData.getData());
                serviceAdapter.notifyDataSetChanged();
            }
        }, new ErrorAction(this));


        bindObservable(mAppClient.getOrderSuccessList(pageno, pagesize), new Action1<DoctorHomeOrderSuccessData>() {
            @Override
            public void call(DoctorHomeOrderSuccessData successData) {
                // Closed on every order response, even when its data is null.
                closeDialog();
                DoctorHomeOrderSuccessData.DoctorOrderSuccess successDatum = successData.getData();
                if (successDatum != null) {
                    successDatum.getItem();
                    String number = successDatum.getNumber();
                    // The count is updated on every non-null response, whichever flag is set.
                    successNumber.setText(number);
                    if (refreshing) {
                        successList.clear();
                        successList.addAll(successDatum.getSucc_list());
                        successAdapter.notifyDataSetChanged();
                        loadedCount = initialPageSize;
                        refreshing = false;
                        // Passes true when fewer rows came back than were asked for. For example,
                        // 2 rows for a page of 3 passes true, while exactly 3 passes false.
                        recyclerViewUtil.setComplete(successDatum.getSucc_list().size() < initialPageSize);
                        swiperefreshlayout.setRefreshing(false);
                    } else if (loadingMore) {
                        // Grows by the rows actually received. A last page of 4 rows moves the
                        // offset from 13 to 17 and passes true below, since 4 is under pageSize.
                        loadedCount += successDatum.getSucc_list().size();
                        successList.addAll(successDatum.getSucc_list());
                        successAdapter.notifyDataSetChanged();
                        loadingMore = false;
                        recyclerViewUtil.setComplete(successDatum.getSucc_list().size() < pageSize);
                    }
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable e) {
                // Both flags are cleared so the next refresh or load-more starts from a known
                // state; rows already shown stay in the list.
                refreshing = false;
                loadingMore = false;
                recyclerViewUtil.showRetry();
                swiperefreshlayout.setRefreshing(false);
                // The inherited error handling runs after the local state is reset, and the dialog
                // is closed last.
                super.call(e);
                closeDialog();
            }
        });
    }

    /**
     * Displays the service items in the header's nested list. It stores the list it is given, not
     * a copy, so changes to serviceItems show after notifyDataSetChanged.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter {

        // 定义数据
        private List<ServiceItemData.ServiceItem> items;

        private MyClickListener clickListener;

        // 为数据赋值
        public MyRecyclerViewAdapter(List<ServiceItemData.ServiceItem> list, MyClickListener clickListener) {
            this.items = list;
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ServiceItemData.ServiceItem serviceItem = items.get(position);
            viewHolder.tvType.setText(serviceItem.getName());
            viewHolder.tvExplain.setText(serviceItem.getDescrip());
            GlideUtil.loadImage(RegisterWithDiagnosisActivity.this, serviceItem.getPic(), viewHolder.ivType, -1);
        }

        // 创建新View，被LayoutManager所调用
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(RegisterWithDiagnosisActivity.this).inflate(R.layout.includ_recycleview_item_serviceproject, viewGroup, false);
            ViewHolder vh = new ViewHolder(view, clickListener);
            return vh;
        }

        /**
         * Binds its three views with ButterKnife and forwards a click on the whole row to the
         * shared listener, along with the holder's position.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @Bind(R.id.service_project_iv)
            ImageView ivType;
            @Bind(R.id.service_project_tv_name)
            TextView tvType;
            @Bind(R.id.service_project_tv_description)
            TextView tvExplain;

            private MyClickListener clickListener;

            public ViewHolder(View view, MyClickListener clickListener) {
                super(view);
                ButterKnife.bind(this, view);
                this.clickListener = clickListener;
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // This adapter has no header, so the position indexes serviceItems directly.
                    clickListener.onItemClick2(v, getPosition());
                }
            }
        }

    }
}
