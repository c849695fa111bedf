/*
 * Lets the user pick a city from the server's city list, using an A–Z side bar and a search box,
 * and returns the name and code to the calling activity. onCreate loads the list only when a
 * "CITY" setting is stored. filledData turns the reply into SortModel rows sorted by pinyin, and
 * one SortAdapter is shared by the main and search lists, so filterData updates both. initSearch
 * runs only after a non-empty load and wires search history, result taps and live filtering.
 * History is one comma-joined string under "SEARCHHISTORY", written oldest first and read newest
 * first.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.SearchHistoryAdapter;
import com.sylevo.cp365.caibodata.AllCityData;
import com.sylevo.cp365.caibodata.HospitalNameData;
import com.sylevo.cp365.customview.MyAutoCompleteTextView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.sortlistview.CharacterParser;
import com.sylevo.cp365.sortlistview.PinyinComparator;
import com.sylevo.cp365.sortlistview.SideBar;
import com.sylevo.cp365.sortlistview.SortAdapter;
import com.sylevo.cp365.sortlistview.SortModel;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchHospitalCityActivity extends BaseActivity {

    MyAutoCompleteTextView searchEdit;
    SideBar sideBar;
    private TextView dialogText;
    ListView cityListView;
    ListView contentListView;
    ListView historyListView;
    private TextView addText;

    SearchHistoryAdapter historyAdapter;
    String keyword = "";
    String cityName = "";
    String hotKeyword = "";
    ArrayList<HospitalNameData.DataEntity> hospitalList = new ArrayList<>();
    List<AllCityData.DataEntity> cityList = new ArrayList<>();
    CharacterParser characterParser;
    List<SortModel> sortModels = new ArrayList<SortModel>();
    PinyinComparator pinyinComparator;
    SortAdapter sortAdapter;
    /**
     * Tapping a history entry puts it in the search box, which re-runs the filter through the text
     * watcher.
     */
    SearchHistoryAdapter.HistoryCallback mHistoryCallback = str -> {
        if (!TextUtils.isEmpty(str)) {
            searchEdit.setText(str);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchhos_city);
        // An empty stored city skips the whole load, leaving the lists without adapters.
        cityName = CaiboSetting.getString(SearchHospitalCityActivity.this, "CITY", "");

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        searchEdit = (MyAutoCompleteTextView) findViewById(R.id.clearEditText);
        cityListView = (ListView) findViewById(R.id.listView);
        dialogText = (TextView) findViewById(R.id.dialog);

        historyListView = (ListView) findViewById(R.id.search_history);
        contentListView = (ListView) findViewById(R.id.search_content);
        addText = (TextView) findViewById(R.id.search_add_tv);
        sideBar.setTextView(dialogText);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();


        if (!StringUtil.isEmpty(cityName)) {
            showImageLogoDialog();
            LogUtils.log("TAG", "-----getData-1------" + System.currentTimeMillis());
            bindObservable(mAppClient.getAllCities(),
                    data -> {
                        LogUtils.log("TAG", "-----getData2------" + System.currentTimeMillis());
                        cityList = data.getData();
                        closeImageLogoDialog();
                        // An empty or null city list shows a toast and closes the screen without
                        // setting a result.
                        if (cityList != null && cityList.size() > 0) {
                            sortModels = filledData(cityList);
                            sortAdapter = new SortAdapter(this, sortModels);
                            cityListView.setAdapter(sortAdapter);
                            contentListView.setAdapter(sortAdapter);
                            // Both lists send the tapped position to pickCity.
                            cityListView.setOnItemClickListener((parent, view, position, id) -> pickCity(position));
                            sideBar.setOnTouchingLetterChangedListener(letter -> {
                                // getPositionForSection returns -1 when no row starts with the
                                // letter, and the list is not scrolled then.
                                int position = sortAdapter.getPositionForSection(letter.charAt(0));
                                if (position != -1) {
                                    cityListView.setSelection(position);
                                }
                            });
                            // History is hidden once data arrives; gaining focus shows it again.
                            historyListView.setVisibility(View.GONE);
                            initSearch();
                        } else {
                            showToast("该地区医院暂未开通");
                            finish();
                        }
                    }, new ErrorAction(this){
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            closeImageLogoDialog();
                        }
                    });

        }

        /**
         * 配置SearchkEdit
         */
        searchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            // This listener holds only until initSearch replaces it with one that just toggles the
            // history list.
            if (hasFocus) {
                /**
                 * 搜索栏获取焦点，历史搜索列表显现
                 */
                addText.setVisibility(View.VISIBLE);
                historyListView.setVisibility(View.VISIBLE);
                historyListView.setAdapter(historyAdapter);
            } else {
                /**
                 * 搜索栏未获得焦点，历史搜索列表消失
                 */
                if (historyAdapter == null || historyAdapter.getCount() == 0) {
                    addText.setVisibility(View.GONE);
                } else {
                    addText.setVisibility(View.VISIBLE);
                }
                historyListView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 医院搜索历史列表及搜索栏的配置
     */
    private void initSearch() {
        historyAdapter = new SearchHistoryAdapter(getSearchHistory());
        historyAdapter.setCallback(mHistoryCallback);
        historyListView.setAdapter(historyAdapter);
        // Submitting non-empty text puts it at the front of the saved history; returning false
        // leaves the editor's default action in place.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            String text = searchEdit.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                ArrayList<String> history = getSearchHistory();
                history.add(0, text);
                saveSearchHistory(history);
            }
            return false;
        });
        contentListView.setOnItemClickListener((parent, view, position, id) -> pickCity(position));
        contentListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Replaces the listener set in onCreate, so after loading, focus only shows or hides the
        // history list.
        searchEdit.setOnFocusChangeListener((v, hasFocus) ->
                historyListView.setVisibility(hasFocus ? View.VISIBLE : View.GONE));
        // 根据输入框输入值的改变来过滤搜索
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Returns the tapped city to SearchHospitalSortActivity as "nowCity" and "cityCode".
     */
    private void pickCity(int position) {
        String name = ((SortModel) sortAdapter.getItem(position)).getName();
        String code = "";
        // The last city whose name matches wins, and the code stays empty when no name matches.
        for (AllCityData.DataEntity city : cityList) {
            if (name.equals(city.getCityName())) {
                code = city.getCityCode();
            }
        }
        Intent intent = new Intent();
        intent.putExtra("nowCity", name);
        intent.putExtra("cityCode", code);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 保存搜索历史，以逗号分隔
     */
    private void saveSearchHistory(ArrayList<String> history) {
        // Reverses the caller's list in place, so a newest-first list is stored oldest first,
        // joined with commas.
        Collections.reverse(history);
        StringBuilder builder = new StringBuilder();
        for (String s : history) {
            if (builder.length() == 0) {
                builder.append(s);
            } else {
                builder.append(",").append(s);
            }
        }
        CaiboSetting.putString(this, "SEARCHHISTORY", builder.toString());
    }

    public final ArrayList<String> getSearchHistory() {
        ArrayList<String> historyArray = new ArrayList<>();
        String historyString = "";
        historyString = com.sylevo.cp365.util.CaiboSetting.getString(SearchHospitalCityActivity.this, "SEARCHHISTORY", "");
        if (!TextUtils.isEmpty(historyString)) {
            // Splitting and then reversing turns the stored oldest-first string back into newest
            // first.
            String[] temp = historyString.split(",");
            historyArray.addAll(Arrays.asList(temp));
            Collections.reverse(historyArray);
            // Dropping the oldest entry when ten or more are stored keeps the saved list at ten:
            // ten stored entries load as nine, and a new search makes ten again.
            if (historyArray.size() >= 10) {
                historyArray.remove(historyArray.size() - 1);
            }
        }

        return historyArray;
    }

    /**
     * 为ListView填充数据
     *
     * @param date
     * @return
     */
    private List<SortModel> filledData(List<AllCityData.DataEntity> date) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getCityName());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getCityName()).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (pinyin.substring(0, 1).matches("[A-Z]")) {
                sortModel.setPinyin(pinyin);
                sortModel.setSortLetters(pinyin.substring(0, 1).toUpperCase());
            } else {
                sortModel.setSortLetters("#");
                sortModel.setPinyin("#");
            }

            mSortList.add(sortModel);
        }
        // The side bar receives the rows before they are sorted.
        sideBar.setData(mSortList);
        sideBar.postInvalidate();
        // 根据a-z进行排序
        Collections.sort(mSortList, pinyinComparator);
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        // An empty filter reuses sortModels itself, so the sort below reorders the full list in
        // place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sortModels;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : sortModels) {
                String name = sortModel.getName();
                // A row matches when its name contains the text or when its pinyin from getSelling
                // starts with it.
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter is shared, so both list views show the filtered rows.
        sortAdapter.updateListView(filterDateList);
    }

}
