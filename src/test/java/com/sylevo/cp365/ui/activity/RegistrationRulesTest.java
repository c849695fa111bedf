/*
 * Checks three rules of the registration screens under Robolectric, against the backend
 * AppTestSupport starts once for the class. The hospital and city pickers list rows by pinyin
 * under letter headers, and the city list filters by a pinyin start. The hospital search keeps a
 * keyword history in CaiboSetting under "SEARCHHISTORY". The doctor picker returns a typed name.
 * Screens open through RegistrationJobsTest helpers, and rows are read back with row and rows,
 * which build each adapter position fresh, so assertions see what the adapter would draw.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.R;
import com.sylevo.cp365.sortlistview.CharacterParser;
import com.sylevo.cp365.sortlistview.PinyinComparator;
import com.sylevo.cp365.sortlistview.SortModel;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules the registration pickers rest on: the pinyin order, the search history, the doctor by name. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationRulesTest {

    @BeforeClass
    public static void backend() {
        // Runs once, before any test, because every picker loads its hospitals and cities from
        // this backend.
        AppTestSupport.startBackend();
    }

    // hospitals and cities are listed by pinyin under their first letter, names without one under "#" last;
    // the city filter matches a pinyin start
    @Test
    public void pickersListByPinyin() {
        // Only the first row of a letter group shows its header: "B" sits above the first Beijing
        // hospital, and the next two share it, so rows gives them no prefix.
        SearchHospitalSortActivity hospitals = RegistrationJobsTest.hospitalPicker(RegistrationJobsTest.form());
        assertEquals(Arrays.asList("B北京示例第一医院", "北京示例儿童医院", "北京示例中医医院"), rows(hospitals.sortListView));
        hospitals.findViewById(R.id.searchhos_city_ll).performClick();
        SearchHospitalCityActivity cities = RegistrationJobsTest.start(hospitals, SearchHospitalCityActivity.class);
        // The city adapter is set only after the cities arrive, so rows would otherwise read a
        // list with no adapter.
        AppTestSupport.waitUntil(() -> cities.sortAdapter != null);
        assertEquals(Arrays.asList("B北京市", "G广州市", "S上海市"), rows(cities.cityListView));
        // "sh" keeps only the city whose spelling starts with it; that city is now the first row,
        // so its "S" header shows.
        cities.searchEdit.setText("sh");
        assertEquals(Arrays.asList("S上海市"), rows(cities.cityListView));

        List<SortModel> models = new ArrayList<>();
        // Three cases: a name starting with a digit, which gets "#", and two hanzi names that
        // order by their spelling.
        for (String name : new String[]{"3号医院", "长安医院", "北大医院"}) {
            SortModel model = new SortModel();
            // The spelling is upper-cased so its first character can be matched against A–Z; for
            // "3号医院" it does not match, and the header letter becomes "#".
            String pinyin = CharacterParser.getInstance().getSelling(name).toUpperCase();
            model.setName(name);
            model.setPinyin(pinyin);
            model.setSortLetters(pinyin.substring(0, 1).matches("[A-Z]") ? pinyin.substring(0, 1) : "#");
            models.add(model);
        }
        // '#' comes before 'A' in ASCII, yet the digit-led name ends last, so PinyinComparator
        // itself places "#" after the letters; B before C orders the other two.
        Collections.sort(models, new PinyinComparator());
        assertEquals("北大医院 长安医院 3号医院", models.get(0).getName() + " " + models.get(1).getName() + " " + models.get(2).getName());
    }

    // a search keeps its keyword (the newest first, at most 10 stored), also one that finds nothing;
    // × deletes one, the last row clears all
    @Test
    public void searchHistoryKeepsTenAndDeletesOneOrAll() {
        SearchHospitalSortActivity hospitals = RegistrationJobsTest.hospitalPicker(RegistrationJobsTest.form());
        // Empties the stored history so the ten keywords expected below are exact.
        CaiboSetting.putString(hospitals, "SEARCHHISTORY", "");
        hospitals.searchEditText.requestFocus();
        // A keyword that finds nothing is still stored; waiting for the not-found dialog makes
        // sure this search has finished before the next ones start.
        RegistrationJobsTest.search(hospitals, "无此医院");
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("挂号三甲医院信息不存在"));
        // Twelve more searches make thirteen in all; with at most ten kept, "无此医院", "北" and "京"
        // drop out.
        for (String word : "北 京 示 例 第 一 儿 童 中 医 院 上".split(" ")) {
            RegistrationJobsTest.search(hospitals, word);
        }
        // The stored string runs oldest to newest, comma-joined; the list shows it reversed, so
        // row 0 holds the newest, "上".
        assertEquals("示,例,第,一,儿,童,中,医,院,上", CaiboSetting.getString(hospitals, "SEARCHHISTORY", ""));
        // Emptying the search text brings back the history list in place of results.
        hospitals.searchEditText.setText("");
        ListView history = hospitals.historyListView;
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("上", ((TextView) ((ViewGroup) row(history, 0)).getChildAt(0)).getText().toString());
        ((ViewGroup) row(history, 0)).getChildAt(1).performClick();
        assertEquals("例,第,一,儿,童,中,医,院", CaiboSetting.getString(hospitals, "SEARCHHISTORY", ""));
        // After the delete, the newest keyword left, "院", moves up to row 0.
        assertEquals("院", ((TextView) ((ViewGroup) row(history, 0)).getChildAt(0)).getText().toString());
        // The last history row clears everything, and it asks for confirmation before removing
        // anything.
        row(history, history.getAdapter().getCount() - 1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(confirm.getWindow().getDecorView()).contains("确认清空搜索历史么?"));
        // Confirming closes the dialog and empties both the stored string and the list adapter.
        confirm.findViewById(R.id.control_alarmdialog_ok).performClick();
        assertFalse(confirm.isShowing());
        assertEquals("", CaiboSetting.getString(hospitals, "SEARCHHISTORY", ""));
        assertEquals(0, history.getAdapter().getCount());
    }

    // a keyword search looks in the shown city also before one is picked; one that finds nothing there
    // empties the list the search before showed
    @Test
    public void keywordSearchStaysInTheShownCity() {
        SearchHospitalSortActivity hospitals = RegistrationJobsTest.hospitalPicker(RegistrationJobsTest.form());
        RegistrationJobsTest.search(hospitals, "儿童");
        // A single result confirms that the first search ran in the shown city.
        AppTestSupport.waitUntil(() -> hospitals.contentAdapter != null && hospitals.contentAdapter.getCount() == 1);
        // This keyword finds nothing in that city, so the not-found dialog must appear and the
        // earlier result must go.
        RegistrationJobsTest.search(hospitals, "人民");
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("挂号三甲医院信息不存在"));
        // the next layout pass of the list, as the window makes it
        hospitals.contentListView.layout(0, 0, 1080, 1920);
        // No children after layout means the list has nothing left to draw, so the earlier match
        // is not left behind the dialog.
        assertEquals(0, hospitals.contentListView.getChildCount());
    }

    // a typed doctor's name is returned without an id; an empty one is refused
    @Test
    public void doctorByTypedName() {
        AppointmentRegistrationActivity form = RegistrationJobsTest.formWithDepartment();
        // The tap starts ChooseDoctorListActivity, which start builds from the intent the form
        // sent.
        form.doctorTv.performClick();
        ChooseDoctorListActivity doctors = RegistrationJobsTest.start(form, ChooseDoctorListActivity.class);
        // With the name box empty, confirm only shows a toast, and the screen must stay open.
        doctors.findViewById(R.id.confirm_button).performClick();
        RegistrationJobsTest.awaitToast("请输入医生姓名");
        assertFalse(doctors.isFinishing());
        doctors.et_doctor_search.setText("孙思邈");
        RegistrationJobsTest.click(doctors.findViewById(R.id.confirm_button));
        assertEquals("孙思邈", shadowOf(doctors).getResultIntent().getStringExtra("doctorName"));
        // The id extra is the empty string rather than absent, because a typed name has no id.
        assertEquals("", shadowOf(doctors).getResultIntent().getStringExtra("doctorId"));
        // finishInto hands the doctor screen's result back to the form, which then shows the name.
        RegistrationJobsTest.finishInto(form, doctors);
        assertEquals("孙思邈", form.doctorTv.getText().toString());
    }

    /**
     * Passes a null convertView, so the adapter builds a new view even for positions not laid out
     * on screen; tapping its children runs the listeners the adapter attached.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The rows of a sorted list: the letter header (when shown) followed by the name. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // The catalog view is the letter header; rows that continue a letter group hide it and
            // add only the title.
            TextView catalog = (TextView) row.findViewById(R.id.catalog);
            out.add((catalog.getVisibility() == View.VISIBLE ? catalog.getText().toString() : "")
                    + ((TextView) row.findViewById(R.id.title)).getText());
        }
        return out;
    }
}
