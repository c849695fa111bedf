// Stand-in for hongyangAndroid's TagFlowLayout (com.zhy flowlayout library; not served here).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout whose children are the tags of a TagAdapter. A tap on a tag toggles its selection
 * (the view is marked selected, and checked when it is Checkable) and is reported to the
 * OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean a(int position);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private final Set<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(new TagAdapter.OnDataChangedListener() {
            @Override
            public void onChanged() {
                buildTags();
            }
        });
        buildTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void buildTags() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Here the adapter's view itself becomes the child and loses any click listener it
            // had, while the library wraps each view in a checkable TagView.
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagClicked(position);
                }
            });
            addView(tag);
        }
    }

    private void tagClicked(int position) {
        // Selection has no cap here, unlike the library's max_select attribute.
        select(position, !selected.contains(position));
        if (onTagClickListener != null) {
            onTagClickListener.a(position);
        }
    }

    private void select(int position, boolean on) {
        if (on) {
            selected.add(position);
        } else {
            selected.remove(position);
        }
        View tag = getChildAt(position);
        tag.setSelected(on);
        if (tag instanceof Checkable) {
            ((Checkable) tag).setChecked(on);
        }
    }
}
