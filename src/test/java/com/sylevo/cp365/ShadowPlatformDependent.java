package com.sylevo.cp365;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava looks for android.os.Build through the system class loader, which under the test host holds
 * android-all uninstrumented (its static init fails on native calls); Robolectric's sandbox is the
 * Android here, so RxJava is told it runs on a plain JVM (robolectric.properties registers this).
 */
@Implements(className = "rx.internal.util.PlatformDependent")
public class ShadowPlatformDependent {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        return 0;
    }
}
