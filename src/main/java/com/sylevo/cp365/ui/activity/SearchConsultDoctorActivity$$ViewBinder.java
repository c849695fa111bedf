/*
 * Wires SearchConsultDoctorActivity's view fields to its layout and detaches them again. bind
 * first lets the BaseActivity binder do its share. It then looks up each required view by id,
 * casts it to the field's type and stores it on the target. The submit button also gets a click
 * listener that calls doSaveSubscribe. unbind clears each field after the base unbind has run.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SearchConsultDoctorActivity$$ViewBinder<T extends SearchConsultDoctorActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // inflated layout, so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.matchdoctor_nearby_recyclerview, "field 'nearbyRecyclerView'");
    target.nearbyRecyclerView = finder.castView(view, R.id.matchdoctor_nearby_recyclerview, "field 'nearbyRecyclerView'");
    view = finder.findRequiredView(source, R.id.matchdoctor_collect_recyclerview, "field 'collectRecyclerView'");
    target.collectRecyclerView = finder.castView(view, R.id.matchdoctor_collect_recyclerview, "field 'collectRecyclerView'");
    view = finder.findRequiredView(source, R.id.collectdoctor_tv, "field 'tv_collectdoctor'");
    target.tv_collectdoctor = finder.castView(view, R.id.collectdoctor_tv, "field 'tv_collectdoctor'");
    view = finder.findRequiredView(source, R.id.nearbydoctor_tv, "field 'tv_nearbydoctor'");
    target.tv_nearbydoctor = finder.castView(view, R.id.nearbydoctor_tv, "field 'tv_nearbydoctor'");
    // The two divider lines are declared as plain View on the target, so they are stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineview_one'");
    target.lineview_one = view;
    view = finder.findRequiredView(source, R.id.line_two, "field 'lineview_two'");
    target.lineview_two = view;
    view = finder.findRequiredView(source, R.id.commit_order_btn, "field 'commit_order_btn' and method 'doSaveSubscribe'");
    target.commit_order_btn = finder.castView(view, R.id.commit_order_btn, "field 'commit_order_btn'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap calls doSaveSubscribe once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doSaveSubscribe();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.nearbyRecyclerView = null;
    target.collectRecyclerView = null;
    target.tv_collectdoctor = null;
    target.tv_nearbydoctor = null;
    target.lineview_one = null;
    target.lineview_two = null;
    target.commit_order_btn = null;
  }
}
