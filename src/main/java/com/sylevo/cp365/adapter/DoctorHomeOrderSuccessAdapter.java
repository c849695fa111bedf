package com.sylevo.cp365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sylevo.cp365.caibodata.DoctorHomeOrderSuccessData;
import com.sylevo.cp365.callback.MyClickListener;

import java.util.List;

/**
 * The rows of NurseHomeOrderSuccessAdapter; a tap passes the row's position in the RecyclerView,
 * which counts the header rows of a wrapping HeaderViewRecyclerAdapter.
 */
public class DoctorHomeOrderSuccessAdapter extends NurseHomeOrderSuccessAdapter {

    public DoctorHomeOrderSuccessAdapter(Context context, List<DoctorHomeOrderSuccessData.SuccessData> items, MyClickListener clickListener) {
        super(context, items, clickListener);
    }

    @Override
    int clickedPosition(RecyclerView.ViewHolder holder) {
        return holder.getPosition();
    }
}
