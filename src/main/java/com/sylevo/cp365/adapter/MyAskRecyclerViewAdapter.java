package com.sylevo.cp365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MyAskData;

import java.util.List;

/**
 * Rows of the user's questions (item_my_ask). A date heading row (isTitle) shows only its
 * createTime; a question row shows whether a doctor has answered, its status and its time. A tap
 * on a question row passes its position to the ItemClickListener.
 */
public class MyAskRecyclerViewAdapter extends RecyclerView.Adapter {
    Context context;
    ItemClickListener itemClickListener;
    private List<MyAskData.ListEntity> entityList;

    /**
     * The list is kept by reference, as MyOrderRecyclerViewAdapter keeps its own.
     */
    public MyAskRecyclerViewAdapter(Context context, List<MyAskData.ListEntity> data) {
        this.context = context;
        entityList = data;
    }

    public final void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Swaps the backing list and rebinds every row.
     */
    public final void setEntities(List<MyAskData.ListEntity> data) {
        entityList = data;
        notifyDataSetChanged();
    }

    /**
     * setEntities under the name MyInquiryFragment uses.
     */
    public final void setData(List<MyAskData.ListEntity> data) {
        setEntities(data);
    }

    @Override
    public int getItemCount() {
        return entityList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_my_ask, parent, false);
        return new MyAskViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyAskViewHolder viewHolder = (MyAskViewHolder) holder;
        MyAskData.ListEntity entity = entityList.get(position);
        if (entity.isTitle) {
            viewHolder.titleLl.setVisibility(View.VISIBLE);
            viewHolder.contentLl.setVisibility(View.GONE);
            viewHolder.dateTv.setText(entity.getCreateTime());
            viewHolder.itemView.setOnClickListener(null);
            return;
        }
        viewHolder.titleLl.setVisibility(View.GONE);
        viewHolder.contentLl.setVisibility(View.VISIBLE);
        // doctorUserId is 0 while no doctor has taken the question.
        viewHolder.doctorTv.setText(entity.getDoctorUserId() != 0 ? "医生已回复" : "等待医生回复");
        // "0" waits for a doctor, "2" is closed; the other states can be chatted in.
        if ("0".equals(entity.getStatus())) {
            viewHolder.statusTv.setText("待回复");
        } else if ("2".equals(entity.getStatus())) {
            viewHolder.statusTv.setText("已结束");
        } else {
            viewHolder.statusTv.setText("进行中");
        }
        viewHolder.contentTv.setText("问题编号  " + entity.getQuestionId());
        viewHolder.timeTv.setText(entity.getCreateTime());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * Receives the adapter position of a tapped question row. Heading rows get no listener.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    class MyAskViewHolder extends RecyclerView.ViewHolder {
        LinearLayout titleLl;
        TextView dateTv;
        LinearLayout contentLl;
        TextView doctorTv;
        TextView statusTv;
        TextView contentTv;
        TextView timeTv;

        public MyAskViewHolder(View itemView) {
            super(itemView);
            titleLl = (LinearLayout) itemView.findViewById(R.id.myask_ll_title);
            dateTv = (TextView) itemView.findViewById(R.id.myask_tv_date);
            contentLl = (LinearLayout) itemView.findViewById(R.id.myask_ll_content);
            doctorTv = (TextView) itemView.findViewById(R.id.myask_tv_doctor);
            statusTv = (TextView) itemView.findViewById(R.id.myask_tv_status);
            contentTv = (TextView) itemView.findViewById(R.id.myask_tv_content);
            timeTv = (TextView) itemView.findViewById(R.id.myask_tv_time);
        }
    }
}
