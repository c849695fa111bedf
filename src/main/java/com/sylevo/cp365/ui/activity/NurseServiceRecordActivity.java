/*
 * Lists the planned visits of one accompanying order, one row per visit up to the count given in
 * the "times" extra, and shows which visits have a record. onCreate requests the order's service
 * records by "orderid". On success it builds the numbered labels and sets the adapter, whose rows
 * read labels and records from the activity's fields. Row i shows the time of record i when that
 * record exists; later rows show only the label, in a different colour and a larger size. No
 * request is made and no adapter is set when orderid is empty.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.NurseServiceRecordData;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class NurseServiceRecordActivity extends BaseActivity {

    @Bind(R.id.accompanying_recyclerview)
    RecyclerView mRecyclerView;

    MyServiceRecordAdapter adapter;
    //陪诊次数
    String timesText = "";
    int timesCount = 0;
    String orderId = "";

    //显示次数
    ArrayList<String> labels = new ArrayList<>();

    List<NurseServiceRecordData.ListEntity> records = new ArrayList<>();

    //记录上的数据条数
    int recordCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_service_nurse);
        // A missing or empty "times" extra counts as 0 visits, which leaves the list with no rows.
        timesText = TextUtils.isEmpty(getIntent().getStringExtra("times"))?"0": getIntent().getStringExtra("times");
        orderId = getIntent().getStringExtra("orderid");
        timesCount = Integer.parseInt(timesText);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //读取陪诊记录
        if (!TextUtils.isEmpty(orderId)){
            showDialog("请稍后。。。");
            bindObservable(mAppClient.getNurseServiceRecord(orderId),new Action1() {
                @Override
                public void call(Object o) {
                    NurseServiceRecordData nurseServiceRecordData = (NurseServiceRecordData) o;
                    closeDialog();
                    // Any code other than 0000 shows the server message and leaves the list
                    // without an adapter.
                    if("0000".equals(nurseServiceRecordData.getCode())){
                        records.clear();
                        records.addAll(nurseServiceRecordData.getList());
                        recordCount = nurseServiceRecordData.getList().size();
                        // Labels are numbered from 1: times 3 gives 第1次, 第2次, 第3次.
                        for(int i=1;i<=timesCount;i++) {
                            labels.add("第"+ i + "次");
                        }
                        adapter = new MyServiceRecordAdapter();
                        mRecyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }else{
                        showToast(nurseServiceRecordData.getMessage());
                    }
                }
            },new ErrorAction(this){
                @Override
                public void call(Throwable throwable) {
                    // The base error handling runs first, and then a fixed toast is shown.
                    super.call(throwable);
                    showToast("获取就诊记录失败");
                }
            });
        }

    }

    class MyServiceRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The row count follows the expected visit count, not the records, so records beyond it
         * are not shown.
         */
        @Override
        public int getItemCount() {
            return labels.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DotorListViewHolder viewHolder = (DotorListViewHolder) holder;
            viewHolder.tvRecordCount.setText(labels.get(position));
            // Recorded visits get their time and a 12-size label. Text colour and size are set in
            // both branches because recycled views keep the previous row's style.
            if(position<records.size()){
                viewHolder.tvRecordTime.setText(records.get(position).getOPERATETIME());
                viewHolder.tvRecordCount.setTextColor(getResources().getColor(R.color.black_40));
                viewHolder.tvRecordCount.setTextSize(12);
            }else{
                viewHolder.tvRecordCount.setTextColor(getResources().getColor(R.color.black_70));
                viewHolder.tvRecordCount.setTextSize(14);
                viewHolder.tvRecordTime.setText("");
            }
            viewHolder.itemView.setTag(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_nurse_service_record, parent, false);
            return new DotorListViewHolder(itemView);
        }

    }

    /**
     * Holds the label and time views of one row, bound by ButterKnife from the inflated item
     * layout.
     */
    class DotorListViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.nurse_service_record_count_tv)
        TextView tvRecordCount;

        @Bind(R.id.nurse_service_record_time_tv)
        TextView tvRecordTime;

        public DotorListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
