package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylevo.cp365.AppTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void firstRunGoesThroughTheGuideToMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        Intent guide = AppTestSupport.awaitStarted(start);
        assertEquals(DummyActivity.class.getName(), guide.getComponent().getClassName());
        DummyActivity dummy = Robolectric.buildActivity(DummyActivity.class, guide).setup().get();
        dummy.findViewById(com.sylevo.cp365.R.id.dummy_btn_start).performClick();
        Intent main = shadowOf(dummy).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        AppTestSupport.waitUntil(() -> !mainActivity.isFinishing());
    }
}
