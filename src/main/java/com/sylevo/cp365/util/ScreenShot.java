package com.sylevo.cp365.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Share pictures: draws a view into a bitmap and saves it as a PNG in the app's external cache
 * dir (the internal cache dir when there is none). takeScreenshot, capture and captureView are
 * one operation under the three names the screens call it by.
 */
public class ScreenShot {

    /** Path of the picture saved last; ShareToWhereDialog(Activity) shares it. */
    public static String lastPath = "";

    /** Draws the top {@code height} pixels of the view; the view must be laid out. */
    public static Bitmap draw(View view, int height) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the bitmap as a new PNG file and returns its path. */
    public static String save(Context context, Bitmap bitmap) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            if (!written) {
                throw new IOException("PNG not written");
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            lastPath = "";
            return lastPath;
        }
        lastPath = file.getAbsolutePath();
        return lastPath;
    }

    public static String takeScreenshot(Activity activity, View view, int height) {
        return save(activity, draw(view, height));
    }

    public static String capture(Activity activity, View view, int height) {
        return takeScreenshot(activity, view, height);
    }

    public static String captureView(Activity activity, View view, int height) {
        return takeScreenshot(activity, view, height);
    }
}
