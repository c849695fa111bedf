package com.sylevo.cp365.ui.activity;

import static com.sylevo.cp365.AppTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Helpers of the personal-centre, update and push tests. */
final class PersonalCenterSupport {
    private PersonalCenterSupport() {
    }

    /** MainActivity as the start opens it, switched to the "mine" tab. */
    static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.maintab_rbtn_mine));
        return main;
    }

    /** A tap; the looper then runs, which also re-enables ButterKnife's debounced clicks. */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a row and returns the intent it started. */
    static Intent tap(Activity activity, int id) {
        click(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a row and builds the screen it opens, which must be the expected one. */
    static <T extends Activity> T open(Activity activity, int id, Class<T> screen) {
        Intent next = tap(activity, id);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The newest AlertDialog shown (the home tab may show its red-packet dialog at any time). */
    static AlertDialog latestAlert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Registers a fresh patient at the stand-in and signs in as it through LoginActivity. */
    static String signInNewUser() throws Exception {
        String phone = "139" + String.valueOf(System.nanoTime() % 100000000L + 100000000L).substring(1);
        String verify = post("sendAuthCode", "phoneNumber=" + phone).get("verifyToken").getAsString();
        post("boundPhone", "phoneNumber=" + phone + "&password=patient_pw&inputCode=" + phone.substring(5)
                + "&verifyToken=" + verify);
        AppTestSupport.signIn(phone, "patient_pw");
        return CaiboApp.getInstance().getAccount().userId;
    }

    /** Publishes a release at the stand-in; returns the release it replaced as {latest, minimum}. */
    static String[] publishVersion(String latest, String minimum) throws Exception {
        JsonObject before = post("publishVersion", "");
        post("publishVersion", "latest=" + latest + "&minimum=" + minimum);
        return new String[] {before.get("version").getAsString(), before.get("minimum").getAsString()};
    }
}
