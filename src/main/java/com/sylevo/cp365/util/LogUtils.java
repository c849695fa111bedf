package com.sylevo.cp365.util;

import android.util.Log;

/**
 * Debug logging. log, logD and d are the same call.
 */
public class LogUtils {

    public static String makeLogTag(Class cls) {
        return cls.getSimpleName();
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logD(String tag, String msg) {
        log(tag, msg);
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }
}
