/*
 * Robolectric tests that drive the medicine list, the shopping cart and the add-address screen
 * against a backend started once for the class, using MedicineJobsTest's static helpers to tap
 * views and read the cart badge, rows, fields and total. Each test begins with
 * MedicineJobsTest.newUser, and after each test the main looper is drained so work posted during
 * one test does not run inside the next.
 */
package com.sylevo.cp365.ui.activity;

import static com.sylevo.cp365.ui.activity.MedicineJobsTest.badge;
import static com.sylevo.cp365.ui.activity.MedicineJobsTest.click;
import static com.sylevo.cp365.ui.activity.MedicineJobsTest.row;
import static com.sylevo.cp365.ui.activity.MedicineJobsTest.tap;
import static com.sylevo.cp365.ui.activity.MedicineJobsTest.text;
import static com.sylevo.cp365.ui.activity.MedicineJobsTest.total;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.RecieverAddressData;
import com.sylevo.cp365.network.AppClient;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The cart's rules and the checks of the receiver address form. */
@RunWith(RobolectricTestRunner.class)
public class MedicineRulesTest {

    /**
     * Runs once before any test in the class, so every test shares the same backend.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @After
    public void settle() {
        // Runs the main-looper tasks still queued, such as callbacks from the last server reply,
        // before the next test starts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cartTotalFollowsTheSelectedLinesAndDeletingThemEmptiesTheCart() {
        MedicineJobsTest.newUser();
        ActivityController<MGMedicineListActivity> list = MedicineJobsTest.medicineList("肠胃不适");
        // The badge is filled asynchronously; waiting for "0" confirms the new user starts with an
        // empty cart.
        AppTestSupport.waitUntil(() -> "0".equals(badge(list.get())));
        // With an empty cart the cart button only shows a toast, so no activity is started.
        tap(list.get().findViewById(R.id.btn_shopping_cart));
        assertEquals("您的购物车暂无商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list.get()).getNextStartedActivity());
        MedicineJobsTest.addToCart(list.get(), "蒙脱石散", "健胃消食片");
        ShoppingCartActivity cart = MedicineJobsTest.cart(list.get());
        // Both lines at one unit each give 25.90; unticking 蒙脱石散 leaves 9.90, so 健胃消食片 is 9.90 and
        // 蒙脱石散 is 25.90 - 9.90 = 16.00.
        assertEquals("￥25.90", total(cart));
        click(row(cart, "蒙脱石散"), R.id.pro_checkbox);
        assertEquals("￥9.90", total(cart));
        // Select-all is tapped twice: the first tap clears every tick (total 0.00), the second
        // ticks both lines again.
        tap(cart.findViewById(R.id.cb_selectAll));
        assertEquals("￥0.00", total(cart));
        tap(cart.findViewById(R.id.cb_selectAll));
        click(row(cart, "健胃消食片"), R.id.tv_add);
        // One more 健胃消食片 gives 16.00 + 2 × 9.90 = 35.80.
        assertEquals("￥35.80", total(cart));
        // The edit menu item switches the cart into delete mode; with both lines still ticked,
        // delete removes them all.
        shadowOf(cart).clickMenuItem(R.id.addresslist_edit);
        tap(cart.findViewById(R.id.delete_button));
        // The total only drops to 0.00 after the server answers the delete, hence the wait rather
        // than an assert.
        AppTestSupport.waitUntil(() -> "￥0.00".equals(total(cart)));
        assertFalse(cart.findViewById(R.id.jiesuan_button).isEnabled());
        // Pausing and resuming the list makes it read the cart again, so the badge returns to 0.
        list.pause().resume();
        AppTestSupport.waitUntil(() -> "0".equals(badge(list.get())));
    }

    @Test
    public void receiverAddressNeedsNamePhonePlaceAndDoorInThatOrder() {
        MedicineJobsTest.newUser();
        // setup() takes the activity through create, start and resume.
        AddRecieverAddressActivity add = Robolectric.buildActivity(AddRecieverAddressActivity.class).setup().get();
        assertEquals("", text(add, R.id.et_user_name));
        // The phone field is prefilled with 11 characters; that value is kept and put back later.
        String phone = text(add, R.id.et_user_phone);
        assertEquals(11, phone.length());
        // Everything is blank except the phone, so the name check is the first one reached.
        assertEquals("请输入收货人姓名", save(add));
        ((EditText) add.findViewById(R.id.et_user_name)).setText("钱七");
        ((EditText) add.findViewById(R.id.et_user_phone)).setText("");
        // A name but no phone gives the phone message, so phone is checked after name.
        assertEquals("请输入收货人联系电话", save(add));
        ((EditText) add.findViewById(R.id.et_user_phone)).setText(phone);
        ((EditText) add.findViewById(R.id.doornum_et)).setText("3号");
        // A door number without a picked place still gives the address message, so the place is
        // checked before the door.
        assertEquals("请填写收货人地址", save(add));
        MedicineJobsTest.pickPlace(add);
        ((EditText) add.findViewById(R.id.doornum_et)).setText("");
        // Once a place is picked, an empty door number is the last check to fail.
        assertEquals("请填写收货人楼层门牌信息", save(add));
        assertFalse(add.isFinishing());
        // Asked straight from the server: none of the refused saves stored an address.
        RecieverAddressData saved = AppClient.getInstance()
                .getReceiverAddressList(CaiboApp.getInstance().getAccount().userId).toBlocking().first();
        assertEquals(0, saved.getData().size());
    }

    /**
     * Taps confirm and returns the latest toast, which is the message of the first check that
     * failed.
     */
    private static String save(AddRecieverAddressActivity add) {
        tap(add.findViewById(R.id.id_confirm));
        return ShadowToast.getTextOfLatestToast();
    }
}
