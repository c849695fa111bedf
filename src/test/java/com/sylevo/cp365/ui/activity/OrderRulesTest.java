/*
 * Robolectric tests of the payment, recharge and evaluation screens, built on OrderTestBase.
 * Payment tests book an order, open OrderPaymentActivity through buildIntent with an amount, role,
 * service and sub-service, then read the pay button and follow either the dialog that appears or
 * the activity it starts. balance() is read before and after so a refused payment can be shown to
 * leave the money untouched. The recharge and evaluation tests submit incomplete forms and check
 * each validation toast in the order the screen asks for them, and that the screen stays open.
 */
package com.sylevo.cp365.ui.activity;

import static com.sylevo.cp365.AppTestSupport.awaitStarted;
import static com.sylevo.cp365.AppTestSupport.awaitToast;
import static com.sylevo.cp365.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.network.AppClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;

/** The payment branches and the checks of the recharge and evaluation screens. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest extends OrderTestBase {

    /** 月嫂, 9800.00: more than the demo account has. */
    static String nannyOrder() {
        // Role 005, sub-service 001, 9800 for a single visit, with no provider chosen.
        return book("005", "001", "", "9800", "", "1");
    }

    /**
     * Opens the payment screen exactly as its own buildIntent would be used.
     */
    static OrderPaymentActivity payment(String orderId, String amount, String role, String service, String sub) {
        return open(OrderPaymentActivity.class,
                OrderPaymentActivity.buildIntent(CaiboApp.getInstance(), orderId, amount, role, service, sub));
    }

    @Test
    public void tooLittleBalanceLeadsToARechargeOfTheShortfall() {
        double before = balance();
        OrderPaymentActivity payment = payment(nannyOrder(), "9800.00", "005", "001", "");
        // A balance below the amount turns the button into recharge and shows the tip.
        assertEquals("立即充值", payLabel(payment));
        assertEquals(View.VISIBLE, find(payment, R.id.tv_tips).getVisibility());
        click(payment.findViewById(R.id.paynow));
        Intent recharge = awaitStarted(payment);
        // The "#.00" pattern always keeps two decimals: a balance of 1234.5 gives 8565.50, and a
        // shortfall below 1 would print with no leading zero, such as ".50".
        String shortfall = new DecimalFormat("#.00").format(9800 - before);
        assertEquals(shortfall, recharge.getStringExtra("needpaymoney"));
        ChargeActivity charge = open(ChargeActivity.class, recharge);
        // The recharge screen fills its amount field with the shortfall it received.
        assertEquals(shortfall, ((EditText) find(charge, R.id.charge_et_money)).getText().toString());
    }

    @Test
    public void paymentsTheServerRefuses() {
        // no amount handed over: the screen asks 0.00, the stand-in finds the balance short (0502)
        OrderPaymentActivity payment = payment(nannyOrder(), null, "005", "001", "");
        assertEquals("立即支付", payLabel(payment));
        click(payment.findViewById(R.id.paynow));
        // With the balance judged enough, paying first asks for confirmation.
        assertTrue(dialogTexts().contains("是否确定付款？"));
        // The right-hand dialog button confirms the payment.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_right));
        Intent recharge = awaitStarted(payment);
        assertEquals(ChargeActivity.class.getName(), recharge.getComponent().getClassName());
        // A recharge started from the server's refusal carries no shortfall, unlike the one from
        // the button.
        assertNull(recharge.getStringExtra("needpaymoney"));
        // an order cancelled meanwhile: the server's message in a dialog
        String gone = nurseOrder();
        call(AppClient.getInstance().updateOrderStatus(uid(), gone, "0"));
        // The order is cancelled before the payment screen opens, so only the server can refuse
        // it.
        OrderPaymentActivity late = payment(gone, "60.00", "002", "001", "");
        assertEquals("立即支付", payLabel(late));
        click(late.findViewById(R.id.paynow));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_right));
        waitUntil(() -> dialogTexts().contains("订单已失效，无法支付"));
        // The refusal appears in a titled dialog carrying the server's own message.
        assertTrue(dialogTexts().contains("提示"));
    }

    @Test
    public void aVoucherForAnotherServiceIsRefused() {
        String nurse = nurseOrder();
        call(AppClient.getInstance().payOrder(nurse, uid(), "60.00", ""));
        // Paying, marking the status "1" and evaluating the nurse order is what earns the voucher
        // used below.
        call(AppClient.getInstance().updateOrderStatus(uid(), nurse, "1"));
        call(AppClient.getInstance().submitEvaluation(nurse, uid(), "20001", "5", "准时上门", "很好", "1")); // a nurse-only 5.00 red packet
        double before = balance();
        // A role 001 order for service 003/A1, which the nurse-only voucher must not cover.
        OrderPaymentActivity payment = payment(book("001", "003", "A1", "150", "10001", "1"), "150.00", "001", "003", "A1");
        assertEquals("立即支付", payLabel(payment));
        click(payment.findViewById(R.id.orderpayment_coupons_ll));
        // The picker is started for a result; its intent is kept so the result can be handed back.
        Intent pick = shadowOf(payment).getNextStartedActivityForResult().intent;
        MyCouponsActivity coupons = open(MyCouponsActivity.class, pick);
        View row = awaitRow(find(coupons, R.id.mycoupons_ticketlist), "注：该代金券只可用于护士上门的服务项目。");
        assertFalse(row.isEnabled()); // greyed: a device doesn't let it be tapped, this test taps it all the same
        click(row);
        click(coupons.findViewById(R.id.coupons_mg_btn));
        // Hands the picker's result back to the payment screen, as returning from it would.
        shadowOf(payment).receiveResult(pick, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        click(payment.findViewById(R.id.paynow));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_right));
        waitUntil(() -> dialogTexts().contains("该代金券不适用于此订单"));
        // Refused vouchers must not move money: the balance is compared within 0.001.
        assertEquals(before, balance(), 0.001);
    }

    @Test
    public void aRewardBeyondTheBalanceLeadsToRecharge() {
        OrderDetailActivity detail = detail(served());
        // spending leaves 100.00, less than the reward of 150
        call(AppClient.getInstance().payOrder(book("002", "001", "", String.valueOf(balance() - 100), "20001", "1"), uid(), "", ""));
        View reward = find(detail, R.id.reward);
        waitUntil(() -> reward.getVisibility() == View.VISIBLE);
        // A tip of 150 is more than the 100 left.
        tip(reward, "150");
        waitUntil(() -> dialogTexts().contains("余额不足，请先充值"));
        assertTrue(dialogTexts().contains("支付失败"));
        // The insurance notice is absent, so the dialog is the failure one, not success.
        assertFalse(dialogTexts().contains("本次服务已为您投保"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_right));
        // Confirming the failure dialog opens recharge.
        assertEquals(ChargeActivity.class.getName(), awaitStarted(detail).getComponent().getClassName());
    }

    @Test
    public void rechargeNeedsAnAmount() {
        // Opened with no extras, so the amount field starts empty.
        ChargeActivity charge = open(ChargeActivity.class, new Intent(CaiboApp.getInstance(), ChargeActivity.class));
        click(charge.findViewById(R.id.charge_btn_docharge));
        assertEquals("请输入充值金额", awaitToast());
        assertFalse(charge.isFinishing());
    }

    @Test
    public void evaluationNeedsStarsTagsAboveThreeAndText() {
        // The evaluation screen reads the order, provider and role from one bundle under
        // "friendInfo".
        Bundle friend = new Bundle();
        friend.putString("userId", "20001");
        friend.putString("orderId", nurseOrder());
        friend.putString("type", "1");
        friend.putString("roleType", "002");
        EvaluationActivity evaluation = open(EvaluationActivity.class,
                new Intent(CaiboApp.getInstance(), EvaluationActivity.class).putExtra("friendInfo", friend));
        ViewGroup tags = find(evaluation, R.id.id_flowlayout);
        // Tags are loaded asynchronously; clicking before they exist would fail.
        waitUntil(() -> tags.getChildCount() > 0);
        View submit = find(evaluation, R.id.evaluation_btn);
        click(submit);
        // Stars are checked first.
        assertEquals("请选择服务星级", awaitToast());
        ((RatingBar) find(evaluation, R.id.rb_patient_evaluation)).setRating(4);
        click(submit);
        // With stars but no tag, the tag check fails next.
        assertEquals("请选择评价标签", awaitToast());
        click(tags.getChildAt(2));
        click(submit);
        // With stars and a tag, only the text is still missing.
        assertEquals("请填写评价内容", awaitToast());
        ((RatingBar) find(evaluation, R.id.rb_patient_evaluation)).setRating(3);
        click(submit);
        // At three stars, with the tag still chosen, the text is still required.
        assertEquals("请填写评价内容", awaitToast());
        // No failed submit closes the screen.
        assertFalse(evaluation.isFinishing());
    }
}
