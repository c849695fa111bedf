/*
 * ImageView that passes its canvas, size changes and touch events to a MaterialBackgroundDetector
 * built with a colour from the MaterialTextView styleable. The detector is given this view as both
 * its view and its callback. performClick and performLongClick return what the detector gives
 * back, while a() and b() run ImageView's own click and long-click handling.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.kifile.materialwidget.MaterialBackgroundDetector;
import com.kifile.materialwidget.R;

public class MGMaterialImagView extends ImageView  implements MaterialBackgroundDetector.Callback {
    private MaterialBackgroundDetector backgroundDetector;

    public MGMaterialImagView(Context context) {
        super(context);
        initAttributes(null, 0);

    }

    public MGMaterialImagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public MGMaterialImagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);

    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Reads the first attribute of the MaterialTextView styleable, black when unset, and
        // recycles the TypedArray right after.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MaterialTextView, defStyle, 0);
        int color = typedArray.getColor(0, Color.BLACK);
        typedArray.recycle();

        backgroundDetector = new MaterialBackgroundDetector(getContext(), this, this, color);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In the layout editor only the image is drawn.
        if (!isInEditMode()) {
            backgroundDetector.a(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        backgroundDetector.a(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // ImageView's own result is passed in, and the detector's return value decides whether the
        // event counts as consumed.
        return backgroundDetector.a(event, handled);
    }

    /**
     * Runs ImageView's click handling, which the overridden performClick below does not call.
     */
    @Override
    public final void a() {
        super.performClick();
    }

    @Override
    public boolean performClick() {
        return backgroundDetector.b();
    }

    @Override
    public boolean performLongClick() {
        return backgroundDetector.c();
    }

    @Override
    public final void b() {
        super.performLongClick();
    }


}
