package com.sylevo.cp365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SearchMatchDoctorData;
import com.sylevo.cp365.callback.RecyclerItemClickCallBack;

import java.util.List;

/**
 * Rows of matched providers (item_search_match_doctor): name and distance in metres. With search
 * type "1" (choosing a provider for an order) each row shows its check mark, and tapping the mark
 * checks that one provider alone (tapping it again clears it). Tapping the row passes its position,
 * boxed as an Integer, to the callback.
 */
public class SearchMatchDoctorAdapter extends RecyclerView.Adapter {

    private Context context;
    private String searchType;
    private List<SearchMatchDoctorData.RetListEntity> items;
    private RecyclerItemClickCallBack callBack;

    public SearchMatchDoctorAdapter(Context context, String searchType, int fromWhere, List<SearchMatchDoctorData.RetListEntity> items, RecyclerItemClickCallBack callBack) {
        this.context = context;
        this.searchType = searchType;
        this.items = items;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_match_doctor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SearchMatchDoctorData.RetListEntity doctor = items.get(position);
        viewHolder.nameText.setText(doctor.getNurserName());
        viewHolder.distanceText.setText(TextUtils.isEmpty(doctor.getDistance()) ? "" : "距离" + doctor.getDistance() + "米");
        if ("1".equals(searchType)) {
            viewHolder.checkImage.setVisibility(View.VISIBLE);
            viewHolder.checkImage.setImageResource(doctor.isCheck ? R.drawable.checkbutton_sel : R.drawable.checkbutton_normal);
        } else {
            viewHolder.checkImage.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the provider at position and clears every other one.
     */
    void toggleCheck(int position) {
        for (int i = 0; i < items.size(); i++) {
            if (i != position && items.get(i).isCheck) {
                items.get(i).isCheck = false;
                notifyItemChanged(i);
            }
        }
        items.get(position).isCheck = !items.get(position).isCheck;
        notifyItemChanged(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText;
        TextView distanceText;
        ImageView checkImage;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.match_doctor_name_tv);
            distanceText = (TextView) itemView.findViewById(R.id.match_doctor_distance_tv);
            checkImage = (ImageView) itemView.findViewById(R.id.match_doctor_check_iv);
            itemView.setOnClickListener(this);
            checkImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (v == checkImage) {
                toggleCheck(position);
            } else if (callBack != null) {
                callBack.onItemClick(Integer.valueOf(position));
            }
        }
    }
}
