/*
 * Gathers provider rows from the user's orders into a plain text list. loadNurses requests one
 * page, appends new rows to the list behind the adapter, redraws, and then calls itself for the
 * following page, so pages load one after another. The chain stops at an empty or null page, or at
 * a failed request.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AskListData;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 我的护士: the providers of the user's orders (getAskList, every page until an empty one), one
 * row per provider with hospital and department when the order has them.
 */
public class MyNurseActivity extends BaseActivity {
    @Bind(R.id.mynurse_lv)
    ListView nurseLv;

    /**
     * This is the adapter's backing list; rows added here appear after notifyDataSetChanged.
     */
    final List<String> nurses = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_nurse);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, nurses);
        nurseLv.setAdapter(adapter);
        loadNurses(1);
    }

    void loadNurses(final int pageIndex) {
        bindObservable(mAppClient.getAskList(getUserId_2(), pageIndex), new Action1<AskListData>() {
            @Override
            public void call(AskListData data) {
                if (data.getList() == null || data.getList().isEmpty()) {
                    return;
                }
                for (AskListData.ListEntity order : data.getList()) {
                    // Orders without a provider name add no row.
                    if (TextUtils.isEmpty(order.getDoctorName())) {
                        continue;
                    }
                    String row = order.getDoctorName();
                    if (!TextUtils.isEmpty(order.getHospitalName())) {
                        row += "  " + order.getHospitalName();
                    }
                    if (!TextUtils.isEmpty(order.getDepartmentName1())) {
                        row += " " + order.getDepartmentName1();
                    }
                    // Duplicates are checked on the whole row, so the same name at another
                    // hospital or department gets a second row. For example, name A, hospital H
                    // and department D build "A  H D".
                    if (!nurses.contains(row)) {
                        nurses.add(row);
                    }
                }
                adapter.notifyDataSetChanged();
                loadNurses(pageIndex + 1);
            }
        }, new ErrorAction(this));
    }
}
