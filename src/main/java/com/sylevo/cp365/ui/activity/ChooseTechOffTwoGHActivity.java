/*
 * Lets the user pick a department and then a sub-department for the hospital whose id arrives in
 * the "hospitalId" extra, and returns the choice to the caller. onCreate requests the department
 * list once. On success it marks the first department checked and passes that department's
 * sub-departments, together with the handler, to the custom layout. Tapping a row in the recycler
 * view moves the check mark and swaps the sub-department list shown in the scroll view. A message
 * with what 0 reaching the handler sets RESULT_OK with the two parts of its text plus the current
 * departmentId, then finishes the activity.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.GHSjDepartmentsData;
import com.sylevo.cp365.customview.MySecondTechOffTwoGHLinearLayout;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import rx.functions.Action1;

public class ChooseTechOffTwoGHActivity extends BaseActivity {
    @Bind(R.id.choosetechoff_recyclerview)
    RecyclerView mRecyclerView;

    @Bind(R.id.choosetechoff_scrollview)
    ScrollView mScrollView;

    @Bind(R.id.choosetechoff_mylinear)
    MySecondTechOffTwoGHLinearLayout linear_mylinear;

    ChooseTechOffAdapter adapter;

    /**
     * Rebuilt as departmentId + "_" + the second message part when a selection arrives; with
     * departmentId "12" and part "34" it becomes "12_34".
     */
    String departmentKey = "";
    String selectedSubDepartId = "";

    /**
     * Id of the department whose row is checked, kept as a string. It is sent as the "department1"
     * extra in the result, so it must be set before the sub-department layout can produce a
     * message.
     */
    String departmentId = "";
    String hospitalId = "";

    /**
     * Cleared by the first bind of a row that has sub-departments, so the initial scroll in
     * onBindViewHolder is attempted at most once.
     */
    boolean initialScrollPending = true;

    /**
     * Backs the adapter rows; each entry's isCheck flag marks the selected one, and after a load
     * or a tap at most one flag is true.
     */
    ArrayList<GHSjDepartmentsData.DataEntity> departments =
            new ArrayList<GHSjDepartmentsData.DataEntity>();

    /**
     * Flat list of every department's sub-departments, refilled on each successful load.
     */
    ArrayList<GHSjDepartmentsData.DataEntity.SubDepartsEntity> subDeparts =
            new ArrayList<GHSjDepartmentsData.DataEntity.SubDepartsEntity>();

    /**
     * Receives selections from the sub-department layout, which gets this handler through setData.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Other message codes are ignored. The text of msg.obj must split on commas into at
            // least two parts: part 0 becomes "selecttechoff" and part 1 becomes "department2".
            // For text "A,34" with departmentId "12", the extras are A, 12 and 34.
            if (msg.what == 0) {
                Intent intent = new Intent();
                String[] data = msg.obj.toString().split(",");
                departmentKey = departmentId + "_" + data[1];
                intent.putExtra("selecttechoff", data[0]);
                intent.putExtra("department1", departmentId);
                intent.putExtra("department2", data[1]);

                // Setting the result before finish is what delivers the choice to the starting
                // activity.
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("科室");
        setContentView(R.layout.activity_choosetechoff_two_gh_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        hospitalId = getIntent().getStringExtra("hospitalId");

        showDialog("正在联网，请稍后...");
        departments.clear();
        bindObservable(mAppClient.getGHDepartments(hospitalId), new Action1() {
            @Override
            public void call(Object o) {
                GHSjDepartmentsData data = (GHSjDepartmentsData) o;
                closeDialog();
                // Only code "0000" counts as success. Any other code shows the server message and
                // leaves the list empty, with no adapter created.
                if (data.getCode().equals("0000")) {
                    departments.clear();
                    subDeparts.clear();
                    departments.addAll(data.getData());
                    // The first department starts checked and its id becomes departmentId, so a
                    // sub-department picked before any tap is reported under department 0. If that
                    // department has no sub-departments, the layout is not filled.
                    for (int i = 0; i < departments.size(); i++) {
                        subDeparts.addAll(departments.get(i).getSubDeparts());
                        if (i == 0) {
                            departments.get(i).isCheck = true;
                            departmentId = departments.get(0).getDepartId() + "";
                            if (departments.get(0).getSubDeparts().size() > 0) {
                                linear_mylinear.setData(departments.get(0).getSubDeparts(), handler);
                            }
                        } else {
                            departments.get(i).isCheck = false;
                        }
                    }
                    // The adapter is created only after the data is in place, because getItemCount
                    // reads departments directly.
                    adapter = new ChooseTechOffAdapter();
                    mRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {

                        @Override
                        public void onItemClick(int position) {


                            // Clear every flag first so that only the tapped row stays checked
                            // when notifyDataSetChanged redraws the rows.
                            for (int i = 0; i < departments.size(); i++) {
                                departments.get(i).isCheck = false;
                            }

                            departments.get(position).isCheck = true;

                            departmentId = departments.get(position).getDepartId() + "";
                            adapter.notifyDataSetChanged();

                            // A department with sub-departments refills the layout, makes the
                            // scroll view visible again if an earlier empty department hid it, and
                            // scrolls it to the top. A department without sub-departments hides
                            // the scroll view and the soft keyboard.
                            if (departments.get(position).getSubDeparts().size() > 0) {
                                linear_mylinear.setData(departments.get(position).getSubDeparts(), handler);
                                if (mScrollView.getVisibility() == View.GONE) {
                                    mScrollView.setVisibility(View.VISIBLE);
                                }
                                mScrollView.fullScroll(ScrollView.FOCUS_UP);
                            } else {
                                mScrollView.setVisibility(View.GONE);
                                InputMethodManager imm = (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(mScrollView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    });
                } else {
                    showToast(data.getMessage());
                }
                // adapter is still null when the response was not a success, so the refresh is
                // skipped in that case.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            ;
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            ;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending message, so a selection queued just before teardown
        // cannot set a result or finish afterwards.
        handler.removeCallbacksAndMessages((Object) null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The same clearing runs on stop, so a selection message still queued when the activity
        // stops is discarded instead of being handled later.
        handler.removeCallbacksAndMessages((Object) null);
    }

    class ChooseTechOffViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.choosetechoff_item_tv_name)
        CheckedTextView tv_item_name;

        @Bind(R.id.choosetechoff_item_img)
        ImageView img_item_select;

        public ChooseTechOffViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Every inflated row uses the adapter itself as its click listener, and the row's tag carries
     * its position.
     */
    class ChooseTechOffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements View.OnClickListener {
        private OnRecyclerViewItemClickListener itemClickListener = null;

        public final void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
            this.itemClickListener = listener;
        }

        @Override
        public int getItemCount() {
            return departments.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ChooseTechOffViewHolder viewHolder = (ChooseTechOffViewHolder) holder;
            viewHolder.tv_item_name.setText(departments.get(position).getDepartName());
            // The tag is reset on every bind because recycled views move between positions;
            // onClick reads it back as an Integer.
            viewHolder.itemView.setTag(position);
            viewHolder.tv_item_name.setChecked(departments.get(position).isCheck);
            // Both branches set the background and the icon, because a recycled view may still
            // show the other state.
            if (departments.get(position).isCheck) {
                viewHolder.itemView.setBackgroundColor(Color.WHITE);
                viewHolder.img_item_select.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.keshi));
                viewHolder.img_item_select.setVisibility(View.GONE);
            }

            // Only the first bound row that has sub-departments consumes the flag. The scroll to
            // the layout's height is posted, so the height is already measured, and it happens
            // only when that row is position 0.
            if (departments.get(position).getSubDeparts().size() > 0) {
                if (initialScrollPending) {
                    if (position == 0) {
                        linear_mylinear.post(new Runnable() {
                            @Override
                            public void run() {
                                mScrollView.smoothScrollTo(0, linear_mylinear.getHeight());
                            }
                        });
                    }
                    initialScrollPending = false;
                }
            }
        }


        @Override
        public void onClick(View view) {
            // Taps made before setOnItemClickListener is called are ignored.
            if (itemClickListener != null) {
                itemClickListener.onItemClick((Integer) view.getTag());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.choosetechofftwo_item, parent, false);
            inflate.setOnClickListener(this);
            return new ChooseTechOffViewHolder(inflate);
        }

    }


}
