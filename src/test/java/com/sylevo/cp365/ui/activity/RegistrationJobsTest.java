package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.dialog.PaymentDialog;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 名医挂号: the landing, the hospital/city/department/doctor pickers, the form and
 * the registration order detail, run against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    // the landing lists the role's services; 001 opens the form, 004 the green form, signed out goes
    // to login, and a service of another code that the server adds opens nothing
    @Test
    public void landingOpensTheFormOfTheTappedService() throws Exception {
        RegisterWithDiagnosisActivity landing = landing(new Intent());
        AppTestSupport.waitUntil(() -> landing.serviceItems.size() == 2 && landing.successList.size() > 0);
        RecyclerView items = (RecyclerView) landing.findViewById(R.id.homepage_rv_type);
        row(items, 0).performClick();
        assertEquals(LoginActivity.class.getName(), AppTestSupport.awaitStarted(landing).getComponent().getClassName());
        signIn();
        row(items, 0).performClick();
        Intent form = AppTestSupport.awaitStarted(landing);
        assertEquals(AppointmentRegistrationActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("001", form.getStringExtra("service_code"));
        assertEquals("排队挂号", form.getStringExtra("title"));
        row(items, 1).performClick();
        assertEquals(AppointmentRegistrationGreenActivity.class.getName(),
                AppTestSupport.awaitStarted(landing).getComponent().getClassName());
        row(landing.rvOrderSuccess, 1).performClick();
        assertEquals(BaseHomePageActivity.class.getName(), AppTestSupport.awaitStarted(landing).getComponent().getClassName());

        AppTestSupport.post("publishService", "roleCode=003&code=005&name=" + URLEncoder.encode("专家会诊", "UTF-8"));
        RegisterWithDiagnosisActivity more = landing(new Intent());
        AppTestSupport.waitUntil(() -> more.serviceItems.size() == 3);
        row((RecyclerView) more.findViewById(R.id.homepage_rv_type), 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(more).getNextStartedActivity());
    }

    // opened by a guahao:// link, the toolbar's back goes to the start screen
    @Test
    public void guahaoLinkBacksOutToTheStartScreen() {
        RegisterWithDiagnosisActivity landing = landing(new Intent(Intent.ACTION_VIEW, Uri.parse("guahao://register")));
        Toolbar toolbar = (Toolbar) landing.findViewById(R.id.toolbar_actionbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(StartActivity.class.getName(), AppTestSupport.awaitStarted(landing).getComponent().getClassName());
        assertTrue(landing.isFinishing());
    }

    // the city picker lists the cities that have hospitals and returns the tapped one
    @Test
    public void cityPickerReturnsTheTappedCity() {
        SearchHospitalSortActivity hospitals = hospitalPicker(form());
        assertEquals("上海市", pickCity(hospitals, 2));
        assertEquals("上海市", ((TextView) hospitals.findViewById(R.id.search_add_tv)).getText().toString());
        AppTestSupport.waitUntil(() -> hospitals.sortModels.size() == 1);
        assertEquals("上海示例人民医院", hospitals.sortModels.get(0).getName());
    }

    // a keyword search lists the matching hospitals and the tapped one goes back to the form
    @Test
    public void hospitalPickerReturnsTheHospitalFoundByKeyword() {
        AppointmentRegistrationActivity form = form();
        pickByKeyword(form, hospitalPicker(form), "儿童");
        assertEquals("北京示例儿童医院", form.hospitalTv.getText().toString());
        assertEquals("103", form.hospitalId);
    }

    // a hospital found by name opens the form with that hospital filled in
    @Test
    public void hospitalSearchByNameOpensTheFormForIt() {
        signIn();
        SearchHospitalActivity search = Robolectric.buildActivity(SearchHospitalActivity.class).setup().get();
        TextView box = (TextView) search.findViewById(R.id.search_hospital_ct);
        box.setText("中医");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitUntil(() -> search.hospitals.size() == 1);
        row(search.includeRecyclerview, 0).performClick();
        assertTrue(search.isFinishing());
        HospitalSubscribeActivity form = start(search, HospitalSubscribeActivity.class);
        AppTestSupport.waitUntil(() -> "102".equals(form.hospitalId));
        assertEquals("北京示例中医医院", form.hospitalTv.getText().toString());
    }

    // the department picker returns the tapped sub-department of the tapped department
    @Test
    public void departmentPickerReturnsTheSubDepartment() {
        AppointmentRegistrationActivity form = form();
        pickHospital(form, "北京示例第一医院");
        pickDepartment(form, 1);
        assertEquals("骨科", form.departmentTv.getText().toString());
        assertEquals("2", form.department1);
        assertEquals("21", form.department2);
    }

    // the doctor picker lists the doctors of the sub-department and returns the tapped one
    @Test
    public void doctorPickerReturnsTheTappedDoctor() {
        AppointmentRegistrationActivity form = formWithDepartment();
        pickDoctor(form);
        assertEquals("王建国", form.doctorTv.getText().toString());
    }

    // from the start: a city, a hospital by keyword, a department, a doctor and the date; the order
    // waits for an assistant and is cancelled
    @Test
    public void registrationFromTheStartIsSubmittedAndCancelled() {
        AppointmentRegistrationActivity form = form();
        SearchHospitalSortActivity hospitals = hospitalPicker(form);
        pickCity(hospitals, 2);
        pickByKeyword(form, hospitals, "人民");
        pickDepartment(form, 1);
        pickDoctor(form);
        assertEquals("张伟", form.doctorTv.getText().toString());
        MGRegistrationOrderActivity detail = submit(form);
        AppTestSupport.waitUntil(() -> "待抢约".contentEquals(detail.orderDetailStatus.getText())
                && "排队挂号 上海示例人民医院 骨科".contentEquals(detail.tvMakeAppointmentContent.getText()));
        detail.orderDetailCancleBtn.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(dialog.getWindow().getDecorView()).contains("本次号源紧张，确定取消预约？"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("订单取消成功");
        AppTestSupport.waitUntil(() -> "已取消".contentEquals(detail.orderDetailStatus.getText()));
    }

    // the order detail shows the patient the form named: name, masked phone and the date
    @Test
    public void registrationDetailShowsThePatient() {
        AppointmentRegistrationActivity form = formWithDepartment();
        form.patientMobileEt.setText("13912345678");
        MGRegistrationOrderActivity detail = submit(form);
        AppTestSupport.waitUntil(() -> "姓名 张三".contentEquals(detail.tvPatientName.getText()));
        assertEquals("电话 13*****5678", detail.tvUserPhone.getText().toString());
        assertEquals(form.visitDate, detail.tvUserDate.getText().toString());
    }

    // an assistant's offer is taken, paid from the balance with the voucher shown, the visit
    // confirmed and the assistant evaluated
    @Test
    public void offeredRegistrationIsTakenPaidAndConfirmedAsVisited() throws Exception {
        // the detail plays res/raw/chuxiang for the assistant's message; Robolectric needs its length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppointmentRegistrationActivity form = form();
        pickHospital(form, "北京示例中医医院"); // the assistant works at 北京示例第一医院
        pickDepartment(form, 0);
        MGRegistrationOrderActivity first = submit(form);
        AppTestSupport.waitUntil(() -> "待抢约".contentEquals(first.orderDetailStatus.getText()));
        assertEquals("医院 北京示例中医医院", first.tvUserPzhospital.getText().toString());
        assertEquals("报价成功", assistantOffers(first.orderId));
        Intent push = new Intent(CaiboApp.getInstance(), MGRegistrationOrderActivity.class).putExtra("orderid", first.orderId);
        ActivityController<MGRegistrationOrderActivity> opened = Robolectric.buildActivity(MGRegistrationOrderActivity.class, push).setup();
        MGRegistrationOrderActivity detail = opened.get();
        AppTestSupport.waitUntil(() -> "医院 北京示例中医医院".contentEquals(detail.tvUserPzhospital.getText()));
        MGSelectOfferPriceProvider offer = start(detail, MGSelectOfferPriceProvider.class);
        opened.pause().stop();
        AppTestSupport.waitUntil(() -> offer.offerItem.getVisibility() == View.VISIBLE);
        assertEquals("就医助理  赵敏", offer.nameTv.getText().toString());
        offer.findViewById(R.id.offer_select_btn).performClick();
        awaitToast("已选择就医助理");
        assertTrue(offer.isFinishing());
        AppClient.getInstance().shareSuccess(CaiboApp.getInstance().getAccount().userId, first.orderId).toBlocking().first(); // a 10.00 voucher
        opened.restart().resume();
        AppTestSupport.waitUntil(() -> "待付款".contentEquals(detail.orderDetailStatus.getText()));
        assertEquals("抵扣10元", detail.tv_coupons.getText().toString());
        double due = Double.parseDouble(detail.totalPrice) - 10;
        detail.orderDetailConfirmBtn.performClick();
        OrderPaymentActivity pay = start(detail, OrderPaymentActivity.class);
        assertEquals(String.format("￥%.2f", due), pay.mactual_money.getText().toString());
        AppTestSupport.waitUntil(() -> pay.balance > 0);
        double before = pay.balance;
        pay.findViewById(R.id.paynow).performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_right));
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PaymentDialog);
        assertEquals(before - due, OrderTestBase.balance(), 0.001);
        detail.handler.sendEmptyMessage(0);
        AppTestSupport.waitUntil(() -> "待服务".contentEquals(detail.orderDetailStatus.getText()));
        detail.orderDetailConfirmBtn.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("本次就诊定单完成，期待下次继续为您服务");
        AppTestSupport.waitUntil(() -> "已服务".contentEquals(detail.orderDetailStatus.getText()));
        assertEquals("评价", detail.orderDetailConfirmBtn.getText().toString());
        assertEquals(View.VISIBLE, detail.orderDetailConfirmBtn.getVisibility());
        assertEquals("抵扣10.00元", detail.tv_coupons.getText().toString());
        detail.orderDetailConfirmBtn.performClick();
        EvaluationActivity evaluation = start(detail, EvaluationActivity.class);
        assertEquals("赵敏", evaluation.getIntent().getBundleExtra("friendInfo").getString("userName"));
        ((RatingBar) evaluation.findViewById(R.id.rb_patient_evaluation)).setRating(3);
        ((TextView) evaluation.findViewById(R.id.evaluation_et_input)).setText("助理办事周到。");
        click(evaluation.findViewById(R.id.evaluation_btn));
        AppTestSupport.waitUntil(() -> AppTestSupport.post("getEvaluations", "doctorId=30001").toString().contains("助理办事周到。"));
    }

    // the green-channel form's order opens in the green detail, waiting for review
    @Test
    public void greenChannelOrderWaitsForReview() {
        AppointmentRegistrationActivity form = form(1, AppointmentRegistrationGreenActivity.class);
        pickHospital(form, "北京示例第一医院");
        pickDepartment(form, 0);
        MGRegistrationOrderGreenActivity detail = submitTo(form, MGRegistrationOrderGreenActivity.class);
        AppTestSupport.waitUntil(() -> "待审核".contentEquals(detail.orderDetailStatus.getText()));
    }

    // ---- the screens as the program joins them

    /** The landing as the home screen's 名医挂号 entry (role 003) opens it. */
    static RegisterWithDiagnosisActivity landing(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), RegisterWithDiagnosisActivity.class).putExtra("role_code", "003");
        return Robolectric.buildActivity(RegisterWithDiagnosisActivity.class, intent).setup().get();
    }

    /** The 排队挂号 form as the landing opens it, signed in as the demo patient. */
    static AppointmentRegistrationActivity form() {
        return form(0, AppointmentRegistrationActivity.class);
    }

    static <T extends AppointmentRegistrationActivity> T form(int serviceItem, Class<T> type) {
        signIn();
        RegisterWithDiagnosisActivity landing = landing(new Intent());
        // 001 and 004 come first; a service that a test published comes after them
        AppTestSupport.waitUntil(() -> landing.serviceItems.size() >= 2);
        row((RecyclerView) landing.findViewById(R.id.homepage_rv_type), serviceItem).performClick();
        return start(landing, type);
    }

    /** The hospital picker the form opens, in the city the main screen's location found (北京市). */
    static SearchHospitalSortActivity hospitalPicker(AppointmentRegistrationActivity form) {
        CaiboSetting.putString(CaiboApp.getInstance(), "CITY", "北京市");
        form.hospitalTv.performClick();
        SearchHospitalSortActivity hospitals = start(form, SearchHospitalSortActivity.class);
        // on a device the search box holds the focus from the start; Robolectric leaves it to the test
        shadowOf(hospitals).setCurrentFocus(hospitals.searchEditText);
        AppTestSupport.waitUntil(() -> hospitals.sortAdapter != null);
        return hospitals;
    }

    static void search(SearchHospitalSortActivity hospitals, String keyword) {
        hospitals.searchEditText.requestFocus();
        hospitals.searchEditText.setText(keyword);
        hospitals.searchEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Taps a row of the city picker the hospital picker opens; returns the city's name. */
    static String pickCity(SearchHospitalSortActivity hospitals, int row) {
        hospitals.findViewById(R.id.searchhos_city_ll).performClick();
        SearchHospitalCityActivity cities = start(hospitals, SearchHospitalCityActivity.class);
        AppTestSupport.waitUntil(() -> cities.sortAdapter != null);
        String city = tapRow(cities.cityListView, row);
        finishInto(hospitals, cities);
        return city;
    }

    /** Searches the keyword and takes its only hospital. */
    static void pickByKeyword(AppointmentRegistrationActivity form, SearchHospitalSortActivity hospitals, String keyword) {
        search(hospitals, keyword);
        AppTestSupport.waitUntil(() -> hospitals.contentAdapter != null && hospitals.contentAdapter.getCount() == 1);
        hospitals.contentListView.performItemClick(null, 0, 0);
        finishInto(form, hospitals);
    }

    /** Picks the hospital from the city's pinyin-sorted list. */
    static void pickHospital(AppointmentRegistrationActivity form, String hospital) {
        SearchHospitalSortActivity hospitals = hospitalPicker(form);
        for (int i = 0; i < hospitals.sortAdapter.getCount(); i++) {
            if (hospital.equals(hospitals.sortModels.get(i).getName())) {
                tapRow(hospitals.sortListView, i);
            }
        }
        finishInto(form, hospitals);
    }

    static AppointmentRegistrationActivity formWithDepartment() {
        AppointmentRegistrationActivity form = form();
        pickHospital(form, "北京示例第一医院");
        pickDepartment(form, 0);
        return form;
    }

    /** Taps the department's row, then its first sub-department (内科: 心血管内科, 外科: 骨科). */
    static void pickDepartment(AppointmentRegistrationActivity form, int department) {
        form.departmentTv.performClick();
        ChooseTechOffTwoGHActivity departments = start(form, ChooseTechOffTwoGHActivity.class);
        AppTestSupport.waitUntil(() -> departments.adapter != null);
        row(departments.mRecyclerView, department).performClick();
        ((ViewGroup) departments.linear_mylinear.findViewById(R.id.techoff_ll_base)).getChildAt(0).performClick();
        AppTestSupport.waitUntil(departments::isFinishing);
        finishInto(form, departments);
    }

    /** Takes the first doctor of the picked sub-department. */
    static void pickDoctor(AppointmentRegistrationActivity form) {
        form.doctorTv.performClick();
        ChooseDoctorListActivity doctors = start(form, ChooseDoctorListActivity.class);
        AppTestSupport.waitUntil(() -> doctors.doctors.size() > 0);
        row(doctors.mRecyclerView, 0).performClick();
        finishInto(form, doctors);
    }

    static MGRegistrationOrderActivity submit(AppointmentRegistrationActivity form) {
        return submitTo(form, MGRegistrationOrderActivity.class);
    }

    static <T extends Activity> T submitTo(AppointmentRegistrationActivity form, Class<T> detail) {
        form.dateTv.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.appoint_submit_btn).performClick();
        return start(form, detail);
    }

    // ---- helpers

    /** Signs in as the demo patient; the login screen then opens the main screen. */
    static void signIn() {
        AppTestSupport.signIn(AppTestSupport.DEMO_PHONE, AppTestSupport.DEMO_PASSWORD);
    }

    /** Waits until the latest toast shows the text (the screens reuse one Toast). */
    static void awaitToast(String text) {
        AppTestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** ButterKnife's listeners take one click per main-looper turn: let the last one pass first. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
    }

    /** Waits for the activity the caller started and builds it. */
    static <T extends Activity> T start(Activity caller, Class<T> type) {
        Intent next = AppTestSupport.awaitStarted(caller);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands the picker's result to the screen that started it. */
    static void finishInto(Activity caller, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a ListView row and returns the row's shown name. */
    static String tapRow(ListView list, int position) {
        View view = list.getAdapter().getView(position, null, list);
        list.performItemClick(view, position, position);
        return ((TextView) view.findViewById(R.id.title)).getText().toString();
    }

    /** The assistant 30001 offers for the order, from its own app (a request to the stand-in). */
    static String assistantOffers(String orderId) throws Exception {
        return AppTestSupport.post("offerRegistration", "orderId=" + orderId + "&userId=30001").get("message").getAsString();
    }
}
