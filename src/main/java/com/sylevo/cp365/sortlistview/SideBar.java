/*
 * Draws a fixed column of 27 index letters, each in an equal slice of the view's height, and maps
 * a touch's y position back to the same slice. setData decides which letters look active, the
 * touch handler keeps the held index in choose and drives the listener and the overlay, and onDraw
 * reads both.
 */
package com.sylevo.cp365.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The A-Z index at the side of a sorted list (R.id.sidrbar). Touching a letter shows it in the
 * overlay TextView and reports it to the listener. Letters that no row starts with are drawn grey.
 */
public class SideBar extends View {

    /**
     * Order matters: an index into this array is both the drawn row and the touched slice.
     */
    private static final String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView textDialog;
    /**
     * Null until setData runs, and then every letter is drawn as used. The set is swapped as a
     * whole, so a draw sees either the old set or the new one.
     */
    private volatile Set<String> usedLetters;
    /**
     * -1 means no letter is held.
     */
    private int choose = -1;
    private final Paint paint = new Paint();

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    /**
     * Marks the letters that rows start with. May be called off the UI thread; redraw with
     * postInvalidate.
     */
    public void setData(List<SortModel> models) {
        // An empty list yields an empty set, so every letter is then drawn grey.
        Set<String> used = new HashSet<String>();
        for (SortModel model : models) {
            used.add(model.getSortLetters());
        }
        usedLetters = used;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: a height of 540 gives 20 pixels per letter, and any leftover pixels
        // stay blank at the bottom.
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setTextSize(singleHeight * 0.7f);
            boolean used = usedLetters == null || usedLetters.contains(letters[i]);
            // The held letter is always teal and bold, whether or not any row uses it.
            paint.setColor(i == choose ? Color.parseColor("#1BA39C") : used ? Color.parseColor("#666666") : Color.parseColor("#CCCCCC"));
            if (i == choose) {
                paint.setTypeface(Typeface.DEFAULT_BOLD);
            }
            float x = width / 2 - paint.measureText(letters[i]) / 2;
            // y is the text baseline, at the bottom edge of slice i.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // For a height of 540, a touch at y = 95 gives 95 / 540 × 27 = 4.75, truncated to 4, which
        // is "E".
        int c = (int) (event.getY() / getHeight() * letters.length);
        // Letting go or losing the gesture clears the choice and hides the overlay.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        // The listener fires only when the touched letter changes, so dragging within one slice
        // reports it once; touches below the last slice are ignored.
        if (c != choose && c >= 0 && c < letters.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(letters[c]);
            }
            if (textDialog != null) {
                textDialog.setText(letters[c]);
                textDialog.setVisibility(View.VISIBLE);
            }
            choose = c;
            invalidate();
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
