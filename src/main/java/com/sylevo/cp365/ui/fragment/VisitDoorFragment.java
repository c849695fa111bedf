/*
 * Each onCreateView builds both lists on fresh ArrayLists that the adapters read directly. It
 * fills them from the cached response when one exists, and otherwise shows a loading dialog. The
 * network request is sent either way, and its success handler refreshes those same lists. The
 * screen width is measured before the service adapter is built, because that adapter is given it.
 * Views come from ButterKnife binding on the inflated layout and are released in onDestroyView, so
 * nothing may touch serviceRecycler or hotRecycler after that.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.ServiceTypeRecyclerAdapter;
import com.sylevo.cp365.caibodata.VisitDoorIndexData;
import com.sylevo.cp365.ui.activity.BaseHomePageActivity;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.CaiboSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * 上门: the service types, each with its doctors, and a row of recommended doctors. The cached
 * response is shown at once, then replaced by the result of a fresh request ($1, $2); a tap on a
 * service type searches its providers ($3), a tap on a doctor opens the doctor's home page.
 */
public class VisitDoorFragment extends BaseFragment {

    /**
     * The inflated layout, also returned as the fragment's view.
     */
    View rootView;

    @Bind(R.id.visitdoor_rv_service)
    RecyclerView serviceRecycler;

    @Bind(R.id.visitdoor_rv_hot)
    RecyclerView hotRecycler;

    /**
     * The adapters and $1 share these list instances and change them in place.
     */
    List<VisitDoorIndexData.ServiceItem> serviceList;
    ServiceTypeRecyclerAdapter serviceAdapter;
    List<VisitDoorIndexData.DoctorInfo> hotList;
    HotDoctorAdapter hotAdapter;

    /**
     * Pixel width of the display, read in onCreateView and handed to ServiceTypeRecyclerAdapter.
     */
    private int screenWidth = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_visitdoor, null);

        // Binding must come before the recyclers are configured below, since until then
        // serviceRecycler and hotRecycler are null.
        ButterKnife.bind(this, rootView);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        // A new list per view creation, so a recreated view does not show rows added for an
        // earlier one.
        serviceList = new ArrayList<>();
        serviceRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        serviceAdapter = new ServiceTypeRecyclerAdapter(getActivity(), screenWidth, serviceList, new VisitDoorFragment$3(this));
        serviceRecycler.setAdapter(serviceAdapter);

        hotList = new ArrayList<>();
        LinearLayoutManager hotLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal, so the recommended doctors scroll sideways in one row.
        hotLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotRecycler.setLayoutManager(hotLayoutManager);
        hotAdapter = new HotDoctorAdapter(getActivity());
        hotRecycler.setAdapter(hotAdapter);

        // Missing values default to empty, so with no saved location the request goes out as "_".
        // With lon 121.47 and lat 31.23 it is "121.47_31.23".
        String lon = CaiboSetting.getString(getActivity(), "LONGTITUDE", "");
        String lat = CaiboSetting.getString(getActivity(), "LATITUDE", "");

        // $1 writes the whole response under "visitdoor"; it is filtered here the same way.
        String responseStr = ACache.get(getActivity()).getAsString("visitdoor");
        // With nothing cached, responseData stays null and the else branch below shows the dialog.
        VisitDoorIndexData responseData = responseStr != null ? new Gson().fromJson(responseStr, VisitDoorIndexData.class) : null;
        if (responseData != null && responseData.getList() != null) {
            for (VisitDoorIndexData.ServiceItem item : responseData.getList()) {
                // Only service items whose code is "002" are kept. The comparison is null-safe, so
                // an item without a code is skipped.
                if ("002".equals(item.getCode())) {
                    serviceList.add(item);
                }
            }
            serviceAdapter.notifyDataSetChanged();
            if (responseData.getHotList() != null) {
                hotList.addAll(responseData.getHotList());
            }
            // Notified even when the cache has no hot list, which leaves the row empty.
            hotAdapter.notifyDataSetChanged();
        } else {
            // Shown only when nothing usable is cached; the error handler $2 closes it.
            showDialog("正在加载，请稍后...");
        }

        // Sent on every view creation, cache hit or not, with $1 handling the reply and $2
        // handling errors.
        bindObservable(HomeRequests.getVisitDoorIndex(lon + "_" + lat), new VisitDoorFragment$1(this), new VisitDoorFragment$2(this, getActivity()));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound recyclers through the ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * Cards of the recommended doctors (item_doctor_detail), at most 30 like the service rows'.
     */
    class HotDoctorAdapter extends RecyclerView.Adapter {

        private Context context;

        HotDoctorAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // At most 30 cards: with 45 doctors in hotList only the first 30 are shown, and with
            // 12 all 12 are shown.
            return hotList.size() < 30 ? hotList.size() : 30;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_doctor_detail, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            VisitDoorIndexData.DoctorInfo info = hotList.get(position);
            viewHolder.nameText.setText(info.getNurserName());
            viewHolder.typeText.setText(info.getDepartment());
            viewHolder.experienceText.setText(info.getSkilledSymptom());
            // The distance gets an "m" suffix, so 850 shows as "850m"; the booking count likewise
            // gets "人预约过" appended.
            viewHolder.distanceText.setText(info.getDistance() + "m");
            viewHolder.personsText.setText(info.getSubscribeSize() + "人预约过");
            // State "1" is offline, as in the service rows' doctor cards.
            viewHolder.offlineIcon.setVisibility("1".equals(info.getState()) ? View.VISIBLE : View.GONE);
            // Glide replaces an earlier request on the same ImageView, so a reused holder does not
            // keep the previous doctor's head image.
            Glide.with(context).load(info.getUserhead_img()).into(viewHolder.headImage);
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView headImage;
            TextView nameText;
            TextView typeText;
            TextView experienceText;
            TextView distanceText;
            TextView personsText;
            ImageView offlineIcon;

            ViewHolder(View itemView) {
                super(itemView);
                headImage = (ImageView) itemView.findViewById(R.id.doctor_detail_iv_userhead);
                nameText = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctorname);
                typeText = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctortype);
                experienceText = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctorexperice);
                distanceText = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctor_distance);
                personsText = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctor_persons);
                offlineIcon = (ImageView) itemView.findViewById(R.id.iv_doctor_offline);
                // The whole card is clickable; onClick looks the doctor up by the holder's current
                // position.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The position indexes hotList directly, because the cards show hotList from index
                // 0.
                VisitDoorIndexData.DoctorInfo info = hotList.get(getPosition());
                // The context is the activity given in onCreateView, so the home page starts from
                // it.
                Intent intent = BaseHomePageActivity.newIntent(context, info.getUserId(), info.getRoleId(), 1, info.getDistance(), "");
                context.startActivity(intent);
            }
        }
    }
}
