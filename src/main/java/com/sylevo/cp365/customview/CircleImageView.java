/*
 * Draws the image as a circle. onDraw lets ImageView render into an offscreen bitmap the size of
 * the view, then fills a circle on the real canvas with a paint whose shader samples that bitmap.
 * The bitmap, its canvas and the shader are kept across draws and rebuilt only when the view's
 * size changes.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView cropped to a circle: the picture is drawn as an ImageView draws it (scaleType,
 * padding) into a buffer of the view's size, then only the largest centred circle is shown.
 */
public class CircleImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap buffer;
    private Canvas bufferCanvas;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn before layout or without a drawable, and Bitmap.createBitmap would
        // throw on a zero size.
        if (width <= 0 || height <= 0 || getDrawable() == null) {
            return;
        }
        // Reuses the buffer while the size holds, so a frame does not allocate a new bitmap.
        if (buffer == null || buffer.getWidth() != width || buffer.getHeight() != height) {
            buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(buffer);
            // The shader wraps the buffer itself, so later draws into bufferCanvas show without a
            // new shader; it must be replaced together with the buffer.
            paint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // Clears the previous frame; otherwise the transparent parts of a new image would keep old
        // pixels.
        buffer.eraseColor(0);
        // ImageView applies scaleType, matrix and padding here, but into the buffer rather than
        // the screen.
        super.onDraw(bufferCanvas);

        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        // For a 100x80 view with padding 10 on each side: the content is 80x60, the radius is 30
        // and the centre is (50, 40), the same coordinates in the buffer.
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        canvas.drawCircle(getPaddingLeft() + contentWidth / 2f, getPaddingTop() + contentHeight / 2f,
                radius, paint);
    }
}
