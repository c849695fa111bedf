// Stand-in for RongCloud IMLib's RongExceptionHandler (the SDK is not served here).
package io.rong.imlib.ipc;

import android.content.Context;

/**
 * The default uncaught-exception handler the app installs. There is no IM service process here
 * to look after, so it hands every uncaught exception to the handler that was the default
 * before it (or prints it when there was none).
 */
public class RongExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous;

    public RongExceptionHandler(Context context) {
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        } else {
            throwable.printStackTrace();
        }
    }
}
