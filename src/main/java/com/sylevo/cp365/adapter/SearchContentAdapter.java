package com.sylevo.cp365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HospitalGHSjData;

import java.util.ArrayList;

/**
 * Hospital names found by a keyword search, one row each. The list is the caller's own, so the
 * caller's notifyDataSetChanged shows its changes.
 */
public class SearchContentAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HospitalGHSjData.DataEntity> hospitals;

    public SearchContentAdapter(Context context, ArrayList<HospitalGHSjData.DataEntity> hospitals) {
        this.context = context;
        this.hospitals = hospitals;
    }

    @Override
    public int getCount() {
        return hospitals.size();
    }

    @Override
    public Object getItem(int position) {
        return hospitals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_hospital_rv_item, parent, false);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.search_tv_item);
        nameView.setText(hospitals.get(position).getName());
        return convertView;
    }
}
