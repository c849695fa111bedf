/*
 * Binds SettingActivity's voice checkbox field. It attaches debouncing click listeners to the
 * password, cache and message rows, which forward to clickFixPWD, clickCache and setvoice. unbind
 * clears only the checkbox field after the base unbind, since the handlers are methods, not
 * fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity>
		extends BaseActivity$$ViewBinder<T> {
	@Override
	public void bind(final Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		// A missing voicecheckbox id fails here with the quoted field name rather than later as a
		// null field.
		view = (View) finder.findRequiredView(source, R.id.voicecheckbox,
				"field 'voiceCheckBox'");
		target.voiceCheckBox = (CheckBox) finder.castView(view, R.id.voicecheckbox,
				"field 'voiceCheckBox'");
		view = (View) finder
				.findRequiredView(source, R.id.fixpassword_rl, "method 'clickFixPWD'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {

				target.clickFixPWD();
			}
		});
		view = (View) finder
				.findRequiredView(source, R.id.clearcache_rl, "method 'clickCache'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {

				target.clickCache();
			}
		});
		// The whole message row gets the click, because SettingActivity makes the checkbox itself
		// neither clickable nor focusable.
		view = (View) finder
				.findRequiredView(source, R.id.message_rl, "method 'setvoice'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {

				target.setvoice();
			}
		});

	}

	@Override
	public void unbind(T target) {
		super.unbind(target);

		target.voiceCheckBox = null;

	}
}
