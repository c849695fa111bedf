/*
 * Wires SearchTabActivity's bound fields and click handlers to views looked up by resource id in
 * the source. bind runs the base bindings first. It then finds each required view, casts it and
 * stores it on the target. It also attaches debouncing click listeners that forward the back and
 * search buttons to goBack and search. unbind clears the three view fields after the base unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyAutoCompleteTextView;

public class SearchTabActivity$$ViewBinder<T extends SearchTabActivity>
		extends BaseActivity$$ViewBinder<T> {
	@Override
	public void bind(final Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		// findRequiredView throws, naming the quoted field, when the layout has no view with this
		// id, so a renamed id fails at bind time.
		view = (View) finder.findRequiredView(source,
				R.id.search_tv_searchcontent, "field 'tv_search'");
		target.tv_search = (MyAutoCompleteTextView) finder.castView(view,
				R.id.search_tv_searchcontent, "field 'tv_search'");
		view = (View) finder.findRequiredView(source, R.id.viewpager,
				"field 'viewPager'");
		target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager,
				"field 'viewPager'");
		view = (View) finder.findRequiredView(source, R.id.tabs,
				"field 'tabLayout'");
		target.tabLayout = (TabLayout) finder.castView(view, R.id.tabs,
				"field 'tabLayout'");
		view = (View) finder.findRequiredView(source,
				R.id.search_tv_titleback, "method 'goBack'");
		// DebouncingOnClickListener ignores further clicks that arrive before the current click
		// has been posted, so a double tap calls goBack once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {

				target.goBack();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.search_btn_search,
				"method 'search'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {

				target.search();
			}
		});
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);

		// Only the fields are cleared; the click listeners stay on the views, which keep holding
		// the target until the views themselves are gone.
		target.tv_search = null;
		target.viewPager = null;
		target.tabLayout = null;

	}
}
