/*
 * An edit field that draws a close bitmap at its right edge while focused and non-empty, and
 * empties the text when a touch-down hits it. onDraw sets clearIconVisible from the text length on
 * each frame, but only while focused. onFocusChanged only records focus, so the flag can stay true
 * after focus leaves. For that reason the touch listener checks focused as well before clearing.
 * Every constructor calls init, which loads the bitmap and sizes the icon.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sylevo.cp365.R;

public class MyOtherAutoCompleteTextView extends AppCompatEditText {
    Bitmap deleteIcon;
    float iconWidth, iconHeight;
    Paint paint;
    float marginRight = 10;//图标和边框的间距设置
    float verticalOffset = 0;
    boolean clearIconVisible = false;
    /**
     * Starts true, so the icon shows with text even before any focus change.
     */
    boolean focused = true;
    GestureDetector gestureDetector;

    public MyOtherAutoCompleteTextView(Context context) {
        super(context);
        init();
    }

    /**
     * Icon left edge: width 300, icon 40, margin 10 gives 250.
     */
    private float getIconX() {
        return getWidth() - iconWidth - marginRight;
    }

    /**
     * Vertical center minus verticalOffset: height 100, icon 40 gives 30.
     */
    private float getIconY() {
        return (getHeight() - iconHeight) / 2 - verticalOffset;
    }

    public MyOtherAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (gestureDetector == null) {
            LearnGestureListener learnGestureListener = new LearnGestureListener();
            gestureDetector = new GestureDetector(getContext(), learnGestureListener);
        }
        // The icon's width and height, and so its hit area, come from this bitmap's pixel size.
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.login_closeicon);
        iconWidth = deleteIcon.getWidth();
        iconHeight = deleteIcon.getHeight();
        Paint.Style paintStyle = Paint.Style.STROKE;
        Paint mPaint = new Paint();
        mPaint.setColor(Color.BLUE);//设置画笔颜色
        mPaint.setTextSize(0);//设置画笔文字大小
        mPaint.setStyle(paintStyle);//设置画笔风格为STROKE空心
        mPaint.setAntiAlias(true);//设置抗锯齿
        paint = mPaint;
    }

    public MyOtherAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    /**
     * While unfocused the flag is left as it was, and nothing is drawn for the icon.
     */
    protected void onDraw(Canvas canvas) {

        if (focused) {
            if (getText().length() > 0) {//有输入
                clearIconVisible = true;//删除图标可见
                canvas.drawBitmap(deleteIcon, getIconX(), getIconY(),paint);


            } else {//无输入
                clearIconVisible = false;//删除图标不可见

            }
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        this.focused = focused;
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    /**
     * Events reach the detector first; the result still comes from the EditText's own handling.
     */
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);

    }

    class LearnGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            super.onDown(e);

            // Requiring focus as well as the flag stops a touch on an unfocused field from
            // clearing it.
            if (clearIconVisible && focused) {
                float x1 = e.getX();
                float y1 = e.getY();
                // The hit area stretches from the icon's corner to the view's right and bottom
                // edges.
                if (x1 > getIconX() && x1 < getWidth() && y1 > getIconY() && y1 < getHeight()) {
                    setText("");
                }
            }
            return true;
        }
    }
}
