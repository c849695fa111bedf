package com.sylevo.cp365.di.module;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.AccountManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * App-wide objects: one AccountManager on the app's database, and the AppClient singleton that
 * the rest of the code also reaches through AppClient.getInstance().
 */
@Module
public class AppModule {
    private final CaiboApp app;

    public AppModule(CaiboApp app) {
        this.app = app;
    }

    @Provides
    @Singleton
    AccountManager provideAccountManager() {
        return new AccountManager(app);
    }

    @Provides
    @Singleton
    AppClient provideAppClient() {
        return AppClient.getInstance();
    }
}
