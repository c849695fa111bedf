/*
 * Drives the payment screens end to end against the backend that OrderTestBase starts and signs
 * into before each test. Each test books its own order through AppClient, taps views, and opens
 * each started intent as the next screen. It then checks what the screens show and how the account
 * balance read back from the server has moved. Balances are read before and after and compared as
 * differences, so the tests can share the demo account whatever it already holds.
 */
package com.sylevo.cp365.ui.activity;

import static com.sylevo.cp365.AppTestSupport.awaitStarted;
import static com.sylevo.cp365.AppTestSupport.awaitToast;
import static com.sylevo.cp365.AppTestSupport.texts;
import static com.sylevo.cp365.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.network.AppClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Paying an order from the balance with a voucher, vouchers, recharge, cancelling with a refund. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest extends OrderTestBase {

    @Test
    public void payTheOrderFromTheBalanceWithAVoucher() {
        // A fresh nurse order costs 60.00 and is unpaid, so the detail screen offers payment.
        String orderId = nurseOrder();
        call(AppClient.getInstance().shareSuccess(uid(), orderId)); // a 10.00 voucher for sharing the order
        // Read after booking and sharing, so the later drop measures only the payment.
        double before = balance();
        OrderDetailActivity detail = detail(orderId);
        TextView pay = find(detail, R.id.order_detail_complain_btn);
        // The detail loads asynchronously; once it has come, the button with the complain id
        // carries the 去支付 label for an unpaid order.
        waitUntil(() -> "去支付".equals(pay.getText().toString()) && pay.getVisibility() == View.VISIBLE);
        click(pay);
        OrderPaymentActivity payment = open(OrderPaymentActivity.class, awaitStarted(detail));
        // The label stays 立即支付 after payLabel has waited for the balance to be filled in.
        assertEquals("立即支付", payLabel(payment));
        click(payment.findViewById(R.id.orderpayment_coupons_ll));
        // The voucher list is started for a result, so its intent is kept to route the result back
        // to the payment screen.
        Intent pick = shadowOf(payment).getNextStartedActivityForResult().intent;
        MyCouponsActivity coupons = open(MyCouponsActivity.class, pick);
        click(awaitRow((RecyclerView) find(coupons, R.id.mycoupons_ticketlist), "10.00"));
        click(coupons.findViewById(R.id.coupons_mg_btn));
        // The screens run under separate controllers, so the voucher screen's result intent is
        // handed to the payment screen by hand, as onActivityResult would receive it.
        shadowOf(payment).receiveResult(pick, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        // 60.00 minus the 10.00 voucher leaves 50.00 to pay.
        assertEquals("￥50.00", ((TextView) find(payment, R.id.orderpayment_actual_money)).getText().toString());
        click(payment.findViewById(R.id.paynow));
        assertTrue(dialogTexts().contains("您的预约被抢约成功后,取消预约将扣除支付额的25%后退款。"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_right));
        // Payment completes asynchronously, so this waits for the success dialog rather than
        // asserting at once.
        waitUntil(() -> dialogTexts().contains("支付成功"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_full));
        assertEquals(MainActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        // Only 50 leaves the balance, not 60, because the voucher covers 10; the delta absorbs
        // double rounding.
        assertEquals(before - 50, balance(), 0.001);
    }

    @Test
    public void myVouchersListsTheVouchersOfTheAccount() {
        // Sharing a new order yields a 10.00 voucher, so the list has such a row even on an empty
        // account.
        call(AppClient.getInstance().shareSuccess(uid(), nurseOrder()));
        MainActivity main = mine();
        click(main.findViewById(R.id.mycoupons_rl));
        MyCouponsActivity coupons = open(MyCouponsActivity.class, awaitStarted(main));
        View row = awaitRow((RecyclerView) find(coupons, R.id.mycoupons_ticketlist), "10.00");
        // The row's texts go into the message so a failure shows the whole row; index 2 is the
        // expiry line and index 3 the note.
        assertTrue(texts(row).toString(), texts(row).get(2).endsWith("到期"));
        assertEquals("注：分享订单红包", texts(row).get(3));
    }

    @Test
    public void rechargeMakesAnAlipayRequestThatEndsUnpaid() {
        double before = balance();
        MainActivity main = mine();
        click(main.findViewById(R.id.myaccount_chargemoney));
        ChargeActivity charge = open(ChargeActivity.class, awaitStarted(main));
        awaitRow((RecyclerView) find(charge, R.id.include_recyclerview), "支付宝");
        TextView shown = find(charge, R.id.charge_tv_currentbalance);
        // The screen must show the balance exactly as a double prints, so a balance of 120 is
        // expected as "120.0 元".
        waitUntil(() -> (before + " 元").equals(shown.getText().toString()));
        ((EditText) find(charge, R.id.charge_et_money)).setText("100");
        click(charge.findViewById(R.id.charge_btn_docharge));
        assertEquals("用户中途取消", awaitToast());
        assertTrue(charge.isFinishing());
        // The request ends as cancelled by the user, so no money is added.
        assertEquals(before, balance(), 0.001);
    }

    @Test
    public void cancelThePaidOrderWithARefund() {
        String orderId = nurseOrder();
        // Paid in full straight through AppClient, with no voucher, so the refund is taken from
        // 60.00.
        call(AppClient.getInstance().payOrder(orderId, uid(), "60.00", ""));
        // Read after paying, so the change measures the refund alone.
        double before = balance();
        OrderDetailActivity detail = detail(orderId);
        View cancel = find(detail, R.id.order_detail_cancle_btn);
        // Cancel is tapped only once the screen has loaded the order as paid and shown the cancel
        // button.
        waitUntil(() -> "1".equals(detail.payStatus) && cancel.getVisibility() == View.VISIBLE);
        click(cancel);
        assertTrue(texts(alert().getWindow().getDecorView()).contains("确定现在取消预约?取消预约将扣除支付额的25%后退款。"));
        positive();
        CancelOderActivity cancelScreen = open(CancelOderActivity.class, awaitStarted(detail));
        click(cancelScreen.findViewById(R.id.cancel_order_btn));
        // 25% of 60.00 is 15.00, so 45.00 comes back.
        assertEquals("订单取消成功，已退款45.00元", awaitToast());
        assertTrue(cancelScreen.isFinishing());
        // The refund lands in the balance, which rises by exactly 45.
        assertEquals(before + 45, balance(), 0.001);
    }
}
