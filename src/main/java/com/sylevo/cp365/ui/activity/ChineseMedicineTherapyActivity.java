/*
 * Shows a list of services fetched for a role code and a service code, optionally limited to one
 * doctor, and opens an appointment screen for the tapped row. onCreate reads the launch intent,
 * settles roleCode, serviceCode and roleName, and calls one of the two loaders. Each loader
 * installs a fresh list and adapter on the recycler view, shows a loading dialog, and appends the
 * server's items when the request succeeds. The row click handlers read the shared fields only
 * when a row is tapped, so they see the login status that is set at the end of onCreate.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ChineseMedicineTherapyActivity extends BaseActivity {

    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerview;
    /**
     * The adapter holds this same list object; the loaders append to it and notify the adapter, so
     * services must not be reassigned without also building a new adapter.
     */
    MyAdapter adapter;
    List<ServiceItemData.ServiceItem> services;
    /**
     * These codes are sent to the service-list request and forwarded to the appointment screen.
     * Empty means not supplied, and with an empty pair nothing is loaded unless the default branch
     * fills them.
     */
    String roleCode = "";
    String serviceCode = "";
    String roleName = "";
    /**
     * The row binding uses this to load images with this activity as the context.
     */
    private Context activityContext = this;
    /**
     * This is set only when the page item arrives together with a doctor id; the other doctor
     * branch passes the id straight to the loader.
     */
    private String doctorUserId = "";
    String titleCode = "";// 传过来的标记
    /**
     * This is non-null only when the activity is launched with an item extra; its service code
     * decides which service_code pairing the click handlers send.
     */
    HomePageListData.PageItem pageItem ;
    /**
     * The login state comes from the app account, and "-1" marks that there is no account. The
     * plain loader's click handler checks for exactly this value.
     */
    String userStatus = "";
    /**
     * This is read only in the branch without a page item. A value of "0" turns into orderType "0"
     * on doctor appointments, and anything else turns into "1".
     */
    String isSpecial = "";//专科专病标记

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_medicine_therapy);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_chinese_medicine));
        // Binding must follow setContentView so that mRecyclerview exists before either loader
        // touches it.
        ButterKnife.bind(this);
        Intent intent = getIntent();



        if (intent.hasExtra("title_code")) {
            titleCode = intent.getStringExtra("title_code");
        }
        // With a page item, its role code, service code and role name take precedence. Loading
        // happens only when both codes are non-empty; otherwise the list is left without an
        // adapter.
        if (intent.hasExtra("item")) {
            pageItem = (HomePageListData.PageItem) intent.getSerializableExtra("item");
            roleCode = pageItem.getRole_code();
            serviceCode = pageItem.getService_code();
            roleName = pageItem.getRole_name();

            if (intent.hasExtra("doctor_userid")) {
                doctorUserId = intent.getStringExtra("doctor_userid");
                if (!TextUtils.isEmpty(roleCode) && !TextUtils.isEmpty(serviceCode)) {
                    loadServicesForDoctor(doctorUserId);
                }
            } else {
                if (!TextUtils.isEmpty(roleCode) && !TextUtils.isEmpty(serviceCode)) {
                    loadServices();
                }
            }

        } else {
            // Without a page item, the role name is fixed to this label and the codes come from
            // separate extras.
            roleName = "就医助理";
            if (intent.hasExtra("role_code")) {
                roleCode = intent.getStringExtra("role_code");
            }
            if (intent.hasExtra("service_code")) {
                serviceCode = intent.getStringExtra("service_code");
            }
            if (intent.hasExtra("isspecial")) {
                isSpecial = intent.getStringExtra("isspecial");
            }

            // The doctor id is handed straight to the loader, whose click handler captures it, so
            // doctorUserId stays empty in this branch.
            if (intent.hasExtra("doctor_userid")) {
                if (!TextUtils.isEmpty(roleCode) && !TextUtils.isEmpty(serviceCode)) {
                    loadServicesForDoctor(intent.getStringExtra("doctor_userid"));
                }
            } else {
                // The default codes are applied and loaded only when no role code came in; a role
                // code without a doctor id loads nothing.
                if (roleCode == null || roleCode.length() == 0) {
                    roleCode = "001";
                    serviceCode = "003";
                    loadServices();
                    if (getactionBarToolbar() != null) {
                        // In this default case the toolbar's back arrow opens the start screen and
                        // finishes this one, instead of returning to the previous screen.
                        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                }
            }
        }
        // This runs after the request has been started, but the click handlers read userStatus
        // only at tap time, so they see this value.
        if (CaiboApp.getInstance().getAccount() != null) {
            userStatus = CaiboApp.getInstance().getAccount().userStatus;
        } else {
            userStatus = "-1";
        }
        Log.i("UserStatus", "=====================================userStatus=" + userStatus);
    }

    /**
     * Builds a vertical list over a new, empty services list, attaches the adapter, and then
     * requests the services for roleCode and serviceCode. On success the items are appended and
     * shown with a layout animation; on error ErrorAction handles the throwable and the dialog is
     * closed.
     */
    private void loadServices() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        services = new ArrayList<>();
        adapter = new MyAdapter(services, new MyClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                ServiceItemData.ServiceItem serviceItem = services.get(position);
                // Without an account the tap goes to login; any other status, including empty,
                // goes straight to the appointment screen.
                if ("-1".equals(userStatus)) {//没有登录
                    Intent intent = new Intent(ChineseMedicineTherapyActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ChineseMedicineTherapyActivity.this, AppointmentChineseMedicineTherapy.class);
                    intent.putExtra("role_code", roleCode);
                    intent.putExtra("type", serviceItem.getCode());
                    // If either the page item has a service code or serviceCode is non-empty,
                    // serviceCode is sent with the row code as the sub code. Only when both are
                    // missing does the row code become service_code, with an empty sub code. For
                    // example, serviceCode "A" and row code "B" give service_code "A" and
                    // service_a_code "B".
                    if (pageItem != null && !TextUtils.isEmpty(pageItem.getService_code())) {
                        intent.putExtra("service_code", serviceCode);
                        intent.putExtra("service_a_code", serviceItem.getCode());
                    } else {
                        if (!TextUtils.isEmpty(serviceCode)) {
                            intent.putExtra("service_code", serviceCode);
                            intent.putExtra("service_a_code", serviceItem.getCode());
                        } else {

                            intent.putExtra("service_code", serviceItem.getCode());
                            intent.putExtra("service_a_code", "");
                        }
                    }
                    intent.putExtra("role_name",roleName);
                    intent.putExtra("title", services.get(position).getName());
                    intent.putExtra("h5_url", serviceItem.getH5_introduction());
                    startActivity(intent);
                }

            }
        });
        mRecyclerview.setLayoutManager(linearLayoutManager);
        // This tells the recycler view that adapter changes do not change its own size, so updates
        // need not re-measure it.
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(adapter);
        final Context context = this;
        // The dialog is closed in both the success callback and the error callback.
        showDialog(getResources().getString(R.string.inloading));
        bindObservable(mAppClient.getServiceList(roleCode, serviceCode),
                new Action1() {
                    @Override
                    public void call(Object o) {
                        ServiceItemData data = (ServiceItemData) o;
                        closeDialog();
                        List<ServiceItemData.ServiceItem> serviceItems = data.getData();
                        // The rows appear because the items are appended to the list the adapter
                        // already holds and the adapter is then notified.
                        services.addAll(serviceItems);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            //加载动画
                            Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_item);
                            // The overshoot interpolator carries each row slightly past its end
                            // position before it settles.
                            animation.setInterpolator(new OvershootInterpolator());
                            //创建布局动画对象
                            LayoutAnimationController controller = new LayoutAnimationController(animation);
                            //设置控件显示的顺序
                            controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
                            //设置控件显示间隔时间
                            controller.setDelay(0.1f);
                            //为列表设置布局动画
                            mRecyclerview.setLayoutAnimation(controller);
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // The shared error handling runs first, and then the loading dialog is
                        // closed.
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    /**
     * Uses the same setup as loadServices but requests the doctor's services. Its click handler
     * also adds the doctor id, titleCode and an order type to the appointment intent.
     */
    private void loadServicesForDoctor(final String doctor_userid) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        services = new ArrayList<>();
        adapter = new MyAdapter(services, new MyClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                ServiceItemData.ServiceItem serviceItem = services.get(position);
                // An empty status and any status other than "2" both lead to the real-name notice,
                // so the "-1" of a missing account lands there too. Only "2" reaches the
                // appointment screen.
                if (StringUtil.isEmpty(userStatus)) {
                    Intent intent = new Intent(ChineseMedicineTherapyActivity.this, TrueNameCheckNoticeActivity.class);
                    startActivity(intent);

                } else if (!userStatus.equals("2")) {
                    Intent intent = new Intent(ChineseMedicineTherapyActivity.this, TrueNameCheckNoticeActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ChineseMedicineTherapyActivity.this, AppointmentChineseMedicineTherapy.class);
                    intent.putExtra("role_code", roleCode);
                    intent.putExtra("type", serviceItem.getCode());
                    if (pageItem != null && !TextUtils.isEmpty(pageItem.getService_code())) {
                        intent.putExtra("service_code", serviceCode);
                        intent.putExtra("service_a_code", serviceItem.getCode());
                    } else {
                        if (!TextUtils.isEmpty(serviceCode)) {
                            intent.putExtra("service_code", serviceCode);
                            intent.putExtra("service_a_code", serviceItem.getCode());
                        } else {

                            intent.putExtra("service_code", serviceItem.getCode());
                            intent.putExtra("service_a_code", "");
                        }
                    }
                    intent.putExtra("role_name",roleName);
                    intent.putExtra("title", services.get(position).getName());
                    intent.putExtra("h5_url", serviceItem.getH5_introduction());
                    // doctor_userid is the loader's parameter, captured by this handler, so it is
                    // the id that was passed at load time.
                    intent.putExtra("targetUserId", doctor_userid);
                    intent.putExtra("professionCode", titleCode);
                    // orderType is "0" only when isSpecial is exactly "0"; an empty value or any
                    // other value gives "1".
                    if (!TextUtils.isEmpty(isSpecial) && isSpecial.equals("0")){
                        intent.putExtra("orderType", "0");
                    }else {
                        intent.putExtra("orderType", "1");
                    }

                    startActivity(intent);
                }
            }
        });
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(adapter);
        final Context context = this;
        showDialog(getResources().getString(R.string.inloading));
        bindObservable(mAppClient.getDoctorServiceList(roleCode, doctor_userid, serviceCode),
               new Action1() {
                            @Override
                            public void call(Object o) {
                                ServiceItemData data = (ServiceItemData) o;
                                closeDialog();
                                List<ServiceItemData.ServiceItem> serviceItems = data.getData();
                                services.addAll(serviceItems);
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                    //加载动画
                                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_item);
                                    animation.setInterpolator(new OvershootInterpolator());
                                    //创建布局动画对象
                                    LayoutAnimationController controller = new LayoutAnimationController(animation);
                                    //设置控件显示的顺序
                                    controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
                                    //设置控件显示间隔时间
                                    controller.setDelay(0.1f);
                                    //为列表设置布局动画
                                    mRecyclerview.setLayoutAnimation(controller);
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


    /**
     * A row adapter over the shared services list. Each row's click is routed through its holder
     * to the listener given at construction, together with the row position.
     */
    class MyAdapter extends RecyclerView.Adapter {

        private List<ServiceItemData.ServiceItem> items;

        private MyClickListener clickListener;

        public MyAdapter(List<ServiceItemData.ServiceItem> items, MyClickListener clickListener) {
            this.items = items;
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            // Counts the list passed in, which is the same object the loaders fill.
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ViewHolder myviewHolder = (ViewHolder) viewHolder;

            // Reads from the activity's services field rather than from items; they are the same
            // list as long as services is not replaced.
            ServiceItemData.ServiceItem serviceItem = services.get(position);
            myviewHolder.serviceProjectTvName.setText(serviceItem.getName());
            myviewHolder.serviceProjectTvDescription.setText(serviceItem.getDescrip());
            GlideUtil.loadImage(activityContext, serviceItem.getPic(), myviewHolder.serviceProjectIv, -1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but with attachToRoot false lets the row use the parent's
            // layout params while the recycler view does the attaching.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.includ_recycleview_item_serviceproject, parent, false);
            ViewHolder vh = new ViewHolder(view, clickListener);
            return vh;
        }

        /**
         * Holds the bound row views and forwards taps on the whole row to the listener.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @Bind(R.id.service_project_item_rl)
            RelativeLayout serviceProjectItemRl;
            @Bind(R.id.service_project_iv)
            ImageView serviceProjectIv;
            @Bind(R.id.service_project_tv_name)
            TextView serviceProjectTvName;
            @Bind(R.id.service_project_tv_description)
            TextView serviceProjectTvDescription;
            @Bind(R.id.service_project_item_ll)
            LinearLayout serviceProjectItemLl;

            private MyClickListener clickListener;

            public ViewHolder(View itemView, MyClickListener clickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.clickListener = clickListener;
                // The whole row is the click target, not a single child view.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position passed here is what the listeners use as an index into
                    // services.
                    clickListener.onItemClick2(v, getPosition());
                }
            }
        }


    }

}
