/*
 * Reads the home page item from the launch intent, sets the title from it and asks the server for
 * the service items of its role and service code. The reply replaces the contents of one shared
 * list. The inner adapter renders that list as icon, name and description rows, and a row tap goes
 * through openMedicineList.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Diseases of the medicine shop (home catalogue code 011): the service items of the page item's
 * role and service code. A tapped disease opens its medicines, with every disease as a tab.
 */
public class MGMTHDeseaseListActivity extends BaseActivity {
    @Bind(R.id.desease_list_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * One list is read by the adapter and handed whole to the next activity; it is changed only in
     * the reply callback, which notifies the adapter after the change.
     */
    ArrayList<ServiceItemData.ServiceItem> deseaseItems = new ArrayList<>();
    DeseaseAdapter adapter = new DeseaseAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgmth_desease_list);
        // The adapter is attached before any data arrives, so until the reply its count is 0 and
        // the list shows empty.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // The "item" extra is required: without it the cast gives null and getName below throws.
        HomePageListData.PageItem pageItem = (HomePageListData.PageItem) getIntent().getSerializableExtra("item");
        setTitle(pageItem.getName());
        showDialog(getResources().getString(R.string.inloading));
        // Action1 is used raw, so the value arrives as Object and is cast to ServiceItemData
        // inside the callback.
        bindObservable(mAppClient.getServiceItems(pageItem.getRole_code(), pageItem.getService_code()), new Action1() {
            @Override
            public void call(Object o) {
                ServiceItemData itemData = (ServiceItemData) o;
                closeDialog();
                // Clearing before addAll keeps a repeated reply from doubling the rows.
                deseaseItems.clear();
                deseaseItems.addAll(itemData.getData());
                adapter.notifyDataSetChanged();
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    final void openMedicineList(ServiceItemData.ServiceItem item) {
        Intent intent = new Intent(this, MGMedicineListActivity.class);
        intent.putExtra("selectedItem", item);
        // putParcelableArrayListExtra needs ServiceItem to be Parcelable; the list is sent as it
        // stands at tap time.
        intent.putParcelableArrayListExtra("items", deseaseItems);
        startActivity(intent);
    }

    class DeseaseAdapter extends RecyclerView.Adapter<DeseaseAdapter.DeseaseViewHolder> {

        @Override
        public DeseaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.includ_recycleview_item_serviceproject, parent, false);
            return new DeseaseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DeseaseViewHolder holder, int position) {
            // item is final and captured by the click listener, so a tap opens the entry bound at
            // this position; a recycled holder gets a new listener on each bind.
            final ServiceItemData.ServiceItem item = deseaseItems.get(position);
            holder.nameText.setText(item.getName());
            holder.descText.setText(item.getDescrip());
            GlideUtil.loadImage(MGMTHDeseaseListActivity.this, item.getPic(), holder.iconImage, R.drawable.ic_default_for_list1);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMedicineList(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return deseaseItems.size();
        }

        class DeseaseViewHolder extends RecyclerView.ViewHolder {
            final ImageView iconImage;
            final TextView nameText;
            final TextView descText;

            DeseaseViewHolder(View view) {
                super(view);
                // Child views are looked up once per holder here, so binding a recycled row needs
                // no further lookups.
                iconImage = (ImageView) view.findViewById(R.id.service_project_iv);
                nameText = (TextView) view.findViewById(R.id.service_project_tv_name);
                descText = (TextView) view.findViewById(R.id.service_project_tv_description);
            }
        }
    }
}
