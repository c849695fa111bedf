/*
 * Wires the search fragment's views into its fields and hooks a click on the type label to
 * showDownLl. bind lets the base binder fill the inherited fields first, then finds each view by
 * id and casts it to the field's type. unbind calls the base unbind and then nulls the same five
 * fields, so the fragment keeps no views after unbinding.
 */
package com.sylevo.cp365.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SearchDoctorFragment$$ViewBinder<T extends SearchDoctorFragment>
        extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs before the lookups below so the base fragment's own fields are bound first.
        super.bind(finder, target, source);
        // One lookup serves both the field and the click handler; findRequiredView fails with the
        // given description if the layout lacks this id.
        View view = (View) finder.findRequiredView(source, R.id.searchdoctor_tv_type, "field 'tv_type' and method 'showDownLl'");
        target.tv_type = ((TextView) finder.castView(view, R.id.searchdoctor_tv_type, "field 'tv_type'"));
        // Clicks that arrive before the listener is re-enabled on the main thread are ignored, so
        // a quick double tap toggles the drop-down once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showDownLl();
            }
        });

        target.group = ((RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.searchdoctor_group_down, "field 'group'"), R.id.searchdoctor_group_down, "field 'group'"));
        target.nameTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.searchdoctor_name, "field 'nameTv'"), R.id.searchdoctor_name, "field 'nameTv'"));
        target.mRecyclerView = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview_searchdoctor, "field 'mRecyclerView'"), R.id.recyclerview_searchdoctor, "field 'mRecyclerView'"));
        target.mSwipeRefreshLayout = ((SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swiperefreshlayout_search, "field 'mSwipeRefreshLayout'"), R.id.swiperefreshlayout_search, "field 'mSwipeRefreshLayout'"));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulled after the base unbind, mirroring bind, so no view reference stays on the
        // fragment.
        target.tv_type = null;
        target.group = null;
        target.nameTv = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
