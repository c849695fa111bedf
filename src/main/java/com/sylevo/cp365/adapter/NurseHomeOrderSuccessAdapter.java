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
import com.sylevo.cp365.caibodata.DoctorHomeOrderSuccessData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.util.GlideUtil;

import java.util.List;

/**
 * Rows of recent successful bookings (item_nurse_home_order_success): the booked provider, the service and
 * the booking time. The row view's tag is its index in the list; a tap passes that index
 * (HomeFirstPageFragment reads it back with getTag()).
 */
public class NurseHomeOrderSuccessAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DoctorHomeOrderSuccessData.SuccessData> items;
    private MyClickListener clickListener;

    public NurseHomeOrderSuccessAdapter(Context context, List<DoctorHomeOrderSuccessData.SuccessData> items, MyClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_nurse_home_order_success, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        DoctorHomeOrderSuccessData.SuccessData data = items.get(position);
        // The tap handler reads this index back from the view's tag.
        viewHolder.itemView.setTag(position);
        viewHolder.nameText.setText(data.getReal_name());
        viewHolder.titleText.setText(!TextUtils.isEmpty(data.getTitle_name()) ? data.getTitle_name() : data.getTitle());
        StringBuilder place = new StringBuilder();
        if (!TextUtils.isEmpty(data.getHospital())) {
            place.append(data.getHospital());
        }
        if (!TextUtils.isEmpty(data.getDepartment())) {
            place.append(place.length() > 0 ? "  " : "").append(data.getDepartment());
        }
        viewHolder.hospitalText.setText(place.toString());
        viewHolder.serviceText.setText(TextUtils.isEmpty(data.getService_name()) ? "" : "成功预约" + data.getService_name());
        viewHolder.priceText.setText(TextUtils.isEmpty(data.getPrice()) ? "" : data.getPrice() + "元");
        viewHolder.timeText.setText(data.getCreate_time());
        GlideUtil.loadHeadImage(context, data.getPic(), viewHolder.headImage, R.drawable.icon_head_default);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView headImage;
        TextView nameText;
        TextView titleText;
        TextView hospitalText;
        TextView serviceText;
        TextView priceText;
        TextView timeText;

        public ViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.order_success_iv_head);
            nameText = (TextView) itemView.findViewById(R.id.order_success_tv_name);
            titleText = (TextView) itemView.findViewById(R.id.order_success_tv_title);
            hospitalText = (TextView) itemView.findViewById(R.id.order_success_tv_hospital);
            serviceText = (TextView) itemView.findViewById(R.id.order_success_tv_service);
            priceText = (TextView) itemView.findViewById(R.id.order_success_tv_price);
            timeText = (TextView) itemView.findViewById(R.id.order_success_tv_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick2(v, clickedPosition(this));
            }
        }
    }

    /** What a tap passes: the row's index in the list, read back from its tag. */
    int clickedPosition(RecyclerView.ViewHolder holder) {
        return (Integer) holder.itemView.getTag();
    }
}
