/*
 * Connects CustomDialog's views to its fields and clicks. bind looks up each view by id in source,
 * casts it into the matching field and, for the three buttons, attaches a listener that forwards a
 * click to the dialog's handler. unbind clears every field that bind set. bind must run only after
 * the layout holding these ids is present in source.
 */
package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class CustomDialog$$ViewBinder<T extends CustomDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field in its message, when the id is missing,
        // so the layout must contain all six ids.
        view = finder.findRequiredView(source, R.id.customdialog_container, "field 'fl_container'");
        // castView checks that the view fits the field's type and reports the same field name on a
        // mismatch.
        target.fl_container = finder.castView(view, R.id.customdialog_container, "field 'fl_container'");
        view = finder.findRequiredView(source, R.id.customdialog_btn_left, "field 'btn_left' and method 'leftClick'");
        target.btn_left = finder.castView(view, R.id.customdialog_btn_left, "field 'btn_left'");
        // The debouncing listener ignores clicks that arrive in the same frame as one just
        // handled, so a fast double tap calls leftClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.leftClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.customdialog_btn_right, "field 'btn_right' and method 'rightClick'");
        target.btn_right = finder.castView(view, R.id.customdialog_btn_right, "field 'btn_right'");
        // Debounced in the same way, forwarding to rightClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.rightClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.customdialog_btn_full, "field 'btn_full' and method 'fullclick'");
        target.btn_full = finder.castView(view, R.id.customdialog_btn_full, "field 'btn_full'");
        // Debounced in the same way, forwarding to fullclick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.fullclick(p0);
                    }
                });
        // The title row, bottom bar and title text get fields only, with no listeners.
        view = finder.findRequiredView(source, R.id.customdialog_rl_title, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.customdialog_rl_title, "field 'rl_title'");
        view = finder.findRequiredView(source, R.id.customdialog_pfl_bottom, "field 'pfr_bottom'");
        target.pfr_bottom = finder.castView(view, R.id.customdialog_pfl_bottom, "field 'pfr_bottom'");
        view = finder.findRequiredView(source, R.id.customdialog_tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.customdialog_tv_title, "field 'tv_title'");
    }

    /**
     * Drops only the dialog's references; the click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.fl_container = null;
        target.btn_left = null;
        target.btn_right = null;
        target.btn_full = null;
        target.rl_title = null;
        target.pfr_bottom = null;
        target.tv_title = null;
    }
}
