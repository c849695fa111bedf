/*
 * A TextView that rotates its canvas by rotationDegrees around its measured center before drawing.
 * View.draw paints the background before onDraw, so only the text content turns.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class RotateTextView extends TextView {
    /**
     * Defaults to 0, which leaves the text unrotated.
     */
    private int rotationDegrees;

    @Override
    protected void onDraw(Canvas canvas) {
        // The center uses integer division: a width of 101 gives 50.
        canvas.rotate(rotationDegrees, this.getMeasuredWidth() / 2, this.getMeasuredHeight() / 2);
        super.onDraw(canvas);

    }

    protected RotateTextView() {
        super(null);
    }

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
