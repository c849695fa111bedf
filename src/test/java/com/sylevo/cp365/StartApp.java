package com.sylevo.cp365;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylevo.cp365.ui.activity.DummyActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.StartActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (not part of the test run: surefire's default includes skip this name):
 * starts the backend stand-in, launches the app as Android does (CaiboApp, then the launcher
 * StartActivity), follows it to the screen it reaches (tapping through the first-run guide), and
 * prints that screen (activity, visible texts, dialogs shown over it) and writes a PNG of the
 * activity's window.
 *
 *   mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * The PNG is app/target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        while (!(screen instanceof MainActivity)) {
            if (screen instanceof DummyActivity) {
                screen.findViewById(R.id.dummy_btn_start).performClick();
            }
            Intent next = AppTestSupport.awaitStarted(screen);
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        final View decor = screen.getWindow().getDecorView();
        AppTestSupport.waitUntil(() -> {
            RecyclerView services = (RecyclerView) decor.findViewById(R.id.homepage_rv_type);
            return services == null || services.getAdapter() != null && services.getChildCount() > 0;
        });
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + AppTestSupport.texts(decor));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog on top: " + dialog.getClass().getName() + " " + AppTestSupport.texts(dialog.getWindow().getDecorView()));
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("app.outDir", "target"), "start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
    }
}
