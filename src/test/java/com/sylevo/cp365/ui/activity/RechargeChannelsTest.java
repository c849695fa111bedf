package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.R;
import com.unionpay.UPPayAssistEx;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A recharge through each pay channel ends unpaid, unless the test itself makes the payment succeed. */
@RunWith(RobolectricTestRunner.class)
public class RechargeChannelsTest {
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /** Opens the recharge screen signed in, picks the channel at that row and submits 50 yuan. */
    private static ChargeActivity charge(int row) {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        RecyclerView channels = (RecyclerView) charge.findViewById(R.id.include_recyclerview);
        AppTestSupport.waitUntil(() -> channels.getAdapter() != null && channels.getChildCount() == 3);
        channels.getChildAt(row).performClick();
        ((EditText) charge.findViewById(R.id.charge_et_money)).setText("50");
        ShadowToast.reset();
        charge.findViewById(R.id.charge_btn_docharge).performClick();
        return charge;
    }

    /** Unpaid by default: PaymentJobsTest's recharge. */
    @Test
    public void alipayPaysOnlyWhenTheTestPays() {
        PayTask.answerNextPay("9000");
        charge(0);
        assertEquals("订单支付成功", AppTestSupport.awaitToast());
    }

    @Test
    public void unionPayEndsCancelledUnlessTheTestPays() {
        assertEquals("用户取消支付", unionPayResult());
        UPPayAssistEx.answerNextPay("success");
        assertEquals("支付成功", unionPayResult());
    }

    /** The UnionPay screen answers the recharge screen, so that one stays open for the result. */
    @Test
    public void unionPayKeepsTheRechargeScreenForItsResult() {
        ChargeActivity charge = charge(2);
        Intent pay;
        do { // sign-in may have started other screens before
            pay = AppTestSupport.awaitStarted(charge);
        } while (!com.unionpay.uppay.PayActivity.class.getName().equals(pay.getComponent().getClassName()));
        assertFalse(charge.isFinishing());
    }

    private static String unionPayResult() {
        ChargeActivity charge = charge(2);
        Intent pay;
        do { // sign-in may have started other screens before
            pay = AppTestSupport.awaitStarted(charge);
        } while (!com.unionpay.uppay.PayActivity.class.getName().equals(pay.getComponent().getClassName()));
        Activity payScreen = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, pay).setup().get();
        shadowOf(charge).receiveResult(pay, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void weChatPayNeedsTheWeChatApp() {
        charge(1);
        assertEquals("未安装微信！", AppTestSupport.awaitToast());
    }
}
