package com.sylevo.cp365.di.component;

import com.sylevo.cp365.di.PerActivity;
import com.sylevo.cp365.di.module.ActivityModule;
import com.sylevo.cp365.ui.activity.BaseActivity;

import dagger.Component;

/**
 * Fills BaseActivity's @Inject fields (mAccountManager, mAppClient) from AppComponent's
 * singletons, so every screen shares the app's AccountManager and AppClient.
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    void inject(BaseActivity activity);
}
