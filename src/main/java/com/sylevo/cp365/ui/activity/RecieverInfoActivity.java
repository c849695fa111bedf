/*
 * Keeps one address list that the load callback fills and the adapter reads. onCreate sets up the
 * list view and starts the first load; loadAddressList then replaces that list's contents in place
 * and notifies the adapter. The add button starts AddRecieverAddressActivity with request code 1,
 * and only a RESULT_OK reply to that code reloads. selectAddress ends the screen with RESULT_OK
 * and the chosen entry.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.RecieverAddressData;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Receiver addresses of the medicine checkout. A tapped row goes back as the Serializable
 * "selectedAddress"; the button adds a new address and the list reloads when it was saved.
 */
public class RecieverInfoActivity extends BaseActivity {
    @Bind(R.id.reciever_address_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * This list is cleared and refilled in place and never reassigned here, so the adapter always
     * sees the current rows.
     */
    List<RecieverAddressData.DataEntity> addressList = new ArrayList<>();
    AddressAdapter adapter = new AddressAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reciever_info);
        setTitle("收货人信息");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        loadAddressList();
    }

    final void loadAddressList() {
        // With no signed-in account, the request goes out with an empty user id rather than
        // failing on null.
        String userId = CaiboApp.getInstance().getAccount() == null ? "" : CaiboApp.getInstance().getAccount().userId;
        // This dialog is closed on both the success path and the error path below.
        showDialog(getResources().getString(R.string.inloading));
        bindObservable(mAppClient.getReceiverAddressList(userId), new Action1() {
            @Override
            public void call(Object o) {
                RecieverAddressData recieverAddressData = (RecieverAddressData) o;
                closeDialog();
                // Only code 0000 counts as success. The old rows are cleared first so a reload
                // does not add duplicates, and a null data list leaves the screen empty.
                if ("0000".equals(recieverAddressData.getCode())) {
                    addressList.clear();
                    if (recieverAddressData.getData() != null) {
                        addressList.addAll(recieverAddressData.getData());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Any other code keeps the rows already shown and displays the server message.
                    showToast(recieverAddressData.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // The base error handling runs first, then the dialog opened above is closed.
                super.call(throwable);
                closeDialog();
            }
        });
    }

    @OnClick(R.id.add_reciever_address_btn)
    void clickAddAddress() {
        startActivityForResult(new Intent(this, AddRecieverAddressActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add, or any other request code, leaves the list as it is.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadAddressList();
        }
    }

    final void selectAddress(RecieverAddressData.DataEntity address) {
        Intent intent = new Intent();
        // The caller must read the entry back under this same key.
        intent.putExtra("selectedAddress", address);
        setResult(RESULT_OK, intent);
        finish();
    }

    class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

        @Override
        public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_reciever_address, parent, false);
            return new AddressViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AddressViewHolder holder, int position) {
            // The entry is captured as final so the listener set in this binding returns this
            // position's entry; a recycled holder gets a fresh listener on its next binding.
            final RecieverAddressData.DataEntity address = addressList.get(position);
            holder.nameText.setText(address.getNAME());
            holder.phoneText.setText(address.getPHONE());
            // Same form as the checkout shows it: "A BCD" for province A, city B, district C and
            // detail D.
            holder.addressText.setText(address.getPROVINCE() + " " + address.getCITY() + address.getDISTRICT() + address.getADDRESS());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAddress(address);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is read straight from addressList, so any change to that list must be
            // followed by a notify call, as loadAddressList does.
            return addressList.size();
        }

        class AddressViewHolder extends RecyclerView.ViewHolder {
            final TextView nameText;
            final TextView phoneText;
            final TextView addressText;

            AddressViewHolder(View view) {
                super(view);
                nameText = (TextView) view.findViewById(R.id.tv_reciever_name);
                phoneText = (TextView) view.findViewById(R.id.tv_reciever_phone);
                addressText = (TextView) view.findViewById(R.id.tv_reciever_address);
            }
        }
    }
}
