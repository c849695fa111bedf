package com.sylevo.cp365;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;
import com.sylevo.cp365.stubserver.Server;
import com.sylevo.cp365.ui.activity.CompleteUserInfoActivity;
import com.sylevo.cp365.ui.activity.LoginActivity;
import com.sylevo.cp365.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shared test support: the backend stand-in (started once per JVM, the app pointed at it through the
 * "cp365.baseUrl" setting), waiting for replies that arrive on background threads, and signing in
 * through the real login screen.
 */
public final class AppTestSupport {
    public static final String DEMO_PHONE = "13800138000";
    public static final String DEMO_PASSWORD = "patient_pw";

    private AppTestSupport() {
    }

    /** Call from @BeforeClass, before the application starts. */
    public static void startBackend() {
        if (System.getProperty("cp365.baseUrl") == null) {
            System.setProperty("cp365.baseUrl", Server.start(0).baseUrl());
        }
    }

    /** Runs the main looper until the condition holds (replies come on background threads); fails after 30 s (a loaded machine is slow). */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        } catch (RuntimeException | AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for the next toast and returns its text. */
    public static String awaitToast() {
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the activity starts another one, and returns that intent. */
    public static Intent awaitStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Signs in through LoginActivity and waits until the app holds the account and login has opened
     * its next screen (home, or the profile to complete), so that no later wait takes that for its own.
     */
    public static void signIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((MyOtherAutoCompleteTextView) login.findViewById(R.id.login_et_username)).setText(phone);
        ((MyOtherAutoCompleteTextView) login.findViewById(R.id.login_et_password)).setText(password);
        login.findViewById(R.id.login_btn_confirm).performClick();
        waitUntil(() -> CaiboApp.getInstance().isLogin());
        waitUntil(() -> {
            Intent next = shadowOf(login).getNextStartedActivity();
            String screen = next == null ? "" : next.getComponent().getClassName();
            return screen.equals(MainActivity.class.getName()) || screen.equals(CompleteUserInfoActivity.class.getName());
        });
    }

    /** A request of the test itself to the stand-in (for state no screen makes); its reply must be "0000". */
    public static JsonObject post(String method, String form) throws Exception {
        return post(method, "application/x-www-form-urlencoded", form.getBytes(StandardCharsets.UTF_8));
    }

    public static JsonObject post(String method, String type, byte[] body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("cp365.baseUrl") + "api/" + method)
                .openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", type);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body);
        }
        JsonObject reply = new JsonParser().parse(new String(read(http.getInputStream()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        assertEquals(reply.toString(), "0000", reply.get("code").getAsString());
        return reply;
    }

    public static byte[] read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
