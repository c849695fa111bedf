package com.sylevo.cp365.di.component;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.di.module.AppModule;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.ui.fragment.BaseFragment;
import com.sylevo.cp365.util.AccountManager;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Built once in CaiboApp.onCreate. The two provision methods hand the same singletons to
 * ActivityComponent, which depends on this component.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    void inject(CaiboApp app);

    void inject(BaseFragment fragment);

    AccountManager accountManager();

    AppClient appClient();
}
