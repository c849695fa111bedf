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
 * OnTagClickListener. At most maxSelectCount tags are selected (-1: no limit; with 1, a tap moves
 * the selection).
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(int position);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private int maxSelectCount = -1;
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

    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    /** Positions of the selected tags, in the order they were selected. */
    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(selected);
    }

    @SuppressWarnings("unchecked")
    private void buildTags() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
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
        if (selected.contains(position)) {
            select(position, false);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            select(selected.iterator().next(), false);
            select(position, true);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            select(position, true);
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(position);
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
