/*
 * Builds a camera capture intent whose output goes to one fixed file, so each photo replaces the
 * last.
 */
package com.sylevo.cp365.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Camera capture into a fixed file, "<external storage>/camera.jpg" (SettingActivity clears it).
 */
public class CameraUtil {

    public static String getPhotoPath() {
        return new File(Environment.getExternalStorageDirectory(), "camera.jpg").getAbsolutePath();
    }

    public static Intent getCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app write the full image to that file instead of returning
        // a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getPhotoPath())));
        return intent;
    }
}
