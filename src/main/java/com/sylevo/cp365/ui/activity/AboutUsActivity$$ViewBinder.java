/*
 * Binds AboutUsActivity's logo, version, sid and description views by id after the base class
 * binding, and wires the new-version button to clickNewViesion. On unbind it releases those four
 * fields after the base unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an error naming the quoted field when the layout lacks the
        // id.
        view = finder.findRequiredView(source, R.id.logo_iv, "field 'logoIv'");
        target.logoIv = (ImageView) finder.castView(view, R.id.logo_iv, "field 'logoIv'");
        view = finder.findRequiredView(source, R.id.version_tv, "field 'versionTv'");
        target.versionTv = (TextView) finder.castView(view, R.id.version_tv, "field 'versionTv'");
        view = finder.findRequiredView(source, R.id.sid_tv, "field 'sidTv'");
        target.sidTv = (TextView) finder.castView(view, R.id.sid_tv, "field 'sidTv'");
        view = finder.findRequiredView(source, R.id.describe_tv, "field 'desTv'");
        target.desTv = (TextView) finder.castView(view, R.id.describe_tv, "field 'desTv'");
        view = finder.findRequiredView(source, R.id.btn_new_verison, "method 'clickNewViesion'");
        // The debouncing listener drops a second click that comes right after the first, so one
        // tap calls clickNewViesion once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNewViesion();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the fields are cleared; the button keeps its listener.
        target.logoIv = null;
        target.versionTv = null;
        target.sidTv = null;
        target.desTv = null;
    }
}
