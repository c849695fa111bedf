package com.sylevo.cp365.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of ActivityComponent. Dagger needs a component that depends on the @Singleton
 * AppComponent to carry a scope of its own.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
