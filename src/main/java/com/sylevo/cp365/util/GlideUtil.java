/*
 * Three loaders over Glide: loadImage keeps Glide's default animation, while loadHeadImage turns
 * animation off, and loadImageWithDefault delegates to loadHeadImage.
 */
package com.sylevo.cp365.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Image loading with Glide 3. A placeholder of -1 means none; the placeholder also shows when the
 * load fails.
 */
public class GlideUtil {

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        // With -1, neither a placeholder nor an error drawable is set, so the view stays empty
        // until the image arrives and stays empty if the load fails.
        if (placeholderRes != -1) {
            request = request.placeholder(placeholderRes).error(placeholderRes);
        }
        request.into(imageView);
    }

    /** 头像：CircleImageView 不能配合淡入动画，故不做动画 */
    public static void loadHeadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url).dontAnimate();
        if (placeholderRes != -1) {
            request = request.placeholder(placeholderRes).error(placeholderRes);
        }
        request.into(imageView);
    }

    public static void loadImageWithDefault(Context context, String url, ImageView imageView, int placeholderRes) {
        // Same request as loadHeadImage, with animation off as well.
        loadHeadImage(context, url, imageView, placeholderRes);
    }
}
