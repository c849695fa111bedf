package com.sylevo.cp365.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.caibodata.LoginData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network client against the backend stand-in: replies and refusals. */
@RunWith(RobolectricTestRunner.class)
public class BackendRequestsTest {
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void loginReturnsTheRegisteredAccountAndRefusesAWrongPassword() {
        AppClient client = AppClient.getInstance();
        // toBlocking().first() blocks this thread until the request's first reply arrives, so no
        // looper has to be run before asserting on it.
        LoginData ok = client.login(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD, "131")
                .toBlocking().first();
        assertEquals("0000", ok.getCode());
        assertEquals(AppTestSupport.DEMO_PHONE, ok.getUser().getUserMobile());
        assertFalse(ok.getSessionId().isEmpty());

        LoginData refused = client.login(AppTestSupport.DEMO_PHONE, "wrong_pw1", "131").toBlocking().first();
        assertFalse("0000".equals(refused.getCode()));
        assertFalse(refused.getMessage().isEmpty());
    }
}
