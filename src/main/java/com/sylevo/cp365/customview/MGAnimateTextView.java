/*
 * TextView whose setAnimatedText sets the text and plays a 500 ms scale-in animation, growing from
 * zero to full size around the view's centre. Plain setText is not animated.
 */
package com.sylevo.cp365.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

public class MGAnimateTextView extends TextView {

    /**
     * A single animation instance is created per view and reused by every call to setAnimatedText.
     */
    final ScaleAnimation scaleAnimation =
            new ScaleAnimation(0,1,0,1, Animation.RELATIVE_TO_SELF,0.5f,
                    Animation.RELATIVE_TO_SELF,  0.5f);

    public MGAnimateTextView(Context context) {
        super(context,null);
        scaleAnimation.setDuration(500);
    }

    public MGAnimateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleAnimation.setDuration(500);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MGAnimateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The four-argument TextView constructor needs API level 21, which the TargetApi
        // annotation declares for this constructor.
        super(context, attrs, defStyleAttr, 0);
        scaleAnimation.setDuration(500);
    }

    public final void setAnimatedText(CharSequence text){
        super.setText(text);
        this.startAnimation(scaleAnimation);
    }
}
