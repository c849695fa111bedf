/*
 * Shows a hospital picker that lists a city's hospitals sorted by pinyin initial, with a letter
 * side bar, and also lets the user search by keyword. The chosen hospital's name, id and city code
 * go back to the caller through setResult. onCreate reads the saved city and calls loadHospitals,
 * and SortDataAsyncTask turns that response into sorted SortModel rows off the main thread before
 * onPostExecute binds them. A keyword search goes through loadSearhHospitals, which refills the
 * same hospitalList, shows it unsorted in contentListView and records the keyword in a
 * comma-joined history string stored in CaiboSetting under "SEARCHHISTORY". Picking a city in
 * SearchHospitalCityActivity sets selectedCityCode, which later keyword searches use, and reloads
 * the sorted list.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.SearchContentAdapter;
import com.sylevo.cp365.adapter.SearchHistoryAdapter;
import com.sylevo.cp365.caibodata.HospitalGHSjData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.MyAutoCompleteTextView;
import com.sylevo.cp365.dialog.AlarmDialog;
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

import rx.functions.Action1;

public class SearchHospitalSortActivity extends BaseActivity {
    String             searchText                = "";
    SideBar            sideBar;
    MyAutoCompleteTextView  searchEditText;
    ListView           sortListView;
    TextView           letterDialog;
    ListView           historyListView;
    ListView           contentListView;
    private TextView   cityTextView;
    private LinearLayout cityLayout;
    String             searchKeyword;
    String             cityName                  = "";
    String             cityCode                  = "";
    /**
     * Empty until onActivityResult stores a city the user picked. loadSearhHospitals prefers it
     * over cityCode.
     */
    String             selectedCityCode          = "";

    SearchContentAdapter contentAdapter;
    SearchHistoryAdapter      historyAdapter;
    /**
     * Shared by both loads. loadHospitals and loadSearhHospitals each clear and refill it, so item
     * clicks in either list resolve against whatever the latest load returned.
     */
    ArrayList<HospitalGHSjData.DataEntity> hospitalList = new ArrayList<HospitalGHSjData.DataEntity>();
    /**
     * Holds the history newest first, in the order historyListView shows it.
     */
    ArrayList<String>                      historyList  = new ArrayList<String>();
    /**
     * Cleared when each full load's response arrives and replaced by the sorted list in
     * onPostExecute.
     */
    List<SortModel>                        sortModels   = new ArrayList<>();

    /**
     * Set as the callback on the history adapters built in delete, the focus listener,
     * loadSearhHospitals and onPostExecute. It handles clear-all, picking a past keyword and
     * deleting one entry.
     */
    SearchHistoryAdapter.HistoryCallback historyCallback = new SearchHistoryAdapter.HistoryCallback() {
        @Override
        public void cleanAll() {
            new AlarmDialog(SearchHospitalSortActivity.this, 1, new IRespCallBack() {
                @Override
                public boolean onResponse(int index) {
                    // Only index 0 (OK) from the dialog clears the history. Any other index
                    // leaves it as it is.
                    if (index == 0) {
                        // An empty stored string makes loadSearchHistory return an empty list,
                        // which becomes the new adapter's data.
                        CaiboSetting.putString(SearchHospitalSortActivity.this, "SEARCHHISTORY", "");
                        historyList = loadSearchHistory();
                        historyAdapter = new SearchHistoryAdapter(historyList);
                        historyListView.setAdapter(historyAdapter);
                        historyAdapter.notifyDataSetChanged();
                    }
                    return true;
                }
            }, "确认清空搜索历史么?", "确定").show();
        }

        @Override
        public void chooseKeyWord(String keyword) {
            // The search runs first because it rebuilds historyAdapter, and addSearchHistory then
            // refreshes that new adapter.
            loadSearhHospitals(keyword);
            addSearchHistory(keyword);
        }

        @Override
        public void delete(int position, String searchWord) {
            // The history is reloaded in the same newest-first order the adapter shows, so
            // position matches the row the user tapped.
            historyList = loadSearchHistory();
            historyList.remove(position);
            historyAdapter = new SearchHistoryAdapter(historyList);
            historyAdapter.setCallback(historyCallback);
            historyListView.setAdapter(historyAdapter);
            historyAdapter.notifyDataSetChanged();
            // When searchWord is empty, the whole stored string is cleared instead of saving the
            // shortened list.
            if (!StringUtil.isEmpty(searchWord)) {
                // A copy is passed because saveSearchHistory reverses its argument in place. This
                // way historyList, which the adapter now holds, keeps its display order.
                saveSearchHistory(new ArrayList<String>(historyList));
            } else {
                CaiboSetting.putString(SearchHospitalSortActivity.this, "SEARCHHISTORY", "");
            }
        }
    };

    private CharacterParser characterParser;
    SortDataAsyncTask sortTask;
    private PinyinComparator pinyinComparator;
    SortAdapter sortAdapter;

    /**
     * The stored string keeps the oldest entry first, so after splitting on commas the list is
     * reversed to put the newest first. At 10 or more entries only one entry, the oldest, is
     * dropped. For example, 10 stored entries give 9 and 12 give 11. An empty stored string gives
     * an empty list.
     */
    public ArrayList<String> loadSearchHistory() {
        ArrayList<String> historys = new ArrayList<String>();
        List<String> searchHistorys = new ArrayList<>();
        String searchHis = CaiboSetting.getString(this, "SEARCHHISTORY", "");
        if (!TextUtils.isEmpty(searchHis)) {
            // Arrays.asList returns a fixed-size list, but reverse only swaps elements. The result
            // is then copied into an ArrayList so callers can add and remove.
            searchHistorys = Arrays.asList(searchHis.split(","));
            Collections.reverse(searchHistorys);
            historys.addAll(searchHistorys);
            if (historys.size() >= 10) {
                historys.remove(historys.size() - 1);
            }

        }
        return historys;
    }

    /**
     * Puts the list back to oldest first before joining, so loadSearchHistory's reverse restores
     * newest first. For example, ["c","b","a"] is stored as "a,b,c". The caller's list is left
     * reversed.
     */
    private void saveSearchHistory(ArrayList<String> historys) {
        Collections.reverse(historys);
        StringBuilder historyString = new StringBuilder();
        for (String history : historys) {
            if (historyString.length() == 0) {
                historyString.append(history);
            } else {
                historyString.append(",").append(history);
            }
        }
        CaiboSetting.putString(SearchHospitalSortActivity.this, "SEARCHHISTORY", historyString.toString());
    }

    /**
     * If the keyword is already in the loaded list, storage is not changed. Otherwise it goes to
     * the front and is saved. Trace with 10 stored: the load gives 9, adding makes 10, and 10 are
     * saved. The previous oldest entry is therefore gone, and the reload shown in the adapter
     * again has 9. historyAdapter must already exist.
     */
    public void addSearchHistory(String history) {
        ArrayList<String> searchHistorys = loadSearchHistory();
        if (!searchHistorys.contains(history)) {
            searchHistorys.add(0, history);
            saveSearchHistory(searchHistorys);
            historyAdapter.setData(loadSearchHistory());
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Switches the screen to search mode. It then searches the chosen city's hospitals by keyword
     * and shows the results unsorted in contentListView.
     */
    private void loadSearhHospitals(String keyword) {
        sortListView.setVisibility(View.GONE);
        sideBar.setVisibility(View.GONE);
        letterDialog.setVisibility(View.GONE);
        historyListView.setVisibility(View.VISIBLE);
        contentListView.setVisibility(View.VISIBLE);
        // selectedCityCode stays empty until a city is picked in the city screen. A search before
        // that uses the code onCreate used for the first load.
        String searchCityCode = TextUtils.isEmpty(selectedCityCode) ? cityCode : selectedCityCode;
        showDialog("正在联网，请稍后...");
        // A missing city code is sent as "". The third argument is "" here just as in
        // loadHospitals.
        bindObservable(mAppClient.searchGHHospital(keyword, TextUtils.isEmpty(searchCityCode) ? "" : searchCityCode, ""), new Action1() {
            @Override
            public void call(Object o) {
                HospitalGHSjData data = (HospitalGHSjData) o;
                closeDialog();
                // Clearing and notifying first empties the old results on screen, even when the
                // new response has no rows.
                hospitalList.clear();
                if (contentAdapter != null) {
                    contentAdapter.notifyDataSetChanged();
                }
                // Only the code "0000" takes the result branch. Any other code shows the not-found
                // alert.
                if ("0000".equals(data.getCode())) {
                    // With zero rows no new adapter is made, and any old one stays bound to the
                    // now empty list.
                    if (data.getData().size() > 0) {
                        contentListView.setVisibility(View.VISIBLE);
                        hospitalList.addAll(data.getData());
                        contentAdapter = new SearchContentAdapter(SearchHospitalSortActivity.this, hospitalList);
                        contentListView.setAdapter(contentAdapter);
                    }
                    if (contentAdapter != null) {
                        contentAdapter.notifyDataSetChanged();
                    }
                } else {
                    closeDialog();
                    new AlarmDialog(SearchHospitalSortActivity.this, 2, new IRespCallBack() {
                        @Override
                        public boolean onResponse(int index) {
                            return true;
                        }
                    }, "提示", "挂号三甲医院信息不存在").show();
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable e) {
                super.call(e);
                closeDialog();
            }
        });
        // The history adapter is rebuilt on every search. Callers such as the editor action and
        // chooseKeyWord then call addSearchHistory, which updates this adapter.
        historyAdapter = new SearchHistoryAdapter(loadSearchHistory());
        historyAdapter.setCallback(historyCallback);
        historyListView.setAdapter(historyAdapter);
        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 返回选择的医院给上个页面
                HospitalGHSjData.DataEntity hospital = hospitalList.get(position);
                Intent intent = new Intent();
                intent.putExtra("hospitalName", hospital.getName());
                intent.putExtra("hospital", hospital.getHospitalId());
                intent.putExtra("cityCode", hospital.getCityCode());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        contentListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滑动时隐藏软键盘
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL && getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入框清空时显示搜索历史
                if (TextUtils.isEmpty(s)) {
                    contentListView.setVisibility(View.GONE);
                    historyListView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Loads every hospital for selectCityCode (both callers pass an empty filterWord) and hands a
     * copy to SortDataAsyncTask for pinyin sorting. The loading overlay closes on response, and
     * onPostExecute closes it again after the sort.
     */
    private void loadHospitals(String selectCityCode, final String filterWord) {
        showImageLogoDialog();
        LogUtils.log("TAG","-----getData-1------"+System.currentTimeMillis());
        bindObservable(mAppClient.searchGHHospital(filterWord, selectCityCode, ""), new Action1() {
            @Override
            public void call(Object o) {
                HospitalGHSjData data = (HospitalGHSjData) o;
                closeImageLogoDialog();
                hospitalList.clear();
                sortModels.clear();
                historyListView.setVisibility(View.GONE);
                contentListView.setVisibility(View.GONE);
                letterDialog.setVisibility(View.GONE);
                sortListView.setVisibility(View.VISIBLE);
                if ("0000".equals(data.getCode())) {
                    if (data.getData().size() > 0) {
                        hospitalList.addAll(data.getData());
                            //进行比较
                        LogUtils.log("TAG","-----getData-2------"+System.currentTimeMillis());
                            // A copy is handed over so the background thread reads a list that the
                            // main thread's next clear cannot touch.
                            sortTask = new SortDataAsyncTask(SearchHospitalSortActivity.this, new ArrayList<HospitalGHSjData.DataEntity>(hospitalList));
                            sortTask.execute(new Void[0]);
                        // The side bar is shown before the sort finishes. onPostExecute shows it
                        // again once its letters are set.
                        sideBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    closeImageLogoDialog();
                    new AlarmDialog(SearchHospitalSortActivity.this, 2, new IRespCallBack() {
                        @Override
                        public boolean onResponse(int index) {
                            return true;
                        }
                    }, "提示", "挂号三甲医院信息不存在").show();
                    sideBar.setVisibility(View.GONE);
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable e) {
                super.call(e);
                closeImageLogoDialog();
            }
        });
    }

    @OnClick(R.id.searchhos_city_ll)
    void chooseCity() {
        Intent intent = new Intent(this, SearchHospitalCityActivity.class);
        // Request code 7 is the one onActivityResult checks for.
        startActivityForResult(intent, 7);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7 && resultCode == RESULT_OK) {
            // Missing extras fall back to defaults: the name becomes "" and the code becomes
            // "131", the same default onCreate uses for CITYCODE.
            String nowCity = TextUtils.isEmpty(data.getStringExtra("nowCity")) ? "" : data.getStringExtra("nowCity");
            selectedCityCode = TextUtils.isEmpty(data.getStringExtra("cityCode")) ? "131" : data.getStringExtra("cityCode");
            cityTextView.setText(nowCity);
            loadHospitals(selectedCityCode, "");
            // If a search has registered the text watcher, setText("") triggers it and shows the
            // history. The two hides below run afterwards, so only the sorted list stays visible.
            searchEditText.setText("");
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            contentListView.setVisibility(View.GONE);
            historyListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchhos_sort);
        // These defaults apply when nothing is saved yet under CITY or CITYCODE.
        cityName = CaiboSetting.getString(this, "CITY", "北京市");
        cityCode = CaiboSetting.getString(this, "CITYCODE", "131");

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        searchEditText = (MyAutoCompleteTextView) findViewById(R.id.clearEditText);
        sortListView = (ListView) findViewById(R.id.listView);
        letterDialog = (TextView) findViewById(R.id.dialog);
        historyListView = (ListView) findViewById(R.id.search_history);
        contentListView = (ListView) findViewById(R.id.search_content);
        cityTextView = (TextView) findViewById(R.id.search_add_tv);
        cityLayout = (LinearLayout)findViewById(R.id.searchhos_city_ll);

        // While the side bar is touched, it shows the current letter in letterDialog.
        sideBar.setTextView(letterDialog);

        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        cityTextView.setText(cityName);

        // With an empty saved code, no list loads until a city is picked.
        if (!StringUtil.isEmpty(cityCode)) {
            loadHospitals(cityCode, "");
        }

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Each time the field gains focus, the history is reread and the adapter is
                // rebuilt with its callback.
                if (hasFocus) {
                    historyList = loadSearchHistory();
                    cityLayout.setVisibility(View.VISIBLE);
                    historyAdapter = new SearchHistoryAdapter(historyList);
                    historyAdapter.setCallback(historyCallback);
                    historyListView.setAdapter(historyAdapter);
                    historyListView.setVisibility(View.VISIBLE);

                }
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED is accepted too, which covers keyboards and Enter keys
                // that report no specific action.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    searchKeyword = searchEditText.getText().toString();
                    contentListView.setVisibility(View.GONE);
                    sortListView.setVisibility(View.GONE);
                    letterDialog.setVisibility(View.GONE);
                    sideBar.setVisibility(View.GONE);
                    //加载搜索医院
                    loadSearhHospitals(searchKeyword);
                    cityLayout.setVisibility(View.GONE);
                    historyListView.setVisibility(View.GONE);
                    addSearchHistory(searchKeyword);
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Turns the copied hospital list into SortModel rows in doInBackground and binds them in
     * onPostExecute. As an inner class it reads and writes the activity's fields directly.
     */
    class SortDataAsyncTask extends AsyncTask {
        ArrayList<HospitalGHSjData.DataEntity> hospitals;
        private Context                        context;

        /**
         * hospitals is a copy of the activity's hospitalList, and doInBackground reads it on the
         * background thread.
         */
        SortDataAsyncTask(Context context, ArrayList<HospitalGHSjData.DataEntity> hospitals) {
            this.context = context;
            this.hospitals = hospitals;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            List<SortModel> SourceDateList = new ArrayList<SortModel>();
            // Builds one SortModel per hospital: the name, its upper-cased pinyin and its first
            // letter as the section key.
            for (int i = 0; i < hospitals.size(); i++) {
                SortModel sortModel = new SortModel();
                sortModel.setName(hospitals.get(i).getName());
                String pinyin = characterParser.getSelling(hospitals.get(i).getName());
                // For example, pinyin "beijing..." becomes "BEIJING..." with sort letter "B".
                String sortString = pinyin.toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.substring(0, 1).matches("[A-Z]")) {
                    sortModel.setPinyin(sortString);
                    sortModel.setSortLetters(sortString.substring(0, 1).toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                    sortModel.setPinyin("#");
                }

                SourceDateList.add(sortModel);
            }

            //Recording available letters
            sideBar.setData(SourceDateList);
            sideBar.postInvalidate();
            Collections.sort(SourceDateList, pinyinComparator);
            return SourceDateList;
        }

        @Override
        protected void onPostExecute(Object o) {
            List<SortModel> list = (List<SortModel>) o;
            closeImageLogoDialog();
            // sortModels is replaced so it matches the rows now bound to sortListView.
            sortModels = list;
            sortAdapter = new SortAdapter(SearchHospitalSortActivity.this, list);
            sortListView.setAdapter(sortAdapter);
            sortListView.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);
            historyListView.setVisibility(View.GONE);
            contentListView.setVisibility(View.GONE);
            // The history adapter is rebuilt here so a later addSearchHistory or delete finds one
            // that has the callback.
            historyAdapter = new SearchHistoryAdapter(loadSearchHistory());
            historyAdapter.setCallback(historyCallback);
            historyListView.setAdapter(historyAdapter);
            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                @Override
                public void onTouchingLetterChanged(String s) {
                    //该字母首次出现的位置
                    int position = sortAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        sortListView.setSelection(position);
                    }

                }
            });
            sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //隐藏软键盘
                    LinearLayout ll = (LinearLayout) view;
                    TextView tv = (TextView) ll.getChildAt(1);
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String hospitalId = "";
                    String hospitalCityCode = "";
                    // Rows are matched to hospitals by name. With duplicate names the last match
                    // wins, and with no match the id and city code stay "".
                    for (int i = 0; i < hospitalList.size(); i++) {
                        //拿到医院ID和城市代码
                        if (tv.getText().toString().equals(hospitalList.get(i).getName())) {
                            hospitalId = hospitalList.get(i).getHospitalId();
                            hospitalCityCode = hospitalList.get(i).getCityCode();
                        }
                    }
                    // 返回选择的医院名称给上个页面
                    Intent intent = new Intent();
                    intent.putExtra("hospitalName", tv.getText().toString());
                    intent.putExtra("hospital", hospitalId);
                    intent.putExtra("cityCode", hospitalCityCode);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            sortAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the letter overlay each time the screen resumes, whatever state it was left in.
        if (letterDialog != null) {
            letterDialog.setVisibility(View.GONE);
        }
    }
}
