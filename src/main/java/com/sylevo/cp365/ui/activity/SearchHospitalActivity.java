/*
 * Searches hospitals by name and lets the user pick one. Pressing the keyboard's search key hides
 * the keyboard, stores the typed text in keyword and starts the request. SearchHospitalNameAction
 * handles the reply by refilling hospitals and refreshing MyAdapter, which shows one name per row.
 * Tapping a row opens HospitalSubscribeActivity with that hospital's name and closes this screen,
 * while the cancel text closes it without a choice.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HospitalNameData;
import com.sylevo.cp365.customview.MyAutoCompleteTextView;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

public class SearchHospitalActivity extends BaseActivity{

    @Bind(R.id.search_cancle_tv)
    TextView searchCancleTv;
    @Bind(R.id.search_hospital_ct)
    MyAutoCompleteTextView searchHospitalCt;
    @Bind(R.id.include_recyclerview)
    RecyclerView includeRecyclerview;

    /**
     * adapter and hospitals are package-private because SearchHospitalNameAction reads and writes
     * them directly.
     */
    MyAdapter adapter;
    ArrayList<HospitalNameData.DataEntity> hospitals = new ArrayList<>();
    /**
     * Last submitted search text; it is set just before each request.
     */
    String keyword;

    /**
     * 按关键字搜索医院
     */
    private void searchHospital(){
        // The dialog is closed by SearchHospitalNameAction on any reply, or by the error action
        // when the request fails.
        showDialog("正在联网，请稍后...");
        bindObservable(mAppClient.searchHospitalName(keyword), new SearchHospitalNameAction(this),
                new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    @OnClick(R.id.search_cancle_tv)
    public void cancel(View view){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_searchhospital);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        includeRecyclerview.setLayoutManager(linearLayoutManager);

        searchHospitalCt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a request, but true is returned for every action,
                // so the field reports all of them as handled. An empty field still sends an empty
                // keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // peekDecorView returns null before the window has a decor view, so the
                    // keyboard is hidden only when a window token is available.
                    View view=getWindow().peekDecorView();
                    if(view!=null){
                        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    keyword = v.getText().toString();
                    searchHospital();
                }
                return true;
            }
        });

        adapter = new MyAdapter();
        includeRecyclerview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Until this assignment the adapter's listener is null, and MyAdapter.onClick ignores
        // taps.
        adapter.itemClickListener = new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = HospitalSubscribeActivity.buildIntent(SearchHospitalActivity.this,
                        hospitals.get(position).getName());
                startActivity(intent);
                finish();
            }
        };
    }

    class SearchHospitalViewHolder extends RecyclerView.ViewHolder{

        public SearchHospitalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Bind(R.id.search_tv_item)
        TextView searchTvItem;

    }

    /*
        自定义 RecyclerView Adapter
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

        public OnRecyclerViewItemClickListener itemClickListener = null;

        @Override
        public int getItemCount() {
            return hospitals.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SearchHospitalViewHolder viewHolder = (SearchHospitalViewHolder) holder;
            viewHolder.searchTvItem.setText(hospitals.get(position).getName());
            // The position goes into the row's tag because the one shared click listener reads it
            // back from there; rebinding a recycled row overwrites it.
            viewHolder.itemView.setTag(position);
        }

        @Override
        public void onClick(View v) {
            if(null != itemClickListener)
                itemClickListener.onItemClick((Integer) v.getTag());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row uses this adapter as its click listener, and inflating with attachToRoot
            // false lets RecyclerView add the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_hospital_rv_item,parent,false);
            //创建 ViewHolder
            view.setOnClickListener(this);
            SearchHospitalViewHolder viewHolder = new SearchHospitalViewHolder(view);
            return viewHolder;
        }
    }

    /**
     * Receives the adapter position that was stored in the tapped row's tag.
     */
    public static interface OnRecyclerViewItemClickListener {
        public void onItemClick(int position);
    }
}
