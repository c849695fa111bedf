package com.sylevo.cp365.ui.activity;

import static com.sylevo.cp365.ui.activity.OrderTestBase.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.network.AppClient;

import pickaddress.wheel.widget.views.WheelView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Home-care service jobs: lists, booking form, addresses and patients, provider
 * matching and the order handed to payment, all against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeServiceJobsTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /** Home 打针输液 -> list -> form (patient and address added on the way) -> match -> payment. */
    @Test
    public void bookingRunsFromTheHomeServiceToThePaymentScreen() {
        signIn();
        at(39.92, 116.41);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickRow(find(main, R.id.homepage_rv_type), "打针输液");
        InjectionInfusionActivity list = build(InjectionInfusionActivity.class, next(main, InjectionInfusionActivity.class));
        clickRow(find(list, R.id.include_recyclerview), "输液");
        AppointmentChineseMedicineTherapy form = build(AppointmentChineseMedicineTherapy.class, next(list, AppointmentChineseMedicineTherapy.class));
        addPatient(form, "李四", "11010119900101123X");
        addAddress(form, "8号楼2单元301");
        assertEquals("李四", text(form, R.id.infusion_patient_name_et));
        assertTrue(text(form, R.id.my_address_detail).endsWith("8号楼2单元301"));
        pickTime(form);
        tap(form, R.id.next_btn);
        SearchMatchDoctorActivity match = build(SearchMatchDoctorActivity.class, next(form, SearchMatchDoctorActivity.class));
        AppTestSupport.waitUntil(() -> text(match, R.id.nearbydoctor_tv).length() > 0);
        assertEquals("附近的护士2位可上门", text(match, R.id.nearbydoctor_tv));
        clickRow(find(match, R.id.matchdoctor_nearby_recyclerview), "陈静", R.id.match_doctor_check_iv);
        tap(match, R.id.commit_order_btn);
        OrderPaymentActivity pay = build(OrderPaymentActivity.class, next(match, OrderPaymentActivity.class));
        assertEquals("￥120.00", text(pay, R.id.orderpayment_tv_money));
        assertTrue(AppTestSupport.texts(pay.getWindow().getDecorView()).contains("立即支付"));
    }

    /** The to-door tab lists 打针输液 with its nurses (a card opens her page); a tap on the service matches the nurses nearby. */
    @Test
    public void toDoorTabMatchesTheNursesNearby() {
        at(39.92, 116.41);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.maintab_rbtn_todoor);
        View service = row(find(main, R.id.visitdoor_rv_service), "打针输液");
        clickRow((RecyclerView) service.findViewById(R.id.service_type_rv_selectdoctor), "刘芳");
        Intent card = next(main, BaseHomePageActivity.class);
        assertEquals("20001/002", card.getStringExtra("KEY_USERID") + "/" + card.getStringExtra("sCode"));
        service.performClick();
        SearchMatchDoctorActivity match = build(SearchMatchDoctorActivity.class, next(main, SearchMatchDoctorActivity.class));
        AppTestSupport.waitUntil(() -> text(match, R.id.nearbydoctor_tv).length() > 0);
        assertEquals("附近的护士2位可上门", text(match, R.id.nearbydoctor_tv));
        assertEquals(View.GONE, match.findViewById(R.id.commit_order_btn).getVisibility());
        clickRow(find(match, R.id.matchdoctor_nearby_recyclerview), "陈静");
        assertEquals("20002", next(match, BaseHomePageActivity.class).getStringExtra("KEY_USERID"));
    }

    /** 中医理疗 (home item 001) lists its therapies; a tap opens the booking form for that therapy. */
    @Test
    public void tcmListOpensTheFormForTheTherapy() {
        signIn();
        ChineseMedicineTherapyActivity list = build(ChineseMedicineTherapyActivity.class, withHomeItem(ChineseMedicineTherapyActivity.class, "001"));
        clickRow(find(list, R.id.include_recyclerview), "针灸");
        Intent f = next(list, AppointmentChineseMedicineTherapy.class);
        assertEquals("001/003/A2", f.getStringExtra("role_code") + "/" + f.getStringExtra("service_code") + "/" + f.getStringExtra("service_a_code"));
        AppointmentChineseMedicineTherapy form = build(AppointmentChineseMedicineTherapy.class, f);
        assertEquals("针灸", form.getSupportActionBar().getTitle());
    }

    /** The form's price wheel and description go into the order; payment asks the price chosen. */
    @Test
    public void formTakesThePriceChosenOnTheWheel() {
        signIn();
        at(39.92, 116.41);
        ChineseMedicineTherapyActivity list = build(ChineseMedicineTherapyActivity.class, withHomeItem(ChineseMedicineTherapyActivity.class, "001"));
        clickRow(find(list, R.id.include_recyclerview), "推拿");
        AppointmentChineseMedicineTherapy form = build(AppointmentChineseMedicineTherapy.class, next(list, AppointmentChineseMedicineTherapy.class));
        AppTestSupport.waitUntil(() -> !form.priceList.isEmpty());
        tap(form, R.id.service_price_times);
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.price_wheel)).setCurrentItem(1);
        wheel.findViewById(R.id.price_ok_tv).performClick();
        assertEquals("450.00元/3次", text(form, R.id.price_and_times_tv));
        ((EditText) find(form, R.id.text_et)).setText("腰痛三天");
        recordVoice(form);
        addPatient(form, "王五", "110101198505051234");
        addAddress(form, "3号院1号楼");
        pickTime(form);
        tap(form, R.id.next_btn);
        Intent m = next(form, SearchMatchDoctorActivity.class);  // after the voice was uploaded
        OrderInfoData order = (OrderInfoData) m.getSerializableExtra("orderinfo");
        assertEquals("450.00/3/腰痛三天/A1", order.getPrice() + "/" + order.getTimes() + "/" + order.getDescription() + "/" + order.getSubService());
        assertTrue(order.getVoice1(), order.getVoice1().startsWith(System.getProperty("cp365.baseUrl") + "files/"));
        SearchMatchDoctorActivity match = build(SearchMatchDoctorActivity.class, m);
        AppTestSupport.waitUntil(() -> text(match, R.id.nearbydoctor_tv).length() > 0);
        assertEquals("附近的医生2位可上门", text(match, R.id.nearbydoctor_tv));
        tap(match, R.id.commit_order_btn);
        assertEquals("￥450.00", text(build(OrderPaymentActivity.class, next(match, OrderPaymentActivity.class)), R.id.orderpayment_tv_money));
    }

    /** 慢病回访 (home item 003) lists its follow-ups; a tap opens the form for it. */
    @Test
    public void chronicVisitListOpensTheForm() {
        signIn();
        ChornicDiseaseVisicActivity list = build(ChornicDiseaseVisicActivity.class, withHomeItem(ChornicDiseaseVisicActivity.class, "003"));
        clickRow(find(list, R.id.include_recyclerview), "糖尿病回访");
        Intent f = next(list, AppointmentChineseMedicineTherapy.class);
        assertEquals("001/002/B2", f.getStringExtra("role_code") + "/" + f.getStringExtra("service_code") + "/" + f.getStringExtra("service_a_code"));
        assertEquals("糖尿病回访", build(AppointmentChineseMedicineTherapy.class, f).getSupportActionBar().getTitle());
    }

    /** A lactation provider's page -> 预约 -> her services -> the form, booked with her. */
    @Test
    public void lactationProviderPageBooksHerService() {
        signIn();
        BaseHomePageActivity page = build(BaseHomePageActivity.class,
                BaseHomePageActivity.newIntent(RuntimeEnvironment.getApplication(), "60001", "006", 1, "800", ""));
        tap(page, R.id.order_tv);
        ProlactinWorkerActivity list = build(ProlactinWorkerActivity.class, next(page, ProlactinWorkerActivity.class));
        clickRow(find(list, R.id.include_recyclerview), "催乳");
        Intent f = next(list, AppointmentChineseMedicineTherapy.class);
        assertEquals("006/001/60001", f.getStringExtra("role_code") + "/" + f.getStringExtra("service_code") + "/" + f.getStringExtra("targetUserId"));
    }

    /** A nurse's page -> 预约 -> form -> the match keeps that nurse -> submit; the order's detail pays the price (去支付). */
    @Test
    public void orderForAChosenNurseIsPaidFromItsDetail() {
        signIn();
        at(39.92, 116.41);
        BaseHomePageActivity page = build(BaseHomePageActivity.class, BaseHomePageActivity.newIntentWithExtras(
                RuntimeEnvironment.getApplication(), "20002", "002", 1, "500", "", "", "002", "", ""));
        tap(page, R.id.order_tv);
        InjectionInfusionActivity list = build(InjectionInfusionActivity.class, next(page, InjectionInfusionActivity.class));
        clickRow(find(list, R.id.include_recyclerview), "打针");
        AppointmentChineseMedicineTherapy form = build(AppointmentChineseMedicineTherapy.class, next(list, AppointmentChineseMedicineTherapy.class));
        addPatient(form, "赵六", "110101200001011234");
        addAddress(form, "7号楼");
        pickTime(form);
        tap(form, R.id.next_btn);
        SearchMatchDoctorActivity match = build(SearchMatchDoctorActivity.class, next(form, SearchMatchDoctorActivity.class));
        row(find(match, R.id.matchdoctor_nearby_recyclerview), "陈静");
        assertEquals(View.GONE, match.findViewById(R.id.nearbydoctor_tv).getVisibility());
        tap(match, R.id.commit_order_btn);
        String orderId = next(match, OrderPaymentActivity.class).getStringExtra("ORDERID");
        OrderDetailActivity detail = build(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderid", orderId));
        AppTestSupport.waitUntil(() -> detail.findViewById(R.id.order_detail_complain_btn).isShown());
        assertTrue(AppTestSupport.texts(detail.getWindow().getDecorView()).contains("陈静"));
        tap(detail, R.id.order_detail_complain_btn);
        assertEquals("￥60.00", text(build(OrderPaymentActivity.class, next(detail, OrderPaymentActivity.class)), R.id.orderpayment_tv_money));
    }

    /** 护工陪护 (home item 007) opens the worker list for role 004; a tap opens the form. */
    @Test
    public void careWorkerCategoryListsItsService() {
        signIn();
        ProlactinWorkerActivity list = build(ProlactinWorkerActivity.class, withHomeItem(ProlactinWorkerActivity.class, "007"));
        assertEquals("护工陪护", list.getSupportActionBar().getTitle());
        clickRow(find(list, R.id.include_recyclerview), "护工陪护");
        Intent f = next(list, AppointmentChineseMedicineTherapy.class);
        assertEquals("004/001", f.getStringExtra("role_code") + "/" + f.getStringExtra("service_code"));
    }

    /** Service addresses and patients are added from their lists, and deleted there in edit mode. */
    @Test
    public void addressesAndPatientsAreAddedAndDeleted() {
        signIn();
        at(39.92, 116.41);
        ActivityController<MyAddressListActivity> addresses = Robolectric.buildActivity(MyAddressListActivity.class,
                MyAddressListActivity.createIntent(RuntimeEnvironment.getApplication(), 99)).setup();
        newAddress(addresses, "E9号楼");
        deleteRow(addresses, "E9号楼");
        ActivityController<MyAddressListActivity> patients = Robolectric.buildActivity(MyAddressListActivity.class,
                MyAddressListActivity.createIntent(RuntimeEnvironment.getApplication(), 999)).setup();
        newPatient(patients, "爸爸", "钱七", "110101196001011234");
        deleteRow(patients, age("110101196001011234"));
        newPatient(patients, "自己", "张三", "110101196001011234");
        deleteRow(patients, "36"); // the demo account's age, not the card's
    }

    /** dazhen:// opens the nurses' injection list; signed out a tap asks to log in; up goes to the start screen. */
    @Test
    public void dazhenLinkOpensTheInjectionList() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dazhen://open"));
        assertEquals(InjectionInfusionActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        InjectionInfusionActivity list = build(InjectionInfusionActivity.class, link);
        clickRow(find(list, R.id.include_recyclerview), "输液");
        next(list, LoginActivity.class);
        up(list);
        next(list, StartActivity.class);
        assertTrue(list.isFinishing());
    }

    /** Started from outside with no extras, the TCM and chronic lists show role 001's services; up goes to the start screen. */
    @Test
    public void externallyStartedListsShowTheirServices() {
        Activity tcm = build(ChineseMedicineTherapyActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChineseMedicineTherapyActivity.class));
        clickRow(find(tcm, R.id.include_recyclerview), "拔罐");
        next(tcm, LoginActivity.class);
        up(tcm);
        next(tcm, StartActivity.class);
        Activity chronic = build(ChornicDiseaseVisicActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChornicDiseaseVisicActivity.class));
        clickRow(find(chronic, R.id.include_recyclerview), "高血压回访");
        next(chronic, LoginActivity.class);
        up(chronic);
        next(chronic, StartActivity.class);
        assertTrue(tcm.isFinishing() && chronic.isFinishing());
    }

    // ---- helpers: the steps a user takes on the way

    static void at(double lat, double lon) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** The demo account (real name checked, status "2"); login ends by opening MainActivity, which is left behind. */
    static void signIn() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
    }

    /** A user's tap: the click, then the frames and posts that follow it (ButterKnife re-enables clicks in a post). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Waits until a row of the list shows the text (or a text ending in it) and returns it (the last such row). */
    static View row(RecyclerView rv, String text) {
        View[] row = new View[1];
        AppTestSupport.waitUntil(() -> {
            if (rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) {
                rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            }
            settle();
            for (int i = 0; i < rv.getChildCount(); i++) {
                for (String t : AppTestSupport.texts(rv.getChildAt(i))) {
                    row[0] = t.equals(text) || t.endsWith(text) ? rv.getChildAt(i) : row[0];
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Taps the row showing the text, or its view viewId. */
    static void clickRow(RecyclerView rv, String text, int... viewId) {
        View row = row(rv, text);
        (viewId.length > 0 ? row.findViewById(viewId[0]) : row).performClick();
        settle();
    }

    static <T extends Activity> T build(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next screen the activity opened, checked to be of the class. */
    static Intent next(Activity a, Class<?> c) {
        Intent i = AppTestSupport.awaitStarted(a);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** A home-page service item as the home list hands it on (extra "item"). */
    static Intent withHomeItem(Class<?> screen, String code) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (HomePageListData.PageItem item : AppClient.getInstance().getHomePageList().toBlocking().first().getData()) {
            if (item.getCode().equals(code)) {
                i.putExtra("item", item);
            }
        }
        return i;
    }

    /** Taps the toolbar's up arrow. */
    static void up(Activity a) {
        Toolbar bar = find(a, R.id.toolbar_actionbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
    }

    /** The patient row -> patient list -> a new patient -> pick it (the last one listed). */
    static void addPatient(AppointmentChineseMedicineTherapy form, String name, String idCard) {
        tap(form, R.id.patient_information_rl);
        Intent req = next(form, MyAddressListActivity.class);
        ActivityController<MyAddressListActivity> lc = Robolectric.buildActivity(MyAddressListActivity.class, req).setup();
        newPatient(lc, "爸爸", name, idCard);
        clickRow(find(lc.get(), R.id.include_recyclerview), age(idCard));
        shadowOf(form).receiveResult(req, shadowOf(lc.get()).getResultCode(), shadowOf(lc.get()).getResultIntent());
    }

    /** The address row -> address list -> a new address -> pick it. */
    static void addAddress(AppointmentChineseMedicineTherapy form, String door) {
        tap(form, R.id.my_address_detail_rl);
        Intent req = next(form, MyAddressListActivity.class);
        ActivityController<MyAddressListActivity> lc = Robolectric.buildActivity(MyAddressListActivity.class, req).setup();
        newAddress(lc, door);
        clickRow(find(lc.get(), R.id.include_recyclerview), door);
        shadowOf(form).receiveResult(req, shadowOf(lc.get()).getResultCode(), shadowOf(lc.get()).getResultIntent());
    }

    /** The age picked for a patient other than oneself: this year less the ID card's birth year. */
    static String age(String idCard) {
        return String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - Integer.parseInt(idCard.substring(6, 10)));
    }

    /**
     * 添加新患者 -> the relation (自己 locks the age to the account's; for another the age picked
     * is the card's), name, ID card -> ✓ -> back on the list.
     */
    static void newPatient(ActivityController<MyAddressListActivity> lc, String relation, String name, String idCard) {
        tap(lc.get(), R.id.insertaddress_btn);
        PatientInformationSetActivity p = build(PatientInformationSetActivity.class, next(lc.get(), PatientInformationSetActivity.class));
        lc.pause().stop();
        tap(p, R.id.choose_tv);
        AlertDialog relations = (AlertDialog) ShadowDialog.getLatestDialog();
        settle();
        GridView grid = (GridView) relations.findViewById(R.id.gridrecyclerview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = (TextView) grid.getChildAt(i).findViewById(R.id.relation_tv);
            if (label.getText().toString().equals(relation)) {
                label.performClick();
            }
        }
        relations.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        if (!"自己".equals(relation)) {
            p.agechooselistview.setSelection(Integer.parseInt(age(idCard)) - 1);
            settle();
        }
        ((EditText) find(p, R.id.patient_info_name_et)).setText(name);
        ((EditText) find(p, R.id.patient_info_idcard_et)).setText(idCard);
        shadowOf(p).clickMenuItem(R.id.menu_yes);
        AppTestSupport.waitUntil(p::isFinishing);
        lc.restart().resume();
    }

    /** 添加新地址 -> the place picked on the map, a door number -> 保存 -> back on the list. */
    static void newAddress(ActivityController<MyAddressListActivity> lc, String door) {
        tap(lc.get(), R.id.insertaddress_btn);
        InsertAddressActivity ins = build(InsertAddressActivity.class, next(lc.get(), InsertAddressActivity.class));
        lc.pause().stop();
        tap(ins, R.id.address_ll);
        Intent mapReq = next(ins, BaiduMapActivity.class);
        BaiduMapActivity map = build(BaiduMapActivity.class, mapReq);
        AppTestSupport.waitUntil(() -> map.findViewById(R.id.baidumap_confirm_btn).isEnabled());
        tap(map, R.id.baidumap_confirm_btn);
        shadowOf(ins).receiveResult(mapReq, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        ((EditText) find(ins, R.id.doornum_et)).setText(door);
        tap(ins, R.id.save_btn);
        AppTestSupport.waitUntil(ins::isFinishing);
        lc.restart().resume();
    }

    /** 编辑, then a tap on the row deletes it: the reloaded list no longer shows it. */
    static void deleteRow(ActivityController<MyAddressListActivity> lc, String text) {
        RecyclerView rv = find(lc.get(), R.id.include_recyclerview);
        row(rv, text);
        shadowOf(lc.get()).clickMenuItem(R.id.addresslist_edit);
        clickRow(rv, text);
        AppTestSupport.waitUntil(() -> !String.join("|", AppTestSupport.texts(rv)).contains(text));
    }

    /** Voice input: hold the talk button two seconds; the file is what the microphone would have written. */
    static void recordVoice(AppointmentChineseMedicineTherapy form) {
        tap(form, R.id.voice_rbtn);
        View talk = find(form, R.id.inquiryvoice_btn);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("语音1", text(form, R.id.voice_left_tv));
        try {
            Files.write(Paths.get(form.voiceList.get(0).url), "#!AMR\n".getBytes());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Tomorrow at the hour the picker offers. */
    static void pickTime(AppointmentChineseMedicineTherapy form) {
        tap(form, R.id.service_tv_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        date.updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }
}
