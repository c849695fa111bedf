package com.sylevo.cp365.network;

import static org.junit.Assert.assertEquals;

import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;
import com.sylevo.cp365.ui.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * With no backend listening, a request reaches the caller's error action as a network error. It runs
 * in a JVM of its own (app/pom.xml), where the app points at a port that nothing listens on.
 */
@RunWith(RobolectricTestRunner.class)
public class NoBackendTest {
    @BeforeClass
    public static void noBackend() throws IOException {
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("cp365.baseUrl", "http://127.0.0.1:" + free.getLocalPort() + "/");
        }
    }

    @Test
    public void aRequestReachesTheErrorActionAsANetworkError() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((MyOtherAutoCompleteTextView) login.findViewById(R.id.login_et_username)).setText(AppTestSupport.DEMO_PHONE);
        ((MyOtherAutoCompleteTextView) login.findViewById(R.id.login_et_password)).setText(AppTestSupport.DEMO_PASSWORD);
        login.findViewById(R.id.login_btn_confirm).performClick();
        assertEquals("网络连接失败，请检查网络", AppTestSupport.awaitToast());
    }
}
