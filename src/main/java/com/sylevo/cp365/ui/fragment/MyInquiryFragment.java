/*
 * Shows the signed-in user's inquiries in a paged, pull-to-refresh list grouped under
 * creation-time headers. onCreateView binds the views, reads the user id and wires up the adapter,
 * divider, paging helper and refresh listener. onResume, a refresh and the paging callback each
 * call loadPage, and MyInquiryFragment$4 merges the reply into the inquiries list that the adapter
 * shares. The appending flag tells that handler whether to clear the list first, and
 * lastCreateTime tracks the last header written while grouping.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.MyAskRecyclerViewAdapter;
import com.sylevo.cp365.caibodata.MyAskData;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.recyclerutil.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyInquiryFragment extends BaseFragment{


    @Bind(R.id.include_recyclerview)
    RecyclerView includeRecyclerview;


    RecyclerView.Adapter adapter;


    /**
     * Holds real entries mixed with header entries whose isTitle is true; this same list instance
     * is given to the adapter and later to setData.
     */
    List<MyAskData.ListEntity> inquiries = new ArrayList<MyAskData.ListEntity>();

    String userId = "";

    RecyclerViewUtil recyclerViewUtil;
    int page = 1;
    /**
     * Set to true by the paging callback and to false by onResume and refresh; MyInquiryFragment$4
     * keeps the existing list only when it is true.
     */
    boolean appending = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_myinquiry, container, false);
        ButterKnife.bind(this, view);
        // userId must be set before loadPage runs; onResume, which loads page 1, comes after
        // onCreateView in the fragment lifecycle.
        userId = CaiboApp.getInstance().getAccount().userId;


        adapter = new MyAskRecyclerViewAdapter(getActivity(), inquiries);
        ((MyAskRecyclerViewAdapter)adapter).setItemClickListener(new MyInquiryFragment$1(this));
        DividerDecoration dividerDecoration = new DividerDecoration(getActivity(), 2);
        includeRecyclerview.addItemDecoration(dividerDecoration);

        // loadCallBack is a field initializer, so it is already built when this line runs.
        recyclerViewUtil = new RecyclerViewUtil(loadCallBack, includeRecyclerview, adapter, true);

        swiperefreshlayout.setOnRefreshListener(new MyInquiryFragment$2(this));

        return view;
    }

    private void loadPage(int page) {
        bindObservable(appClient.getMyAskList(userId, page),
                new MyInquiryFragment$4(this),
                new ErrorAction(getActivity()));
    }

    static void loadPageOf(MyInquiryFragment fragment, int page) {
        fragment.loadPage(page);
    }

    static void groupByCreateTime(MyInquiryFragment fragment, MyAskData myAskData) {
        for (MyAskData.ListEntity en : myAskData.getList()) {
            // insert a date header whenever the creation time changes
            String curCreateTime = en.getCreateTime();
            // An entry gets a header when no time is recorded or its time differs from the last
            // one; for example, times A, A, B give title A, A, A, title B, B.
            if (TextUtils.isEmpty(fragment.lastCreateTime) || !curCreateTime.equals(fragment.lastCreateTime)) {
                fragment.lastCreateTime = curCreateTime;
                MyAskData.ListEntity pseudoDate = new MyAskData.ListEntity();
                pseudoDate.isTitle=true;
                pseudoDate.setCreateTime(en.getCreateTime());
                fragment.inquiries.add(pseudoDate);
                fragment.inquiries.add(en);
            }else {
                fragment.inquiries.add(en);
            }
        }
    }

    private RecyclerViewUtil.RecyclerCallBack loadCallBack = new RecyclerViewUtil.RecyclerCallBack() {

        @Override
        public void getPageNum(int pageNum) {
            // Stores the page number that RecyclerViewUtil asks for and marks the load as
            // appending, so the reply extends the list.
            page = pageNum;
            appending = true;
            loadPage(page);
        }
    };
    String lastCreateTime="";


    @Override
    public void onResume() {
        super.onResume();
        appending = false;
        // Every resume, including the first one after onCreateView, reloads page 1 and replaces
        // the list.
        loadPage(1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
