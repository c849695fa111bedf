/*
 * Reserves a bottom gap under every child in getItemOffsets and, once a paint exists, fills that
 * gap in onDraw across the list's width inside its padding; the height is fixed in pixels at
 * construction, while the colour can be set or replaced later.
 */
package com.sylevo.cp365.util.recyclerutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gap of a given height (dp) below each item of a vertical list, filled with the divider colour
 * when one is set (setDividerColor and setColorRes are the same), otherwise left empty.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final int height;
    private Paint paint;

    public DividerDecoration(Context context, int heightDp) {
        this.context = context;
        // Converts dp to px, rounded to the nearest pixel: 1 dp at density 2.75 gives 2.75 + 0.5 =
        // 3.25, cast to 3 px.
        this.height = (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setDividerColor(int colorRes) {
        paint = new Paint();
        // Resolves the resource to a colour here; until this runs, paint stays null and onDraw
        // draws nothing, leaving a blank gap.
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    public void setColorRes(int colorRes) {
        setDividerColor(colorRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, where RecyclerView places the offset
            // reserved above, so the rectangle covers that gap.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
