/*
 * Shows a list of medicines for one MGMedicineDataForDesease data source, which is passed in as a
 * Parcelable argument. The data object holds the medicine list given to the adapter and performs
 * the loads. onCreateView starts a refresh at once, wires pull-to-refresh to another refresh, and
 * wires scrolling near the end to loadNextPage. MGMedicineListFragment$2 is the one callback
 * shared by all three paths, and it redraws the adapter and resets the loading flag and spinner.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.viewModel.IGetDataCallback;
import com.sylevo.cp365.viewModel.MGMedicineDataForDesease;

/**
 * A fragment representing a list of Items.
 */
public class MGMedicineListFragment extends BaseFragment{

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * One column gives a linear list, and more columns give a grid. newInstance always stores 1.
     */
    private int columnCount = 1;
    /**
     * Null when the host activity does not implement OnClickMedicineItemListener. The adapter is
     * given it as is.
     */
    private OnClickMedicineItemListener listener;

    MGMedicineDataForDesease medicineData;
    private static final String ARG_DATA = "datasource";

    @Bind(R.id.list)
    protected RecyclerView medicineListView;

    @Bind(R.id.medicine_refresh)
    protected SwipeRefreshLayout refreshLayout;
    private BaseActivity activity = null;

    MedicineRecyclerViewAdapter adapter = null;

    IGetDataCallback dataCallback = null;

    /**
     * Set by the scroll listener when a page load starts and cleared by dataCallback when any load
     * finishes.
     */
    boolean loading = false;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public MGMedicineListFragment() {
    }

    /**
     * onCreateView calls methods on medicineData, so the fragment needs this data argument and
     * should be created through this method.
     */
    public static MGMedicineListFragment newInstance(MGMedicineDataForDesease data) {
        MGMedicineListFragment fragment = new MGMedicineListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, 1);
        args.putParcelable(ARG_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be a BaseActivity, otherwise this cast throws.
        this.activity = (BaseActivity)activity;
        if (activity instanceof OnClickMedicineItemListener) {
            listener = (OnClickMedicineItemListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getInt returns 0 for a missing key, which still selects the linear layout.
            columnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            medicineData = (MGMedicineDataForDesease)getArguments().getParcelable(ARG_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_medicine_list, container, false);
        ButterKnife.bind(this, view);
        // Set the adapter
        if (medicineListView != null) {
            Context context = view.getContext();
            medicineListView.setRecyclerListener(new MGMedicineListFragment$1(this));
            // For example, a columnCount of 2 gives a two-column GridLayoutManager.
            if (columnCount <= 1) {
                medicineListView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                medicineListView.setLayoutManager(new GridLayoutManager(context, columnCount));
            }

            adapter = new MedicineRecyclerViewAdapter(medicineData.getMedicineList(), listener);
            // The callback is created before the first refresh and before the listeners that pass
            // it on to medicineData.
            dataCallback = new MGMedicineListFragment$2(this);

            medicineListView.setAdapter(adapter);
            // The first load is started on each view creation, and its result reaches the adapter
            // through dataCallback.
            medicineData.refresh(MGMedicineListFragment.this, dataCallback);

            refreshLayout.setOnRefreshListener(new MGMedicineListFragment$3(this));

            medicineListView.addOnScrollListener(new MGMedicineListFragment$4(this));
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared when the fragment leaves the activity so it does not keep the host as a
        // listener.
        listener = null;
    }
}
