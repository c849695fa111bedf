/*
 * Shows either the user's service addresses (type 99) or patients (type 999) in one RecyclerView,
 * and returns the tapped entry to the caller as a result. The type arrives through createIntent's
 * extra, and it drives every branch: which list onResume and swipe-refresh load, which row fields
 * the adapter fills, and which form the insert button opens. Each load replaces addressList or
 * patientList and then notifies the adapter, whose item count reads the list that matches
 * listType. A menu toggle flips editMode, under which a row tap deletes the entry on the server
 * and reloads, instead of selecting it.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AddressData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.recyclerutil.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MyAddressListActivity extends BaseActivity {
    RecyclerViewUtil listUtil;
    /**
     * When true, rows show the delete icon and a tap deletes. Only the options menu changes it.
     */
    boolean editMode;
    /**
     * Load-more does nothing; both load calls take no paging arguments and fetch the whole list.
     */
    RecyclerViewUtil.RecyclerCallBack recyclerCallBack = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void onLoadMore() {

        }
    };

    @Bind(R.id.include_recyclerview)
    RecyclerView includeRecyclerview;

    @Bind(R.id.choosetitle_rl)
    RelativeLayout titleRl;

    @Bind(R.id.insertaddress_btn)
    Button insertBtn;

    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout refreshLayout;
    MyAddressAdapter adapter;
    /**
     * Loads replace these lists rather than append to them, and the adapter reads whichever list
     * is current, so reassigning and then notifying is enough.
     */
    List<AddressData.DataEntity> addressList = new ArrayList();
    List<PatientListData.DataEntity> patientList = new ArrayList();
    /**
     * Any other value loads nothing, and getItemCount falls back to the empty patientList.
     */
    int listType;//99服务地址列表 999患者列表

    /**
     * onCreate reads KEY_TYPE back into listType, so the type passed here decides the whole
     * screen.
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, MyAddressListActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("KEY_TYPE", type);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Fetches the current user's addresses. On code "0000" the list is replaced and the adapter
     * refreshed; on any other code only the spinner stops. Request errors go to ErrorAction.
     */
    void loadAddressList() {
        bindObservable(mAppClient.getAddressList(CaiboApp.getInstance().getAccount().userId), new Action1<AddressData>() {
            @Override
            public void call(AddressData addressData) {
                // The spinner stops whatever the response code.
                mSwipeRefreshLayout.setRefreshing(false);
                if (addressData.getCode().equals("0000")) {
                    // A null data list keeps the previous entries, but the adapter is still
                    // notified.
                    if (addressData.getData() != null && addressData.getData().size() >= 0)
                        addressList = addressData.getData();
                    adapter.notifyDataSetChanged();
                    listUtil.setComplete(true);
                }
            }
        }, new ErrorAction(this));
    }
    /**
     * Follows the loadAddressList flow for patients, except that a non-"0000" code shows the
     * server's message as a toast.
     */
    void loadPatientList() {
        bindObservable(mAppClient.getPatientList(CaiboApp.getInstance().getAccount().userId), new Action1<PatientListData>() {
            @Override
            public void call(PatientListData patientListData) {
                mSwipeRefreshLayout.setRefreshing(false);
                if (patientListData.getCode().equals("0000")) {
                    // Here the notify sits inside the null check, so a null data list leaves both
                    // the list and the display unchanged.
                    if (patientListData.getData() != null && patientListData.getData().size() >= 0) {
                        patientList = patientListData.getData();
                        adapter.notifyDataSetChanged();
                    }
                    listUtil.setComplete(true);
                } else {
                    showToast(patientListData.getMessage());
                }
            }
        }, new ErrorAction(this));
    }

    @OnClick(R.id.insertaddress_btn)
    void clickInsertAddBtn() {
        // Hands readyGo the form class for the kind of entry shown. onResume reloads on return, so
        // changes made there appear.
        if (listType == 99) {
            readyGo(InsertAddressActivity.class);
        } else if (listType == 999) {
            readyGo(PatientInformationSetActivity.class);
        }

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaddresslist);
        ButterKnife.bind(this);
        // Read before the adapter and the refresh listener are created, because both branch on
        // listType.
        listType = this.getIntent().getExtras().getInt("KEY_TYPE");
        adapter = new MyAddressAdapter();
        includeRecyclerview.addItemDecoration(new DividerDecoration(this, 5));
        listUtil = new RecyclerViewUtil(recyclerCallBack, includeRecyclerview, adapter, true);
        // Pull-to-refresh repeats the load that onResume does for the same type.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listType == 99) {
                    loadAddressList();
                } else if (listType == 999) {
                    loadPatientList();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both items flip editMode and redraw every row so the icon and tap behaviour follow.
        // invalidateOptionsMenu then makes onPrepareOptionsMenu swap the visible item.
        switch (item.getItemId()) {
            case R.id.addresslist_edit:
                editMode = true;
                adapter.notifyDataSetChanged();
                invalidateOptionsMenu();
                break;
            case R.id.addresslist_finish:
                editMode = false;
                adapter.notifyDataSetChanged();
                invalidateOptionsMenu();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both ids are cleared before one menu is inflated, so repeated prepares don't pile up
        // items.
        menu.removeItem(R.id.addresslist_edit);
        menu.removeItem(R.id.addresslist_finish);
        if (editMode) {
            getMenuInflater().inflate(R.menu.menu_finish, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_edit, menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume, not just in onCreate, refreshes the list after the user returns
        // from the insert form.
        if (listType == 99) {
            loadAddressList();
            getSupportActionBar().setTitle("服务地址");
            insertBtn.setText("添加新地址");
        } else if (listType == 999) {
            loadPatientList();
            getSupportActionBar().setTitle("填写患者信息");
            insertBtn.setText("添加新患者");
        }

    }

    /**
     * One adapter and one row layout serve both list types; listType picks the data list and the
     * row content at bind time.
     */
    class MyAddressAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MyAddressListActivity.this).inflate(R.layout.item_insertaddress, parent, false);
            return new AddressViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Listeners are reattached on every bind, so a recycled holder always acts on the
            // entry at its current position.
            final AddressViewHolder viewholder = (AddressViewHolder) holder;
            if (listType == 99) {
                final AddressData.DataEntity dataEntity = addressList.get(position);
                // Address and door plate are joined with no separator: "Main St" and "12" show as
                // "Main St12".
                viewholder.addressTv.setText(dataEntity.getADDRESS() + dataEntity.getDOORPLATE());
                // Address rows hide sex and age, and patient rows make them visible again, which
                // recycled holders need.
                viewholder.sexTv.setVisibility(View.GONE);
                viewholder.ageTv.setVisibility(View.GONE);

                if (editMode) {
                    viewholder.checkIv.setBackgroundResource(R.drawable.checkbutton_del);
                } else {
                    viewholder.checkIv.setBackgroundResource(R.drawable.checkbutton_normal);
                }

                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editMode) {
                            // On success a full reload replaces addressList, and that reload is
                            // what removes the row.
                            bindObservable(mAppClient.deleteAddress("" + dataEntity.getID()), new Action1<Object>() {
                                @Override
                                public void call(Object o) {
                                    loadAddressList();
                                }
                            }, new ErrorAction(MyAddressListActivity.this));
                            notifyDataSetChanged();
                        } else {
                            // Marks the row as selected, then returns the joined address, id and
                            // coordinates as strings under RESULT_OK and closes.
                            viewholder.checkIv.setBackgroundResource(R.drawable.checkbutton_sel);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("address", dataEntity.getADDRESS() + dataEntity.getDOORPLATE());
                            bundle.putString("id", "" + dataEntity.getID());
                            // String concatenation turns whatever type the getter returns into
                            // text.
                            bundle.putString("LATITUDE", "" + dataEntity.getLATITUDE());
                            bundle.putString("LONGITUDE", "" + dataEntity.getLONGITUDE());
                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }

                    }
                });
            } else if (listType == 999) {
                final PatientListData.DataEntity patientEntity = patientList.get(position);
                viewholder.sexTv.setVisibility(View.VISIBLE);
                viewholder.ageTv.setVisibility(View.VISIBLE);
                // Patient rows reuse the address TextView to show the relationship.
                viewholder.addressTv.setText(patientEntity.getRELATIONSHIP());
                viewholder.ageTv.setText("" + patientEntity.getAGE());
                // SEX 1 shows 女 (female); every other value, including 0, shows 男 (male).
                viewholder.sexTv.setText(patientEntity.getSEX() == 1 ? "女" : "男");
                if (editMode) {
                    viewholder.checkIv.setBackgroundResource(R.drawable.checkbutton_del);
                } else {
                    viewholder.checkIv.setBackgroundResource(R.drawable.checkbutton_normal);
                }

                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editMode) {
                            // On success a reload of patientList removes the deleted row.
                            bindObservable(mAppClient.deletePatient("" + patientEntity.getID()), new Action1<Object>() {
                                @Override
                                public void call(Object o) {
                                    loadPatientList();
                                }
                            }, new ErrorAction(MyAddressListActivity.this));
                            notifyDataSetChanged();
                        } else {
                            viewholder.checkIv.setBackgroundResource(R.drawable.checkbutton_sel);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // The result keys differ from the address branch: the id goes under
                            // archives_number, and sex is sent as the display character, not the
                            // raw code.
                            bundle.putString("patientSex", "" + (patientEntity.getSEX() == 1 ? "女" : "男"));
                            bundle.putString("patientAge", "" + patientEntity.getAGE());
                            bundle.putString("patientRelation", patientEntity.getRELATIONSHIP());
                            bundle.putString("archives_number", "" + patientEntity.getID());
                            bundle.putString("patientName", patientEntity.getREAL_NAME());
                            bundle.putString("patientIdCard", patientEntity.getIDCARD_NO());
                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }

                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // Any listType other than 99 counts patientList.
            return (listType == 99) ? addressList.size() : patientList.size();
        }
    }

    /**
     * Static, so a holder keeps no reference to the activity; its fields are filled through its
     * own ViewBinder.
     */
    static class AddressViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.address_tv)
        TextView addressTv;
        @Bind(R.id.sex_tv)
        TextView sexTv;
        @Bind(R.id.age_tv)
        TextView ageTv;
        @Bind(R.id.check_iv)
        ImageView checkIv;
        @Bind(R.id.item_address_layout)
        RelativeLayout itemLayout;

        public AddressViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets the fields once per holder, when onCreateViewHolder
            // inflates its row.
            ButterKnife.bind(this, itemView);
        }
    }

}
