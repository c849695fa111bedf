/*
 * Shows a role's list of service items and sends a tapped item to booking, login or real-name
 * checking. onCreate settles the role, doctor and title values from the launch intent, builds the
 * adapter around the shared services list, starts the list request and last reads the user status
 * from the current account. The request callback appends the returned items to that same list and
 * refreshes the adapter. The click handler reads userStatus, item, roleCode, doctorUserId and
 * titleCode at tap time, so it sees the values onCreate finished with.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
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
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class InjectionInfusionActivity extends BaseActivity {
    /**
     * Held so the adapter's image loading gets this activity as its context.
     */
    private Context context = this;
    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;
    MyAdapter adapter;
    /**
     * This same list instance is handed to the adapter, so items appended here are what the
     * adapter displays.
     */
    List<ServiceItemData.ServiceItem> services;
    /**
     * Empty until the end of onCreate, where it becomes the account's status, or "-1" when there
     * is no account.
     */
    String userStatus = "";
    String doctorUserId = "";
    String titleCode = "";
    HomePageListData.PageItem item;
    String roleCode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_injection_infusion);
        ButterKnife.bind(this);

        getSupportActionBar().setTitle("打针输液");
        Intent intent = getIntent();
        // The page item supplies a first role code; the role_code extra read below replaces it
        // when present.
        if (intent.hasExtra("item")) {
            item = (HomePageListData.PageItem) intent.getSerializableExtra("item");
            roleCode = item.getRole_code();
        }
        // An empty title_code extra is ignored, which leaves titleCode as the empty string.
        if (intent.hasExtra("title_code") && !TextUtils.isEmpty(intent.getStringExtra("title_code")))

            titleCode = intent.getStringExtra("title_code");
        if (intent.hasExtra("doctor_userid"))
            doctorUserId = intent.getStringExtra("doctor_userid");
        if (intent.hasExtra("role_code"))
            roleCode = intent.getStringExtra("role_code");
        // Opened through the "dazhen" scheme: navigating back goes to the start screen
        if (intent.getScheme() != null && intent.getScheme().equals("dazhen")) {
            roleCode = "002";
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
        }

        services = new ArrayList<>();
        // Positions passed to this listener index the services list, which is the list the adapter
        // draws from.
        adapter = new MyAdapter(services, new MyClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // Status "2" may order; "-1" (no account) has to log in, any other status has to verify the real name
                if (!StringUtil.isEmpty(userStatus) && userStatus.equals("2")) {
                    ServiceItemData.ServiceItem serviceItem = services.get(position);
                    Intent intent = new Intent(InjectionInfusionActivity.this, AppointmentChineseMedicineTherapy.class);
                    intent.putExtra("role_code",roleCode);
                    // Without a page item or its service code, the tapped service is the main
                    // service and an empty sub-service is sent; otherwise the page item's code is
                    // the main service and the tapped code becomes the sub-service. For example,
                    // page code "A" and tapped code "B" send service_code "A" and service_a_code
                    // "B".
                    if(item == null||TextUtils.isEmpty(item.getService_code())){
                        intent.putExtra("service_code", serviceItem.getCode());
                        intent.putExtra("service_a_code", "");
                    }else {
                        intent.putExtra("service_a_code", serviceItem.getCode());
                        intent.putExtra("service_code", item.getService_code());
                    }
                    intent.putExtra("service_name", serviceItem.getName());
                    intent.putExtra("role_name","");
                    // The tapped code is also passed as the type, whichever branch filled the
                    // service codes.
                    intent.putExtra("type", serviceItem.getCode());
                    intent.putExtra("h5_url", serviceItem.getH5_introduction());
                    intent.putExtra("title", serviceItem.getName());
                    intent.putExtra("targetUserId", doctorUserId);
                    intent.putExtra("professionCode", titleCode);
                    startActivity(intent);
                } else {
                    if ("-1".equals(userStatus)) {
                        Intent intent = new Intent(InjectionInfusionActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(InjectionInfusionActivity.this, TrueNameCheckNoticeActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        mRecyclerview.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes do not make it measure itself again.
        mRecyclerview.setHasFixedSize(true);

        // The loading dialog stays up until either the success callback or the error callback
        // closes it.
        showDialog(getResources().getString(R.string.inloading));
        // The request uses roleCode as settled above, including the scheme override.
        bindObservable(mAppClient.getServiceItemList(roleCode, ""),
                new Action1() {
                    @Override
                    public void call(Object o) {
                        ServiceItemData serviceItemData = (ServiceItemData) o;
                        closeDialog();
                        List<ServiceItemData.ServiceItem> data = serviceItemData.getData();
                        // Items are appended and earlier ones are kept; getData() has to return a
                        // list, since addAll of null throws.
                        services.addAll(data);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();

                            // Each row plays the list_item animation with an overshoot, in order
                            // from first to last, and each row starts a tenth of the animation's
                            // duration after the one before it.
                            Animation animation = AnimationUtils.loadAnimation(InjectionInfusionActivity.this, R.anim.list_item);
                            animation.setInterpolator(new OvershootInterpolator());
                            LayoutAnimationController controller = new LayoutAnimationController(animation);
                            controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
                            controller.setDelay(0.1f);
                            mRecyclerview.setLayoutAnimation(controller);

                        }
                    }
                }, new ErrorAction(this){
                    @Override
                    public void call(Throwable throwable) {
                        // The shared error handling runs first, then the dialog opened before the
                        // request is closed.
                        super.call(throwable);
                        closeDialog();
                    }
                });

        // Set after the request starts; taps read the field when they happen, so they see this
        // value.
        if (CaiboApp.getInstance().getAccount() != null) {
            userStatus = CaiboApp.getInstance().getAccount().userStatus;
        } else {
            userStatus = "-1";
        }

    }


    /**
     * The row count comes from the list given to the constructor, while rows are drawn from the
     * activity's services field; both refer to the same list.
     */
    class MyAdapter extends RecyclerView.Adapter {
        private List<ServiceItemData.ServiceItem> items;
        private MyClickListener listener;

        public MyAdapter(List<ServiceItemData.ServiceItem> items, MyClickListener listener) {
            this.items = items;
            this.listener = listener;
        }

        /**
         * Holds one row's views, makes the whole row clickable and reports the row's position to
         * the listener.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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

            private MyClickListener listener;

            public ViewHolder(View view, MyClickListener listener) {
                super(view);

                ButterKnife.bind(this, view);

                this.listener = listener;
                // The holder itself handles clicks on the entire row view, not only on one child
                // view.
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // With no listener the click is ignored.
                if (listener != null)
                    listener.onItemClick2(v, getPosition());

            }
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewholder = (ViewHolder) holder;
            ServiceItemData.ServiceItem serviceItem = services.get(position);
            viewholder.serviceProjectTvName.setText(serviceItem.getName());
            viewholder.serviceProjectTvDescription.setText(serviceItem.getDescrip());
            GlideUtil.loadImage(context, serviceItem.getPic(), viewholder.serviceProjectIv, -1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching it, so the row gets the parent's
            // layout parameters and the RecyclerView adds the row itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.includ_recycleview_item_serviceproject, parent, false);
            return new MyAdapter.ViewHolder(view, listener);
        }
    }
}
