/*
 * Robolectric tests that walk the inquiry flows end to end against a backend started once per
 * class. They cover doctors listed by category, a typed question becoming an order and a payment
 * screen, the list of my inquiries, the IM session across login and logout, and a reward sent
 * after a chat. The static helpers chain screens in the same way: assert that the started intent
 * names the expected activity, then build that activity from it. inquiryTab fixes a GPS position
 * before MainActivity is built, askZhangWei and myInquiries call it, and pay takes the intent
 * askZhangWei returns. Tests that need a paid order therefore call askZhangWei, then pay, then
 * myInquiries.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.ui.fragment.MyInquiryFragment;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.rong.imkit.RongIM;

/** The inquiry tab, questions to doctors, my inquiries and the RongCloud chat. */
@RunWith(RobolectricTestRunner.class)
public class InquiryJobsTest {
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /** The IM stand-in lives as long as the JVM: forget the chat an earlier test opened. */
    @Before
    public void noChat() {
        RongIM.getInstance().startPrivateChat(null, null, null);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails with both class names when the intent targets another screen, before taking the
        // activity through the full lifecycle with setup.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static List<String> screen(Activity a) {
        // Reads the texts under the content frame, so only the activity's own layout is searched
        // and the window decor is not.
        return AppTestSupport.texts(a.findViewById(android.R.id.content));
    }

    static View row(RecyclerView list, int position) {
        // A row can exist only once the adapter reports more items than the position, so row 1
        // needs at least two items.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        // Scrolling alone does not guarantee a bound holder, so the test polls until the
        // RecyclerView has laid the position out.
        AppTestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The main screen on the inquiry tab, with a known position (Beijing) for the doctor searches. */
    static MainActivity inquiryTab() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.915);
        here.setLongitude(116.404);
        // The last known fix is set on the shadow location manager before the activity exists, so
        // it is already there when the activity first asks for one.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.maintab_rbtn_inquiry).performClick();
        // Runs the work the tab click queued on the main looper, so the tab's content is in place
        // before callers look for it.
        shadowOf(Looper.getMainLooper()).idle();
        // Drops intents started during setup, so the next started intent a caller waits for comes
        // from its own tap.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Types the question, taps 下一步 and opens the doctor choice it leads to. */
    static SearchConsultDoctorActivity ask(VoiceTextViewActivity ask, String question) {
        // The fields are reached directly, so this helper relies on questionEt and submitBtn
        // staying visible to this package.
        ask.questionEt.setText(question);
        ask.submitBtn.performClick();
        return open(SearchConsultDoctorActivity.class, AppTestSupport.awaitStarted(ask));
    }

    /** Asks doctor 张伟 (10003) from his page and places the order; returns the payment screen's intent. */
    static Intent askZhangWei(String question) {
        inquiryTab();
        BaseHomePageActivity page = open(BaseHomePageActivity.class,
                BaseHomePageActivity.newIntent(RuntimeEnvironment.getApplication(), "10003", "001", 2, "", ""));
        // The doctor's page loads from the backend, so the ask button is tapped only once his name
        // shows.
        AppTestSupport.waitUntil(() -> screen(page).contains("张伟"));
        page.findViewById(R.id.ask_tv).performClick();
        SearchConsultDoctorActivity doctors = ask(open(VoiceTextViewActivity.class, AppTestSupport.awaitStarted(page)), question);
        AppTestSupport.waitUntil(() -> doctors.nearbyDoctors.size() > 0);
        // No row is tapped here: the first nearby doctor must already be checked, and that is what
        // makes the order go to him.
        assertTrue(doctors.nearbyDoctors.get(0).isCheck);
        doctors.commit_order_btn.performClick();
        // Returns whatever intent the commit starts; questionToADoctorIsOrderedWithHim checks that
        // it names the payment screen.
        return AppTestSupport.awaitStarted(doctors);
    }

    @Test
    public void inquiryTabListsTheCategoriesAndSearchesDoctors() {
        MainActivity main = inquiryTab();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.inquiry_servicetype);
        // Exactly four categories are expected, and row 1 must be the surgery category.
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        View surgery = row(list, 1);
        assertTrue(AppTestSupport.texts(surgery).contains("外科"));
        surgery.performClick();
        Intent next = AppTestSupport.awaitStarted(main);
        assertEquals("0", next.getStringExtra("searchmatch_type"));
        // The search, department pair and role values are joined into one string, so a single
        // assertion shows all three when it fails.
        assertEquals("2/21/001", next.getStringExtra("department1") + "/" + next.getStringExtra("department2") + "/" + next.getStringExtra("roleId"));
        SearchConsultDoctorActivity doctors = open(SearchConsultDoctorActivity.class, next);
        AppTestSupport.waitUntil(() -> screen(doctors).contains("张伟"));
        // Polls until 张伟 is on screen, then asserts that he is the only nearby doctor.
        assertEquals(1, doctors.nearbyDoctors.size());
    }

    @Test
    public void textQuestionFromTheInquiryTabBecomesAnOrder() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        MainActivity main = inquiryTab();
        main.findViewById(R.id.inquiry).performClick();
        VoiceTextViewActivity question = open(VoiceTextViewActivity.class, AppTestSupport.awaitStarted(main));
        SearchConsultDoctorActivity doctors = ask(question, "头痛三天了");
        OrderInfoData order = (OrderInfoData) doctors.getIntent().getSerializableExtra("orderinfo");
        // A question typed from the tab starts the search with type "1" instead of the category's
        // "0", and the question text and role 001 travel inside the OrderInfoData extra.
        assertEquals("1/头痛三天了/001", doctors.getIntent().getStringExtra("searchmatch_type") + "/" + order.getDescription() + "/" + order.getRoleType());
        RecyclerView list = doctors.nearbyRecyclerView;
        // Tapping row 0's check icon is expected to leave that doctor checked before the order is
        // committed.
        row(list, 0).findViewById(R.id.match_doctor_check_iv).performClick();
        assertTrue(doctors.nearbyDoctors.get(0).isCheck);
        doctors.commit_order_btn.performClick();
        Intent pay = AppTestSupport.awaitStarted(doctors);
        assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
        // Committing the order also sets the IsShowDealingNum flag in CaiboSetting.
        assertTrue(CaiboSetting.getBoolean(RuntimeEnvironment.getApplication(), "IsShowDealingNum"));
    }

    // signed out while choosing (as a push of a login elsewhere does), the order is refused, not sent
    @Test
    public void questionSignedOutBeforeItsOrderIsRefused() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        MainActivity main = inquiryTab();
        main.findViewById(R.id.inquiry).performClick();
        SearchConsultDoctorActivity doctors = ask(open(VoiceTextViewActivity.class, AppTestSupport.awaitStarted(main)), "头痛三天了");
        AppTestSupport.waitUntil(() -> doctors.nearbyDoctors.size() > 0);
        // Signs out after the doctors have loaded but before the commit, so the refusal comes from
        // the commit's own login check.
        CaiboApp.getInstance().logoutAndRefreshHome();
        ShadowToast.reset();
        doctors.commit_order_btn.performClick();
        assertEquals("请先登录", AppTestSupport.awaitToast());
        // getNextStartedActivity returning null shows that no payment screen was started.
        assertNull(shadowOf(doctors).getNextStartedActivity());
    }

    @Test
    public void questionToADoctorIsOrderedWithHim() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        Intent pay = askZhangWei("孩子发烧怎么办");
        assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("001", pay.getStringExtra("roleType"));
        assertTrue(pay.getStringExtra("ORDERID").length() > 0);
        // The payment intent carries a nonempty order id and an amount that parses as a number
        // above zero.
        assertTrue(Double.parseDouble(pay.getStringExtra("payString")) > 0);
    }

    /**
     * My inquiries from the "mine" tab, once its first page is in: until then the list's only row
     * is the load-more footer.
     */
    static MyOrderListActivity myInquiries() {
        MainActivity main = inquiryTab();
        // Starts from inquiryTab for its fixed position, then switches to the mine tab and runs
        // its queued work before tapping the inquiries entry.
        main.findViewById(R.id.maintab_rbtn_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.myask_rl).performClick();
        MyOrderListActivity list = open(MyOrderListActivity.class, AppTestSupport.awaitStarted(main));
        AppTestSupport.waitUntil(() -> !list.myAskList.isEmpty());
        return list;
    }

    /** Pays the order on the payment screen from the balance. */
    static void pay(Intent intent) {
        OrderPaymentActivity payment = open(OrderPaymentActivity.class, intent);
        // Polls until the payment screen has loaded a positive balance, and only then pays from
        // it.
        AppTestSupport.waitUntil(() -> payment.balance > 0);
        payment.findViewById(R.id.paynow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing the right button of the confirm dialog goes on with the payment.
        ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_right).performClick();
        // The payment counts as finished once a PaymentDialog is the latest dialog shown.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.sylevo.cp365.dialog.PaymentDialog);
    }

    @Test
    public void myInquiriesListWaitingAndAnsweredQuestionsAndOpenTheChat() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        askZhangWei("血压偏高");
        MyOrderListActivity list = myInquiries();
        RecyclerView rows = list.includeRecyclerview;
        // Row 0's first text must be a date header: four digits with 年, two digits with 月, two
        // digits with 日, then a space and more text.
        assertTrue(AppTestSupport.texts(row(rows, 0)).get(0).matches("\\d{4}年\\d\\d月\\d\\d日 .+"));
        View waiting = row(rows, 1);
        // Row 1 is the unpaid question: it shows the waiting status, and tapping it only gives a
        // toast that no doctor has replied.
        assertTrue(AppTestSupport.texts(waiting).contains("待回复"));
        ShadowToast.reset();
        waiting.performClick();
        assertEquals("暂无医生回复", AppTestSupport.awaitToast());

        // A second question, this time paid, and a fresh list whose row 1 must then show the
        // in-progress status.
        pay(askZhangWei("血压偏高，要复查吗"));
        MyOrderListActivity again = myInquiries();
        View answered = row(again.includeRecyclerview, 1);
        assertTrue(AppTestSupport.texts(answered).contains("进行中"));
        answered.performClick();
        AppTestSupport.waitUntil(() -> CaiboSetting.getNurse(again) != null);
        // Opening the chat stores a nurse record whose order id is the row's question id, and
        // RongIM's chat target and title are the doctor's id and name.
        assertEquals(again.myAskList.get(1).getQuestionId(), CaiboSetting.getNurse(again).getOrderId());
        assertEquals("10003/张伟", RongIM.getInstance().getChatTargetId() + "/" + RongIM.getInstance().getChatTitle());
    }

    @Test
    public void imSessionConnectsOnLoginAndEndsOnLogout() {
        // Logs out of IM first, so the client that appears afterwards must come from this sign-in.
        RongIM.getInstance().logout();
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        AppTestSupport.waitUntil(() -> RongIM.getInstance().getRongIMClient() != null);
        assertEquals("u10001", RongIM.getInstance().getCurrentUserInfo().getUserId());
        assertNotNull(RongIM.getInstance().getOnReceiveMessageListener());
        MainActivity main = inquiryTab();
        main.findViewById(R.id.maintab_rbtn_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.quit_btn).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logout must clear the IM client as well as the app's own login.
        assertNull(RongIM.getInstance().getRongIMClient());
        assertTrue(!CaiboApp.getInstance().isLogin());
    }

    @Test
    public void myInquiryFragmentRowOpensTheChatWithTheDoctor() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        askZhangWei("胃疼");
        MainActivity host = inquiryTab();
        MyInquiryFragment fragment = new MyInquiryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // executePendingTransactions runs the commit at once, so the fragment's view exists on the
        // next line.
        host.getSupportFragmentManager().executePendingTransactions();
        RecyclerView rows = (RecyclerView) fragment.getView().findViewById(R.id.include_recyclerview);
        // Row 1 is tapped, as on the activity's list.
        row(rows, 1).performClick();
        AppTestSupport.waitUntil(() -> CaiboSetting.getNurse(host) != null);
        // Both the stored nurse's user id and the IM chat target must be the doctor's id 10003.
        assertEquals("10003/10003", CaiboSetting.getNurse(host).getUserId() + "/" + RongIM.getInstance().getChatTargetId());
    }

    @Test
    public void rewardFromTheChatGoesToTheStoredDoctor() {
        // Checks first that the reward message type is registered with RongIM.
        assertTrue(RongIM.getInstance().getMessageTypes().contains(io.rong.app.message.RcRewardMessage.class));
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        pay(askZhangWei("复诊咨询"));
        MyOrderListActivity list = myInquiries();
        row(list.includeRecyclerview, 1).performClick();
        // Polls until the stored nurse is doctor 10003, because RewardActivity is built with no
        // intent and must show him.
        AppTestSupport.waitUntil(() -> CaiboSetting.getNurse(list) != null && "10003".equals(CaiboSetting.getNurse(list).getUserId()));
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class).setup().get();
        assertTrue(screen(reward).contains("张伟"));
        ShadowToast.reset();
        // Rewarding through the take-anyway button sends zero, so the toast reports a 0-yuan
        // reward as done.
        reward.findViewById(R.id.take_reward_tv_anyway).performClick();
        assertEquals("打赏0元,成功", AppTestSupport.awaitToast());
    }
}
