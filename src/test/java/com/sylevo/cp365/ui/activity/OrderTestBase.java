package com.sylevo.cp365.ui.activity;

import static com.sylevo.cp365.AppTestSupport.DEMO_PASSWORD;
import static com.sylevo.cp365.AppTestSupport.DEMO_PHONE;
import static com.sylevo.cp365.AppTestSupport.texts;
import static com.sylevo.cp365.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.network.AppClient;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.internal.DebouncingOnClickListener;

/**
 * What the order, payment and evaluation tests share: the demo account signed in through the login
 * screen, orders booked through AppClient as the booking screens book them, and the screens
 * started from the intents the app makes (closed after each test).
 */
public abstract class OrderTestBase {
    static final String PICTURE = "http://127.0.0.1/files/check.jpg";
    /** A nurse order (打针, 60.00) paid and confirmed once, for the jobs that need a served order. */
    private static String served;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        AppTestSupport.signIn(DEMO_PHONE, DEMO_PASSWORD);
        ShadowToast.reset(); // the sign-in's toasts don't count
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Starts the activity as Android would for the intent (null: the launcher's). */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(Object in, int id) {
        return (T) (in instanceof Activity ? ((Activity) in).findViewById(id) : ((Dialog) in).findViewById(id));
    }

    /**
     * A tap a moment after the last one: the queued work done, ButterKnife's click flag on again
     * (its re-enable, posted by a view of a dialog that closes at once, may never run here), and
     * the screens started so far forgotten.
     */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        while (shadowOf(CaiboApp.getInstance()).getNextStartedActivity() != null) {
            // only the screens this tap starts count
        }
        view.performClick();
    }

    /** The personal-center tab of the main screen. */
    static MainActivity mine() {
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.maintab_rbtn_mine));
        waitUntil(() -> main.findViewById(R.id.myorder_rl) != null);
        return main;
    }

    /** The payment button's label once the balance has come (the layout's own label is 立即支付). */
    static String payLabel(OrderPaymentActivity payment) {
        TextView balance = find(payment, R.id.orderpayment_tv_balance);
        waitUntil(() -> balance.getText().toString().startsWith("￥"));
        return ((TextView) find(payment, R.id.paynow)).getText().toString();
    }

    static OrderDetailActivity detail(String orderId) {
        return open(OrderDetailActivity.class, new Intent(CaiboApp.getInstance(), OrderDetailActivity.class)
                .putExtra("orderid", orderId));
    }

    /** Taps the order's reward and confirms the amount in its dialog. */
    static void tip(View reward, String amount) {
        click(reward);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog, R.id.reward_confirm_et_money)).setText(amount);
        click(dialog.findViewById(R.id.reward_confirm_ok));
    }

    /** The last alert still showing (the home page may show its own dialogs over it). */
    static AlertDialog alert() {
        AlertDialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            last = d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : last;
        }
        return last;
    }

    static void positive() {
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The texts of the last dialog shown. */
    static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Waits until the list shows a row with the text, and returns the row. */
    static View awaitRow(RecyclerView list, String text) {
        final View[] row = new View[1];
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
                row[0] = texts(list.getChildAt(i)).contains(text) ? list.getChildAt(i) : null;
            }
            return row[0] != null;
        });
        return row[0];
    }

    static String uid() {
        return CaiboApp.getInstance().getAccount().userId;
    }

    static <T> T call(rx.Observable<T> request) {
        return request.toBlocking().first();
    }

    static double balance() {
        return Double.parseDouble(call(AppClient.getInstance().getUserInfo(uid())).getUser().getAbleUseFee());
    }

    /** Books an order of the visits two days ahead as SearchMatchDoctorActivity does (saveSubscribe), with a check picture. */
    static String book(String role, String service, String subService, String price, String target, String times) {
        String when = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + 2 * 86400000L));
        return call(AppClient.getInstance().saveSubscribe(uid(), CaiboApp.getInstance().getAccount().userName, target,
                role, service, subService, "", price, "发烧需要打针", when, when, "116.41", "39.91", "北京市东城区东四街道1号",
                "", "", "", "131", "", PICTURE, "", "", "", "", "", "", "", times, "", "", "", "", "", "", "", "", "", "",
                "", "", "")).getData().getOrderId();
    }

    /** A nurse order 打针 of 60.00, unpaid. */
    static String nurseOrder() {
        return book("002", "001", "", "60", "20001", "1");
    }

    static String served() {
        if (served == null) {
            String orderId = nurseOrder();
            call(AppClient.getInstance().payOrder(orderId, uid(), "60.00", ""));
            call(AppClient.getInstance().updateOrderStatus(uid(), orderId, "1"));
            served = orderId;
        }
        return served;
    }
}
