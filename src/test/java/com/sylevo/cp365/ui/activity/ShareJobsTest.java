/*
 * Tests sharing an order screenshot with a WeChat friend from three order pages, and the red
 * packet shown after an evaluation, against the backend and the WeChat SDK's answers.
 * shareToWechatFriend is the common path. It taps share, waits for the screenshot and the share
 * dialog, and picks WeChat friend. It then pauses and stops the page, builds WXEntryActivity from
 * the intent the page started to read the result toast, and restarts the page so its resume can
 * report the share. Each test installs a package named com.tencent.mm and makes its order through
 * AppClient with newOrder; WXAPIFactory.answerNextRequest sets the result of the next share.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.dialog.ShareSuccessDialog;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.dialog.VoucherRedPacketDialog;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.ScreenShot;
import com.sylevo.o2o.beauty_lover.demander.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * Sharing an order screenshot and the red packet after an evaluation, from the order screens
 * against the backend stand-in and the WeChat stand-in. Orders are made through AppClient
 * (booking and paying are other jobs).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    @BeforeClass
    public static void backend() {
        // Runs once for the class; newOrder and every page read from this backend.
        AppTestSupport.startBackend();
    }

    @Test
    public void greenOrderShareEndsCancelledThenReportsAndShowsTheVoucher() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        // The order is made directly through AppClient, so the page only has to load it.
        String orderId = newOrder("003", "004");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Adds a package by WeChat's name to the shadow package manager, so a lookup of that
        // package finds it installed.
        shadowOf(CaiboApp.getInstance().getPackageManager()).installPackage(wechat);
        ActivityController<MGRegistrationOrderGreenActivity> c = Robolectric.buildActivity(
                MGRegistrationOrderGreenActivity.class, new Intent().putExtra("orderid", orderId)).setup();
        // The page loads the order asynchronously; the status text shows that the load is done.
        AppTestSupport.waitUntil(() -> "待审核".equals(text(c.get(), R.id.order_detail_status)));

        assertEquals("分享取消", shareToWechatFriend(c)); // no answer set: WeChat cancels
        // A cancelled share must not lead to the success dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareSuccessDialog);
        AppTestSupport.waitUntil(() -> !c.get().uploadedPicUrl.isEmpty()); // the report needs the uploaded picture

        // Sets the answer only for the next request, so each share that should succeed needs its
        // own call.
        WXAPIFactory.answerNextRequest(BaseResp.ErrCode.ERR_OK, null);
        assertEquals("分享成功", shareToWechatFriend(c));
        // The success dialog appears only after the backend answers the report, hence the wait.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareSuccessDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(done.getWindow().getDecorView()).contains("恭喜您获得代金券，可在我的代金券中查看"));
        done.dismiss();
        c.pause().resume(); // the share is reported once, not again on every return to the page
        // Runs whatever the resume posted, so a repeated report would already have shown a dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // A second report would leave a new ShareSuccessDialog as the latest dialog; the same,
        // dismissed instance shows that none appeared.
        assertSame(done, ShadowDialog.getLatestDialog());
    }

    @Test
    public void orderDetailShareWithTheQrCodeReportsTheShareCode() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        String orderId = newOrder("002", "001");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(CaiboApp.getInstance().getPackageManager()).installPackage(wechat);
        ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderid", orderId)).setup();
        AppTestSupport.waitUntil(() -> "待付款".equals(text(c.get(), R.id.order_detail_status)));
        // The count before the share, so the check below expects exactly one more.
        int before = shareVouchers();
        WXAPIFactory.answerNextRequest(BaseResp.ErrCode.ERR_OK, null);
        assertEquals("分享成功", shareToWechatFriend(c));
        AppTestSupport.waitUntil(() -> shareVouchers() == before + 1); // shareSuccess gave the order's share voucher
        // The QR code layout, filled for the screenshot, is hidden again afterwards.
        assertEquals(View.GONE, c.get().findViewById(R.id.share_qrcode_ll).getVisibility());
    }

    @Test
    public void registrationShareIsReportedOnce() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(CaiboApp.getInstance().getPackageManager()).installPackage(wechat);
        ActivityController<MGRegistrationOrderActivity> c = Robolectric.buildActivity(MGRegistrationOrderActivity.class,
                new Intent().putExtra("orderid", newOrder("003", "001"))).setup();
        // The status text confirms the order has loaded before sharing.
        AppTestSupport.waitUntil(() -> "待抢约".equals(text(c.get(), R.id.order_detail_status)));
        AppTestSupport.waitUntil(() -> !c.get().shareTip.isEmpty()); // the report needs the registration detail's tip
        WXAPIFactory.answerNextRequest(BaseResp.ErrCode.ERR_OK, null);
        assertEquals("分享成功", shareToWechatFriend(c)); // the page resumed and reported the share
        // The read defaults to true, so the assertion fails both when the flag is still true and
        // when it was never written.
        assertFalse(CaiboSetting.getBoolean(c.get(), "iscreatesharedialog", true)); // and will not again
    }

    @Test
    public void evaluationRedPacketLeadsToItsDetail() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        String orderId = newOrder("002", "001");
        String uid = CaiboApp.getInstance().getAccount().userId;
        // Paying and then marking the order served puts it in the state where the page offers 评价.
        AppClient.getInstance().payOrder(orderId, uid, "60.00", "").toBlocking().first();
        AppClient.getInstance().updateOrderStatus(uid, orderId, "1").toBlocking().first(); // the visit: served
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderid", orderId)).setup().get();
        // The confirm button also serves as the evaluate button, so the wait checks both its text
        // and its visibility.
        AppTestSupport.waitUntil(() -> "评价".equals(text(order, R.id.order_detail_confirm_btn))
                && order.findViewById(R.id.order_detail_confirm_btn).getVisibility() == View.VISIBLE);
        order.findViewById(R.id.order_detail_confirm_btn).performClick();
        EvaluationActivity eval = Robolectric.buildActivity(EvaluationActivity.class,
                AppTestSupport.awaitStarted(order)).setup().get();
        TagFlowLayout tags = (TagFlowLayout) eval.findViewById(R.id.id_flowlayout);
        // The tags come from the backend, so they are awaited before one is tapped.
        AppTestSupport.waitUntil(() -> tags.getChildCount() > 0);
        ((RatingBar) eval.findViewById(R.id.rb_patient_evaluation)).setRating(5);
        tags.getChildAt(0).performClick();
        ((EditText) eval.findViewById(R.id.evaluation_et_input)).setText("准时上门，操作熟练");
        eval.findViewById(R.id.evaluation_btn).performClick();
        // The red packet dialog appears only after the backend accepts the evaluation.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof VoucherRedPacketDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.voucher_redpacket_detail_btn).performClick();
        Intent detail = AppTestSupport.awaitStarted(eval);
        // The detail button both starts the detail screen and finishes the evaluation page.
        assertTrue(eval.isFinishing());
        RedPacketDetailActivity packet = Robolectric.buildActivity(RedPacketDetailActivity.class, detail).setup().get();
        assertEquals("5", text(packet, R.id.red_packet_price_tv));
        assertFalse(text(packet, R.id.red_packet_date_tv).isEmpty());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** A new order of the signed-in user, made at the stand-in; returns its id. */
    static String newOrder(String role, String service) {
        String uid = CaiboApp.getInstance().getAccount().userId;
        // Blocks on the first emission of AppClient's observable, so the id is ready on return; a
        // failed request throws here and fails the test.
        return AppClient.getInstance().saveSubscribe(uid, "", "", role, service, "", "1", "", "", "", "", "116.40",
                "39.91", "北京市东城区", "-1", "0", "", "131", "", "", "", "", "", "", "", "", "", "1", "", "", "", "",
                "", "", "", "", "", "131", "0", "0", "").toBlocking().first().getData().getOrderId();
    }

    /**
     * Taps share, checks the picture, sends it to a WeChat friend, and lets the WeChat stand-in's
     * answer reach WXEntryActivity while the order page is in the background; returns the toast.
     */
    static String shareToWechatFriend(ActivityController<? extends Activity> c) {
        Activity page = c.get();
        // Drops activities started earlier, so awaitStarted below returns the intent sent to
        // WeChat.
        shadowOf(page).clearNextStartedActivities();
        page.findViewById(R.id.tv_share).performClick();
        // Moves the main looper clock on by 200 ms, so work that the share tap posted with a delay
        // runs before the dialog is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareToWhereDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // ScreenShot.lastPath names the file the capture wrote; a non-empty file shows the
        // screenshot was taken.
        assertTrue(new File(ScreenShot.lastPath).length() > 0);
        assertTrue(((ViewGroup) page.findViewById(R.id.share_qrcode_ll)).getChildAt(0) instanceof ImageView); // the QR code
        ShadowDialog.getLatestDialog().findViewById(R.id.wxfriend_share_tv).performClick();
        // WXEntryActivity is built from this intent, in the way WeChat calls back into the app.
        Intent answer = AppTestSupport.awaitStarted(page);
        // Puts the page in the background, as it is on a device while WeChat is in front.
        c.pause().stop();
        // Clears older toasts, so the next read returns the one the entry screen shows.
        ShadowToast.reset();
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        String toast = ShadowToast.getTextOfLatestToast(); // the answer's, before the replies the page waits for come
        // Completes the entry screen's lifecycle, so the rest of its handling runs before the page
        // returns.
        entry.start().postCreate(null).resume().visible();
        // The page's resume is where the share is reported, so the callers check its effects after
        // this call.
        c.restart().resume();
        return toast;
    }

    /** The signed-in user's share vouchers at the stand-in. */
    static int shareVouchers() {
        int n = 0;
        // One request for the user's voucher list, blocking on its first emission.
        for (CouponsData.DataEntity.ListEntity v : AppClient.getInstance().getVoucherList(
                CaiboApp.getInstance().getAccount().userId, "1", "1000", "", "0", "", "", "", "", "")
                .toBlocking().first().getList()) {
            // Counts only vouchers with the share remark, so other vouchers the user holds leave
            // the count unchanged.
            n += "分享订单红包".equals(v.getRemark()) ? 1 : 0;
        }
        return n;
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException when the id is not a TextView, and NullPointerException when
        // it is not in the layout.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
