/*
 * Robolectric tests that drive the home-care screens against a backend started once per class.
 * They check which input each form refuses, reading the screen text and the latest toast. Four of
 * the five tests sign in first. Each next screen is built from the intent the previous screen
 * started, using helpers imported from HomeServiceJobsTest and OrderTestBase. The three helpers at
 * the end clear the recorded toasts before their tap, so the text they return comes from that tap
 * alone, and is null if it showed none.
 */
package com.sylevo.cp365.ui.activity;

import static com.sylevo.cp365.ui.activity.HomeServiceJobsTest.addAddress;
import static com.sylevo.cp365.ui.activity.HomeServiceJobsTest.at;
import static com.sylevo.cp365.ui.activity.HomeServiceJobsTest.build;
import static com.sylevo.cp365.ui.activity.HomeServiceJobsTest.clickRow;
import static com.sylevo.cp365.ui.activity.HomeServiceJobsTest.next;
import static com.sylevo.cp365.ui.activity.HomeServiceJobsTest.row;
import static com.sylevo.cp365.ui.activity.HomeServiceJobsTest.settle;
import static com.sylevo.cp365.ui.activity.HomeServiceJobsTest.signIn;
import static com.sylevo.cp365.ui.activity.HomeServiceJobsTest.tap;
import static com.sylevo.cp365.ui.activity.HomeServiceJobsTest.text;
import static com.sylevo.cp365.ui.activity.HomeServiceJobsTest.withHomeItem;
import static com.sylevo.cp365.ui.activity.OrderTestBase.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.util.AccountManager;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The checks the home-care service jobs rest on: who may book, the address, patient and booking
 * forms' messages, and a match without a location fix.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeServiceRulesTest {

    /**
     * Runs once before any test of the class, so all five tests share the one backend.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /** A user whose real name is not checked (status other than "2") is sent to the real-name notice, then the check. */
    @Test
    public void unverifiedUserIsSentToTheRealNameCheck() {
        signIn();
        Account account = CaiboApp.getInstance().getAccount();
        // Saving the changed account through AccountManager puts the new status where the manager
        // stores it, not only in the object held in memory.
        account.userStatus = "1";
        new AccountManager(CaiboApp.getInstance()).saveAccount(account);
        InjectionInfusionActivity list = build(InjectionInfusionActivity.class, withHomeItem(InjectionInfusionActivity.class, "002"));
        clickRow(find(list, R.id.include_recyclerview), "打针");
        // The tap on the injection row must start the real-name notice instead of a booking
        // screen; next fails the test if another screen is started.
        TrueNameCheckNoticeActivity notice = build(TrueNameCheckNoticeActivity.class, next(list, TrueNameCheckNoticeActivity.class));
        tap(notice, R.id.truename_notice_btn);
        TrueNameCheckActivity check = build(TrueNameCheckActivity.class, next(notice, TrueNameCheckActivity.class));
        // The check screen shows the status as unverified and the ID number masked: the first six
        // and last four characters stay, and the eight in between become stars.
        assertEquals("未认证", text(check, R.id.truename_status_tv));
        assertEquals("110101********0000", text(check, R.id.truename_idcard_tv));
    }

    /** An account that came without a status may not book either: the real-name notice, no crash. */
    @Test
    public void userWithoutAStatusIsSentToTheRealNameNotice() {
        signIn();
        Account account = CaiboApp.getInstance().getAccount();
        // A null status is the edge case here: the test has no assertion after next, so it passes
        // as long as the notice is started and nothing throws on the missing status.
        account.userStatus = null;
        new AccountManager(CaiboApp.getInstance()).saveAccount(account);
        InjectionInfusionActivity list = build(InjectionInfusionActivity.class, withHomeItem(InjectionInfusionActivity.class, "002"));
        clickRow(find(list, R.id.include_recyclerview), "打针");
        next(list, TrueNameCheckNoticeActivity.class);
    }

    /** An address is saved only with a place picked on the map and a door number. */
    @Test
    public void addressNeedsAPlaceAndADoorNumber() {
        signIn();
        at(39.92, 116.41);
        // The same list opened with 999 instead of 99 leads its add button to the patient form, as
        // the next test shows; with 99 it leads to the address form.
        MyAddressListActivity addresses = build(MyAddressListActivity.class, MyAddressListActivity.createIntent(CaiboApp.getInstance(), 99));
        tap(addresses, R.id.insertaddress_btn);
        InsertAddressActivity ins = build(InsertAddressActivity.class, next(addresses, InsertAddressActivity.class));
        // The first save has neither a place nor a door number, and it is refused.
        assertEquals("地址信息未完善", saveAndToast(ins));
        ((EditText) find(ins, R.id.doornum_et)).setText("5单元");
        // A door number alone is still refused with the same message.
        assertEquals("地址信息未完善", saveAndToast(ins));
        ((EditText) find(ins, R.id.doornum_et)).setText("");
        // The door number was cleared just before, so the following save has a picked place only
        // and proves a place alone is not enough either.
        tap(ins, R.id.address_ll);
        android.content.Intent pick = next(ins, BaiduMapActivity.class);
        BaiduMapActivity map = build(BaiduMapActivity.class, pick);
        // Polls until the picker enables its confirm button, and only then taps it.
        AppTestSupport.waitUntil(() -> map.findViewById(R.id.baidumap_confirm_btn).isEnabled());
        tap(map, R.id.baidumap_confirm_btn);
        // Robolectric does not route one activity's result to another, so the picker's result code
        // and intent are handed to the form by hand.
        shadowOf(ins).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("地址信息未完善", saveAndToast(ins));
        // The form staying open shows that no save went through.
        assertFalse(ins.isFinishing());
    }

    /** A patient is saved only with relation, name and ID card, and the ID card must be valid (请输入有效身份证号). */
    @Test
    public void patientNeedsRelationNameAndAValidIdCard() {
        signIn();
        MyAddressListActivity patients = build(MyAddressListActivity.class, MyAddressListActivity.createIntent(CaiboApp.getInstance(), 999));
        tap(patients, R.id.insertaddress_btn);
        PatientInformationSetActivity p = build(PatientInformationSetActivity.class, next(patients, PatientInformationSetActivity.class));
        ((EditText) find(p, R.id.patient_info_name_et)).setText("孙八");
        ((EditText) find(p, R.id.patient_info_idcard_et)).setText("110101198001011234");
        // Name and a well-formed ID card without a relation still get the incomplete message, not
        // the invalid-ID one.
        assertEquals("信息未完善", confirmAndToast(p));
        // Opening the relation choice and pressing the dialog's positive button without choosing
        // anything leaves the relation set to self (自己), as the next assertion checks.
        tap(p, R.id.choose_tv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("自己", text(p, R.id.patient_relationship_tv));
        ((EditText) find(p, R.id.patient_info_idcard_et)).setText("");
        // With relation and name but an empty ID card, the message is still the incomplete one, so
        // emptiness is checked before validity.
        assertEquals("信息未完善", confirmAndToast(p));
        // Each bad value breaks the format one way: 17 characters instead of 18, an X in the
        // middle, and an X at the start. Each value doubles as the assertion message, so a failure
        // names it.
        for (String bad : new String[]{"11010119800101123", "1101011980X1011234", "X10101198001011234"}) {
            ((EditText) find(p, R.id.patient_info_idcard_et)).setText(bad);
            assertEquals(bad, "请输入有效身份证号", confirmAndToast(p));
        }
        assertFalse(p.isFinishing());
    }

    /** The booking form goes on only with patient name, a valid ID card, an address and a time. */
    @Test
    public void bookingFormChecksPatientAddressAndTime() {
        signIn();
        at(39.92, 116.41);
        ChineseMedicineTherapyActivity list = build(ChineseMedicineTherapyActivity.class, withHomeItem(ChineseMedicineTherapyActivity.class, "001"));
        clickRow(find(list, R.id.include_recyclerview), "拔罐");
        AppointmentChineseMedicineTherapy form = build(AppointmentChineseMedicineTherapy.class, next(list, AppointmentChineseMedicineTherapy.class));
        // An empty form is refused first on the patient fields.
        assertEquals("请填写患者姓名和身份证号", nextAndToast(form));
        ((EditText) find(form, R.id.infusion_patient_name_et)).setText("周九");
        ((EditText) find(form, R.id.infusion_patient_idcard_et)).setText("1101011980");
        // A 10-character ID card with the name filled moves the refusal on to the ID rule.
        assertEquals("请输入有效身份证号", nextAndToast(form));
        ((EditText) find(form, R.id.infusion_patient_idcard_et)).setText("110101198001011234");
        // A valid 18-character ID moves it on to the address, and adding an address moves it on to
        // the time, so the form runs its checks in this order and stops at the first gap.
        assertEquals("请选择服务地址", nextAndToast(form));
        addAddress(form, "规则路1号");
        assertEquals("请选择服务时间", nextAndToast(form));
    }

    /**
     * Without a fix (Baidu's Double.MIN_VALUE) no position is stored, the nurses show no distance
     * from one, and matching says 当前位置查询失败.
     */
    @Test
    public void matchWithoutALocationFixSaysSo() {
        // Unlike the other tests, this one neither signs in nor calls at, so nothing gives the app
        // a position before MainActivity starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.maintab_rbtn_todoor);
        View service = row(find(main, R.id.visitdoor_rv_service), "打针输液");
        // Both stored coordinates read back as empty strings, so the joined value is just the
        // slash.
        assertEquals("/", CaiboSetting.getString(main, "LATITUDE", "") + "/" + CaiboSetting.getString(main, "LONGTITUDE", ""));
        assertNull(CaiboApp.getInstance().latitude);
        // The service row still shows 1000m even though no position is stored.
        assertTrue(AppTestSupport.texts(service).contains("1000m"));
        service.performClick();
        settle();
        build(SearchMatchDoctorActivity.class, next(main, SearchMatchDoctorActivity.class));
        // The match screen reports the failed position lookup through a toast, and awaitToast
        // waits for it.
        assertEquals("当前位置查询失败", AppTestSupport.awaitToast());
    }

    static String saveAndToast(InsertAddressActivity ins) {
        // Reset first, so a save that shows no toast returns null instead of an earlier toast's
        // text.
        ShadowToast.reset();
        tap(ins, R.id.save_btn);
        return ShadowToast.getTextOfLatestToast();
    }

    static String confirmAndToast(PatientInformationSetActivity p) {
        ShadowToast.reset();
        // The patient form confirms through an options menu item, so the tap goes through the
        // shadow's clickMenuItem instead of through a view.
        shadowOf(p).clickMenuItem(R.id.menu_yes);
        return ShadowToast.getTextOfLatestToast();
    }

    static String nextAndToast(AppointmentChineseMedicineTherapy form) {
        ShadowToast.reset();
        tap(form, R.id.next_btn);
        return ShadowToast.getTextOfLatestToast();
    }
}
