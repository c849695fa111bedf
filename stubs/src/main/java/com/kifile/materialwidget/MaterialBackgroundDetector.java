// Stand-in for the kifile MaterialWidget library's MaterialBackgroundDetector (not served here).
package com.kifile.materialwidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a ripple for its view: a touch starts a circle of the given colour that grows from the
 * touch point over the view while it fades. A click or long click that comes while the ripple
 * runs is handed to the Callback when the ripple ends; otherwise at once.
 */
public class MaterialBackgroundDetector {

    public interface Callback {
        void a();

        void b();
    }

    private static final long DURATION = 300;

    private final View view;
    private final Callback callback;
    private final int color;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private int width;
    private int height;
    private float centerX;
    private float centerY;
    private float progress;
    private boolean pendingClick;
    private boolean pendingLongClick;

    public MaterialBackgroundDetector(Context context, View view, Callback callback, int color) {
        this.view = view;
        this.callback = callback;
        this.color = color;
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                MaterialBackgroundDetector.this.view.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progress = 0f;
                MaterialBackgroundDetector.this.view.invalidate();
                runPending();
            }
        });
    }

    public void a(int w, int h) {
        width = w;
        height = h;
    }

    public boolean a(MotionEvent event, boolean superResult) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            centerX = event.getX();
            centerY = event.getY();
            animator.cancel();
            animator.start();
        }
        return superResult;
    }

    public void a(Canvas canvas) {
        if (!animator.isRunning()) {
            return;
        }
        float radius = (float) Math.hypot(Math.max(centerX, width - centerX),
                Math.max(centerY, height - centerY)) * progress;
        paint.setColor(color);
        paint.setAlpha((int) (Color.alpha(color) * 0.25f * (1f - progress)));
        canvas.save();
        canvas.clipRect(0, 0, width, height);
        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.restore();
    }

    public boolean b() {
        if (animator.isRunning()) {
            pendingClick = true;
        } else {
            callback.a();
        }
        return true;
    }

    public boolean c() {
        if (animator.isRunning()) {
            pendingLongClick = true;
        } else {
            callback.b();
        }
        return true;
    }

    private void runPending() {
        if (pendingLongClick) {
            pendingLongClick = false;
            callback.b();
        }
        if (pendingClick) {
            pendingClick = false;
            callback.a();
        }
    }
}
