/*
 * Two rule tests. One walks the inquiry entry points signed out, then submits a blank question
 * while signed in. The other round-trips RcRewardMessage through its encoded bytes and checks the
 * summary line its item provider builds.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import io.rong.app.message.RcRewardMessage;
import io.rong.app.message.RcRewardMessageItemProvider;

/** The branches the inquiry jobs rest on: signed out, an empty question, and the reward message format. */
@RunWith(RobolectricTestRunner.class)
public class InquiryRulesTest {
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void signedOutAskingLeadsToLoginAndAnEmptyQuestionIsRefused() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.maintab_rbtn_inquiry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears intents started during setup, so the awaited intent is the one the inquiry tap
        // starts.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.inquiry).performClick();
        assertEquals(LoginActivity.class.getName(), AppTestSupport.awaitStarted(main).getComponent().getClassName());
        // Built without an intent, straight to the question screen, to show that submitting there
        // also leads to login when signed out.
        VoiceTextViewActivity ask = Robolectric.buildActivity(VoiceTextViewActivity.class).setup().get();
        ask.questionEt.setText("咳嗽");
        ask.submitBtn.performClick();
        assertEquals(LoginActivity.class.getName(), AppTestSupport.awaitStarted(ask).getComponent().getClassName());

        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        VoiceTextViewActivity signedIn = Robolectric.buildActivity(VoiceTextViewActivity.class).setup().get();
        ShadowToast.reset();
        shadowOf(signedIn).clearNextStartedActivities();
        // Two spaces count as empty: the question is refused with a toast, and no screen is
        // started.
        signedIn.questionEt.setText("  ");
        signedIn.submitBtn.performClick();
        assertEquals("请输入您的问题", AppTestSupport.awaitToast());
        assertNull(shadowOf(signedIn).getNextStartedActivity());
    }

    @Test
    public void rewardMessageEncodesAndDecodesAsJson() throws Exception {
        RcRewardMessage sent = new RcRewardMessage("{\"content\":\"谢谢医生\",\"amount\":\"5.00\"}".getBytes(StandardCharsets.UTF_8));
        // encode yields UTF-8 JSON that keeps both keys and their string values.
        JSONObject wire = new JSONObject(new String(sent.encode(), StandardCharsets.UTF_8));
        assertEquals("谢谢医生/5.00", wire.getString("content") + "/" + wire.getString("amount"));
        // Decoding the encoded bytes gives back the same content and amount.
        RcRewardMessage received = new RcRewardMessage(sent.encode());
        assertEquals("谢谢医生/5.00", received.getContent() + "/" + received.getAmount());
        // The summary puts the reward tag, then the content, then the amount followed by 元.
        assertEquals("[打赏] 谢谢医生 5.00元", new RcRewardMessageItemProvider().getContentSummary(received).toString());

        RcRewardMessage amountOnly = new RcRewardMessage("{\"amount\":\"2\"}".getBytes(StandardCharsets.UTF_8));
        // Without content the field stays null, and the summary drops it, giving just the tag and
        // "2元".
        assertNull(amountOnly.getContent());
        assertEquals("[打赏] 2元", new RcRewardMessageItemProvider().getContentSummary(amountOnly).toString());
        // Bytes that are not JSON do not throw from the constructor; the amount just stays null.
        RcRewardMessage broken = new RcRewardMessage("not json".getBytes(StandardCharsets.UTF_8));
        assertNull(broken.getAmount());
    }
}
