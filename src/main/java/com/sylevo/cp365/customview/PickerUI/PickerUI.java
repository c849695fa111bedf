package com.sylevo.cp365.customview.PickerUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Three-column picker (1 year, 2 month, 3 day in CompleteUserInfoActivity). Each column is a
 * list five rows high whose middle row is the picked one; two empty rows before and after the
 * items let the first and last item reach the middle, so item i sits at adapter position i + 2.
 * A column reports a pick when the user's scroll stops (the middle row) and, when the settings
 * allow it, when a row is tapped.
 */
public class PickerUI extends LinearLayout {

    /**
     * Receives the picked item of a column: which is the column (1..3), position the item's
     * index in the column's list.
     */
    public interface PickerUIItemClickListener {
        void onItemClickPickerUI(int which, int position, String valueResult);
    }

    public PickerUIListView firstColumn;
    public PickerUIListView secondColumn;
    public PickerUIListView thirdColumn;

    final int rowHeight;
    int centerColor = Color.TRANSPARENT;
    int otherColor = Color.TRANSPARENT;
    boolean itemsClickable;
    private boolean showLines;
    private boolean hideAfterPick = true;
    private final Paint linePaint = new Paint();
    private final PickerUIItemClickListener[] listeners = new PickerUIItemClickListener[3];

    public PickerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        firstColumn = addColumn(context, 1);
        secondColumn = addColumn(context, 2);
        thirdColumn = addColumn(context, 3);
    }

    private PickerUIListView addColumn(Context context, int which) {
        PickerUIListView column = new PickerUIListView(context, this, which);
        addView(column, new LayoutParams(0, rowHeight * 5, 1f));
        return column;
    }

    private PickerUIListView column(int which) {
        return which == 1 ? firstColumn : which == 2 ? secondColumn : thirdColumn;
    }

    /**
     * Sets the items of column which (1..3).
     */
    public void setItems(Context context, List<String> items, int which) {
        column(which).setAdapter(new PickerUIAdapter(context, this, items));
    }

    /**
     * Background of the middle (picked) row, a colour resource.
     */
    public void setCenterRowColor(int colorRes) {
        centerColor = getResources().getColor(colorRes);
        refreshRows();
    }

    /**
     * Background of the other rows, a colour resource.
     */
    public void setOtherRowsColor(int colorRes) {
        otherColor = getResources().getColor(colorRes);
        refreshRows();
    }

    /**
     * Draws the lines above and below the middle row.
     */
    public void showLines() {
        showLines = true;
        invalidate();
    }

    /**
     * Background of the whole panel, a colour value.
     */
    public void setPanelBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * Whether the panel hides itself after a pick.
     */
    public void setHideAfterPick(boolean hide) {
        hideAfterPick = hide;
    }

    /**
     * Shows the panel.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Puts the item at position in the middle of every column, without reporting it.
     */
    public void selectPosition(int position) {
        firstColumn.select(position);
        secondColumn.select(position);
        thirdColumn.select(position);
    }

    public void setSettings(PickerUISettings settings) {
        itemsClickable = settings.itemsClickable;
    }

    public void setOnItemClickListeners(PickerUIItemClickListener first, PickerUIItemClickListener second,
                                        PickerUIItemClickListener third) {
        listeners[0] = first;
        listeners[1] = second;
        listeners[2] = third;
    }

    void onPicked(PickerUIListView column, int position) {
        PickerUIAdapter adapter = column.getPickerAdapter();
        PickerUIItemClickListener listener = listeners[column.which - 1];
        if (listener != null) {
            listener.onItemClickPickerUI(column.which, position, adapter.getItem(position + 2));
        }
        if (hideAfterPick) {
            setVisibility(GONE);
        }
    }

    private void refreshRows() {
        for (PickerUIListView column : new PickerUIListView[]{firstColumn, secondColumn, thirdColumn}) {
            if (column.getPickerAdapter() != null) {
                column.getPickerAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showLines) {
            canvas.drawLine(0, rowHeight * 2, getWidth(), rowHeight * 2, linePaint);
            canvas.drawLine(0, rowHeight * 3, getWidth(), rowHeight * 3, linePaint);
        }
    }

    /**
     * One column. getPickerAdapter() gives its adapter.
     */
    public static class PickerUIListView extends ListView {
        final PickerUI picker;
        final int which;
        private boolean touched;

        PickerUIListView(Context context, PickerUI pickerUI, int column) {
            super(context);
            picker = pickerUI;
            which = column;
            setDivider(null);
            setVerticalScrollBarEnabled(false);
            setOverScrollMode(OVER_SCROLL_NEVER);
            setSelector(android.R.color.transparent);
            setOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                        touched = true;
                    } else if (scrollState == SCROLL_STATE_IDLE && touched && getPickerAdapter() != null
                            && getChildCount() > 0) {
                        touched = false;
                        int first = getFirstVisiblePosition();
                        if (getChildAt(0).getBottom() < picker.rowHeight / 2) {
                            first++;
                        }
                        pick(Math.min(first, getPickerAdapter().items.size() - 1));
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                }
            });
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (picker.itemsClickable && position >= 2 && position < getPickerAdapter().items.size() + 2) {
                        pick(position - 2);
                    }
                }
            });
        }

        public PickerUIAdapter getPickerAdapter() {
            return (PickerUIAdapter) getAdapter();
        }

        void select(int position) {
            if (getPickerAdapter() != null) {
                getPickerAdapter().setCenterPosition(position + 2);
                setSelection(position);
            }
        }

        private void pick(int position) {
            getPickerAdapter().setCenterPosition(position + 2);
            smoothScrollToPositionFromTop(position, 0);
            picker.onPicked(this, position);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Keeps an enclosing ScrollView from taking over the column's drag.
            if (ev.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return super.onTouchEvent(ev);
        }
    }

    /**
     * Rows of a column: two empty rows, the items, two empty rows. setCenterPosition(position) marks
     * the adapter position shown as picked.
     */
    public static class PickerUIAdapter extends BaseAdapter {
        private final Context context;
        private final PickerUI picker;
        final List<String> items;
        private int centerPosition = 2;

        PickerUIAdapter(Context context, PickerUI picker, List<String> items) {
            this.context = context;
            this.picker = picker;
            this.items = items;
        }

        public void setCenterPosition(int position) {
            centerPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size() + 4;
        }

        @Override
        public String getItem(int position) {
            return position < 2 || position >= items.size() + 2 ? "" : items.get(position - 2);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(context);
                row.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, picker.rowHeight));
                row.setGravity(Gravity.CENTER);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            boolean center = position == centerPosition;
            row.setText(getItem(position));
            row.setTextColor(Color.parseColor(center ? "#333333" : "#999999"));
            row.setBackgroundColor(center ? picker.centerColor : picker.otherColor);
            return row;
        }
    }
}
