package com.sylevo.cp365.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sylevo.cp365.callback.ShareCodeFetcher;

/**
 * Share picture with a QR code (zxing core): the QR code of the share code goes into the QR block
 * (container), then the share area around it (the container's parent) is saved as the picture.
 */
public class ConvertViewToPictor {

    private static final String QR_TAG = "share_qrcode";

    /**
     * cb.onSucess gets the picture's path (code 0); cb.onFail gets a message when no QR code can be
     * made (an empty share code). type, w and h are not used: the picture has the share area's size.
     */
    public static void getQRCode(final Activity activity, String shareCode, String type, final View container,
                                 String w, String h, final ShareCodeFetcher cb) {
        if (!putQRCode(activity, shareCode, container)) {
            cb.onFail("二维码生成失败");
            return;
        }
        View shareView = (View) container.getParent();
        cb.onSucess(ScreenShot.takeScreenshot(activity, shareView, shareView.getHeight()), 0);
    }

    /**
     * Puts the QR code of the code, half the container's width, into the QR block and lays the share
     * area out again, so that a picture taken next holds it; false when no QR code can be made.
     */
    public static boolean putQRCode(Activity activity, String code, View container) {
        BitMatrix matrix;
        try {
            int size = container.getWidth() / 2;
            matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException | IllegalArgumentException e) {
            return false;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        ImageView qrView = (ImageView) container.findViewWithTag(QR_TAG);
        if (qrView == null) {
            qrView = new ImageView(activity);
            qrView.setTag(QR_TAG);
            ((ViewGroup) container).addView(qrView, 0);
        }
        qrView.setImageBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
        View shareView = (View) container.getParent();
        shareView.measure(View.MeasureSpec.makeMeasureSpec(shareView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        shareView.layout(shareView.getLeft(), shareView.getTop(), shareView.getRight(),
                shareView.getTop() + shareView.getMeasuredHeight());
        return true;
    }
}
