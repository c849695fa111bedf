/*
 * Shows a list of service items for a role code and a service code, optionally limited to one
 * doctor, and opens the next screen when an item is tapped. onCreate reads the codes either from a
 * serialized page item or from separate extras, chooses which of the two loaders to call, and then
 * reads the login status. Both loaders append the response to serviceItems, the same list the
 * adapter displays, then refresh the list and set an entry animation. A tap from a guest opens the
 * login screen. Any other tap passes the item's codes, its title and the doctor id to the
 * appointment screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.sylevo.cp365.caibodata.ServiceItemData.ServiceItem;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ChornicDiseaseVisicActivity extends BaseActivity {
    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerView;
    /**
     * The adapter holds this same list, so adding to it and then notifying is enough to show new
     * rows.
     */
    List<ServiceItem> serviceItems;
    ChornicDisease adapter;
    /**
     * Non-null only when the "item" extra was given; the click handler checks for that before
     * reading its service code.
     */
    HomePageListData.PageItem pageItem;
    String roleCode = "";
    String serviceCode = "";
    String roleName = "";
    String doctorUserId = "";
    String titleCode = "";

    /**
     * Set at the end of onCreate, where "-1" means there is no account; every tap tests it.
     */
    String userStatus = "";

    /**
     * Becomes true only on the branch that falls back to the fixed codes.
     */
    private boolean useDefaultCodes = false;
    /**
     * Read from the "isspecial" extra only on the branch without a page item; otherwise it stays
     * empty.
     */
    String isSpecial = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chornic_disease_visic);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_slow_return_visit));
        serviceItems = new ArrayList<ServiceItem>();
        adapter = new ChornicDisease(this, serviceItems, new MyClickListener() {
            @Override
            public void onItemClick2(View v, int position) {
                // position comes from the view holder's getPosition and indexes the same list the
                // adapter shows.
                ServiceItem item = serviceItems.get(position);
                Intent intent;
                if ("-1".equals(userStatus)) {//游客
                    // Guests are sent to the login screen with no extras, and the appointment
                    // screen is not started.
                    intent = new Intent(ChornicDiseaseVisicActivity.this, LoginActivity.class);
                } else {
                    intent = new Intent(ChornicDiseaseVisicActivity.this, AppointmentChineseMedicineTherapy.class);
                    intent.putExtra("role_code", roleCode);
                    // The first two branches give the same extras, because a page item's service
                    // code is copied into serviceCode. With a service code, the tapped item
                    // becomes the sub-code in service_a_code. Without one, the item code itself
                    // becomes service_code and service_a_code is empty; for serviceCode "" and
                    // item code "S1", the extras are "S1" and "".
                    if (pageItem != null && !TextUtils.isEmpty(pageItem.getService_code())) {
                        intent.putExtra("service_code", serviceCode);
                        intent.putExtra("service_a_code", item.getCode());
                    } else if (!TextUtils.isEmpty(serviceCode)) {
                        intent.putExtra("service_code", serviceCode);
                        intent.putExtra("service_a_code", item.getCode());
                    } else {
                        intent.putExtra("service_code", item.getCode());
                        intent.putExtra("service_a_code", "");
                    }
                    intent.putExtra("role_name", roleName);
                    intent.putExtra("title", serviceItems.get(position).getName());
                    intent.putExtra("h5_url", item.getH5_introduction());
                    intent.putExtra("targetUserId", doctorUserId);
                    intent.putExtra("professionCode", titleCode);
                    // orderType is "0" only when isSpecial is exactly "0". Empty or any other
                    // value, including every launch with a page item, yields "1".
                    if (!TextUtils.isEmpty(isSpecial) && isSpecial.equals("0")) {
                        intent.putExtra("orderType", "0");
                    } else {
                        intent.putExtra("orderType", "1");
                    }
                }
                startActivity(intent);
            }
        });
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(adapter);

        Intent intent = getIntent();

        if (intent.hasExtra("title_code")) {
            titleCode = getIntent().getStringExtra("title_code");
        }
        // A page item supplies the role code, service code and role name. Items are loaded only
        // when both codes are non-empty; otherwise no request is made and the list stays empty.
        if (intent.hasExtra("item")) {
            pageItem = (HomePageListData.PageItem) intent.getSerializableExtra("item");
            roleCode = pageItem.getRole_code();
            serviceCode = pageItem.getService_code();
            roleName = pageItem.getRole_name();

            // With a doctor id, the doctor-specific request is used instead of the general one.
            if (intent.hasExtra("doctor_userid")) {
                doctorUserId = getIntent().getStringExtra("doctor_userid");

                if (!TextUtils.isEmpty(roleCode) && !TextUtils.isEmpty(serviceCode)) {
                    loadServicesForDoctor(doctorUserId);
                }
            } else {
                if (!TextUtils.isEmpty(roleCode) && !TextUtils.isEmpty(serviceCode)) {
                    loadServices();
                }
            }

        } else {
            // Without a page item, the role name is fixed and the codes come from individual
            // extras.
            roleName = "医生";
            if (intent.hasExtra("role_code")) {
                roleCode = getIntent().getStringExtra("role_code");
            }
            if (intent.hasExtra("service_code")) {
                serviceCode = getIntent().getStringExtra("service_code");
            }
            if (intent.hasExtra("isspecial")) {
                isSpecial = getIntent().getStringExtra("isspecial");
            }

            if (intent.hasExtra("doctor_userid")) {
                doctorUserId = getIntent().getStringExtra("doctor_userid");

                if (!TextUtils.isEmpty(roleCode) && !TextUtils.isEmpty(serviceCode)) {
                    loadServicesForDoctor(doctorUserId);
                }
            } else {
                // With no doctor and no role code, fall back to the default codes. A role code
                // given without doctor_userid loads items when a service code is also given.
                if (roleCode == null || roleCode.length() == 0) {
                    roleCode = "001";
                    serviceCode = "002";
                    useDefaultCodes = true;
                    loadServices();
                    // On this fallback path, the toolbar's navigation button opens StartActivity
                    // and finishes this screen, replacing any listener set earlier. Nothing is
                    // attached when there is no toolbar.
                    if (getactionBarToolbar() != null) {
                        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                } else if (!TextUtils.isEmpty(serviceCode)) {
                    loadServices();
                }
            }
        }

        // Read after the loads are requested; the result callbacks do not use it, and taps read it
        // later.
        if (CaiboApp.getInstance().getAccount() != null) {
            userStatus = CaiboApp.getInstance().getAccount().userStatus;
        } else {
            userStatus = "-1";
        }
    }

    /**
     * Each onCreate path calls at most one loader, so serviceItems is empty before the response is
     * appended.
     */
    private void loadServices() {
        showDialog(getResources().getString(R.string.inloading));
        bindObservable(mAppClient.getServiceItems(roleCode, serviceCode), new Action1() {
            @Override
            public void call(Object o) {
                ServiceItemData loginData = (ServiceItemData) o;
                closeDialog();
                List<ServiceItem> items = loginData.getData();
                serviceItems.addAll(items);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    Animation animation = AnimationUtils.loadAnimation(ChornicDiseaseVisicActivity.this, R.anim.list_item);
                    animation.setInterpolator(new OvershootInterpolator());
                    // Rows animate first to last, and each one starts 0.1 of the animation's
                    // duration after the previous one.
                    LayoutAnimationController controller = new LayoutAnimationController(animation);
                    controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
                    controller.setDelay(0.1f);
                    mRecyclerView.setLayoutAnimation(controller);
                }


            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // After the shared error handling, the loading dialog is closed as well.
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * Follows the same flow as loadServices, but the request also carries the doctor's user id;
     * the parameter shadows the field of the same name, which holds the same value.
     */
    private void loadServicesForDoctor(String doctorUserId) {
        showDialog(getResources().getString(R.string.inloading));
        bindObservable(mAppClient.getDoctorServiceItems(roleCode, doctorUserId, serviceCode), new Action1() {
            @Override
            public void call(Object o) {
                ServiceItemData loginData = (ServiceItemData) o;
                closeDialog();
                List<ServiceItem> items = loginData.getData();
                serviceItems.addAll(items);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    Animation animation = AnimationUtils.loadAnimation(ChornicDiseaseVisicActivity.this, R.anim.list_item);
                    animation.setInterpolator(new OvershootInterpolator());
                    LayoutAnimationController controller = new LayoutAnimationController(animation);
                    controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
                    controller.setDelay(0.1f);
                    mRecyclerView.setLayoutAnimation(controller);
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
     * Displays the list it is given without copying it, so changes to serviceItems appear after a
     * notify call.
     */
    public class ChornicDisease extends RecyclerView.Adapter {
        private LayoutInflater inflater;
        private List<ServiceItemData.ServiceItem> items;
        private MyClickListener clickListener;

        public ChornicDisease(Context context, List<ServiceItemData.ServiceItem> items, MyClickListener coursewareActivity) {
            inflater = LayoutInflater.from(context);
            this.items = items;
            clickListener = coursewareActivity;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            ServiceItemData.ServiceItem item = items.get(position);
            myViewHolder.serviceProjectTvName.setText(item.getName());
            myViewHolder.serviceProjectTvDescription.setText(item.getDescrip());
            GlideUtil.loadImage(ChornicDiseaseVisicActivity.this, item.getPic(), myViewHolder.serviceProjectIv, -1);


        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder receives the click listener that the activity passed to this adapter.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.includ_recycleview_item_serviceproject, parent, false);
            // 实例化viewholder
            MyViewHolder viewHolder = new MyViewHolder(view, clickListener);
            return viewHolder;
        }

        /**
         * Bound by its ButterKnife view binder; the whole row is the click target.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private MyClickListener clickListener;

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


            public MyViewHolder(View itemView, MyClickListener clickListener) {
                super(itemView);
                // 绑定ButterKnife
                ButterKnife.bind(this, itemView);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // getPosition gives the holder's current position, which the activity uses as
                    // an index into serviceItems.
                    clickListener.onItemClick2(v, getPosition());
                }
            }
        }
    }
}
