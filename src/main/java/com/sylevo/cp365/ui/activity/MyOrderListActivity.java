/*
 * Shows either the user's consultation questions (type 0) or service orders (type 1) in one
 * recycler view, chosen by the KEY_TYPE extra that createIntent packs. Pages are fetched through
 * mAppClient. Pull-to-refresh resets pageIndex to 1 and replaces the list, while the load-more
 * callback bumps pageIndex and appends, and loadingMore tells the shared success handlers which of
 * the two to do. Incoming entries are grouped by day: a title entry is inserted before each run of
 * entries sharing a formatted date. Tapping an order opens a detail screen chosen by its role
 * type, and tapping a question fetches the doctor's profile and opens a private chat.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.MyAskRecyclerViewAdapter;
import com.sylevo.cp365.adapter.MyOrderRecyclerViewAdapter;
import com.sylevo.cp365.caibodata.AskListData;
import com.sylevo.cp365.caibodata.DoctorHomePageData;
import com.sylevo.cp365.caibodata.MyAskData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.recyclerutil.DividerDecoration;

import io.rong.app.DemoContext;
import io.rong.imkit.RongIM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 我的问的订单列表
 */
public class MyOrderListActivity extends BaseActivity {

    @Bind(R.id.include_recyclerview)
    RecyclerView includeRecyclerview;

    /**
     * 0 selects the question list and 1 the order list; it stays 0 when the intent carries no
     * extras.
     */
    int type;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    /**
     * Builds the intent that starts this screen; the type travels in a Bundle under KEY_TYPE,
     * which onCreate reads back.
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, MyOrderListActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        intent.putExtras(bundle);

        return intent;
    }

    public static final String KEY_TYPE = "KEY_TYPE";


    /**
     * Backing list of the order adapter, holding both order entries and the date title entries
     * that appendAskList inserts; only created for type 1.
     */
    List<AskListData.ListEntity> askList;

    /**
     * Backing list of the question adapter, with the same mix of entries and date titles; only
     * created when type is not 1.
     */
    List<MyAskData.ListEntity> myAskList;
    RecyclerView.Adapter adapter;

    /**
     * Drives load-more for the recycler view and is told through setComplete when a short page
     * means there are no more pages.
     */
    RecyclerViewUtil listUtil;

    /**
     * Filled from the current account in onCreate and sent with every list and profile request.
     */
    String userId = "";

    /**
     * Page last requested. The load methods take the page as a parameter that shadows this field,
     * so the field only changes through refresh, load-more and the error rollback.
     */
    int pageIndex = 1;

    /**
     * True while the pending request is a load-more, so success appends instead of clearing and
     * failure steps pageIndex back.
     */
    boolean loadingMore = false;

    /**
     * Posted from onResume. Reloads the first question page and sets the refresh flag to true, so
     * later resumes do not reload again until opening a chat clears it.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingMore = false;
            pageIndex = 1;
            loadMyAskList(1);
            CaiboSetting.setBoolean(MyOrderListActivity.this, "key_newanswerrefresh", true);
        }
    };
    /**
     * 加载更多数据回调
     */
    private RecyclerViewUtil.RecyclerCallBack loadCallback = new RecyclerViewUtil.RecyclerCallBack() {

        // Pre-increments pageIndex before the request, e.g. from 1 to 2. A failed request
        // decrements it back to 1, so the next scroll asks for page 2 again.
        @Override
        public final void onLoadMore() {
            loadingMore = true;
            if (type == 0)
                loadMyAskList(++pageIndex);
            else
                loadAskList(++pageIndex);
        }
    };

    /**
     * Formatted date of the last title entry added to askList; empty means the next entry always
     * starts a new group.
     */
    String lastOperateDate = "";

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a year-month-day string with the weekday,
     * dropping the time, so entries at 09:00 and 17:30 on one day map to the same string. If
     * parsing fails, the trace is printed and time 0 is formatted instead.
     */
    private static String formatOperateDate(String operateDate) {
        long operateTime = 0;
        try {
            operateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(operateDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("yyyy年MM月dd日 E").format(operateTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorderlist);
        ButterKnife.bind(this);

        // Without extras, type keeps its default 0, which means the question list.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt(KEY_TYPE);
        }

        if (type == 0) {
            getSupportActionBar().setTitle("我的问诊");
        } else {
            getSupportActionBar().setTitle("我的预约");
        }

        userId = CaiboApp.getInstance().getAccount().userId;

        if (type == 1) {
            askList = new ArrayList<AskListData.ListEntity>();
            loadAskList(1);

            // The adapter shares askList. Its success callback uses adapter and listUtil, which
            // are assigned later in this method.
            adapter = new MyOrderRecyclerViewAdapter(MyOrderListActivity.this, askList);

            ((MyOrderRecyclerViewAdapter) adapter).setItemClickListener(new MyOrderRecyclerViewAdapter.ItemClickListener() {
                @Override
                public final void onItemClick(int position) {

                    // Role types are compared case-insensitively. 003 orders split further by
                    // service name: 爱心通道 goes to the green-channel screen with formlist set to
                    // "1". Any role not matched below falls through to the generic order detail,
                    // and every branch passes the order id as "orderid".
                    if (askList.get(position).getRoleType().equalsIgnoreCase("003")) {

                        if ("爱心通道".equals(askList.get(position).getFuwu())) {
                            Intent intent = new Intent(MyOrderListActivity.this, MGRegistrationOrderGreenActivity.class);
                            intent.putExtra("orderid", askList.get(position).getOrderId());
                            intent.putExtra("formlist", "1");
                            startActivity(intent);

                        } else {


                        Intent intent = new Intent(MyOrderListActivity.this, MGRegistrationOrderActivity.class);
                        intent.putExtra("orderid", askList.get(position).getOrderId());
                        startActivity(intent);

                        }

                    } else if (askList.get(position).getRoleType().equalsIgnoreCase("004") || askList.get(position).getRoleType().equalsIgnoreCase("005")) {
                        Intent intent = new Intent(MyOrderListActivity.this, HyOrderNewActivity.class);
                        intent.putExtra("orderid", askList.get(position).getOrderId());
                        startActivity(intent);

                    } else if (askList.get(position).getRoleType().equalsIgnoreCase("007")){
                        Intent intent = new Intent(MyOrderListActivity.this, OverseasMedicalOrderDetailActivity.class);
                        intent.putExtra("orderid", askList.get(position).getOrderId());
                        startActivity(intent);
                    } else if (askList.get(position).getRoleType().equalsIgnoreCase("009")) {
                        //送药商品
                        Intent intent = new Intent(MyOrderListActivity.this, MedicineDeliverDetailActivity.class);
                        intent.putExtra("orderid", askList.get(position).getOrderId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MyOrderListActivity.this, OrderDetailActivity.class);
                        intent.putExtra("orderid", askList.get(position).getOrderId());
                        startActivity(intent);
                    }

                }
            });


            DividerDecoration divider2 = new DividerDecoration(MyOrderListActivity.this, 10);
            divider2.setDividerColor(R.color.grey_bg);
            includeRecyclerview.addItemDecoration(divider2);
        } else {
            myAskList = new ArrayList<MyAskData.ListEntity>();
            loadMyAskList(1);
            adapter = new MyAskRecyclerViewAdapter(MyOrderListActivity.this, myAskList);

            ((MyAskRecyclerViewAdapter) adapter).setItemClickListener(new MyAskRecyclerViewAdapter.ItemClickListener() {
                @Override
                public final void onItemClick(final int position) {

                    // A chat opens only when a doctor is assigned (non-zero id) and the status is
                    // neither "0" nor "2"; otherwise a toast says no doctor has replied yet.
                    if (myAskList.get(position).getDoctorUserId() != 0
                            && !myAskList.get(position).getStatus().equals("2") && !myAskList.get(position).getStatus().equals("0")) {
                        showDialog("请稍等。。。");
                        bindObservable(mAppClient.getDoctorHomePage(userId, myAskList.get(position).getDoctorUserId() + ""), new Action1() {
                            @Override
                            public void call(Object o) {
                                DoctorHomePageData doctorHomePageData = (DoctorHomePageData) o;
                                // The wait dialog closes before the code check, so it also closes
                                // when the code is not 0000, in which case nothing else happens.
                                closeDialog();
                                if (doctorHomePageData.getCode().equals("0000")) {
                                    Nurse nurseData = doctorHomePageData.getData();

                                    // The profile is stamped with the doctor id, with the question
                                    // id as its order id and with the question status before being
                                    // saved through CaiboSetting.saveNurse.
                                    nurseData.setUserId(myAskList.get(position).getDoctorUserId() + "");

                                    nurseData.setOrderId(myAskList.get(position).getQuestionId() + "");
                                    nurseData.setMsgStatus(myAskList.get(position).getStatus());//设置对话累计状态
                                    CaiboSetting.saveNurse(MyOrderListActivity.this, nurseData);

                                    // Starts the chat directly only when the RongIM instance, the
                                    // DemoContext instance and the IM client all exist; otherwise
                                    // reconnect receives the same doctor id and name.
                                    if (RongIM.getInstance() != null && DemoContext.getInstance() != null && RongIM
                                            .getInstance().getRongIMClient() != null) {
                                        RongIM.getInstance().startPrivateChat(MyOrderListActivity.this, myAskList
                                                        .get(position).getDoctorUserId() + "", nurseData.getUserRealName()
                                        );
                                        // Clearing the flag makes the next onResume post a reload
                                        // of the question list when the user comes back from the
                                        // chat.
                                        CaiboSetting.setBoolean(MyOrderListActivity.this, "key_newanswerrefresh", false);
                                    } else {
                                        reconnect(myAskList.get(position).getDoctorUserId() + "", nurseData.getUserRealName());
                                    }
                                }
                            }
                        }, new ErrorAction(MyOrderListActivity.this));
                    } else {
                        showToast("暂无医生回复");
                    }


                }
            });

            DividerDecoration divider2 = new DividerDecoration(MyOrderListActivity.this, 2);
            includeRecyclerview.addItemDecoration(divider2);
        }

        // Built after the adapter so it can wrap it together with the load-more callback.
        listUtil = new RecyclerViewUtil(loadCallback, includeRecyclerview, adapter, true);

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting loadingMore makes the success handler clear the list before adding
                // page 1, instead of appending.
                loadingMore = false;
                pageIndex = 1;
                if (type == 0)
                    loadMyAskList(1);
                else if (type == 1)
                    loadAskList(1);
            }
        });
    }

    /**
     * Fetches one page of orders. On success it clears askList unless loading more, groups the
     * page by date and hands the list to the adapter. A page with fewer than 10 entries marks
     * loading complete, counting only server entries, not title entries.
     */
    private void loadAskList(int pageIndex) {
        bindObservable(mAppClient.getAskList(userId, pageIndex), new Action1() {
            @Override
            public void call(Object o) {
                AskListData askListData = (AskListData) o;
                closeLoading();
                swiperefreshlayout.setRefreshing(false);
                if (!loadingMore) {
                    askList.clear();
                }
                // The grouping key is reset for each response, so grouping starts over with the
                // first entry of the page.
                lastOperateDate = "";
                appendAskList(askListData);

                ((MyOrderRecyclerViewAdapter) adapter).setEntities(askList);
                listUtil.setComplete(askListData.getList().size() < 10);

            }
        }, new ErrorAction(this) {
            // A failed load-more steps the page back and reports the error; otherwise a failure
            // only stops the refresh spinner.
            @Override
            public void call(Throwable e) {
                swiperefreshlayout.setRefreshing(false);
                if (loadingMore) {
                    MyOrderListActivity.this.pageIndex--;
                    super.call(e);
                }
            }
        });
    }

    /**
     * Appends entries in server order and inserts a title entry whenever the formatted day differs
     * from the previous one. For days A, A, B the list gains title A, A1, A2, title B, B1. A null
     * or empty page adds nothing.
     */
    private void appendAskList(AskListData askListData) {
        if (askListData == null || askListData.getList().size() == 0) return;

        for (AskListData.ListEntity entity : askListData.getList()) {
            String operateDate = formatOperateDate(entity.getOperateDate());
            if (TextUtils.isEmpty(lastOperateDate) || !operateDate.equals(lastOperateDate)) {
                lastOperateDate = operateDate;

                AskListData.ListEntity titleData = new AskListData.ListEntity();
                titleData.isTitle = true;
                // The title entry carries only the formatted date, and isTitle lets the adapter
                // tell it apart from real orders.
                titleData.setOperateDate(formatOperateDate(entity.getOperateDate()));
                askList.add(titleData);
                askList.add(entity);
            } else {
                askList.add(entity);
            }
        }
    }
    /**
     * Same role as lastOperateDate, for the question list.
     */
    String lastCreateDate = "";

    /**
     * Same grouping as appendAskList, keyed on each question's creation date instead of its
     * operate date.
     */
    private void appendMyAskList(MyAskData myAskData) {
        for (MyAskData.ListEntity entity : myAskData.getList()) {
            String createDate = formatCreateDate(entity.getCreateTime());
            if (TextUtils.isEmpty(lastCreateDate) || !createDate.equals(lastCreateDate)) {
                lastCreateDate = createDate;

                MyAskData.ListEntity titleData = new MyAskData.ListEntity();
                titleData.isTitle = true;
                titleData.setCreateTime(formatCreateDate(entity.getCreateTime()));
                myAskList.add(titleData);
                myAskList.add(entity);
            } else {
                myAskList.add(entity);
            }
        }
    }
    /**
     * Reparses a date already in the year-month-day pattern and formats it again with the weekday
     * added; a parse failure formats time 0.
     */
    private static String formatCreateDate(String createDate) {
        long operateTime = 0;
        try {
            operateTime = new SimpleDateFormat("yyyy年MM月dd日").parse(createDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("yyyy年MM月dd日 E").format(operateTime);
    }

    /**
     * Same paging flow for questions, except the list is touched only when the code is 0000 and
     * the adapter is notified explicitly. On failure the page is stepped back if loading more, and
     * the error is always passed to ErrorAction.
     */
    private void loadMyAskList(int pageIndex) {
        bindObservable(mAppClient.getMyAskList(userId, pageIndex), new Action1() {
            @Override
            public void call(Object o) {
                MyAskData myAskData = (MyAskData) o;
                swiperefreshlayout.setRefreshing(false);
                if (myAskData.getCode().equals("0000")) {

                    if (!loadingMore) {
                        myAskList.clear();
                    }
                    lastCreateDate = "";
                    appendMyAskList(myAskData);
                    ((MyAskRecyclerViewAdapter) adapter).setEntities(myAskList);
                    listUtil.setComplete(myAskData.getList().size() < 10);
                    adapter.notifyDataSetChanged();
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable e) {
                swiperefreshlayout.setRefreshing(false);
                if (loadingMore) {
                    MyOrderListActivity.this.pageIndex--;
                }
                super.call(e);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Each type inflates the menu that links to the other list.
        if (type == 0) {
            inflater.inflate(R.menu.menu_myorder, menu);
        }else if (type == 1) {
            inflater.inflate(R.menu.menu_myask, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Switching lists starts a new instance with the other type and finishes this one. The
        // type decides which list, adapter and click handling onCreate builds, so it is not
        // changed in place.
        switch (item.getItemId()) {
            case R.id.menu_myask:
                startActivity(MyOrderListActivity.createIntent(MyOrderListActivity.this, 0));
                finish();
                break;
            case R.id.menu_myorder:
                startActivity(MyOrderListActivity.createIntent(MyOrderListActivity.this, 1));
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the question list reacts here: while the flag is false, a reload is posted to
        // refreshHandler after 1000 ms.
        if (type == 0 && !CaiboSetting.getBoolean(MyOrderListActivity.this, "key_newanswerrefresh")) {
            refreshHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

}
