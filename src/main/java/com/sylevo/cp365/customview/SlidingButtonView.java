/*
 * A horizontal scroll row that reveals a delete button, found by id tv_delete, when swiped left.
 * On release it snaps fully open if scrolled at least half the button's width, and otherwise
 * closes. The order is onMeasure finds the button, then onLayout records its width as the scroll
 * distance, then onScrollChanged offsets the button as the row scrolls. setListener must be called
 * before any touch, because onTouchEvent calls the listener without a null check.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.sylevo.cp365.R;

public class SlidingButtonView extends HorizontalScrollView{

    private Boolean menuOpen=false;  // 是否是打开着的
    private Boolean viewsBound = false;
    private TextView deleteButton;
    /**
     * The delete button's width in pixels; this is both the fully open scroll position and the
     * snap threshold.
     */
    private int scrollWidth;

    private IonSlidingButtonListener listener;
    public SlidingButtonView(Context context) {
        this(context,null);
        setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
    }

   // 设置监听

    public final void setListener(IonSlidingButtonListener listener) {
        this.listener = listener;
    }










    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Resetting to 0 closes the row on each layout change; menuOpen is not changed here.
        if(changed) { // 布局变化时记录删除按钮宽度
            this.scrollTo(0,0);
            scrollWidth = deleteButton.getWidth();
            Log.i("asd", "mScrollWidth:" + scrollWidth);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onMeasure runs before onLayout, so deleteButton is set by the time onLayout reads its
        // width.
        if(!viewsBound) {
           deleteButton= (TextView) this.findViewById(R.id.tv_delete);
        viewsBound = true;
        }

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With width 120, a closed row at l 0 shifts the button by -120, and a fully open row at l
        // 120 leaves it at 0.
        deleteButton.setTranslationX(l-scrollWidth);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Both down and each move report a slide start, so the listener hears it many times
            // per gesture.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                listener.onSlideStart(this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With width 120, a release at scrollX 60 opens the row and 59 closes it.
                if (getScrollX() >= (scrollWidth / 2)) {
                    this.smoothScrollTo(scrollWidth, 0);
                    menuOpen=true;
                    listener.onMenuOpened(this);
                } else {
                    // Closing does not notify the listener; only opening does.
                    this.smoothScrollTo(0, 0);
                    menuOpen = false;
                }
                // Consuming up and cancel keeps HorizontalScrollView from applying its own fling
                // after the snap.
                return true;

        }
        return super.onTouchEvent(ev);
    }
    /**
     * Does nothing when the row is already closed.
     */
    public final void closeMenu() {
        if(menuOpen) {  // if menu open
            smoothScrollTo(0, 0);
            menuOpen=false;
        }
    }



    /**
     * onMenuOpened receives this view as leftView, and onSlideStart receives it on each down and
     * move.
     */
    public interface IonSlidingButtonListener {
        public void onMenuOpened(View leftView);
        public void onSlideStart(SlidingButtonView slidingButtonView);

    }
}
