package com.sylevo.cp365.ui.fragment;

import butterknife.ButterKnife;

/**
 * BaseFragment has no bound views of its own; the subclass binders call these first.
 */
public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
    }

    @Override
    public void unbind(T target) {
    }
}
