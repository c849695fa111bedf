/*
 * A ScrollView that does not intercept touches whose y lies between 300dp and 500dp from its top.
 * Children in that band get the whole gesture. Elsewhere ScrollView's normal interception applies.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    /*
	 * 把dp转化为px
	 */
    private static int dipToPx(Context context, int dip) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is pixels per dp: at 480 dpi, 300dp becomes 900 px.
        float px = dip * (metrics.densityDpi / 160f);
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        return (int) (px + 0.5f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both bounds are exclusive, and the conversion runs on each intercept call, so it follows
        // the current display metrics.
        if (ev.getY() > dipToPx(getContext(), 300) && ev.getY() < dipToPx(getContext(), 500)) {//在300dp到500dp之间不拦截事件

            return false;
        } else {//其他区域则依赖父类处理
            return super.onInterceptTouchEvent(ev);
        }
    }

    protected MyScrollView() {
        super(null);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
