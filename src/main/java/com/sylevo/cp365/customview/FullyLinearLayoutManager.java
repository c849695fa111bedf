/*
 * Measures a RecyclerView to fit its whole content by measuring every adapter item, not only the
 * visible ones. Each item is fetched from the Recycler and measured against the parent's specs
 * with padding removed, and its size plus margins is summed along the orientation. The cross size
 * is taken from the first item only. An EXACTLY spec on either axis replaces the summed value for
 * that axis.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sylevo.cp365.util.LogUtils;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = LogUtils.makeLogTag(FullyLinearLayoutManager.class);

    /**
     * Scratch width and height of the item being measured, reused across items and across calls.
     */
    private int[] childSize = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int mode;
        mode = View.MeasureSpec.getMode(widthSpec);
        final int widthMode = mode;
        mode = View.MeasureSpec.getMode(heightSpec);
        final int heightMode = mode;
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getItemCount(); i++) {
            // Each item's spec starts from the parent's own size and mode; getChildMeasureSpec
            // then subtracts padding and applies the item's width or height params.
            int wSpec = View.MeasureSpec.makeMeasureSpec(widthSize, widthMode);
            int hSpec = View.MeasureSpec.makeMeasureSpec(heightSize, heightMode);
            try {
                final int[] childSize = this.childSize;
                childSize[0] = 0;
                childSize[1] = 0;
                try {
                    // getViewForPosition supplies a bound view for any position, including
                    // off-screen ones, so the cost of this pass grows with the item count.
                    final View child = recycler.getViewForPosition(i);
                    if (child != null) {
                        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();

                        // First, ask the view what size it would like to have.
                        final int childWidthSpec = ViewGroup.getChildMeasureSpec(wSpec,
                                getPaddingLeft() + getPaddingRight(),
                                p.width);
                        final int childHeightSpec = ViewGroup.getChildMeasureSpec(hSpec,
                                getPaddingTop() + getPaddingBottom(),
                                p.height);

                        child.measure(childWidthSpec, childHeightSpec);
                        // Margins are included in the child's size. If fetching or measuring
                        // throws, the array stays at zero for this child.
                        childSize[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                        childSize[1] = child.getMeasuredHeight() + p.bottomMargin+p.topMargin;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }catch (Throwable throwable){
                throw throwable;
            }

            // Sum the sizes along the orientation; the cross size comes from the first child
            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // In a horizontal list, three items 100 px wide with the first 50 px tall give
                // width 300 and height 50.
                width = width + childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                height = height + childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }

        // With AT_MOST or UNSPECIFIED the summed size is used unchanged, even if it exceeds the
        // spec size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
        }

        setMeasuredDimension(width, height);
    }


}
