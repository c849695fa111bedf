/*
 * Runs the evaluation and reward flows on a served order through the detail, served, find, click,
 * open, balance and tip helpers of OrderTestBase. Evaluating passes the nurse's id on to
 * EvaluationActivity, sends a rating, two tags and a text, and closes the red-packet dialog that
 * follows. A fresh detail screen then shows the order as evaluated. The reward tests check the
 * empty and out-of-range messages, and check that the balance drops by exactly the amount given.
 */
package com.sylevo.cp365.ui.activity;

import static com.sylevo.cp365.AppTestSupport.awaitStarted;
import static com.sylevo.cp365.AppTestSupport.awaitToast;
import static com.sylevo.cp365.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sylevo.cp365.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Evaluating the nurse of a served order, and rewarding her. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationJobsTest extends OrderTestBase {

    @Test
    public void evaluateTheServedOrderWithTagsAndText() {
        OrderDetailActivity detail = detail(served());
        TextView confirm = find(detail, R.id.order_detail_confirm_btn);
        // The detail loads asynchronously, so the button is polled until it reads "评价" and is
        // visible.
        waitUntil(() -> "评价".equals(confirm.getText().toString()) && confirm.getVisibility() == View.VISIBLE);
        click(confirm);
        Intent evaluate = awaitStarted(detail);
        // The nurse's user id travels in the "friendInfo" bundle.
        assertEquals("20001", evaluate.getBundleExtra("friendInfo").getString("userId"));
        EvaluationActivity evaluation = open(EvaluationActivity.class, evaluate);
        ViewGroup tags = find(evaluation, R.id.id_flowlayout);
        // Tags arrive from the backend, so at least one must exist before the first two are
        // tapped.
        waitUntil(() -> tags.getChildCount() > 0);
        ((RatingBar) find(evaluation, R.id.rb_patient_evaluation)).setRating(5);
        click(tags.getChildAt(0));
        click(tags.getChildAt(1));
        ((EditText) find(evaluation, R.id.evaluation_et_input)).setText("护士很准时，手法专业。");
        click(evaluation.findViewById(R.id.evaluation_btn));
        // the nurse's evaluation red packet (ShareJobsTest follows it to its detail): closed here
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.voucher_redpacket_close_iv) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.voucher_redpacket_close_iv));
        assertTrue(evaluation.isFinishing());
        // A new detail screen is built so that the evaluation state is read back from the backend,
        // not from the old screen.
        OrderDetailActivity again = detail(served());
        waitUntil(() -> "1".equals(again.evaluationState));
        assertEquals(View.GONE, again.findViewById(R.id.order_detail_confirm_btn).getVisibility());
    }

    @Test
    public void rewardTheNurseFromTheOrder() {
        OrderDetailActivity detail = detail(served());
        View reward = find(detail, R.id.reward);
        waitUntil(() -> reward.getVisibility() == View.VISIBLE);
        // Read before tipping so the deduction can be compared; 0.001 absorbs double rounding.
        double before = balance();
        tip(reward, "");
        assertEquals("请输入打赏金额", awaitToast());
        tip(reward, "250");
        // 250 is above the 200 limit.
        assertEquals("请输入大于1元小于200元的金额", awaitToast());
        tip(reward, "8");
        waitUntil(() -> Math.abs(balance() - (before - 8)) < 0.001);
    }

    @Test
    public void aRewardOfALonePointAsksForAnAmountInRange() {
        OrderDetailActivity detail = detail(served());
        View reward = find(detail, R.id.reward);
        waitUntil(() -> reward.getVisibility() == View.VISIBLE);
        tip(reward, ".");
        // A lone "." is not treated as empty: it gets the range message, not "请输入打赏金额".
        assertEquals("请输入大于1元小于200元的金额", awaitToast());
    }
}
