/*
 * Attaches MyNurseActivity's list view after the base class binding and clears it again on unbind;
 * bind fails at once if the layout lacks mynurse_lv.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyNurseActivity$$ViewBinder<T extends MyNurseActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.mynurse_lv, "field 'nurseLv'");
        target.nurseLv = (ListView) finder.castView(view, R.id.mynurse_lv, "field 'nurseLv'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.nurseLv = null;
    }
}
