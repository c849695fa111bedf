package com.sylevo.cp365;

import com.sylevo.cp365.stubserver.Server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the backend stand-in once, before any test, and points the app at it (the "cp365.baseUrl"
 * setting that AppClient reads when it is first made). Registered in app/pom.xml's surefire run.
 */
public class BackendListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        if (System.getProperty("cp365.baseUrl") == null) {
            System.setProperty("cp365.baseUrl", Server.start(0).baseUrl());
        }
    }
}
