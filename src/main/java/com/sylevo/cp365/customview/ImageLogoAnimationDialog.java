/*
 * Shows a dialog with the app's launcher icon turning. The turn starts each time the dialog starts
 * and is cleared when it stops, so showing it again after a dismiss turns the icon again.
 */
package com.sylevo.cp365.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.sylevo.cp365.R;

/**
 * Loading dialog showing the app's logo (its launcher icon) turning, from show to dismiss
 * (BaseActivity.showImageLogoDialog).
 */
public class ImageLogoAnimationDialog extends Dialog {
    private ImageView logoView;

    public ImageLogoAnimationDialog(Context context) {
        super(context, R.style.noTitleDialog);
        setContentView(R.layout.dialog_image_logo);
        logoView = (ImageView) findViewById(R.id.imagelogodialog_logo);
        // Reads the icon resource id from ApplicationInfo, so the dialog shows whatever launcher
        // icon the app declares.
        logoView.setImageResource(context.getApplicationInfo().icon);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loaded again on each start, so a dialog shown again begins from a fresh animation.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        // Linear timing keeps the turning speed steady, with no slowing at the ends of each cycle.
        animation.setInterpolator(new LinearInterpolator());
        logoView.startAnimation(animation);
    }

    @Override
    protected void onStop() {
        // Cleared before the super call so the animation does not keep running on a view that is
        // no longer shown.
        logoView.clearAnimation();
        super.onStop();
    }
}
