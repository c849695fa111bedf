/*
 * Robolectric tests that drive the medicine shop end to end against a backend started once per
 * class. Each test registers a fresh user, then works through the disease list, the cart badge and
 * total, checkout to a newly added receiver, and a delivery order through to receipt. Rows are
 * found by their shown text. The next screen is opened by a tap whose started intent must name the
 * expected class, and that screen is then built from the intent. Results from the map and address
 * screens are handed back with receiveResult. Most clicks go through tap, which idles the main
 * looper first.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.SendVerificationCodeData;
import com.sylevo.cp365.dialog.PaymentDialog;
import com.sylevo.cp365.network.AppClient;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/** Medicine shop jobs, from the disease list the home tile 011 opens. */
@RunWith(RobolectricTestRunner.class)
public class MedicineJobsTest {
    /**
     * Each user newUser registers gets this same password, so signIn can use it right after
     * registration.
     */
    private static final String PW = "shop_pw7";

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /** Runs what a click left queued: ButterKnife lets the next click (of any test) through only then. */
    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pickADiseaseAndAddTwoMedicines() {
        newUser();
        MGMedicineListActivity list = medicineList("感冒发烧").get();
        // The row's texts must include both the pack size and the unit price.
        assertTrue(AppTestSupport.texts(row(list, "感冒灵颗粒")).containsAll(Arrays.asList("规格：10g*9袋", "￥15.50")));
        addToCart(list, "感冒灵颗粒", "板蓝根颗粒");
        // The badge counts items added, two after two taps.
        assertEquals("2", badge(list));
        open(list, list.findViewById(R.id.btn_shopping_cart), ShoppingCartActivity.class);
    }

    @Test
    public void searchAddsOneMore() {
        newUser();
        ActivityController<MGMedicineListActivity> list = medicineList("高血压");
        addToCart(list.get(), "硝苯地平缓释片", "苯磺酸氨氯地平片");
        // The search screen is opened from the list's options menu, so openBy takes the menu click
        // as its action.
        MGSearchMedicineActivity search = build(openBy(list.get(), () -> shadowOf(list.get()).clickMenuItem(R.id.menu_search),
                MGSearchMedicineActivity.class), MGSearchMedicineActivity.class);
        ((EditText) search.findViewById(R.id.et_search_medicine)).setText("腹泻");
        tap(search.findViewById(R.id.tv_search_medicine));
        click(row(search, "蒙脱石散"), R.id.img_shopping_cart);
        assertEquals("已加入购物车", AppTestSupport.awaitToast());
        // The list is paused and resumed, then polled until its badge reads 3: the two items added
        // here plus the one from the search.
        list.pause().resume();
        AppTestSupport.waitUntil(() -> "3".equals(badge(list.get())));
    }

    @Test
    public void cartShowsLinesAndTotalAndRemovesALine() {
        newUser();
        ActivityController<MGMedicineListActivity> list = medicineList("感冒发烧");
        // The same medicine added twice becomes one cart line with quantity 2, as the next
        // assertions check.
        addToCart(list.get(), "感冒灵颗粒", "感冒灵颗粒", "布洛芬缓释胶囊");
        assertEquals("3", badge(list.get()));
        ShoppingCartActivity cart = cart(list.get());
        assertTrue(AppTestSupport.texts(row(cart, "感冒灵颗粒")).containsAll(Arrays.asList("￥15.50", "2")));
        // The total is 2 × 15.50 = 31.00 for the repeated line plus 22.00 for the third line,
        // which is why 31.00 is left after that line is deleted.
        assertEquals("￥53.00", total(cart));
        click(row(cart, "布洛芬缓释胶囊"), R.id.tv_delete);
        AppTestSupport.waitUntil(() -> "￥31.00".equals(total(cart)));
        list.pause().resume();
        // After the deletion the badge reads 2, the quantity of the line that remains.
        AppTestSupport.waitUntil(() -> "2".equals(badge(list.get())));
    }

    @Test
    public void checkOutToANewReceiverAddress() {
        newUser();
        MGMedicineListActivity list = medicineList("高血压").get();
        addToCart(list, "硝苯地平缓释片", "苯磺酸氨氯地平片");
        ShoppingCartActivity cart = cart(list);
        MedicineAppointActivity appoint = build(open(cart, cart.findViewById(R.id.jiesuan_button), MedicineAppointActivity.class),
                MedicineAppointActivity.class);
        // Before any receiver is chosen, checkout prompts for an address and leaves the address
        // text blank.
        AppTestSupport.waitUntil(() -> "请添加收货地址".equals(text(appoint, R.id.no_address_tv)));
        assertEquals("", text(appoint, R.id.tv_user_address).trim());
        assertEquals("共2件", text(appoint, R.id.order_detail_patient_info_tv));
        tap(appoint.findViewById(R.id.submit_tv));
        // Submitting with no receiver is refused with a toast, and no dialog opens.
        assertEquals("请选择收货人信息", ShadowToast.getTextOfLatestToast());
        chooseNewAddress(appoint, "李四", "7号楼301");
        assertEquals("李四", text(appoint, R.id.tv_user_name));
        // The address text joins the city twice, the coordinates with six decimals and the door
        // number, with no separator before the door.
        assertEquals("北京市 北京市39.915000,116.4040007号楼301", text(appoint, R.id.tv_user_address));
        AppTestSupport.waitUntil(() -> "配送费：￥5.00".equals(text(appoint, R.id.shipping_fee_tv)));
        assertEquals("总额:￥68.50", text(appoint, R.id.pay_total_price_tv));
        tap(appoint.findViewById(R.id.submit_tv));
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PaymentDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(done.getWindow().getDecorView()).contains("提交成功"));
        // The success dialog's full-width button opens the delivery detail and closes checkout.
        open(appoint, done.findViewById(R.id.customdialog_btn_full), MedicineDeliverDetailActivity.class);
        assertTrue(appoint.isFinishing());
    }

    @Test
    public void thePriceProgressClosesOnceThePricesCome() {
        newUser();
        MGMedicineListActivity list = medicineList("高血压").get();
        addToCart(list, "硝苯地平缓释片");
        ShoppingCartActivity cart = cart(list);
        MedicineAppointActivity appoint = build(open(cart, cart.findViewById(R.id.jiesuan_button), MedicineAppointActivity.class),
                MedicineAppointActivity.class);
        chooseNewAddress(appoint, "李四", "7号楼301");
        AppTestSupport.waitUntil(() -> "配送费：￥5.00".equals(text(appoint, R.id.shipping_fee_tv)));
        // The latest dialog, the one shown while prices load, must be closed once the delivery fee
        // is on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addAReceiverAddress() {
        newUser();
        RecieverInfoActivity info = Robolectric.buildActivity(RecieverInfoActivity.class).setup().get();
        Intent addIntent = open(info, info.findViewById(R.id.add_reciever_address_btn), AddRecieverAddressActivity.class);
        AddRecieverAddressActivity add = build(addIntent, AddRecieverAddressActivity.class);
        ((EditText) add.findViewById(R.id.et_user_name)).setText("王五");
        pickPlace(add);
        ((EditText) add.findViewById(R.id.doornum_et)).setText("2单元502");
        tap(add.findViewById(R.id.id_confirm));
        AppTestSupport.waitUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The add screen's result is handed back so the receiver list can show the new row.
        shadowOf(info).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertTrue(AppTestSupport.texts(row(info, "王五")).contains("北京市 北京市39.915000,116.4040002单元502"));
    }

    @Test
    public void deliveryOrderIsConfirmedOnceDelivered() throws InterruptedException {
        newUser();
        Intent order = placeOrder("肠胃不适", "健胃消食片");
        MedicineDeliverDetailActivity detail = detail(order, "待服务");
        // While the order waits for service, the receive button is hidden and the delivery phone
        // is shown masked.
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_receive_btn).getVisibility());
        assertEquals("电    话   13*****0001", text(detail, R.id.order_details_delivery_phone));
        assertEquals("共1件", text(detail, R.id.order_detail_medical_num));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.order_detail_medical_list_ll).getVisibility());
        // Sleeps in real time, not looper time; the test expects the order's status to have
        // changed after this wait.
        Thread.sleep(2100);
        MedicineDeliverDetailActivity delivered = detail(order, "待确认");
        tap(delivered.findViewById(R.id.order_detail_receive_btn));
        // Tapping receive asks for confirmation in an AlertDialog, and its positive button
        // confirms.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(ask.getWindow().getDecorView()).contains("确认已收到药品？"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> "已服务".equals(text(delivered, R.id.order_detail_status)));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Registers a fresh phone at the backend and signs in with it through the login screen. */
    static void newUser() {
        // An 11-digit number: 135 followed by eight random digits padded with zeros, so nextInt 42
        // gives 13500000042.
        String phone = "135" + String.format("%08d", new Random().nextInt(100000000));
        // toBlocking().first() waits for each RxJava call to finish, so the code and token exist
        // before register uses them.
        SendVerificationCodeData code = AppClient.getInstance().sendAuthCode(phone, "1", "0").toBlocking().first();
        AppClient.getInstance().register(phone, PW, code.getData().sendcode, code.getVerifyToken(), "", "1")
                .toBlocking().first();
        AppTestSupport.signIn(phone, PW);
    }

    /**
     * From the main screen (it sets up the image loader), the disease list the home tile 011 opens
     * (the tile itself shows only from the home page's cache), then the medicines of the disease.
     */
    static ActivityController<MGMedicineListActivity> medicineList(String disease) {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Gson parses leniently here, so the unquoted keys and single-quoted values are accepted.
        HomePageListData.PageItem tile = new Gson().fromJson(
                "{code:'011',name:'送药到家',role_code:'009',service_code:''}", HomePageListData.PageItem.class);
        MGMTHDeseaseListActivity diseases = Robolectric.buildActivity(MGMTHDeseaseListActivity.class,
                new Intent().putExtra("item", tile)).setup().get();
        // Returns the controller, not the activity, so callers can pause and resume the list.
        return Robolectric.buildActivity(MGMedicineListActivity.class,
                open(diseases, row(diseases, disease), MGMedicineListActivity.class)).setup();
    }

    /** Taps the cart icon of each named row, waiting for the badge to count each one. */
    static void addToCart(MGMedicineListActivity list, String... medicines) {
        // Waits until the badge shows any count, since parsing an empty badge would throw.
        AppTestSupport.waitUntil(() -> !badge(list).isEmpty());
        for (String m : medicines) {
            int before = Integer.parseInt(badge(list));
            click(row(list, m), R.id.img_shopping_cart);
            // The count is read before each tap, and each tap must raise it by exactly one, for
            // example from 2 to 3.
            AppTestSupport.waitUntil(() -> Integer.parseInt(badge(list)) == before + 1);
        }
    }

    static String badge(MGMedicineListActivity list) {
        return text(list, R.id.tv_medicine_count);
    }

    /** The cart the list's cart button opens. */
    static ShoppingCartActivity cart(MGMedicineListActivity list) {
        ShoppingCartActivity cart = build(open(list, list.findViewById(R.id.btn_shopping_cart), ShoppingCartActivity.class),
                ShoppingCartActivity.class);
        // Polls until the cart has at least one line, since lines load after the screen opens.
        AppTestSupport.waitUntil(() -> ((RecyclerView) cart.findViewById(R.id.shopping_list_recyclerview)).getAdapter().getItemCount() > 0);
        return cart;
    }

    static String total(ShoppingCartActivity cart) {
        return text(cart, R.id.tv_total_amount);
    }

    /** Checkout's receiver: the receiver list, a new address added there, and that address chosen. */
    static void chooseNewAddress(MedicineAppointActivity appoint, String name, String door) {
        Intent infoIntent = open(appoint, appoint.findViewById(R.id.order_detail_info_ll), RecieverInfoActivity.class);
        RecieverInfoActivity info = build(infoIntent, RecieverInfoActivity.class);
        Intent addIntent = open(info, info.findViewById(R.id.add_reciever_address_btn), AddRecieverAddressActivity.class);
        AddRecieverAddressActivity add = build(addIntent, AddRecieverAddressActivity.class);
        ((EditText) add.findViewById(R.id.et_user_name)).setText(name);
        pickPlace(add);
        ((EditText) add.findViewById(R.id.doornum_et)).setText(door);
        tap(add.findViewById(R.id.id_confirm));
        AppTestSupport.waitUntil(add::isFinishing);
        // The new address goes back to the receiver list, its row is chosen there, and the list's
        // result goes back to checkout, in that order.
        shadowOf(info).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        row(info, name).performClick();
        shadowOf(appoint).receiveResult(infoIntent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
    }

    /** The place picker (BaiduMapActivity) at a fix in Beijing, its answer handed back to the form. */
    static void pickPlace(Activity form) {
        Application app = RuntimeEnvironment.getApplication();
        // The location permissions are granted on the app shadow before the picker opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.915);
        fix.setLongitude(116.404);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Intent mapIntent = open(form, form.findViewById(R.id.rl_address), BaiduMapActivity.class);
        BaiduMapActivity map = build(mapIntent, BaiduMapActivity.class);
        // Polls until the picker enables its confirm button, and only then taps it.
        AppTestSupport.waitUntil(() -> map.findViewById(R.id.baidumap_confirm_btn).isEnabled());
        tap(map.findViewById(R.id.baidumap_confirm_btn));
        shadowOf(form).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    /** In one go: the medicine in the cart, checked out to a new address; the detail screen's intent. */
    static Intent placeOrder(String disease, String medicine) {
        MGMedicineListActivity list = medicineList(disease).get();
        addToCart(list, medicine);
        ShoppingCartActivity cart = cart(list);
        MedicineAppointActivity appoint = build(open(cart, cart.findViewById(R.id.jiesuan_button), MedicineAppointActivity.class),
                MedicineAppointActivity.class);
        chooseNewAddress(appoint, "赵六", "1号");
        tap(appoint.findViewById(R.id.submit_tv));
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PaymentDialog);
        return open(appoint, ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_full),
                MedicineDeliverDetailActivity.class);
    }

    static MedicineDeliverDetailActivity detail(Intent order, String status) {
        MedicineDeliverDetailActivity detail = build(order, MedicineDeliverDetailActivity.class);
        // Polls until the detail screen shows the given status, so callers get a screen whose
        // order has loaded.
        AppTestSupport.waitUntil(() -> status.equals(text(detail, R.id.order_detail_status)));
        return detail;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the list row that shows the text, laying the screen out as a frame would. */
    static View row(Activity activity, String text) {
        View[] found = new View[1];
        AppTestSupport.waitUntil(() -> {
            // Each poll idles the main looper for 20 ms of its clock, then measures and lays out
            // the decor at 1080×1920, so RecyclerViews bind rows as they would on a real frame.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            // The array holds the match because a lambda cannot assign a local variable; the
            // assignment and the null check share one expression.
            return (found[0] = find(root, text)) != null;
        });
        return found[0];
    }

    private static View find(View view, String text) {
        // Only a direct child of a RecyclerView can match, and only if any of its texts equals the
        // given text, so a row is returned whole, never a view inside it.
        if (view.getParent() instanceof RecyclerView && AppTestSupport.texts(view).contains(text)) {
            return view;
        }
        // Groups that are not visible are skipped, and the search is depth first, so the first
        // matching row in layout order wins.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static void click(View row, int id) {
        tap(row.findViewById(id));
    }

    /** A click once the main looper has run: ButterKnife's clicks let the next one through only then. */
    static void tap(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    /** Taps the view and returns the intent of the screen it opens, which must be of the class. */
    static Intent open(Activity from, View view, Class<? extends Activity> next) {
        return openBy(from, () -> tap(view), next);
    }

    static Intent openBy(Activity from, Runnable action, Class<? extends Activity> next) {
        // getNextStartedActivity removes one intent per call, so the empty loop drains every
        // intent recorded before the action.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // started before, by screens this test does not follow
        }
        action.run();
        Intent intent = AppTestSupport.awaitStarted(from);
        // The started intent must name the expected class, otherwise the test fails here with both
        // names.
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T build(Intent intent, Class<T> cls) {
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
