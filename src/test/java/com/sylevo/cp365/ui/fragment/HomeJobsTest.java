/*
 * Tests the home tab of MainActivity and the screens its taps lead to, against a backend started
 * once for the class. Each test builds a fresh MainActivity or a provider page, waits for its
 * asynchronous loads, taps a view and follows the started intent. The shared helpers do the
 * waiting and checking: home and open build activities (open first checks the intent's target
 * class), screen and waitFor match on visible texts, and banner, row and tab wait until pager
 * pages, list rows or tab fragments exist. Tests that act for a user sign in with the demo account
 * first, and the follow test returns the provider to its starting state.
 */
package com.sylevo.cp365.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.AllCommentActivity;
import com.sylevo.cp365.ui.activity.BaseHomePageActivity;
import com.sylevo.cp365.ui.activity.InjectionInfusionActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.RegisterActivity;
import com.sylevo.cp365.ui.activity.RegisterWithDiagnosisActivity;
import com.sylevo.cp365.ui.activity.SearchTabActivity;
import com.sylevo.cp365.ui.activity.ServiceProductionActivity;
import com.sylevo.cp365.ui.activity.ServiceSearchListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The home tab of MainActivity and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @BeforeClass
    public static void backend() {
        // All the home content, search results and provider pages used here come from this
        // backend.
        AppTestSupport.startBackend();
    }

    static MainActivity home() {
        // setup runs the full create-to-resume lifecycle, which starts the home tab's loads.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // Checking the target class first makes a wrong intent fail with both class names, instead
        // of failing later inside setup.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static List<String> screen(android.app.Activity a) {
        // Texts are gathered from the content view only, so window decoration and dialogs are not
        // included.
        return AppTestSupport.texts(a.findViewById(android.R.id.content));
    }

    static void waitFor(android.app.Activity a, String text) {
        AppTestSupport.waitUntil(() -> screen(a).contains(text));
    }

    /** The banner page at that position, once the banners have loaded and the page is shown. */
    static View banner(MainActivity main, int position) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.homepage_vp_home_advertisement);
        // The pager's adapter is set only once the banners arrive, so jumping to a page any
        // earlier would do nothing.
        AppTestSupport.waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // Jumps without smooth scrolling, so the page is current as soon as the call returns.
        pager.setCurrentItem(position, false);
        AppTestSupport.waitUntil(() -> true);
        HomeFirstPageFragment home = (HomeFirstPageFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // The view comes from the fragment's own bannerViews list, indexed by position, because
        // ViewPager children are not kept in adapter order.
        return home.bannerViews.get(position);
    }

    static View row(RecyclerView list, int position) {
        // A holder exists only for a row that is laid out, so the list is scrolled there first and
        // then polled until it binds.
        list.scrollToPosition(position);
        AppTestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bannerTapOpensTheProviderPage() {
        MainActivity main = home();
        banner(main, 0).performClick();
        BaseHomePageActivity page = open(BaseHomePageActivity.class, AppTestSupport.awaitStarted(main));
        waitFor(page, "王医生讲解很耐心。");
        assertTrue(screen(page).containsAll(java.util.Arrays.asList("王建国", "心血管内科 主任医师", "距我1.2km")));
    }

    @Test
    public void bannersTurnBackAfterASwipeToTheLast() {
        MainActivity main = home();
        ViewPager pager = (ViewPager) main.findViewById(R.id.homepage_vp_home_advertisement);
        banner(main, 2);
        // After a jump to page 2, the pager is expected to move back to page 1 on its own.
        AppTestSupport.waitUntil(() -> pager.getCurrentItem() == 1);
    }

    @Test
    public void bannersRotateAgainWhenTheHomeViewIsMadeAgain() {
        MainActivity main = home();
        banner(main, 0);
        android.support.v4.app.FragmentManager fm = main.getSupportFragmentManager();
        HomeFirstPageFragment home = (HomeFirstPageFragment) fm.findFragmentById(R.id.main_content);
        // Detach and attach destroy and rebuild the fragment's view; each
        // executePendingTransactions call forces the change to run at once, so the attach sees a
        // fully detached fragment.
        fm.beginTransaction().detach(home).commit();
        fm.executePendingTransactions();
        fm.beginTransaction().attach(home).commit();
        fm.executePendingTransactions();
        // The rebuilt pager starts at page 0, so moving past 0 shows the rotation was started
        // again.
        AppTestSupport.waitUntil(() -> home.viewPager.getCurrentItem() > 0);
    }

    @Test
    public void catalogueTapOpensInjectionInfusion() {
        MainActivity main = home();
        RecyclerView catalogue = (RecyclerView) main.findViewById(R.id.homepage_rv_type);
        // The catalogue holds exactly one type, and that item shows the quan marker.
        AppTestSupport.waitUntil(() -> catalogue.getAdapter() != null && catalogue.getAdapter().getItemCount() == 1);
        View item = row(catalogue, 0);
        assertEquals("打针输液", ((TextView) item.findViewById(R.id.homepage_service_tv_type)).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.quan).getVisibility());
        item.performClick();
        Intent next = AppTestSupport.awaitStarted(main);
        // The started intent carries the tapped PageItem under "item", and its code selects the
        // injection and infusion screen.
        assertEquals("002", ((com.sylevo.cp365.caibodata.HomePageListData.PageItem) next.getSerializableExtra("item")).getCode());
        open(InjectionInfusionActivity.class, next);
    }

    @Test
    public void successFeedShowsEachOrderOnceAndARowOpensThePage() {
        MainActivity main = home();
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.homepage_rv_type_top);
        TextView orders = (TextView) main.findViewById(R.id.tv_success_number);
        // two header rows, then one row per successful order
        AppTestSupport.waitUntil(() -> orders.length() > 0 && feed.getAdapter().getItemCount() - 2 >= Integer.parseInt(orders.getText().toString()));
        assertEquals(orders.getText().toString(), String.valueOf(feed.getAdapter().getItemCount() - 2));
        // Position 2 is the first order row, after the two header rows.
        View first = row(feed, 2);
        String name = ((TextView) first.findViewById(R.id.order_success_tv_name)).getText().toString();
        first.performClick();
        BaseHomePageActivity page = open(BaseHomePageActivity.class, AppTestSupport.awaitStarted(main));
        waitFor(page, name);
        // A provider page opened from the success feed hides its order bar.
        assertEquals(View.GONE, page.findViewById(R.id.order_ll).getVisibility());
    }

    @Test
    public void redPacketPopupLeadsToRegister() {
        MainActivity main = home();
        // The popup appears without any tap, once the home tab has loaded.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.sylevo.cp365.dialog.RegisterRedPacketDialog);
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.redpacket_register_get_btn).performClick();
        assertEquals(RegisterActivity.class.getName(), AppTestSupport.awaitStarted(main).getComponent().getClassName());
    }

    static SearchTabActivity search() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.915);
        here.setLongitude(116.404);
        // A last-known GPS location is set before MainActivity is built, so the search screen has
        // a position to use.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = home();
        main.findViewById(R.id.homepage_ll_search).performClick();
        return open(SearchTabActivity.class, AppTestSupport.awaitStarted(main));
    }

    /** The tab fragment for the role at that index, once the roles have loaded. */
    static SearchDoctorFragment tab(SearchTabActivity tabs, String index) {
        // A one-element array holds the match, because the lambda cannot assign a local variable.
        SearchDoctorFragment[] found = new SearchDoctorFragment[1];
        AppTestSupport.waitUntil(() -> {
            java.util.List<android.support.v4.app.Fragment> fragments = tabs.getSupportFragmentManager().getFragments();
            // The fragment list can be null before any fragment is added, so an empty list is used
            // in its place.
            for (android.support.v4.app.Fragment f : fragments == null ? new java.util.ArrayList<android.support.v4.app.Fragment>() : fragments) {
                // A tab counts only once its view exists and its "index0" argument matches, so a
                // fragment that is added but not yet shown is skipped.
                if (f != null && f.getView() != null && index.equals(f.getArguments().getString("index0"))) {
                    found[0] = (SearchDoctorFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void searchProvidersWithAndWithoutKeyword() {
        SearchTabActivity tabs = search();
        View doctors = tab(tabs, "0").getView();
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(doctors).containsAll(java.util.Arrays.asList("王建国", "李淑芬", "张伟")));
        ((TextView) tabs.findViewById(R.id.search_tv_searchcontent)).setText("针灸");
        tabs.findViewById(R.id.search_btn_search).performClick();
        AppTestSupport.waitUntil(() -> !AppTestSupport.texts(doctors).contains("王建国"));
        row((RecyclerView) doctors.findViewById(R.id.recyclerview_searchdoctor), 0).performClick();
        Intent next = AppTestSupport.awaitStarted(tabs);
        // The first filtered row opens the provider with user id 10002.
        assertEquals("10002", next.getStringExtra("KEY_USERID"));
        waitFor(open(BaseHomePageActivity.class, next), "李淑芬");
    }

    /** The follow button's text and the follower count shown on a provider page. */
    static String followState(BaseHomePageActivity page) {
        // The follow button label and the follower count, joined by "/", e.g. "+ 关注/关注 5".
        return ((TextView) page.findViewById(R.id.collection_tv)).getText() + "/"
                + ((TextView) page.findViewById(R.id.attention_tv)).getText();
    }

    @Test
    public void followThenUnfollowAProvider() {
        // Following needs a signed-in user.
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        Intent intent = BaseHomePageActivity.newIntent(RuntimeEnvironment.getApplication(), "20002", "002", 1, "800", "");
        BaseHomePageActivity page = open(BaseHomePageActivity.class, intent);
        waitFor(page, "陈静");
        String before = followState(page);
        boolean followed = before.startsWith("取消关注");
        // The count is the text after the last space, so the test works from either starting
        // state: "+ 关注/关注 5" expects "取消关注/关注 6", and "取消关注/关注 6" expects "+ 关注/关注 5".
        int count = Integer.parseInt(before.substring(before.lastIndexOf(' ') + 1));
        String after = (followed ? "+ 关注/关注 " + (count - 1) : "取消关注/关注 " + (count + 1));
        page.findViewById(R.id.collection_tv).performClick();
        AppTestSupport.waitUntil(() -> followState(page).equals(after));
        // A second page built from the same intent loads afresh, so it confirms that the server
        // kept the change.
        BaseHomePageActivity again = open(BaseHomePageActivity.class, intent);
        AppTestSupport.waitUntil(() -> followState(again).equals(after));
        // The second click toggles back, so the provider ends in the state it started in.
        page.findViewById(R.id.collection_tv).performClick();
        AppTestSupport.waitUntil(() -> followState(page).equals(before));
    }

    @Test
    public void allEvaluationsByTab() {
        Intent intent = BaseHomePageActivity.newIntent(RuntimeEnvironment.getApplication(), "10001", "001", 1, "", "");
        BaseHomePageActivity page = open(BaseHomePageActivity.class, intent);
        page.findViewById(R.id.allcomment_tv).performClick();
        AllCommentActivity all = open(AllCommentActivity.class, shadowOf(page).getNextStartedActivity());
        waitFor(all, "王医生讲解很耐心。");
        assertTrue(screen(all).contains("讲解清楚"));
        // The bad-review tab must not list the good review, and switching back to the good tab
        // lists it again.
        all.findViewById(R.id.badcomment_ll).performClick();
        AppTestSupport.waitUntil(() -> !screen(all).contains("王医生讲解很耐心。"));
        all.findViewById(R.id.goodcomment_ll).performClick();
        waitFor(all, "王医生讲解很耐心。");
    }

    @Test
    public void providerServiceListFromTheOrderButton() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
        // Signs in before opening the order button's service list, whose first row leads to
        // booking.
        Intent intent = BaseHomePageActivity.newIntent(RuntimeEnvironment.getApplication(), "30001", "3", 1, "", "");
        BaseHomePageActivity page = open(BaseHomePageActivity.class, intent);
        page.findViewById(R.id.order_tv).performClick();
        ServiceSearchListActivity services = open(ServiceSearchListActivity.class, shadowOf(page).getNextStartedActivity());
        RecyclerView list = (RecyclerView) services.findViewById(R.id.rv_service_search);
        row(list, 0).performClick();
        Intent next = shadowOf(services).getNextStartedActivity();
        // The booking intent carries the provider's id from the page it was opened from.
        assertEquals("30001", next.getStringExtra("doctor_userid"));
        open(RegisterWithDiagnosisActivity.class, next);
    }

    @Test
    public void bannerOpensTheH5PageThatClosesOnThePublicLink() {
        MainActivity main = home();
        // Banner 2 opens the H5 page rather than a provider page.
        banner(main, 2).performClick();
        ServiceProductionActivity h5 = open(ServiceProductionActivity.class, AppTestSupport.awaitStarted(main));
        WebView web = (WebView) h5.findViewById(R.id.wv_introdution);
        assertEquals("http://m.service.example/activity/register.shtml", shadowOf(web).getLastLoadedUrl());
        // The page's WebViewClient is fed the public link directly, and that link must close the
        // activity rather than load.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.homecare.example/public.shtml");
        assertTrue(h5.isFinishing());
    }
}
