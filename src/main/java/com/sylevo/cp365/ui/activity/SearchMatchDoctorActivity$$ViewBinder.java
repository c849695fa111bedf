/*
 * Binds the views of SearchMatchDoctorActivity's layout into its fields by resource id and wires
 * the submit button to doSaveSubscribe; unbind releases those same fields. Both methods call the
 * base binder first, so BaseActivity's own bindings are handled alongside this activity's.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SearchMatchDoctorActivity$$ViewBinder<T extends SearchMatchDoctorActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Lets the base binder fill whatever BaseActivity declares before this activity's own
        // fields are looked up.
        super.bind(finder, target, source);

        target.nearbyRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.matchdoctor_nearby_recyclerview, "field 'nearbyRecyclerView'"), R.id.matchdoctor_nearby_recyclerview, "field 'nearbyRecyclerView'");
        target.collectRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.matchdoctor_collect_recyclerview, "field 'collectRecyclerView'"), R.id.matchdoctor_collect_recyclerview, "field 'collectRecyclerView'");
        target.tv_collectdoctor = finder.castView((View) finder.findRequiredView(source, R.id.collectdoctor_tv, "field 'tv_collectdoctor'"), R.id.collectdoctor_tv, "field 'tv_collectdoctor'");
        target.tv_nearbydoctor = finder.castView((View) finder.findRequiredView(source, R.id.nearbydoctor_tv, "field 'tv_nearbydoctor'"), R.id.nearbydoctor_tv, "field 'tv_nearbydoctor'");
        target.lineview_one = (View) finder.findRequiredView(source, R.id.line_one, "field 'lineview_one'");
        target.lineview_two = (View) finder.findRequiredView(source, R.id.line_two, "field 'lineview_two'");
        // The view is held in a local because it is both cast into the field and given a click
        // listener; the message names both uses, so a missing id reports the field and the method
        // together.
        View commit_order_btn = (View) finder.findRequiredView(source, R.id.commit_order_btn, "field 'commit_order_btn' and method 'doSaveSubscribe'");
        target.commit_order_btn = finder.castView(commit_order_btn, R.id.commit_order_btn, "field 'commit_order_btn'");
        // The debouncing listener keeps rapid repeated taps from each reaching doSaveSubscribe.
        commit_order_btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doSaveSubscribe();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling every field bound above lets the activity stop holding views after it is
        // unbound.
        target.nearbyRecyclerView = null;
        target.collectRecyclerView = null;
        target.tv_collectdoctor = null;
        target.tv_nearbydoctor = null;
        target.lineview_one = null;
        target.lineview_two = null;
        target.commit_order_btn = null;
    }
}
