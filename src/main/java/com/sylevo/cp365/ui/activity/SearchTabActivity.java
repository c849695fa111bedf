/*
 * Shows a tabbed search screen with one SearchDoctorFragment page per role fetched from the
 * server. onCreate either requests a location first when no latitude is stored, or calls loadRoles
 * straight away. In the first case the location listener saves the coordinates and then calls
 * loadRoles. loadRoles fills roleList, fragments and pageTitles and attaches the adapter. The
 * search button and page switches both pass the current keyword to a page through
 * SearchCallBack.onSearch. keywordChanged tells the page whether the text differs from the
 * previous search.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.RoleData;
import com.sylevo.cp365.customview.MyAutoCompleteTextView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.fragment.SearchDoctorFragment;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.functions.Action1;

public class SearchTabActivity extends BaseActivity {

    public static final String logTag = LogUtils.makeLogTag(SearchTabActivity.class);
    @Bind(R.id.search_tv_searchcontent)
    MyAutoCompleteTextView tv_search;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.tabs)
    TabLayout tabLayout;
    /**
     * Created in onCreate before any role load, so it exists by the time loadRoles' posted
     * runnable attaches it.
     */
    MyAdapter adapter;
    MyLocationListenner locationListener = new MyLocationListenner();
    /**
     * Set by search() just before searchKeyword is updated, so it compares the new text with the
     * previous search.
     */
    boolean keywordChanged = false;
    String searchKeyword = "";
    /**
     * Last position handed to MyAdapter.getItem. The pager may also request neighbouring pages, so
     * this is not necessarily the visible page.
     */
    int currentIndex = 0;
    /**
     * fragments and pageTitles are parallel lists: entry i of each belongs to the page at position
     * i, in role order.
     */
    final List<Fragment> fragments = new ArrayList<>();
    final List<String> pageTitles = new ArrayList<>();
    ArrayList<RoleData.RoleListEntity> roleList = new ArrayList<>();


    /**
     * Fetches roles with an empty argument. A "0000" code with a non-empty list replaces roleList
     * and builds the pages. An empty list returns early, leaving the pager without an adapter. Any
     * other code shows the server message.
     */
    private void loadRoles() {
        bindObservable(mAppClient.fetchRoleList(""), new Action1<Object>() {
            @Override
            public void call(Object o) {
                RoleData data = (RoleData) o;

                if (data.getCode().equals("0000")) {
                    if (data.getRoleList().size() <= 0)
                        return;
                    roleList.clear();
                    roleList.addAll(data.getRoleList());
                    // Posted to the pager's message queue so the pages are built and the adapter
                    // attached on the UI thread once the pager can run posted work.
                    viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < roleList.size(); i++) {
                                SearchDoctorFragment f = new SearchDoctorFragment();
                                Bundle b = new Bundle();
                                b.putString("Role_name", roleList.get(i).getRoleName());
                                b.putString("Role_id", roleList.get(i).getRoleId());
                                // The page position is passed as a string, e.g. "0" for the first
                                // role.
                                b.putString("index0", String.valueOf(i));
                                f.setArguments(b);
                                String title = roleList.get(i).getRoleName();
                                fragments.add(f);
                                pageTitles.add(title);
                            }
                            viewPager.setAdapter(adapter);
                            // Keeping as many off-screen pages as there are roles means every
                            // role's fragment stays alive; with 4 roles none is ever destroyed.
                            viewPager.setOffscreenPageLimit(roleList.size());
                            tabLayout.setupWithViewPager(viewPager);
                            // Six or more tabs scroll sideways; up to five share the width, e.g. 5
                            // roles give fixed tabs and 6 give scrollable ones.
                            if (roleList.size() > 5) {
                                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                            } else {
                                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                            }
                        }
                    });
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable e) {
                // The base handling tells the user why the roles did not load.
                super.call(e);
            }
        });


    }

    /**
     * Built once when the class is loaded, from a random UUID plus a fixed suffix, so the value
     * differs each time the process starts.
     */
    public static final String wechatLoginKey = UUID.randomUUID()
            + "wechat_login_bydemander";

    /**
     * Returns the activity's own list, which loadRoles clears and refills, so callers see later
     * updates.
     */
    public final ArrayList<RoleData.RoleListEntity> getRoleList() {
        return roleList;
    }

    @OnClick(R.id.search_tv_titleback)
    void goBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchtab);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        adapter = new MyAdapter(getSupportFragmentManager());

        // With no stored latitude the roles are loaded only after the location listener gets a
        // valid fix; otherwise they load at once.
        if (StringUtil.isEmpty(CaiboSetting.getString(this, "LATITUDE"))) {
            getLat_lon(locationListener);
        } else {
            loadRoles();
        }


        searchKeyword = "";
        viewPager
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    // getItem here returns the already created fragment from the list (and updates
                    // currentIndex). The selected page is always told the keyword changed, so it
                    // searches again with the current text.
                    @Override
                    public void onPageSelected(int position) {
                        tv_search.setHint(R.string.searchhint_text);
                        ((SearchDoctorFragment) adapter.getItem(position)).onSearch(
                                true, searchKeyword);

                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick(R.id.search_btn_search)
    void search() {

        // Compared before searchKeyword is overwritten: a last search "a" and typed "ab" gives
        // true, typing "a" again gives false.
        keywordChanged = !searchKeyword.equals(tv_search.getText()
                .toString());
        searchKeyword = tv_search.getText() == null ? "" : tv_search
                .getText().toString();
        // Skipped until loadRoles has built pages. The visible page index selects the fragment,
        // which must implement SearchCallBack or the cast fails.
        if (fragments.size() > 0) {
            ((SearchCallBack) fragments.get(viewPager
                    .getCurrentItem())).onSearch(keywordChanged,
                    searchKeyword);
        }

        // Hides the soft keyboard after every search press, whether or not any page received the
        // search.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tv_search.getWindowToken(), 0);
    }

    /**
     * Serves pages and titles straight from the activity's fragments and pageTitles lists, so its
     * count grows as loadRoles appends to them.
     */
    class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            currentIndex = position;
            Log.d("TAG", position + "position:" + currentIndex + "mIndex");
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
    }


    /**
     * 百度的经纬度监听
     */

    public class MyLocationListenner implements BDLocationListener {
        /**
         * Stops location updates on the first callback, so a failed fix is not retried here. A
         * location whose latitude or longitude equals Double.MIN_VALUE counts as no fix. The
         * coordinates are stored as strings under LATITUDE and LONGTITUDE before loadRoles runs.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            mLocClient.stop();
            if (null != location
                    && location.getLatitude() != Double.MIN_VALUE
                    && location.getLongitude() != Double.MIN_VALUE) {

                CaiboSetting.putString(SearchTabActivity.this, "LATITUDE",
                        location.getLatitude() + "");
                CaiboSetting.putString(SearchTabActivity.this, "LONGTITUDE",
                        location.getLongitude() + "");

                loadRoles();
            } else {
                // Without a fix the roles are never requested, so the pager stays empty on this
                // screen.
                showToast("当前位置查询失败");
            }

        }
    }

    /**
     * Implemented by each page; keyChanged lets the page tell whether searchKey differs from the
     * previous search.
     */
    public interface SearchCallBack {
        void onSearch(boolean keyChanged, String searchKey);
    }


}
