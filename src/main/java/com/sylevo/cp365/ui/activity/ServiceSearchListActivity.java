/*
 * Lists the services returned for the doctor id passed in the intent and opens a service-specific
 * screen when a row is tapped. onCreate reads the doctor_userid and title_code extras, then starts
 * two requests. fetchOnlineNum results are copied into items. fetchServiceList runs under a
 * loading dialog and builds and attaches a MyServiceListAdapter. Taps go from ViewHolder.onClick
 * through MyClickListener to a handler that picks the target activity from the item's code. That
 * handler passes on the item, the doctor id and the title code.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HomePageOnlineNumData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ServiceSearchListActivity extends BaseActivity {
    
    /**
     * Found with findViewById in onCreate rather than through a binding annotation.
     */
    RecyclerView recyclerView;
    FullyLinearLayoutManager layoutManager;
    MyServiceListAdapter adapter;
    /**
     * Filled from fetchOnlineNum; it is replaced only when the response has "0000" and a non-empty
     * list, otherwise it stays empty.
     */
    List<HomePageOnlineNumData.OnlineItem> items;
    
    /**
     * Both stay null when the matching extra is missing; doctorUserId is then passed as null to
     * fetchServiceList.
     */
    String titleCode;
    String doctorUserId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_search_result);
        
        recyclerView = (RecyclerView) findViewById(R.id.rv_service_search);
        layoutManager = new FullyLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        items = new ArrayList<>();
        
        if (getIntent().hasExtra("doctor_userid")) {
            doctorUserId = getIntent().getStringExtra("doctor_userid");
        }
        if (getIntent().hasExtra("title_code")) {
            titleCode = getIntent().getStringExtra("title_code");
        }
        
        bindObservable(
                mAppClient.fetchOnlineNum(),
                
                new Action1<HomePageOnlineNumData>() {
                    @Override
                    public void call(HomePageOnlineNumData data) {
                        if (data.getCode().equals("0000")) {
                            if (data.getItems() != null && data.getItems().size() > 0) {
                                items.clear();
                                items.addAll(data.getItems());
                            }
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
        
        // The dialog is closed on success and on error alike, so it does not stay up when the
        // request fails.
        showDialog(getResources().getString(R.string.inloading));
        bindObservable(
                mAppClient.fetchServiceList(doctorUserId),
                
                new Action1<HomePageListData>() {
                    @Override
                    public void call(HomePageListData data) {
                        // Dismissed before any check, so a non-"0000" code or an empty list still
                        // closes the dialog, leaving an empty list on screen.
                        dismissDialog();
                        if (data.getCode().equals("0000")) {
                            if (data.getItems() != null && data.getItems().size() > 0) {
                                // This local list shadows the items field and is captured by the
                                // click handler, which indexes it with the tapped row's position.
                                final List<HomePageListData.PageItem> items = data.getItems();
                                // A new local adapter is built here and set on the view; the
                                // adapter field is never assigned.
                                MyServiceListAdapter adapter = new MyServiceListAdapter(items, new MyClickListener() {
                                    @Override
                                    public void onItemClick2(View v, int position) {
                                        if (items != null && items.size() > 0) {
                                            Intent intent = null;
                                            // Codes "000" to "003" each open a different activity,
                                            // e.g. "002" opens InjectionInfusionActivity. Any
                                            // other code leaves intent null, so the tap does
                                            // nothing.
                                            if (items.get(position).getCode().equals("000")) {
                                                intent = new Intent(ServiceSearchListActivity.this, RegisterWithDiagnosisActivity.class);
                                                intent.putExtra("item", items.get(position));
                                            } else if (items.get(position).getCode().equals("001")) {
                                                intent = new Intent(ServiceSearchListActivity.this, ChineseMedicineTherapyActivity.class);
                                                intent.putExtra("item", items.get(position));
                                            } else if (items.get(position).getCode().equals("002")) {
                                                intent = new Intent(ServiceSearchListActivity.this, InjectionInfusionActivity.class);
                                                intent.putExtra("item", items.get(position));
                                            } else if (items.get(position).getCode().equals("003")) {
                                                intent = new Intent(ServiceSearchListActivity.this, ChornicDiseaseVisicActivity.class);
                                                intent.putExtra("item", items.get(position));
                                                intent.putExtra("title_code", titleCode);
                                            }
                                            
                                            // Every matched code gets the doctor id and title code
                                            // here, so code "003" receives title_code from both
                                            // places with the same value.
                                            if (intent != null) {
                                                intent.putExtra("doctor_userid", doctorUserId);
                                                intent.putExtra("title_code", titleCode);
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                });
                                recyclerView.setAdapter(adapter);
                            }
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // Runs the base error handling first, then closes the loading dialog shown
                        // before the request.
                        super.call(throwable);
                        dismissDialog();
                    }
                });
    }
    
    /**
     * Shows each PageItem's name, description and picture in a row and passes row taps to the
     * given MyClickListener with the row position.
     */
    public class MyServiceListAdapter extends RecyclerView.Adapter {
        private List<HomePageListData.PageItem> pageItems;
        private MyClickListener itemClickListener;
        
        public MyServiceListAdapter(List<HomePageListData.PageItem> pageItems, MyClickListener itemClickListener) {
            this.pageItems = pageItems;
            this.itemClickListener = itemClickListener;
        }
        
        @Override
        public int getItemCount() {
            return pageItems.size();
        }
        
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            HomePageListData.PageItem pageItem = pageItems.get(position);
            viewHolder.tvType.setText(pageItem.getName());
            viewHolder.tvExplain.setText(pageItem.getDescrip());
            // Glide.with(activity) ties the picture load to this activity's lifecycle, so loads
            // stop when the activity is destroyed.
            Glide.with(ServiceSearchListActivity.this).load(pageItem.getPic()).into(viewHolder.ivType);
        }
        
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent for layout params but does not attach, because RecyclerView
            // adds the row itself.
            View itemView = LayoutInflater.from(ServiceSearchListActivity.this).inflate(R.layout.item_homepage_service_ys_search, parent, false);
            ViewHolder viewHolder = new ViewHolder(itemView, itemClickListener);
            return viewHolder;
        }
        
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @Bind(R.id.homepage_service_iv_type)
            ImageView ivType;
            @Bind(R.id.homepage_service_tv_type)
            TextView tvType;
            @Bind(R.id.homepage_service_tv_explain)
            TextView tvExplain;
            
            private MyClickListener clickListener;
            
            public ViewHolder(View itemView, MyClickListener clickListener) {
                super(itemView);
                // Fills the three bound views from this row's layout; the holder is bound instead
                // of the activity because each row has its own views.
                ButterKnife.bind(this, itemView);
                this.clickListener = clickListener;
                
                itemView.setOnClickListener(this);
                
            }
            
            @Override
            public void onClick(View v) {
                
                if (clickListener != null) {
                    // Passes the holder's current position, which the handler uses as an index
                    // into its captured list.
                    clickListener.onItemClick2(v, getPosition());
                }
                
            }
        }
    }
}
