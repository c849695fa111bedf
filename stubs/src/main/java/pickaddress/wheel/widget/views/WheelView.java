// Stand-in for the android-wheel copy the app bundled as pickaddress.wheel.widget (not in the tree).
package pickaddress.wheel.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pickaddress.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * A vertical wheel of text items: visibleItems rows with the current item in the middle row
 * between two lines. Dragging turns it one item per row height; each change of the current item
 * is told to the changing listeners, and letting go settles it and tells the scrolling listeners.
 */
public class WheelView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    private int itemHeight;
    private float lastY;
    private float offset;
    private boolean scrolling;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        itemHeight = (int) (textPaint.getTextSize() * 2.2f);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (itemCount() == 0) {
            return;
        }
        // An index outside the items is clamped to the first or last item in this stub, whereas
        // android-wheel ignores such an index on a wheel that is not cyclic.
        index = Math.max(0, Math.min(itemCount() - 1, index));
        if (index != currentItem) {
            currentItem = index;
            notifyChanged();
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void notifyChanged() {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, currentItem);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (int i = 0; i < itemCount(); i++) {
            width = Math.max(width, (int) textPaint.measureText(adapter.getItemText(i).toString()));
        }
        width += getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = visibleItems * itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= itemCount()) {
                continue;
            }
            float rowCenter = centerY + (i - currentItem) * itemHeight + offset;
            textPaint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
            float baseline = rowCenter - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(adapter.getItemText(i).toString(), centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                scrolling = true;
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (offset > itemHeight / 2f && currentItem > 0) {
                    offset -= itemHeight;
                    currentItem--;
                    notifyChanged();
                }
                while (offset < -itemHeight / 2f && currentItem < itemCount() - 1) {
                    offset += itemHeight;
                    currentItem++;
                    notifyChanged();
                }
                offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release this stub snaps at once to the current item and has no fling, while
                // android-wheel flings and animates to the nearest item before telling the
                // scrolling listeners.
                offset = 0;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
