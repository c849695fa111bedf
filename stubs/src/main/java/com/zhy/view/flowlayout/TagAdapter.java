// Stand-in for hongyangAndroid's TagAdapter (com.zhy flowlayout library; not served here).
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Gives a TagFlowLayout its tags: one view per item, made by getView.
 */
public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> data;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Makes the layout build its tags again; the selection starts empty.
     */
    public void c() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }
}
