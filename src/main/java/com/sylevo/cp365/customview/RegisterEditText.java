/*
 * An edit field that draws a status icon at its right edge. With focus it shows a clear icon, or
 * in mode 3 an ok or error icon chosen by invalid. Without focus it checks the text by
 * validateMode: mode 1 checks byte length and characters, mode 2 checks a phone format, and mode 3
 * uses invalid. Empty text draws no icon in any case. Each drawn ok icon sets iconShown and
 * iconActive true, and each error icon sets them false. Drawing requires the matching bitmaps to
 * be set, and all three are recycled when the view is detached.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sylevo.cp365.util.Util;

import java.io.UnsupportedEncodingException;

public class RegisterEditText extends AppCompatEditText {

    Paint paint;
    boolean focused;

    /**
     * Set by onDraw to match the icon just drawn; ok and clear set it true, error sets it false.
     */
    boolean iconShown = false;

    Bitmap clearIcon;
    Bitmap okIcon;
    Bitmap errorIcon;
    GestureDetector gestureDetector;
    float iconWidth, iconHeight;
    boolean iconActive;
    float verticalOffset = 0;
    float marginRight;

    /**
     * Icon left edge: width 300, icon 40, margin 10 gives 250.
     */
    private float getIconX() {
        return getWidth() - iconWidth - marginRight;
    }

    /**
     * Vertical center raised by verticalOffset: height 100, icon 40 gives 30.
     */
    private float getIconY() {
        return (getHeight() - iconHeight) / 2 - verticalOffset;
    }

    /**
     * Skips null bitmaps and ones already recycled, so calling it twice does no harm.
     */
    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Used in mode 3 with and without focus, so both states show the same ok or error result.
     */
    private void drawStatusIcon(Canvas canvas) {
        if (!TextUtils.isEmpty(getText().toString())) {
            if (invalid) {
                iconShown = false;
                iconActive = false;
                canvas.drawBitmap(errorIcon, getIconX(), getIconY(), paint);
            } else {
                iconShown = true;
                iconActive = true;
                canvas.drawBitmap(okIcon, getIconX(), getIconY(), paint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this the bitmaps cannot be drawn, so the view must not draw again with them.
        recycleBitmap(clearIcon);
        recycleBitmap(errorIcon);
        recycleBitmap(okIcon);

    }

    protected void onDraw(Canvas canvas) {

        // Empty text skips every icon; super.onDraw runs in both branches.
        if (!TextUtils.isEmpty(getText().toString())) {
            if (focused) {
                if (validateMode == 3) {
                    drawStatusIcon(canvas);
                } else {
                    if (getText().length() > 0) {//有输入
                        iconShown = true;//删除图标可见
                        canvas.drawBitmap(clearIcon, getIconX(), getIconY(), paint);


                    } else {//无输入
                        iconShown = false;//删除图标不可见

                    }
                }
            } else {//不获得焦点
                // Modes other than 1, 2 and 3 draw no icon when unfocused.
                if (validateMode == 1) {
                    String string = getText().toString();
                    int i = 0;
                    try {
                        // In GB2312, ASCII letters and digits take 1 byte and each Chinese
                        // character takes 2: "ab" plus two Chinese characters is 6 bytes. If the
                        // charset is missing, i stays 0 and the text counts as too short.
                        i = string.getBytes("gb2312").length;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // errorIcon is drawn when the text is all digits, outside 4 to 16 bytes, or holds
                    // characters other than letters, digits and U+4E00 to U+9FFF.
                    if (!(string.matches("[0-9]+") || i > 16 || i < 4 || !string.matches("[a-zA-Z0-9\u4e00-\u9fff]+"))) {
                        iconShown = true;
                        iconActive = true;
                        canvas.drawBitmap(okIcon, getIconX(), getIconY(), paint);
                    } else {
                        iconShown = false;
                        iconActive = false;
                        canvas.drawBitmap(errorIcon, getIconX(), getIconY(), paint);
                    }

                } else if (validateMode == 2) {
                    String phone = getText().toString();
                    // Zero from Util.checkFormat (a mobile number) draws okIcon; nonzero draws errorIcon.
                    if (!TextUtils.isEmpty(phone) && Util.checkFormat(phone) == 0) {
                        iconShown = true;
                        iconActive = true;
                        canvas.drawBitmap(okIcon, getIconX(), getIconY(), paint);
                    } else {
                        iconShown = false;
                        iconActive = false;
                        canvas.drawBitmap(errorIcon, getIconX(), getIconY(), paint);
                    }
                } else if (validateMode == 3) {
                    drawStatusIcon(canvas);
                }
            }

            super.onDraw(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        this.focused = focused;
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    protected RegisterEditText() {
        super(null);
    }

    public RegisterEditText(Context context) {
        super(context);
    }

    public RegisterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 1 selects the length and character check, 2 the phone check, and 3 the invalid flag.
     */
    private int validateMode;

    /**
     * Read only by drawStatusIcon: true draws errorIcon, false draws okIcon.
     */
    boolean invalid;

    public boolean onTouchEvent(MotionEvent event) {
        // Without a detector the event goes straight to the EditText's own handling.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);

    }
}
