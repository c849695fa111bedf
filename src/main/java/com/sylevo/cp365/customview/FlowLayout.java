package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays its children out left to right and starts a new line when the next child would not fit
 * (comment tags, R.id.commenttag_fl), as the flow layout of com.zhy.view.flowlayout does; child
 * margins are kept.
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
