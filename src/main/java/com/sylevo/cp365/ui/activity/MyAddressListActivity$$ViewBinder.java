/*
 * Attaches the address-list screen's widgets to its fields after the base binding runs, and routes
 * the insert button's clicks to clickInsertAddBtn. unbind clears the same four fields so the
 * activity drops its view references.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyAddressListActivity$$ViewBinder<T extends MyAddressListActivity> extends BaseActivity$$ViewBinder<T>
{

    /**
     * Each lookup is required, so a layout without one of these ids fails here with the quoted
     * field name instead of leaving a null field for later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T activity, Object source)
    {
        // The parent binding runs first so the fields it handles are set before this screen's own.
        super.bind(finder, activity, source);
        activity.includeRecyclerview = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'"), R.id.include_recyclerview, "field 'includeRecyclerview'");
        activity.titleRl = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.choosetitle_rl, "field 'titleRl'"), R.id.choosetitle_rl, "field 'titleRl'"));
        // One lookup serves both the insertBtn field and its click listener, which is why the
        // description names both.
        View view = (View)finder.findRequiredView(source, R.id.insertaddress_btn, "field 'insertBtn' and method 'clickInsertAddBtn'");
        activity.insertBtn = ((Button)finder.castView(view, R.id.insertaddress_btn, "field 'insertBtn'"));
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clickedView)
            {
                activity.clickInsertAddBtn();
            }
        });
        activity.refreshLayout = ((SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'refreshLayout'"), R.id.swiperefreshlayout, "field 'refreshLayout'"));
    }

    @Override
    public void unbind(T activity)
    {
        // After this the four fields are null and must not be used until the next bind.
        super.unbind(activity);
        activity.includeRecyclerview = null;
        activity.titleRl = null;
        activity.insertBtn = null;
        activity.refreshLayout = null;
    }
}
