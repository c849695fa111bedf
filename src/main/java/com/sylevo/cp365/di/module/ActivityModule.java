package com.sylevo.cp365.di.module;

import android.app.Activity;

import com.sylevo.cp365.di.PerActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Per-screen objects; one module is built for each BaseActivity in initActivityGraph.
 */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    Activity provideActivity() {
        return activity;
    }
}
