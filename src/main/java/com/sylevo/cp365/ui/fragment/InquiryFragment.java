/*
 * Shows the inquiry tab: a tappable inquiry panel and a RecyclerView of service types.
 * onCreateView first fills the list from the cached JSON of the last successful response. It shows
 * a loading dialog only when there is no usable cache. It then always requests fresh data with the
 * stored longitude and latitude. InquiryFragment$2 replaces the shared serviceItems list and
 * rewrites the cache. InquiryFragment$3 only closes the dialog. InquiryFragment$4 handles item
 * taps.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.InquiryRecyclerAdapter;
import com.sylevo.cp365.caibodata.OnlineOrderIndexData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.CaiboSetting;

import java.util.ArrayList;
import java.util.List;

public class InquiryFragment extends BaseFragment implements AdapterView.OnItemClickListener, MyClickListener {

    /**
     * Inflated with a null parent, so layout parameters from the container do not apply to the
     * root.
     */
    View rootView;

    @Bind(R.id.inquiry_servicetype)
    RecyclerView inquiryServiceType;
    InquiryRecyclerAdapter adapter;
    /**
     * Shared with InquiryFragment$2 and $4, which refill it and index into it by adapter position.
     */
    List<OnlineOrderIndexData.ServiceItem> serviceItems;

    @Bind(R.id.inquiry)
    LinearLayout inquiry;

    /**
     * Read from the display metrics on each onCreateView and handed to the adapter.
     */
    private int screenWidth = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_inquiry, null);

        // The fields marked with Bind are null until this call, so it must come before any use of
        // inquiry or inquiryServiceType.
        ButterKnife.bind(this, rootView);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        inquiry.setOnClickListener(new InquiryFragment$1(this));

        // The list has to exist before the adapter is built, because the adapter and the handlers
        // work on this object.
        serviceItems = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        inquiryServiceType.setHasFixedSize(true);
        inquiryServiceType.setLayoutManager(linearLayoutManager);
        adapter = new InquiryRecyclerAdapter(getActivity(),screenWidth, serviceItems, new InquiryFragment$4(this));
        inquiryServiceType.setAdapter(adapter);

        // Location values default to empty strings, which makes the request key "_". With
        // longitude "116.3" and latitude "39.9", the key is "116.3_39.9".
        String lon = CaiboSetting.getString(getActivity(), "LONGTITUDE", "");
        String lat = CaiboSetting.getString(getActivity(), "LATITUDE", "");

        String responseStr = ACache.get(getActivity()).getAsString("inquiry");
        if(responseStr != null) {

            OnlineOrderIndexData  responseData = new Gson().fromJson(responseStr, OnlineOrderIndexData.class);
            if(responseData != null){
                // removeAll with the list itself as argument empties it before the cached items
                // are added.
                serviceItems.removeAll(serviceItems);
                serviceItems.addAll(responseData.getList());
                adapter.notifyDataSetChanged();
            }else {
                showDialog("正在加载，请稍后...");
            }
        }else{
            showDialog("正在加载，请稍后...");
        }

        // Runs even when cached data was shown, so the list is refreshed from the network on every
        // view creation.
        bindObservable(HomeRequests.getOnlineOrderIndex(lon+"_"+lat), new InquiryFragment$2(this), new InquiryFragment$3(this, getActivity()));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the view is destroyed, and onCreateView binds them
        // again.
        ButterKnife.unbind(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public final void onItemClick2(View v, int position) {

    }

}
