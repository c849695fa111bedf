/*
 * Adds a rubber-band effect to a ScrollView. While the finger drags, content scrolls by a third of
 * the finger travel, and once the scroll sits at the top or bottom edge the single child itself is
 * shifted by that amount. On release or cancel the child goes back to its recorded bounds with a
 * short slide animation. originalRect holds those bounds and is empty whenever no shift is in
 * progress.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ElasticScrollView extends ScrollView{
    /**
     * Child bounds from before the first edge shift, recorded on the first move at an edge and
     * emptied after the snap back.
     */
    private Rect originalRect = new Rect();
    private View contentView;

    public ElasticScrollView(Context context) {
        super(context);
    }

    public ElasticScrollView(Context context, AttributeSet attribute) {
        super(context,attribute);
    }

    @Override
    protected void onFinishInflate() {
        // 获得ScrollView中唯一的ViewGroup子元素
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }


    private float lastY;
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 若ScrollView中无元素，则立即返回
        if (contentView == null) return super.onTouchEvent(ev);
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float nowY = ev.getY();
                // Y方向的距离
                final int deltaY = (int) (lastY - nowY)/3;
                // deltaY is the finger travel divided by 3, positive when dragging up; a move from
                // y 300 to 240 scrolls by 20.
                scrollBy(0, deltaY);

                lastY = nowY;

                // 当滚动到最上或者最下时就不会再滚动，这时移动布局
                int offset = contentView.getMeasuredHeight() - getHeight();
                int scrollY = getScrollY();
                boolean atTop = scrollY == 0;
                // offset is the scroll range; content 1000 px tall in a 600 px view reaches the
                // bottom at scrollY 400.
                boolean atBottom = scrollY == offset;
                if (atTop || atBottom) {
                    // 初始化
                    if (originalRect.isEmpty()) {
                        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(),
                                contentView.getBottom());
                    }
                    // 移动布局
                    contentView.layout(contentView.getLeft(), contentView.getTop() - deltaY,
                            contentView.getRight(), contentView.getBottom() - deltaY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 手指松开，回到布局初始位置
                boolean needAnimation = !originalRect.isEmpty();
                if (needAnimation) {
                    // The 200 ms animation covers the jump while layout immediately puts the child
                    // back at its recorded bounds.
                    TranslateAnimation animation = new TranslateAnimation(0, 0,
                            contentView.getTop(), originalRect.top);
                    animation.setDuration(200);
                    contentView.startAnimation(animation);
                    contentView.layout(originalRect.left, originalRect.top, originalRect.right,
                            originalRect.bottom);
                    // Emptying the rect marks that no shift is in progress, so the next edge drag
                    // records fresh bounds.
                    originalRect.setEmpty();
                }
                break;
            default:
                break;
        }
        // Every event still reaches ScrollView, so its normal scrolling and flinging run alongside
        // the shift.
        return super.onTouchEvent(ev);
    }
}
