package com.sylevo.cp365;

import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * ButterKnife's click listeners ignore clicks until a runnable posted after the last click has run;
 * Robolectric drops the main looper's queue between tests, so that flag is set again here, between
 * tests (robolectric.properties registers this). Clicks behave as they are written.
 */
@Implements(className = "butterknife.internal.DebouncingOnClickListener")
public class ShadowDebouncingOnClickListener {
    @Resetter
    public static void reset() {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }
}
