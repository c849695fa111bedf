/*
 * Shows a list of service categories, each row holding the category name and a nested horizontal
 * RecyclerView of practitioner cards built from that category's own list. onBindViewHolder creates
 * a fresh DoctorDeatilRecyclerAdapter for every bound row. That inner adapter is a non-static
 * inner class, so it reads the outer context and screenWidth when it inflates, sizes and loads its
 * cards. A tap on a card goes from DViewHolder.onClick through the listener built in
 * onBindViewHolder, which looks up the tapped entry in the row's list and starts
 * BaseHomePageActivity with it. Because holders are recycled, the bind methods set row and card
 * state on each pass instead of relying on what the layout started with.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.VisitDoorIndexData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.ui.activity.BaseHomePageActivity;

import java.util.List;

public class ServiceTypeRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; getItemCount calls size() on it, so it must not be null.
     */
    private List<VisitDoorIndexData.ServiceItem> items;
    private MyClickListener clickListener;
    Context context;
    /**
     * Width given by the caller; zero leaves the card width as the card layout defines it, and any
     * other value sets each card to two-sevenths of it in DViewHolder.
     */
    private int screenWidth;

    public ServiceTypeRecyclerAdapter(Context context, int screenWidth,List<VisitDoorIndexData.ServiceItem> items, MyClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        this.screenWidth = screenWidth;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_visitdoor_service_type, parent, false);

        // Each row holder gets the outer listener, so a tap on a row, not on a card, reports the
        // row position to the caller's onItemClick2.
        return new ViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        // getCode() must be non-null here, since equals is called on it directly; a null code
        // throws while binding.
        final VisitDoorIndexData.ServiceItem item = items.get(position);
        //001、003不显示
        if(item.getCode().equals("001") || item.getCode().equals("003")){
            // Rows with codes 001 and 003 stay in the adapter and keep their positions but
            // collapse to nothing, so getItemCount still counts them.
            viewHolder.container.setVisibility(View.GONE);
        }else {
            // The explicit VISIBLE matters: a recycled holder last bound to a 001 or 003 row would
            // otherwise stay hidden.
            viewHolder.container.setVisibility(View.VISIBLE);
        }

        // Reset before the branch below because a recycled holder may carry GONE from a row whose
        // list was empty.
        viewHolder.doctorList.setVisibility(View.VISIBLE);
        String name = item.getName();
        viewHolder.nameText.setText(name);
        if(item.getList()!=null&&item.getList().size()>0){
            // A new inner adapter per bind; the listener closes over this row's item, and its
            // position argument is the tapped card's index in the inner list, shadowing the outer
            // row position.
            DoctorDeatilRecyclerAdapter adapter = new DoctorDeatilRecyclerAdapter(item.getList(), new MyClickListener() {
                @Override
                public void onItemClick2(View v, int position) {
                    // Indexes the full list, which matches the card index because cards are bound
                    // in list order and the cap of 30 only cuts the tail.
                    VisitDoorIndexData.DoctorInfo data = item.getList().get(position);
                    // The card's user id, role id and distance plus the row's service code go into
                    // the intent; the row's getCode value travels separately as the sCode extra.
                    Intent intent = BaseHomePageActivity.newIntent(context, data.getUserId(), data.getRoleId(), 1, data.getDistance(),item.getService_code());
                    intent.putExtra("sCode",item.getCode());
                    context.startActivity(intent);
                }
            },item.getCode());
            // Horizontal, so the cards scroll sideways within the row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.doctorList.setLayoutManager(layoutManager);
            viewHolder.doctorList.setAdapter(adapter);
        }
        else {
            // An empty or null list hides the inner view; an adapter from an earlier bind stays
            // attached but is not shown.
            viewHolder.doctorList.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the three views of a row and makes the whole row clickable; the listener is
     * null-checked, so a null one just ignores taps.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameText;
        private RecyclerView doctorList;
        private LinearLayout container;
        private MyClickListener clickListener;

        public ViewHolder(View itemView, MyClickListener clickListener) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.service_type_tv_type_name);
            doctorList = (RecyclerView) itemView.findViewById(R.id.service_type_rv_selectdoctor);
            container = (LinearLayout) itemView.findViewById(R.id.item_visitdoor_ll_id);
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (clickListener != null)
                clickListener.onItemClick2(v, getPosition());
        }
    }

    /**
     * Binds the practitioner cards for one row; as a non-static inner class it uses the outer
     * context and screenWidth.
     */
    class DoctorDeatilRecyclerAdapter extends RecyclerView.Adapter {

        private List<VisitDoorIndexData.DoctorInfo> doctors;
        private MyClickListener clickListener;
        private String serviceCode;

        public DoctorDeatilRecyclerAdapter(List<VisitDoorIndexData.DoctorInfo> doctors, MyClickListener clickListener,String serviceCode) {
            this.doctors = doctors;
            this.clickListener = clickListener;
            this.serviceCode = serviceCode;
        }

        @Override
        public int getItemCount() {
            // Shows at most 30 cards: 45 entries give 30, 12 give 12; entries past index 29 are
            // never bound.
            return doctors.size() < 30 ? doctors.size() : 30;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            final DViewHolder viewHolder = (DViewHolder) holder;
            VisitDoorIndexData.DoctorInfo info = doctors.get(position);
            viewHolder.nameText.setText(info.getNurserName());
            // A null or empty state counts as 0, so only the exact string 1 takes the dimmed
            // branch.
            String state = !TextUtils.isEmpty(info.getState()) ? info.getState() : "0";
            // Dimmed card: offline icon shown, white head background, head alpha 50 against the
            // 255 restored below, and the three secondary texts in the half-black color.
            if ("1".equals(state)) {
                viewHolder.offlineIcon.setVisibility(View.VISIBLE);
                viewHolder.headImage.setBackgroundColor(Color.parseColor("#FFFFFF"));
                viewHolder.headImage.setAlpha(50);
                viewHolder.typeText.setTextColor(context.getResources().getColor(R.color.text_all_black50));
                viewHolder.distanceText.setTextColor(context.getResources().getColor(R.color.text_all_black50));
                viewHolder.personsText.setTextColor(context.getResources().getColor(R.color.text_all_black50));
            } else {
                // Restores the values captured in the DViewHolder constructor, so a recycled card
                // that was dimmed for an earlier entry returns to its layout look.
                viewHolder.offlineIcon.setVisibility(viewHolder.defaultOfflineVisibility);
                viewHolder.headImage.setBackgroundDrawable(viewHolder.defaultHeadBackground);
                viewHolder.headImage.setAlpha(255);
                viewHolder.typeText.setTextColor(viewHolder.defaultTypeColor);
                viewHolder.distanceText.setTextColor(viewHolder.defaultDistanceColor);
                viewHolder.personsText.setTextColor(viewHolder.defaultPersonsColor);
            }
            String roleId = info.getRoleId();
            // getRoleId() must be non-null. Roles 004, 005 and 006 show the sex/age and experience
            // lines and hide the department line; any other role shows the department and puts the
            // skilled-symptom text in the experience view.
            if (roleId.equals("004") || roleId.equals("005")||roleId.equals("006")) {
                viewHolder.sexText.setVisibility(View.VISIBLE);
                viewHolder.experienceText.setVisibility(View.VISIBLE);
                viewHolder.typeText.setVisibility(View.GONE);
                StringBuilder sexAge = new StringBuilder();
                // Only sex 0 yields 男; 1, empty or null all fall through to 女.
                if (!TextUtils.isEmpty(info.getSex()) && info.getSex().equals("0"))
                    sexAge.append("男");
                else sexAge.append("女");
                // Age is appended unless empty or -1: sex 0 with age 35 gives "男  35岁", and age -1
                // gives just "男".
                if (!TextUtils.isEmpty(info.getAge()) && !info.getAge().equals("-1"))
                    sexAge.append("  " + info.getAge() + "岁");
                viewHolder.sexText.setText(sexAge.toString());
                viewHolder.experienceText.setText( info.getExperience() + "年经验");
            } else {
                viewHolder.sexText.setVisibility(View.GONE);
                viewHolder.experienceText.setText(info.getSkilledSymptom());
                viewHolder.typeText.setVisibility(View.VISIBLE);
            }
            // Set for every role, even where the view was just hidden, so the text is current if a
            // later bind shows the view.
            viewHolder.typeText.setText(info.getDepartment());
            // The distance string is shown as given with an m suffix, so 850 becomes 850m; nothing
            // is converted.
            viewHolder.distanceText.setText(info.getDistance() + "m");
            viewHolder.personsText.setText(info.getSubscribeSize() + "人预约过");
            // Loads the head image URL into the circular view through Glide, using the outer
            // context.
            Glide.with(context).load(info.getUserhead_img()).into(viewHolder.headImage);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with no parent, so the card is not attached here; RecyclerView adds it when
            // the holder is used.
            View view = LayoutInflater.from(context).inflate(R.layout.item_doctor_detail, null);

            return new DViewHolder(view, clickListener);
        }

        class DViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private CircleImageView headImage;
            private TextView nameText;
            private TextView typeText;
            private TextView distanceText;
            private TextView personsText;
            private TextView sexText;//性别
            private TextView experienceText;//经验
            private MyClickListener clickListener;
            private ImageView offlineIcon;
            private LinearLayout rootLayout;
            private int defaultOfflineVisibility;
            private Drawable defaultHeadBackground;
            private ColorStateList defaultTypeColor;
            private ColorStateList defaultDistanceColor;
            private ColorStateList defaultPersonsColor;

            public DViewHolder(View itemView, MyClickListener clickListener) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctorname);
                typeText = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctortype);
                distanceText = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctor_distance);
                sexText = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctorsex);
                experienceText = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctorexperice);
                personsText = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctor_persons);
                offlineIcon = (ImageView) itemView.findViewById(R.id.iv_doctor_offline);
                rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
                headImage = (CircleImageView) itemView.findViewById(R.id.doctor_detail_iv_userhead);
                // These defaults are read once, before any bind changes them, and are what the
                // non-offline branch restores.
                defaultOfflineVisibility = offlineIcon.getVisibility();
                defaultHeadBackground = headImage.getBackground();
                defaultTypeColor = typeText.getTextColors();
                defaultDistanceColor = distanceText.getTextColors();
                defaultPersonsColor = personsText.getTextColors();
                if(screenWidth!=0){
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                    // Integer math divides first: a screenWidth of 1080 gives 1080/7=154, then
                    // 154*2=308. The cast needs rootLayout's parent to be a LinearLayout.
                    params.width = screenWidth/7*2;
                    rootLayout.setLayoutParams(params);
                }
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {

                // getPosition() is the card's index in this inner adapter, which the listener
                // built in onBindViewHolder uses to pick the entry from the row's list.
                if (clickListener != null)
                    clickListener.onItemClick2(v, getPosition());
            }
        }
    }
}
