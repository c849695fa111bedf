/*
 * Shows a vertical list of service items for a role, optionally limited to one doctor, and opens
 * the booking screen for the tapped item. onCreate reads the launch extras into string fields and
 * builds the adapter over the shared serviceItems list. It then starts one of two service-item
 * requests and fills that list when the response arrives. A row tap travels from
 * ViewHolder.onClick through MyClickListener back into the activity. The activity either sends a
 * signed-out user to login or forwards the item and the saved extras to the next screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ProlactinWorkerActivity extends BaseActivity {
    /**
     * Set at the end of onCreate to the account's status, or to "-1" when there is no account; the
     * click handler treats "-1" as signed out.
     */
    String userStatus = "";
    String doctorUserId = "";
    /**
     * Each of these keeps its empty default when the matching extra is absent.
     */
    String titleCode = "";
    String roleCode = "";
    String isSpecial = "";
    @Bind(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;

    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerview;
    /**
     * Present only when launched with an "item" extra; it supplies the title, an initial role code
     * and a preferred service code.
     */
    HomePageListData.PageItem pageItem;
    /**
     * Shared by the adapter and the click handler, which both index it by list position, so
     * changes to it need an adapter notification to keep rows and taps in step.
     */
    List<ServiceItemData.ServiceItem> serviceItems;
    MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_injection_infusion);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.title_prolactin_worker);

        Intent intent = getIntent();
        if (intent.hasExtra("item")) {
            pageItem = (HomePageListData.PageItem) intent.getSerializableExtra("item");
            // Can be overwritten below, because a "role_code" extra is read afterwards and takes
            // priority.
            roleCode = pageItem.getRole_code();
            getSupportActionBar().setTitle(pageItem.getName());
        }
        // An empty title_code extra is ignored and the empty default stays.
        if (intent.hasExtra("title_code") && !TextUtils.isEmpty(intent.getStringExtra("title_code"))) {
            titleCode = intent.getStringExtra("title_code");
        }
        if (intent.hasExtra("doctor_userid")) {
            doctorUserId = intent.getStringExtra("doctor_userid");
        }
        if (intent.hasExtra("role_code")) {
            roleCode = intent.getStringExtra("role_code");
        }
        if (intent.hasExtra("isspecial")) {
            isSpecial = intent.getStringExtra("isspecial");
        }
        serviceItems = new ArrayList<>();
        // Tap handler: builds the booking intent from the tapped item plus the extras saved above.
        adapter = new MyAdapter(serviceItems, new MyClickListener() {
            @Override
            public void onItemClick2(View v, int position) {
                // userStatus is "-1" when no account existed at the end of onCreate; such users
                // are sent to login instead of booking.
                if ("-1".equals(userStatus)) {
                    Intent intent = new Intent(ProlactinWorkerActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    ServiceItemData.ServiceItem serviceItem = serviceItems.get(position);
                    Intent intent = new Intent(ProlactinWorkerActivity.this, AppointmentChineseMedicineTherapy.class);
                    intent.putExtra("role_code", roleCode);
                    // A non-empty service code on the launching page item wins over the tapped
                    // item's own code; service_a_code is sent empty in both cases.
                    if (pageItem != null && !TextUtils.isEmpty(pageItem.getService_code())) {
                        intent.putExtra("service_code", pageItem.getService_code());
                        intent.putExtra("service_a_code", "");
                    } else {
                        intent.putExtra("service_code", serviceItem.getCode());
                        intent.putExtra("service_a_code", "");
                    }
                    intent.putExtra("role_name", "");
                    // type always carries the tapped item's code, even when service_code came from
                    // the page item.
                    intent.putExtra("type", serviceItem.getCode());
                    intent.putExtra("h5_url", serviceItem.getH5_introduction());
                    intent.putExtra("title", serviceItem.getName());
                    intent.putExtra("targetUserId", doctorUserId);
                    intent.putExtra("professionCode", titleCode);
                    // Only an isSpecial of exactly "0" gives orderType "0"; empty or any other
                    // value gives "1".
                    if (!TextUtils.isEmpty(isSpecial) && isSpecial.equals("0")) {
                        intent.putExtra("orderType", "0");
                    } else {
                        intent.putExtra("orderType", "1");
                    }
                    startActivity(intent);
                }
            }
        });
        mRecyclerview.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.setHasFixedSize(true);

        // The loading dialog is closed in both the success and the error callback of whichever
        // request runs.
        showDialog(getResources().getString(R.string.inloading));
        // A non-empty doctor user id selects that doctor's service items; otherwise the list for
        // the whole role is requested.
        if (!TextUtils.isEmpty(doctorUserId)) {
            bindObservable(mAppClient.getDoctorServiceItems(roleCode, doctorUserId, ""),
                    new Action1<ServiceItemData>() {
                        @Override
                        public void call(ServiceItemData data) {
                            closeDialog();
                            List<ServiceItemData.ServiceItem> datas = data.getData();
                            // Appends to the list, which starts empty here, so after one response
                            // it holds exactly that response's items.
                            serviceItems.addAll(datas);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                                // Rows enter with the list_item animation, overshooting at the
                                // end; each row starts a tenth of the animation's duration after
                                // the previous one, in list order.
                                Animation animation = AnimationUtils.loadAnimation(ProlactinWorkerActivity.this, R.anim.list_item);
                                animation.setInterpolator(new OvershootInterpolator());
                                LayoutAnimationController controller = new LayoutAnimationController(animation);
                                controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
                                controller.setDelay(0.1f);
                                mRecyclerview.setLayoutAnimation(controller);
                            }
                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            // The base ErrorAction handles the failure first, then the dialog is
                            // closed so it does not stay up.
                            super.call(throwable);
                            closeDialog();
                        }
                    }
            );
        } else {
            // Same handling as the doctor branch, but for every item of the role.
            bindObservable(mAppClient.getServiceItems(roleCode, ""),
                    new Action1<ServiceItemData>() {
                        @Override
                        public void call(ServiceItemData data) {
                            closeDialog();
                            List<ServiceItemData.ServiceItem> datas = data.getData();
                            serviceItems.addAll(datas);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                                Animation animation = AnimationUtils.loadAnimation(ProlactinWorkerActivity.this, R.anim.list_item);
                                animation.setInterpolator(new OvershootInterpolator());
                                LayoutAnimationController controller = new LayoutAnimationController(animation);
                                controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
                                controller.setDelay(0.1f);
                                mRecyclerview.setLayoutAnimation(controller);
                            }
                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            closeDialog();
                        }
                    }
            );
        }


        // Assigned after the request has started; a tap reads whatever value the field holds when
        // it happens.
        if (CaiboApp.getInstance().getAccount() != null) {
            userStatus = CaiboApp.getInstance().getAccount().userStatus;
        } else {
            userStatus = "-1";
        }
    }

    /**
     * Adapter over the activity's service list; it inflates one row layout per holder and hands
     * each holder the click listener, so taps come back as positions.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private List<ServiceItemData.ServiceItem> items;
        private MyClickListener clickListener;

        public MyAdapter(List<ServiceItemData.ServiceItem> items, MyClickListener listener) {
            this.items = items;
            this.clickListener = listener;
        }

        // 创建新View，被LayoutManager所调用
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.includ_recycleview_item_serviceproject, viewGroup, false);
            ViewHolder vh = new ViewHolder(view, clickListener);
            return vh;
        }

        // 将数据与界面进行绑定的操作
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {

            // Reads the activity's serviceItems directly; it is the same list given to the
            // constructor as items, so the item count and the bound rows agree.
            ServiceItemData.ServiceItem item = serviceItems.get(position);
            viewHolder.serviceProjectTvName.setText(item.getName());
            viewHolder.serviceProjectTvDescription.setText(item.getDescrip());
            // Image loading is delegated to GlideUtil, with the activity as context and the row's
            // image view as the target.
            GlideUtil.loadImage(ProlactinWorkerActivity.this, item.getPic(), viewHolder.serviceProjectIv, -1);
        }

        // 获取数据的数量
        @Override
        public int getItemCount() {
            return items.size();
        }

        // 自定义的ViewHolder，持有每个Item的的所有界面元素
        class ViewHolder extends RecyclerView.ViewHolder implements
                View.OnClickListener {
            @Bind(R.id.service_project_iv)
            ImageView serviceProjectIv;
            @Bind(R.id.service_project_tv_name)
            TextView serviceProjectTvName;
            @Bind(R.id.service_project_tv_description)
            TextView serviceProjectTvDescription;
            @Bind(R.id.service_project_item_rl)
            RelativeLayout serviceProjectItemRl;
            @Bind(R.id.service_project_item_ll)
            LinearLayout serviceProjectItemLl;


            private MyClickListener clickListener;

            /**
             * The whole row view is the click target, not any single child; views are bound before
             * the listener is stored.
             */
            public ViewHolder(View view, MyClickListener listener) {
                super(view);
                ButterKnife.bind(this, view);
                this.clickListener = listener;
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {

                // Forwards the holder's current position, which the activity uses as an index into
                // serviceItems.
                if (clickListener != null) {
                    clickListener.onItemClick2(v, getPosition());
                }

            }
        }
    }

}
