/*
 * Shows the signed-in user's vouchers in a refreshable, paged list and, when opened for choosing,
 * returns the ticked voucher to the caller. The launching screen builds the intent with newIntent;
 * onCreate reads those extras into the filter fields, loads the first page, and wires up the
 * adapter and the RecyclerViewUtil wrapper. Pull-down refresh repeats the first-page load, and
 * loadMore appends further pages, all through getVoucherList into the shared coupons list that the
 * adapter displays. The fromWhere value decides whether the OK button shows and whether taps tick
 * a single voucher, and clickOk hands the ticked voucher's id and price back as the activity
 * result.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCouponsActivity extends BaseActivity {

    @Bind(R.id.mycoupons_ticketlist)
    RecyclerView mRecyclerview;
    @Bind(R.id.mycoupons_notickets)
    LinearLayout notickt_ll;
    @Bind(R.id.tv_quetion)
    LinearLayout tv_quetion;
    @Bind(R.id.coupons_mg_btn)
    Button btn_coupons_ok;

    /**
     * The adapter holds this same list object, so callbacks change what is displayed by clearing
     * and filling it in place; assigning a new list here would leave the adapter showing the old
     * one.
     */
    ArrayList<CouponsData.DataEntity.ListEntity> coupons = new ArrayList<>();
    MyAdapter adapter;
    RecyclerViewUtil recyclerViewUtil;
    /**
     * Read once, when the activity object is constructed, from the account held by the application
     * instance.
     */
    String userId = CaiboApp.getInstance().getAccount().userId;

    /**
     * Set to 1 by each first-page load and raised by loadMore after a non-empty page, so it counts
     * the blocks of ten already shown.
     */
    int pageIndex = 0;
    String fromWhere = "";
    String serviceType = "";
    private String roleCode = "";
    private String serviceCode = "";
    private String subServiceCode = "";
    private String orderId = "";
    String voucherId = "";// 默认代金券代码
    /**
     * Written by clickOk while it builds the result; it holds the index of the last ticked voucher
     * found.
     */
    private int checkedIndex = 0;

    RecyclerViewUtil.RecyclerCallBack callback = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void onRefreshLoadMore(RecyclerViewUtil.RefreshViewHolder holder) {

        }

        // Resets paging to the first page and replaces the whole list. For example, with 0 alive
        // and 3 expired vouchers and fromWhere "1", the help link shows and the OK button hides
        // because nothing can be chosen. With no vouchers of either kind, both of them hide.
        @Override
        public void onPullDownRefresh(RecyclerViewUtil.RefreshViewHolder holder) {
            //刷新请求数据
            showDialog("正在联网，请稍后...");
            pageIndex = 1;
            bindObservable(mAppClient.getVoucherList(userId, pageIndex + "", 10 + "", "",
                            "0", serviceType, roleCode, serviceCode, subServiceCode, orderId),
                    listData -> {
                        closeDialog();
                        if (listData.getAliveVoucherNum() != 0 || listData.getExpiredVoucherNum() != 0) {
                            tv_quetion.setVisibility(View.VISIBLE);
                            if (!fromWhere.equals("0") && listData.getAliveVoucherNum() == 0) {
                                btn_coupons_ok.setVisibility(View.GONE);
                            } else {
                                btn_coupons_ok.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tv_quetion.setVisibility(View.GONE);
                            btn_coupons_ok.setVisibility(View.GONE);
                        }
                        // Clearing before filling keeps stale rows out after a refresh; the
                        // empty-state layout is then toggled from the refilled list, not from the
                        // counts above.
                        coupons.clear();
                        coupons.addAll(listData.getList());
                        if (coupons.isEmpty()) {
                            notickt_ll.setVisibility(View.VISIBLE);
                        } else {
                            notickt_ll.setVisibility(View.GONE);
                        }
                        recyclerViewUtil.refreshComplete();
                    },
                    throwable -> {
                        // On failure the dialog closes and the refresh ends; the list and view
                        // visibility keep their previous state.
                        closeDialog();
                        recyclerViewUtil.refreshComplete();
                        Toast.makeText(MyCouponsActivity.this, "请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
            );
        }

        @Override
        public void onLoadMore(RecyclerViewUtil.RefreshViewHolder holder) {
            loadMore();
        }
    };

    /**
     * onCreate looks these extras up by the same key strings, so a key renamed on only one side is
     * read as missing.
     */
    public static Intent newIntent(Context context, String fromWhere, String serviceType, String roleCode, String serviceCode,
                                   String subServiceCode, String orderId, String voucherId, String price) {
        Intent intent = new Intent(context, MyCouponsActivity.class);
        Bundle b = new Bundle();
        b.putString("fromwhere", fromWhere);
        b.putString("getcoupons_servicetype", serviceType);
        b.putString("roleCode", roleCode);
        b.putString("serviceCode", serviceCode);
        b.putString("sub_serviceCode", subServiceCode);
        b.putString("orderId", orderId);
        b.putString("voucherid", voucherId);
        b.putString("vouchermoney", price);
        intent.putExtras(b);
        return intent;
    }

    /**
     * Requests the next block of ten after those already shown. After the first load pageIndex is
     * 1, so the request sends 11 and 20; a non-empty reply appends its rows and moves pageIndex to
     * 2, and the next call sends 21 and 30. An empty reply leaves pageIndex unchanged, so a later
     * call repeats the same range.
     */
    public final void loadMore() {
        //加载更多
        showDialog("正在联网，请稍后...");
        bindObservable(mAppClient.getVoucherList(userId, (pageIndex * 10 + 1) + "", (pageIndex + 1) * 10 + "", "",
                        "0", serviceType, roleCode, serviceCode, subServiceCode, orderId),
                listData -> {
                    closeDialog();
                    coupons.addAll(listData.getList());
                    if (listData.getList().size() > 0) {
                        pageIndex++;
                    }
                    recyclerViewUtil.loadMoreComplete(listData.getList());
                },
                throwable -> {
                    // On failure nothing is appended and pageIndex stays the same, so a retry asks
                    // for the same range.
                    closeDialog();
                    recyclerViewUtil.loadFailed("请检查网络设置");
                }
        );
    }

    /**
     * Each ticked row overwrites the result extras, so with several rows ticked the last one wins.
     * With none ticked, the activity still finishes with RESULT_OK and an empty bundle. In
     * fromWhere "1" the tap handler clears every other row on each tap.
     */
    @OnClick(R.id.coupons_mg_btn)
    void clickOk() {
        Intent resultIntent = new Intent();
        Bundle resultB = new Bundle();
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).isCheck()) {
                checkedIndex = i;
                resultB.putString("voucherid", coupons.get(checkedIndex).getVoucherId());
                resultB.putString("vouchermoney", coupons.get(checkedIndex).getPrice());
            }
        }
        resultIntent.putExtras(resultB);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Opens the voucher usage help page in ServiceProductionActivity, passing its address in the
     * "h5_url" extra; clicktoQuetion1 below does the same from a second view.
     */
    @OnClick(R.id.tv_quetion)
    void clicktoQuetion() {
        Intent intent = new Intent(MyCouponsActivity.this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "http://m.coupons-help.example/hzb/djqshiyongshuoming.shtml");
        startActivity(intent);
    }

    @OnClick(R.id.tv_quetion1)
    void clicktoQuetion1() {
        Intent intent = new Intent(MyCouponsActivity.this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "http://m.coupons-help.example/hzb/djqshiyongshuoming.shtml");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycoupons);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(getResources().getString(R.string.mycoupons));
        // Each optional extra becomes an empty string when absent or empty, so getVoucherList
        // receives non-null filter values for these; fromwhere is taken as it is.
        Bundle bu = getIntent().getExtras();
        fromWhere = bu.getString("fromwhere");
        roleCode = TextUtils.isEmpty(bu.getString("roleCode")) ? "" : bu.getString("roleCode");
        serviceCode = TextUtils.isEmpty(bu.getString("serviceCode")) ? "" : bu.getString("serviceCode");
        subServiceCode = TextUtils.isEmpty(bu.getString("sub_serviceCode")) ? "" : bu.getString("sub_serviceCode");
        orderId = TextUtils.isEmpty(bu.getString("orderId")) ? "" : bu.getString("orderId");
        voucherId = TextUtils.isEmpty(bu.getString("voucherid")) ? "" : bu.getString("voucherid");
        if (!StringUtil.isEmpty(bu.getString("getcoupons_servicetype"))) {
            serviceType = bu.getString("getcoupons_servicetype");
        } else {
            serviceType = "";
        }
        // Before the first reply, the OK button shows in every mode except "0"; the reply handler
        // then re-decides it from the voucher counts.
        if (fromWhere.equals("0")) {
            btn_coupons_ok.setVisibility(View.GONE);
        } else {
            btn_coupons_ok.setVisibility(View.VISIBLE);
        }
        // First-page load with the same steps as pull-down refresh, except that a failure only
        // closes the dialog, without ending the refresh state or showing a message.
        showDialog("正在联网，请稍后...");
        pageIndex = 1;
        bindObservable(mAppClient.getVoucherList(userId, pageIndex + "", 10 + "", "",
                        "0", serviceType, roleCode, serviceCode, subServiceCode, orderId),
                listData -> {
                    closeDialog();
                    if (listData.getAliveVoucherNum() != 0 || listData.getExpiredVoucherNum() != 0) {
                        tv_quetion.setVisibility(View.VISIBLE);
                        if (!fromWhere.equals("0") && listData.getAliveVoucherNum() == 0) {
                            btn_coupons_ok.setVisibility(View.GONE);
                        } else {
                            btn_coupons_ok.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tv_quetion.setVisibility(View.GONE);
                        btn_coupons_ok.setVisibility(View.GONE);
                    }
                    coupons.clear();
                    coupons.addAll(listData.getList());
                    if (coupons.isEmpty()) {
                        notickt_ll.setVisibility(View.VISIBLE);
                    } else {
                        notickt_ll.setVisibility(View.GONE);
                    }
                    recyclerViewUtil.refreshComplete();
                },
                throwable -> {
                    closeDialog();
                }
        );
        // Only in fromWhere "1" does a tap change ticks: it clears every other row and toggles the
        // tapped one, so tapping a ticked voucher unticks it and leaves none chosen. In other
        // modes the tap only redraws the list.
        adapter = new MyAdapter(coupons, new MyClickListener() {
            @Override
            public void onItemClick2(View v, int pos) {
                if (!StringUtil.isEmpty(fromWhere) && fromWhere.equals("1")) {
                    //单选
                    for (int i = 0; i < coupons.size(); i++) {
                        if (i != pos) {
                            coupons.get(i).setIsCheck(false);
                        }
                    }
                    if (coupons.get(pos).isCheck()) {
                        coupons.get(pos).setIsCheck(false);
                    } else {
                        coupons.get(pos).setIsCheck(true);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        // RecyclerViewUtil receives the callback here, so the callback's refresh and load-more
        // methods can run only from this point on.
        recyclerViewUtil = new RecyclerViewUtil(callback, mRecyclerview, adapter, true);
        adapter.notifyDataSetChanged();

    }

    /**
     * Draws each coupon row from the list it was given and keeps no copy, so its count and rows
     * follow coupons as the activity changes it.
     */
    class MyAdapter extends RecyclerView.Adapter {
        private List<CouponsData.DataEntity.ListEntity> data;
        private MyClickListener clickListener;
        private int selectedPosition = -1;
        public MyAdapter(List<CouponsData.DataEntity.ListEntity> data, MyClickListener clickListener) {
            this.data = data;
            this.clickListener = clickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_coupons_list, parent, false);
            return new ViewHolder(view, clickListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            CouponsData.DataEntity.ListEntity dataEntity = data.get(position);
            // Expiry text is the end time with a suffix, or blank when the end time is empty.
            viewHolder.coupons_time.setText(StringUtil.isEmpty(dataEntity.getEndTime()) ? "" : dataEntity.getEndTime() + "到期");
            // The tip depends on the service type: "1" gives a fixed restriction note, "2" gives
            // the server-sent remark, and anything else gives a general note. An empty type sets
            // no text, so a recycled row keeps its earlier tip.
            if (!StringUtil.isEmpty(dataEntity.getServiceType())) {
                if (dataEntity.getServiceType().equals("1")) {
                    viewHolder.coupons_tip.setText("注：该代金券只可用于护士上门的服务项目。");
                } else if (dataEntity.getServiceType().equals("2")) {
                    //app服务端返回
                    viewHolder.coupons_tip.setText("注：" + dataEntity.getRemark());
                } else {
                    viewHolder.coupons_tip.setText("注：该代金券可用于所有服务项目。");
                }
            }
            String form = dataEntity.getPrice();
            viewHolder.coupons_money.setText(StringUtil.formatPrice(form));
            // Colours and enabled state change only in fromWhere "1": a row whose isMatching is
            // "1" gets the usable styling, and any other value gets the grey one. In other modes
            // the row keeps whatever styling the layout or a previous binding left.
            if (!TextUtils.isEmpty(fromWhere)) {
                if (fromWhere.equals("1")) {
                    if (!TextUtils.isEmpty(data.get(position).getIsMatching())
                            && data.get(position).getIsMatching().equals("1")) {
                        //可用
                        viewHolder.coupons_bg_rl.setBackgroundResource(R.drawable.item_coupons_bg);
                        viewHolder.checked_couponsy_img.setVisibility(View.VISIBLE);
                        viewHolder.coupons_bg_rl.setEnabled(true);
                        viewHolder.coupons_header_tv.setTextColor(getResources().getColor(R.color.light_green));
                        viewHolder.coupons_money.setTextColor(getResources().getColor(R.color.light_green));
                        viewHolder.coupons_tip.setTextColor(getResources().getColor(R.color.bg_white));
                        viewHolder.coupons_time.setTextColor(getResources().getColor(R.color.text_all_black54));
                        viewHolder.coupons_time.setBackgroundResource(R.drawable.item_coupons_timebg);
                    } else {
                        //不可用
                        viewHolder.coupons_bg_rl.setBackgroundResource(R.drawable.item_coupons_grey_bg);
                        viewHolder.checked_couponsy_img.setVisibility(View.GONE);
                        viewHolder.coupons_bg_rl.setEnabled(false);
                        viewHolder.coupons_header_tv.setTextColor(getResources().getColor(R.color.black_grey_coupons));
                        viewHolder.coupons_money.setTextColor(getResources().getColor(R.color.black_grey_coupons));
                        viewHolder.coupons_tip.setTextColor(getResources().getColor(R.color.black_grey_coupons_time));
                        viewHolder.coupons_time.setTextColor(getResources().getColor(R.color.black_grey_coupons_time));
                        viewHolder.coupons_time.setBackgroundResource(R.drawable.item_coupons_time_grey_bg);
                    }
                }
            }
            // Runs last, so the ticked state, not the usable branch above, decides whether the
            // check mark shows; an unusable row that is ticked still shows it.
            viewHolder.checked_couponsy_img.setVisibility(data.get(position).isCheck() ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Holds the row's views, which the generated binder fills through ButterKnife.bind, and
         * forwards taps on the whole row to the activity's listener.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private MyClickListener clickListener;
            @Bind(R.id.item_coupons_money)
            ImageView getcouponsmoney;
            @Bind(R.id.item_coupons_checkedimg)
            ImageView checked_couponsy_img;
            @Bind(R.id.item_coupons_time)
            TextView coupons_time;
            @Bind(R.id.item_coupons_tip)
            TextView coupons_tip;
            @Bind(R.id.item_coupons_money_tv)
            TextView coupons_money;
            @Bind(R.id.item_coupons_bg_rl)
            RelativeLayout coupons_bg_rl;
            @Bind(R.id.item_coupons_money_header_tv)
            TextView coupons_header_tv;

            public ViewHolder(View itemView, MyClickListener clickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
            }

            /**
             * Passes the tapped row's position, which the tap handler uses directly as an index
             * into coupons.
             */
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick2(view, getPosition());
                }

            }
        }
    }
}
