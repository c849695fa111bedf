package com.sylevo.cp365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.OnlineOrderIndexData;
import com.sylevo.cp365.callback.MyClickListener;

import java.util.List;

/**
 * Department rows of the inquiry tab (item_inquiry_department). A tap passes the row's position,
 * which is its index in the list.
 */
public class InquiryRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<OnlineOrderIndexData.ServiceItem> items;
    private MyClickListener clickListener;

    /**
     * The rows are one column wide, so screenWidth is not needed for their size.
     */
    public InquiryRecyclerAdapter(Context context, int screenWidth, List<OnlineOrderIndexData.ServiceItem> items, MyClickListener clickListener) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_inquiry_department, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).nameText.setText(items.get(position).getDepartName());
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.inquiry_department_tv_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick2(v, getPosition());
            }
        }
    }
}
