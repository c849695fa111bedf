package com.sylevo.o2o.beauty_lover.demander.wxapi.wxutil;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

	/**
	 * PNG bytes of the bitmap (WeChat's thumbData); the bitmap is left as it is.
	 */
	public static byte[] bmpToByteArray(Bitmap bmp) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		return output.toByteArray();
	}
}
