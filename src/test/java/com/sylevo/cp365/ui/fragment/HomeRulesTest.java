package com.sylevo.cp365.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.AppointmentRegistrationActivity;
import com.sylevo.cp365.ui.activity.BaseHomePageActivity;
import com.sylevo.cp365.ui.activity.ChornicDiseaseVisicActivity;
import com.sylevo.cp365.ui.activity.InjectionInfusionActivity;
import com.sylevo.cp365.ui.activity.LoginActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.ProlactinWorkerActivity;
import com.sylevo.cp365.ui.activity.SearchTabActivity;
import com.sylevo.cp365.ui.activity.VoiceTextViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The branches the home jobs route by: banner jump types, the order button, an empty search. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /** Taps banner 0 after giving it the jump type and role code; returns what it started. */
    static Intent tapBanner(MainActivity main, String jumpType, String roleCode) {
        HomeJobsTest.banner(main, 0);
        HomeFirstPageFragment home = (HomeFirstPageFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        home.banners.get(0).setJUMP_TYPE(jumpType);
        home.banners.get(0).setROLECODE(roleCode);
        home.bannerViews.get(0).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void bannerJumpTypeRoutes() {
        MainActivity main = HomeJobsTest.home();
        android.support.v4.app.Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertNull(tapBanner(main, "1", ""));
        assertNull(tapBanner(main, "4", "1"));
        HomeJobsTest.open(VoiceTextViewActivity.class, tapBanner(main, "5", ""));
        assertNull(tapBanner(main, "2", ""));
        assertTrue(((RadioButton) main.findViewById(R.id.maintab_rbtn_todoor)).isChecked());
        AppTestSupport.waitUntil(() -> home.isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof VisitDoorFragment);
    }

    static Intent order(Intent page) {
        BaseHomePageActivity activity = Robolectric.buildActivity(BaseHomePageActivity.class, page).setup().get();
        activity.findViewById(R.id.order_tv).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void orderButtonRoutesByH5UrlThenServiceCategoryAndRole() {
        Application app = RuntimeEnvironment.getApplication();
        assertOpens(LoginActivity.class, order(BaseHomePageActivity.newIntent(app, "20001", "002", 1, "", "")));
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        Intent h5 = order(BaseHomePageActivity.newIntentWithExtras(app, "30001", "003", 1, "", "", "", "000",
                "http://m.service.example/h5/register.shtml", "名医挂号"));
        assertOpens(AppointmentRegistrationActivity.class, h5);
        assertEquals("30001", h5.getStringExtra("targetUserId"));
        Intent service = order(BaseHomePageActivity.newIntent(app, "10001", "001", 1, "", "002"));
        assertOpens(ChornicDiseaseVisicActivity.class, service);
        assertEquals("0", service.getStringExtra("isspecial"));
        assertOpens(InjectionInfusionActivity.class, order(BaseHomePageActivity.newIntentWithExtras(app, "20001", "002", 1,
                "", "", "", "002", "", "打针")));
        assertOpens(ProlactinWorkerActivity.class, order(BaseHomePageActivity.newIntent(app, "60001", "006", 1, "", "")));
        assertOpens(InjectionInfusionActivity.class, order(BaseHomePageActivity.newIntent(app, "20001", "002", 1, "", "")));
    }

    @Test
    public void searchWithoutResultSaysSoExceptOnceOnLaterTabs() {
        SearchTabActivity tabs = HomeJobsTest.search();
        android.view.View nurses = HomeJobsTest.tab(tabs, "1").getView();
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(nurses).contains("刘芳"));
        ((TextView) tabs.findViewById(R.id.search_tv_searchcontent)).setText("无此服务人员");
        int before = ShadowToast.shownToastCount();
        tabs.findViewById(R.id.search_btn_search).performClick();
        AppTestSupport.waitUntil(() -> ShadowToast.shownToastCount() == before + 1);
        assertEquals("暂无相关数据", ShadowToast.getTextOfLatestToast());
        ((android.support.v4.view.ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        AppTestSupport.waitUntil(() -> !AppTestSupport.texts(nurses).contains("刘芳"));
        assertEquals(before + 1, ShadowToast.shownToastCount());
        tabs.findViewById(R.id.search_btn_search).performClick();
        AppTestSupport.waitUntil(() -> ShadowToast.shownToastCount() == before + 2);
    }
}
