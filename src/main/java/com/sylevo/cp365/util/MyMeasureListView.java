/*
 * Only onMeasure is changed; the three constructors pass straight to ListView, so the view can be
 * built from code or from XML.
 */
package com.sylevo.cp365.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for use inside a ScrollView: it measures every row and takes their full height.
 */
public class MyMeasureListView extends ListView {

    public MyMeasureListView(Context context) {
        super(context);
    }

    public MyMeasureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMeasureListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size a MeasureSpec can hold beside its two mode bits; with
        // AT_MOST, ListView adds up the heights of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
