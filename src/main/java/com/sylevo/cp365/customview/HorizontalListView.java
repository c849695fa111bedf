/*
 * Shows adapter items in a horizontal strip that scrolls like a picker and settles on the item
 * under the horizontal centre. Touches go to a GestureDetector that changes scrollX directly on
 * drag or starts the Scroller on fling, and each requestLayout then runs onLayout. onLayout
 * recycles children that moved out of view, adds new ones from the adapter at either end, and
 * positions them so item 0 starts centred. It also restyles each child by its distance from the
 * centre. Once no scroll runs and no finger is down, it snaps the centred item exactly to the
 * centre and reports it as selected. Attached children always cover adapter indices leftIndex+1
 * through rightIndex-1.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.Scroller;
import android.widget.TextView;

import com.sylevo.cp365.R;

import java.util.LinkedList;
import java.util.Queue;

public class HorizontalListView extends AdapterView {

    public boolean scrollable = true;
    /**
     * Adapter index just left of the first child, -1 while item 0 is attached; child i shows item
     * leftIndex + 1 + i.
     */
    public int leftIndex = -1;
    /**
     * Adapter index of the next item to attach on the right, one past the last child.
     */
    public int rightIndex = 0;
    public int selectionOffset = 0;
    /**
     * scrollX as of the previous layout pass; its difference to scrollX is how far children move
     * in this pass.
     */
    public int previousScrollX;
    /**
     * Largest allowed scrollX, unbounded until the last adapter item has been attached and
     * measured.
     */
    private int maxScrollX = Integer.MAX_VALUE;
    /**
     * Sum of widths of items removed on the left minus the total scroll; children are laid out
     * starting from it.
     */
    private int removedLeftWidth = 0;

    /**
     * Drives fling and smooth scroll; while it runs, each layout pass copies its current X into
     * scrollX.
     */
    protected Scroller scroller;
    protected int scrollX;
    /**
     * True from a finger down until up, cancel or a single tap up; snapping to the centre waits
     * while it is true.
     */
    protected boolean touching;
    protected ListAdapter adapter;
    OnItemSelectedListener onItemSelectedListener;
    OnItemLongClickListener onItemLongClickListener;
    OnItemClickListener onItemClickListener;

    private GestureDetector gestureDetector;

    /**
     * Views removed from either end, handed back to the adapter as convertView when items are
     * attached.
     */
    private Queue<View> recycledViews = new LinkedList<>();

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetState();
    }

    /**
     * Returns scroll and index bookkeeping to the start and makes a fresh Scroller and
     * GestureDetector; attached children are not touched here.
     */
    private synchronized void resetState() {
        leftIndex = -1;
        rightIndex = 0;
        removedLeftWidth = 0;
        previousScrollX = 0;
        scrollX = 0;
        maxScrollX = Integer.MAX_VALUE;
        scroller = new Scroller(getContext());
        // gestureListener is a field initializer, so it is already set when the constructor calls
        // this.
        gestureDetector = new GestureDetector(getContext(), gestureListener);

    }

    /**
     * Used when the adapter is replaced or invalidated: clears state and children and asks for a
     * new layout from scrollX 0.
     */
    final synchronized void reset() {
        resetState();
        removeAllViewsInLayout();
        requestLayout();
    }

    /**
     * onLayout reads the Scroller's position and keeps posting layouts until the run finishes.
     */
    public final synchronized void smoothScrollTo(int targetScrollX) {
        scroller.startScroll(scrollX, 0, targetScrollX - scrollX, 0);
        requestLayout();
    }

    /**
     * The adapter must be non-null, because it is dereferenced to register the observer.
     */
    public final void setListAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }

        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataSetObserver);

        reset();
    }

    /**
     * Set by the observer and consumed by the next onLayout, which rebuilds all children at the
     * same scroll position.
     */
    boolean dataChanged = false;
    /**
     * Adapter index last reported as centred or set by setSelection; setSelection measures its
     * scroll distance from it.
     */
    int currentSelection = 0;
    /**
     * onChanged keeps the scroll position by deferring the rebuild to onLayout, while
     * onInvalidated resets to the start.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            synchronized (HorizontalListView.this) {
                dataChanged = true;
            }
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            reset();
            invalidate();
            requestLayout();
        }
    };

    @Override
    protected synchronized void onLayout(boolean changed, int parentLeft, int parentTop, int parentRight, int parentBottom) {
        super.onLayout(changed, parentLeft, parentTop, parentRight, parentBottom);

        if (adapter == null) {
            return;
        }

        // All children and state are dropped, but the previous scroll position is restored so the
        // strip is rebuilt in place.
        if (dataChanged) {
            int oldCurrentX = previousScrollX;
            resetState();
            removeAllViewsInLayout();
            scrollX = oldCurrentX;
            dataChanged = false;
        }

        // While a fling or smooth scroll is running, the Scroller's position replaces scrollX.
        if (scroller.computeScrollOffset()) {
            scrollX = scroller.getCurrX();
        }


        // Clamping at either end also stops any running scroll; maxScrollX is only finite once the
        // last item has been measured.
        if (scrollX <= 0) {
            scrollX = 0;
            scroller.forceFinished(true);
        }
        if (scrollX >= maxScrollX) {
            scrollX = maxScrollX;
            scroller.forceFinished(true);
        }

        // dx is the shift applied to existing children; scrolling 30 px further right gives dx
        // -30.
        int dx = previousScrollX - scrollX;

        // remove non-visible child views (left)
        View view = getChildAt(0);
        // A child is recycled on the left once its right edge after the shift is at or left of 0;
        // its width plus right padding moves into removedLeftWidth.
        while (view != null && view.getRight() + dx <= 0) {
            removedLeftWidth += view.getMeasuredWidth() + view.getPaddingRight();
            recycledViews.offer(view);
            removeViewInLayout(view);
            leftIndex++;
            view = getChildAt(0);
        }

        // remove non-visible child view (right)
        view = getChildAt(getChildCount() - 1);
        // A child is recycled on the right once its left edge after the shift reaches the view's
        // width.
        while (view != null && view.getLeft() + dx >= getWidth()) {
            recycledViews.offer(view);
            removeViewInLayout(view);
            rightIndex--;
            view = getChildAt(getChildCount() - 1);
        }

        //add and layout child views (right)
        view = getChildAt(getChildCount() - 1);
        // w is the right edge of the content in current coordinates, with each child's right
        // padding acting as the gap.
        int w = (view != null) ? view.getRight() + view.getPaddingRight() : 0;
        while (w + dx < getWidth() && rightIndex < adapter.getCount()) {
            View newRight = adapter.getView(rightIndex, recycledViews.poll(), this);

            addAndMeasureChild(newRight, -1);
            if (rightIndex == 0) {
                // Item 0 is preceded by half the view width less half its own width; a 1080 px
                // view and a 200 px item leave 440 px before it.
                w += getWidth() / 2 - newRight.getMeasuredWidth() / 2;
            }
            w += newRight.getMeasuredWidth();

            if (rightIndex == adapter.getCount() - 1) {
                // When the last item is attached, maxScrollX becomes the scroll at which that
                // item's centre meets the view's centre.
                maxScrollX = (previousScrollX + w - getMeasuredWidth() / 2 - newRight.getMeasuredWidth() / 2);
            }
            if (maxScrollX < 0) {
                maxScrollX = 0;
            }
            w += newRight.getPaddingRight();

            rightIndex++;
        }

        //add and layout child views (left)
        view = getChildAt(0);
        int l = (view != null) ? view.getLeft() : 0;
        // The left side refills while the first child's left edge after the shift is still inside
        // the view and earlier items remain, taking each re-added width back out of
        // removedLeftWidth.
        while (l + dx > 0 && leftIndex >= 0) {
            View newLeft = adapter.getView(leftIndex, recycledViews.poll(), this);
            addAndMeasureChild(newLeft, 0);
            l -= newLeft.getMeasuredWidth() + newLeft.getPaddingRight();
            leftIndex--;
            removedLeftWidth -= newLeft.getMeasuredWidth() + newLeft.getPaddingRight();
        }


        // layout views
        if (getChildCount() > 0) {

            // Absorbing this pass's shift keeps removedLeftWidth equal to the removed widths minus
            // the total scroll.
            removedLeftWidth += dx;

            // Item 0 is fetched and measured again without a convertView, only to get its width
            // for the same centring offset used when it was attached.
            View first = adapter.getView(0, null, this);
            first.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
            int left = removedLeftWidth + getWidth() / 2 - first.getMeasuredWidth() / 2;
            // Children are placed in order at the top, each followed by its right padding as a
            // gap.
            for (int ii = 0; ii < getChildCount(); ii++) {
                view = getChildAt(ii);
                int width = view.getMeasuredWidth();
                view.layout(left, 0, left + width, view.getMeasuredHeight());
                left += width+view.getPaddingRight();
            }

        }

        // Stored before snapping, so the next pass measures dx from this scroll position.
        previousScrollX = scrollX;

        int center = getWidth()/2;

        // Each child must contain R.id.icon as an ImageView and R.id.title as a TextView. The
        // child covering the centre gets full scale, 16 sp and red. Any other child whose centre lies
        // under 2 widths away gets 0.6 scale and 12 sp, and 2 or more widths away gets 0.4 and 10 sp.
        for (int j = 0; j < getChildCount(); j++) {
            view = getChildAt(j);

            int left = view.getLeft();
            int width = view.getMeasuredWidth();
            int right = view.getLeft() + view.getMeasuredWidth();

            // The bounds are inclusive, so at a shared edge the first of two neighbours in child
            // order takes the centre style.
            if(center<=right&&center>=left) {
                ImageView imageView = (ImageView) view.findViewById(R.id.icon);
                imageView.setScaleX(1);
                imageView.setScaleY(1);
                imageView.setImageResource(R.drawable.icon_number_selected);
                TextView textView = (TextView) view.findViewById(R.id.title);
                textView.setTextSize(16);
                textView.setTextColor(this.getResources().getColor(R.color.red));
            }
            else if(Math.abs(center-((left+right)/2))<width*2){
                ImageView imageView = (ImageView) view.findViewById(R.id.icon);
                imageView.setImageResource(R.drawable.icon_number_near_selected);
                imageView.setScaleX((float) 0.6);
                imageView.setScaleY((float) 0.6);
                TextView textView = (TextView) view.findViewById(R.id.title);
                textView.setTextSize(12);
                textView.setTextColor(this.getResources().getColor(R.color.black_54));

            }
            else if(Math.abs(center-((left+right)/2))>=width*2){
                ImageView imageView = (ImageView) view.findViewById(R.id.icon);
                imageView.setImageResource(R.drawable.icon_number_near_selected);
                imageView.setScaleX((float) 0.4);
                imageView.setScaleY((float) 0.4);
                TextView textView = (TextView) view.findViewById(R.id.title);
                textView.setTextSize(10);
                textView.setTextColor(this.getResources().getColor(R.color.black_54));

            }
        }


        // Each pass during a running scroll posts another layout, so the animation advances until
        // the Scroller finishes.
        if (!scroller.isFinished()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        } else if (!touching ) {
           // Only the first child covering the centre is snapped and reported.
           for (int j = 0; j < getChildCount(); j++) {
                view = getChildAt(j);

                int left = view.getLeft();
                int right = view.getLeft()+view.getMeasuredWidth();
               if(center<=right&&center>=left) {
                    if (center != (right + left) / 2) {
                        left = view.getLeft();
                        // A child spanning 400 to 600 px in a 1080 px view, with centre 540 and
                        // scrollX 1000, gives target 960.
                        final int targetScrollX = left + scrollX+view.getMeasuredWidth()/2-center;
                        // The scroll is posted to run after this layout pass, since smoothScrollTo
                        // itself requests a layout.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                smoothScrollTo(targetScrollX);
                            }
                        });
                    }
                   // The selection listener fires on every settled layout pass, even when the
                   // centred item has not changed.
                   currentSelection=leftIndex + j + 1;
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(this, view, currentSelection, 0);
                    }
                    break;
                }
            }
        }
    }

    /**
     * viewPos -1 appends and 0 prepends. Children without params get MATCH_PARENT on both axes.
     * AT_MOST specs let wrap_content children report their natural size up to this view's size.
     */
    private void addAndMeasureChild(final View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    /**
     * Each event goes through normal dispatch and also to the gesture detector, whose result is
     * ORed in; a cancel clears touching and requests the layout that snaps.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Log.w("dispatchTouchEvent", event.toString());
        boolean handled = super.dispatchTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        if(event.getAction()== MotionEvent.ACTION_CANCEL){
            touching = false;
            requestLayout();
        }
        return handled;
    }

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        // Claims the gesture and stops any running scroll, so a finger down halts a fling in
        // place.
        @Override
        public boolean onDown(MotionEvent e) {
            Log.w("onDown", e.toString());
            return startTouch(e);
        }

        // Velocity is negated because a left swipe has negative velocity and must increase
        // scrollX.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.w("onFling", e1.toString() + e2.toString());
            return flingScroll(velocityX);
        }

        // The pressed child is found by raw screen coordinates and reported with its adapter index
        // and item id.
        @Override
        public void onLongPress(MotionEvent e) {
            Log.w("onLongPress", e.toString());
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                if (isEventInView(e, view)) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(HorizontalListView.this, view, leftIndex + 1 + i, adapter.getItemId(leftIndex + 1 + i));
                    }
                    break;
                }
            }
        }

        // distanceX is positive when the finger moves left, which increases scrollX; clamping
        // happens in onLayout.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.w("onScroll", e1.toString() + e2.toString());
            synchronized (HorizontalListView.this) {
                scrollX += (int) distanceX;
            }
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.w("onSingleTapconfirmed", e.toString());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isEventInView(e, child)) {
                    // Only the tapped child is scrolled to the centre.
                    int targetScrollX = child.getLeft()+child.getMeasuredWidth()/2+scrollX-getWidth()/2;
                    smoothScrollTo(targetScrollX);
                    // Both listeners get adapter index leftIndex + 1 + i; currentSelection changes
                    // only when a later snap pass reports the item.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(HorizontalListView.this, child, leftIndex + 1 + i, adapter.getItemId(leftIndex + 1 + i));
                    }
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(HorizontalListView.this, child, leftIndex + 1 + i, adapter.getItemId(leftIndex + 1 + i));
                    }
                    break;
                }

            }
            return true;
        }

        // A plain tap ends the touch here, while the end of a drag is handled by onTouchEvent.
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.w("onSingleTapUp", e.toString());
            return endTouch();
        }


        // Compares raw screen coordinates with the child's on-screen rectangle, so scroll offsets
        // inside this view do not matter.
        private boolean isEventInView(MotionEvent e, View child) {
            Rect viewRect = new Rect();
            int[] childPosition = new int[2];
            child.getLocationOnScreen(childPosition);
            int left = childPosition[0];
            int right = left + child.getWidth();
            int top = childPosition[1];
            int bottom = top + child.getHeight();
            viewRect.set(left, top, right, bottom);
            return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
        }
    };

    protected final boolean endTouch() {
        touching = false;
        return true;
    }

    /**
     * The fling is limited to 0 through maxScrollX, which is Integer.MAX_VALUE until the last item
     * is measured.
     */
    protected final boolean flingScroll(float velocityX) {
        synchronized (this) {
            scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
        }
        requestLayout();
        return true;
    }

    /**
     * Only a down event starts a touch; any other event passed in clears touching.
     */
    protected final boolean startTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scroller.forceFinished(true);
            touching = true;
        } else {
            touching = false;
        }
        return true;
    }

    /**
     * Always consumes events so this view keeps receiving the rest of a gesture; an up clears
     * touching and triggers the layout that snaps.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            touching = false;
            requestLayout();
        }
        return true;
    }

    @Override
    public Adapter getAdapter() {
        return this.adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * The adapter must be a ListAdapter, or the cast throws.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        this.setListAdapter((ListAdapter) adapter);
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Scrolls by (index - currentSelection) times the width of one measured item; an index at or
     * past the count is ignored, and an adapter must already be set.
     */
    @Override
    public void setSelection(final int index) {
        if (adapter.getCount() > index) {
            // Measures the last attached item, or item 0 if none is attached, with unspecified
            // specs to get one item's width.
            final View child = adapter.getView(rightIndex > 0 ? rightIndex - 1 : 0, null, this);
            child.measure(0, 0);
            int w = child.getMeasuredWidth();
            // A width of 0 defers the scroll until a global layout gives the laid out children a real width.
            if(w == 0){
                ViewTreeObserver viewTreeObserver = this.getViewTreeObserver();
                ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if(getChildCount() == 0 || getChildAt(0).getWidth() == 0){
                            return;
                        }
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);


                        // Moving from selection 2 to 5 with 150 px children targets scrollX + 450.
                        final int targetScrollX = scrollX+getChildAt(0).getWidth() * (index - currentSelection);
                        currentSelection=index;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                HorizontalListView.this.smoothScrollTo(targetScrollX);
                            }
                        });
                    }
                };
                viewTreeObserver.addOnGlobalLayoutListener(listener);
            }else {
                // The same distance rule, using the width measured above.
                final int targetScrollX = scrollX+child.getMeasuredWidth() * (index - currentSelection);
                this.smoothScrollTo(targetScrollX);
                currentSelection=index;
            }
        }
    }



}
