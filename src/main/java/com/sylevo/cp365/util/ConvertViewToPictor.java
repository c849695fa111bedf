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
     * made (an empty share code). type, w and h are not used: the QR code is half the container's
     * width and the picture has the share area's size.
     */
    public static void getQRCode(final Activity activity, String shareCode, String type, final View container,
                                 String w, String h, final ShareCodeFetcher cb) {
        BitMatrix matrix;
        try {
            int size = container.getWidth() / 2;
            matrix = new QRCodeWriter().encode(shareCode, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException | IllegalArgumentException e) {
            cb.onFail("二维码生成失败");
            return;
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
        // The picture is taken after the layout pass that places the QR code
        container.post(new Runnable() {
            @Override
            public void run() {
                View shareView = (View) container.getParent();
                cb.onSucess(ScreenShot.takeScreenshot(activity, shareView, shareView.getHeight()), 0);
            }
        });
    }
}
