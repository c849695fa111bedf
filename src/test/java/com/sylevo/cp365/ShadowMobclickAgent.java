package com.sylevo.cp365;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Umeng analytics under the test host: its jars are built for Android's VM (class files without the
 * stack map frames a JVM's verifier requires), so the calls the app makes are no-ops here
 * (robolectric.properties registers this shadow).
 */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {
    @Implementation
    protected static void onResume(Context context) {
    }

    @Implementation
    protected static void onPause(Context context) {
    }

    @Implementation
    protected static void onEvent(Context context, String id, String label) {
    }

    @Implementation
    protected static void onProfileSignOff() {
    }
}
