/*
 * Builds the home screen as one vertical list: two header views (a rotating banner pager with dots
 * and a search bar, then a service list and an order-success total) sit above a paged list of
 * successful orders. Banner and service data are shown first from the ACache copy, then replaced
 * and re-cached when the network reply arrives through bindObservable. Two Timers post to one
 * Handler: one steps the banner back and forth, the other asks for online counts every ten
 * minutes, which onResume also does. The refreshing and loadingMore flags decide whether an order
 * reply replaces or extends successList, and onDestroyView cancels both timers.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.HeaderViewRecyclerAdapter;
import com.sylevo.cp365.adapter.NurseHomeOrderSuccessAdapter;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.DoctorHomeOrderSuccessData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HomePageOnlineNumData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.dialog.RegisterRedPacketDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseHomePageActivity;
import com.sylevo.cp365.ui.activity.ChineseMedicineTherapyActivity;
import com.sylevo.cp365.ui.activity.ChornicDiseaseVisicActivity;
import com.sylevo.cp365.ui.activity.InjectionInfusionActivity;
import com.sylevo.cp365.ui.activity.MGMTHDeseaseListActivity;
import com.sylevo.cp365.ui.activity.ProlactinWorkerActivity;
import com.sylevo.cp365.ui.activity.RegisterActivity;
import com.sylevo.cp365.ui.activity.RegisterWithDiagnosisActivity;
import com.sylevo.cp365.ui.activity.SearchTabActivity;
import com.sylevo.cp365.ui.activity.ServiceProductionActivity;
import com.sylevo.cp365.ui.activity.VoiceTextViewActivity;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.CaiboSetting;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/**
 * 首页
 */

public class HomeFirstPageFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    // 首页列表
    @Bind(R.id.homepage_rv_type_top)
    RecyclerView rvType;
    // 服务
    RecyclerView serviceRecycler;
    // 服务列表适配器
    MyRecyclerViewAdapter serviceAdapter;

    //消费成功的布局
    View headView;
    //顶部布局
    View topView;

    /**
     * Rebuilt on each service-list load and given to serviceRecycler, not to the outer rvType
     * list.
     */
    FullyLinearLayoutManager layoutManager;
    // 广告页
    ViewPager viewPager;
    // ViewPager小点点
    LinearLayout dotsLayout;
    // 搜索布局
    LinearLayout searchLayout;

    // 广告位属性
    List<BannarData.BannarContent> banners;
    // 广告位图片路径
    List<String> picUrls;
    // 广告页的轮播
    private Timer timer;
    // 刷新在线人数
    private Timer pollTimer;
    // 广告页的定时任务
    private TimerTask bannerTask;
    // 刷新在线人数的定时任务
    private TimerTask refreshTask;
    // 广告页
    List<ImageView> bannerViews;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    // 广告页位置
    int currentPage = -1;
    // 当前小点点位置
    private int selectedDot = 0;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment; the timer threads only post here, so pager moves and network calls happen on
     * that thread. Message 0 moves the pager to currentPage, message 100 refreshes online counts.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        // currentPage starts at -1, which falls outside this range, so it is
                        // skipped.
                        synchronized (HomeFirstPageFragment.this) {
                            // A null banners list throws here and the empty catch drops it, so no
                            // page change happens before banners load; the lock is the one the
                            // timer task holds while it changes currentPage.
                            if (currentPage >= 0 && currentPage <= banners.size() - 1) {
                                viewPager.setCurrentItem(currentPage);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 100:
                    loadOnlineNumbers();
                    break;
            }
        }
    };

    /**
     * Milliseconds between banner ticks; startBannerTimer replaces this default with the first
     * banner's ROTATION in seconds times 1000, e.g. "5" gives 5000.
     */
    long bannerInterval = 3000;
    /**
     * Either +1 or -1: the direction the banner is stepping; the timer task flips it at either
     * end.
     */
    int scrollStep = 1;
    OnBannarSelectListener listener;
    /**
     * Number of orders asked for by the first load and by each pull-to-refresh; after such a reply
     * successCount is set to this value.
     */
    final int initialPage = 3;
    /**
     * Number of orders asked for by each load-more request.
     */
    private final int pageSize = 10;
    List<HomePageListData.PageItem> pageItems;
    List<HomePageOnlineNumData.OnlineItem> onlineItems;
    /**
     * The full service list as returned, kept so the click handlers can check it is non-empty;
     * pageItems holds the filtered subset that is shown.
     */
    List<HomePageListData.PageItem> allPageItems;
    /**
     * Offset sent as the first argument of each load-more request: the number of orders already
     * loaded.
     */
    int successCount = 0;
    /**
     * Starts true so the reply to the load started in onCreateView takes the replace branch of
     * loadOrderSuccess.
     */
    boolean refreshing = true;
    boolean loadingMore = false;
    RecyclerViewUtil loadMoreUtil;
    /**
     * Limits the loading dialog to the first order request.
     */
    private boolean firstLoad = true;
    /**
     * Comma-joined service codes from the home list reply; a row whose code follows a comma here
     * shows the voucher badge.
     */
    String voucherItem;
    NurseHomeOrderSuccessAdapter orderSuccessAdapter;
    /**
     * Shared with orderSuccessAdapter, so it is only cleared and refilled in place, never
     * reassigned.
     */
    List<DoctorHomeOrderSuccessData.SuccessData> successList = new ArrayList<>();
    TextView successNumberView;

    /**
     * The host activity must implement this: onAttach casts to it, and banners with jump type 2
     * call it.
     */
    public interface OnBannarSelectListener {
        void onBannerJump();
    }

    /**
     * Converts dp to pixels rounding to nearest: at density 2.0, 6.5 dp gives 6.5 * 2 + 0.5 =
     * 13.5, truncated to 13.
     */
    private static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 广告小点点
     *
     * @param count
     */
    private void initDots(int count) {
        // Clearing first lets a reload with a different banner count rebuild the dots instead of
        // adding to them.
        dotsLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getActivity());
            int dotSize = dp2px(getActivity(), 6.5f);
            int dotMargin = dp2px(getActivity(), 8.5f);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(dotSize, dotSize);
            ll.leftMargin = dotMargin;
            dot.setLayoutParams(ll);
            dot.setBackgroundResource(R.drawable.icon_pager_unselect);
            // Dot ids are the page indices 0 to count - 1, the same indices onPageSelected uses
            // with getChildAt.
            dot.setId(i);
            dot.setEnabled(false);
            dotsLayout.addView(dot);
        }
        // Page 0 starts highlighted, matching selectedDot, which is reset to 0 here.
        selectedDot = 0;
        if (count > 0) {
            dotsLayout.getChildAt(0).setBackgroundResource(R.drawable.icon_pager_select);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_firstpage, null);
        ButterKnife.bind(this, view);
        // The outer list holds the header views and the order rows; serviceRecycler inside
        // headView gets its own layout manager later.
        rvType.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Inflated with rvType as parent but not attached, so they take the list's layout params
        // and are added as adapter headers further down.
        topView = LayoutInflater.from(getActivity()).inflate(R.layout.homepage_topview, rvType, false);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view_register_expert, rvType, false);

        successNumberView = (TextView) headView.findViewById(R.id.tv_success_number);
        serviceRecycler = (RecyclerView) headView.findViewById(R.id.homepage_rv_type);
        viewPager = (ViewPager) topView.findViewById(R.id.homepage_vp_home_advertisement);
        dotsLayout = (LinearLayout) topView.findViewById(R.id.homepage_ll_viewpager_dots);
        searchLayout = (LinearLayout) topView.findViewById(R.id.homepage_ll_search);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchTabActivity.class);
                getActivity().startActivity(intent);
            }
        });

        // Fresh Timer objects each time the view is made, since onDestroyView cancels them and a
        // cancelled Timer cannot schedule again.
        timer = new Timer();
        pollTimer = new Timer();
        // Page selection drives onPageSelected, which moves the highlighted dot and records
        // currentPage for the timer task.
        viewPager.setOnPageChangeListener(this);
        // 请求广告位
        loadBanners();
        // 请求首页列表
        loadHomePageList();

        // A tap opens the home page of that order's user; the row index comes from the clicked
        // view's tag, not from the item argument.
        orderSuccessAdapter = new NurseHomeOrderSuccessAdapter(getActivity(), successList, new MyClickListener() {
            @Override
            public void onItemClick2(View view, int item) {
                DoctorHomeOrderSuccessData.SuccessData succData = successList.get((Integer) view.getTag());
                Intent intent = BaseHomePageActivity.newIntent(getActivity(), succData.getUser_id() + "", succData.getRole_code() + "", 0, succData.getDistance() + "", "");
                getActivity().startActivity(intent);
            }
        });
        // Headers are added in this order, so the banner block sits above the service block, and
        // both above the order rows.
        HeaderViewRecyclerAdapter adapter = new HeaderViewRecyclerAdapter(orderSuccessAdapter);
        adapter.addHeaderView(topView);
        adapter.addHeaderView(headView);
        rvType.setAdapter(adapter);

        // loadOrderSuccess reports back to this helper through setComplete and showRetry.
        loadMoreUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void onLoadMore() {
                // The list's first layout asks while the first page is still open; that reply
                // re-enables load-more, so asking now would append the same orders again.
                if (refreshing) {
                    return;
                }
                // Routes the reply to the append branch; the offset is successCount, e.g. 3 right
                // after a refresh, with a page size of 10.
                loadingMore = true;
                loadOrderSuccess(successCount + "", pageSize + "");
            }
        }, rvType, adapter, true);

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Routes the reply to the replace branch, which also stops the spinner; the
                // request restarts at offset "0" with the small first-page count.
                refreshing = true;
                loadOrderSuccess("0", initialPage + "");
            }
        });

        // Runs on pollTimer's thread, so it only posts message 100 and the handler makes the
        // network call.
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                android.os.Message msg = handler.obtainMessage(100);
                msg.sendToTarget();
            }
        };
        // First run at delay 0, then every 600000 ms, which is ten minutes.
        pollTimer.schedule(refreshTask, 0, 600000);
        // First page of orders; refreshing is already true, so the reply replaces the list.
        loadOrderSuccess("0", initialPage + "");
        return view;
    }

    /**
     * Requests orders with the given offset and count, both as strings, and the two flags pick
     * what the reply does. With refreshing set the list is replaced, successCount becomes 3, and
     * load-more stays on only if all 3 came back. With loadingMore set, rows are appended and
     * load-more ends when fewer than 10 arrive, e.g. offset 3 returning 4 rows gives successCount
     * 7 and stops. With neither flag set, only the total text changes.
     */
    private void loadOrderSuccess(String currentPage, String pageSize) {
        if (firstLoad) {
            showDialog(getResources().getString(R.string.inloading));
            firstLoad = false;
        }
        bindObservable(appClient.getOrderSuccessList(currentPage, pageSize), new Action1() {
            @Override
            public void call(Object o) {
                final DoctorHomeOrderSuccessData succdata = (DoctorHomeOrderSuccessData) o;
                closeDialog();
                DoctorHomeOrderSuccessData.DoctorOrderSuccess doctorOrderSuccess = succdata.getData();
                String number = doctorOrderSuccess.getNumber();
                // The total is set on every successful reply, whichever branch follows.
                successNumberView.setText(number);
                if (refreshing) {
                    successList.clear();
                    successList.addAll(doctorOrderSuccess.getSucc_list());
                    orderSuccessAdapter.notifyDataSetChanged();
                    // Set to the requested count rather than the reply size; a shorter reply also
                    // turns load-more off on the next lines.
                    successCount = initialPage;
                    refreshing = false;
                    loadMoreUtil.setComplete(doctorOrderSuccess.getSucc_list().size() >= initialPage ? false : true);
                    swiperefreshlayout.setRefreshing(false);
                } else if (loadingMore) {
                    successCount += doctorOrderSuccess.getSucc_list().size();
                    successList.addAll(doctorOrderSuccess.getSucc_list());
                    orderSuccessAdapter.notifyDataSetChanged();
                    loadingMore = false;
                    // The parameters shadow the fields of the same names, hence the qualified
                    // HomeFirstPageFragment.this.pageSize here.
                    loadMoreUtil.setComplete(doctorOrderSuccess.getSucc_list().size() >= HomeFirstPageFragment.this.pageSize ? false : true);
                }

            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                // Both flags are cleared so the next refresh or load-more starts from a known
                // state, and the retry view and spinner are reset with them.
                refreshing = false;
                loadingMore = false;
                loadMoreUtil.showRetry();
                swiperefreshlayout.setRefreshing(false);
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * Shows the cached banner JSON at once, then asks the server; the reply rebuilds pages, dots
     * and timer the same way and overwrites the cache under "banner". Banner data and ImageViews
     * come from one loop, so index i in banners matches page i.
     */
    private void loadBanners() {
        showDialog(getResources().getString(R.string.inloading));
        String bannerData = ACache.get(getActivity()).getAsString("banner");
        if (bannerData != null) {
            Gson gs = new Gson();
            BannarData bannar = gs.fromJson(bannerData, BannarData.class);
            banners = bannar.getData();

            picUrls = new ArrayList<String>();
            bannerViews = new ArrayList<ImageView>();
            initDots(banners.size());
            for (int i = 0; i < banners.size(); i++) {
                BannarData.BannarContent banner = banners.get(i);
                // The time query value changes each minute, so a load in a new minute uses a new
                // URL and Glide fetches the image again instead of reusing its cached entry for
                // the old URL.
                SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyyMMddhhmm");
                Date date = new Date(System.currentTimeMillis());
                String dateFormat = bartDateFormat.format(date);
                String picUrl = banner.getPIC_URL() + "?" + "time=" + dateFormat;
                ImageView pageImage = new ImageView(getActivity());
                // The placeholder background shows until Glide fills the image.
                pageImage.setBackgroundResource(R.drawable.background_default_bigpic);
                picUrls.add(picUrl);

                pageImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getActivity()).load(picUrl).into(pageImage);

                bannerViews.add(pageImage);
            }

            BannarPagerAdapter bannerAdapter = new BannarPagerAdapter(bannerViews);
            viewPager.setAdapter(bannerAdapter);
            // A single banner never rotates; with two or more the timer starts, and
            // startBannerTimer recomputes the interval in milliseconds itself.
            if (banners.size() > 1) {
                bannerInterval = Integer.parseInt(banners.get(0).getROTATION());
                startBannerTimer();
            }
        }

        bindObservable(appClient.getBannerList(), new Action1() {
            @Override
            public void call(Object o) {
                final BannarData bannars = (BannarData) o;
                closeDialog();
                banners = bannars.getData();

                Gson gs = new Gson();
                // Cached so the next start can show banners before the network reply arrives.
                ACache.get(getActivity()).put("banner", gs.toJson(bannars));

                picUrls = new ArrayList<String>();
                bannerViews = new ArrayList<ImageView>();
                initDots(banners.size());
                for (int i = 0; i < banners.size(); i++) {
                    BannarData.BannarContent banner = banners.get(i);
                    SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyyMMddhhmm");
                    Date date = new Date(System.currentTimeMillis());
                    String dateFormat = bartDateFormat.format(date);
                    String picUrl = banner.getPIC_URL() + "?" + "time=" + dateFormat;
                    ImageView pageImage = new ImageView(getActivity());
                    pageImage.setBackgroundResource(R.drawable.background_default_bigpic);
                    picUrls.add(picUrl);

                    pageImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(getActivity()).load(picUrl).into(pageImage);

                    bannerViews.add(pageImage);
                }

                BannarPagerAdapter bannerAdapter = new BannarPagerAdapter(bannerViews);
                viewPager.setAdapter(bannerAdapter);
                // When the cached pass already started a timer, startBannerTimer cancels that task
                // before scheduling a new one.
                if (banners.size() > 1) {
                    bannerInterval = Integer.parseInt(banners.get(0).getROTATION());
                    startBannerTimer();
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * Pages are the prebuilt ImageViews: each is added on instantiate and removed on destroy, and
     * the view itself serves as the page key, which is why isViewFromObject compares identity.
     */
    public class BannarPagerAdapter extends PagerAdapter {
        /**
         * Holds the views; the click handler reads banner data from the fragment's field of the
         * same name, so both lists must keep the same order.
         */
        private List<ImageView> banners;

        public BannarPagerAdapter(List<ImageView> banners) {
            this.banners = banners;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(banners.get(position));
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The listener is set each time the page is instantiated and reads the banner at click
            // time, so it sees the latest banners list.
            banners.get(position).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final BannarData.BannarContent banner = HomeFirstPageFragment.this.banners.get(position);
                    String jumpType = banner.getJUMP_TYPE();
                    String user_id = "";
                    String role_code = "";
                    String distance = "";
                    String serviceCode = "";
                    String roleName = "";
                    // Null or empty fields stay as "", so none of these values passed on is null.
                    if (!TextUtils.isEmpty(banner.getUSER_ID())) {
                        user_id = banner.getUSER_ID();
                    }
                    if (!TextUtils.isEmpty(banner.getROLECODE())) {
                        role_code = banner.getROLECODE();
                    }
                    if (!TextUtils.isEmpty(banner.getDISTANCE())) {
                        distance = banner.getDISTANCE();
                    }
                    if (!TextUtils.isEmpty(banner.getSERVICE_CODE())) {
                        serviceCode = banner.getSERVICE_CODE();
                    }
                    if (!TextUtils.isEmpty(banner.getROLENAME())) {
                        roleName = banner.getROLENAME();
                    }
                    Intent intent = null;
                    // Type 1 needs a role code and opens a profile; type 2 hands off to the host
                    // activity; type 3 opens a web page from H5_URL; type 5 opens the voice
                    // screen; any other type does nothing.
                    if ("1".equals(jumpType) && !TextUtils.isEmpty(role_code)) {
                        intent = BaseHomePageActivity.newIntent(getActivity(), user_id, role_code, 1, distance, serviceCode);
                    } else if ("2".equals(jumpType)) {
                        // listener is set in onAttach, so this relies on the host implementing
                        // OnBannarSelectListener.
                        listener.onBannerJump();
                    } else if ("3".equals(jumpType)) {
                        intent = new Intent(getActivity(), ServiceProductionActivity.class);
                        intent.putExtra("h5_url", banner.getH5_URL());
                    } else if ("5".equals(jumpType)) {
                        intent = new Intent(getActivity(), VoiceTextViewActivity.class);
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            });
            container.addView(banners.get(position));
            return banners.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Un-highlights the previous dot by selectedDot and highlights the new one; currentPage is
     * written under the lock the timer task uses, so the next tick steps from the page the user
     * swiped to.
     */
    @Override
    public void onPageSelected(int position) {
        dotsLayout.getChildAt(selectedDot).setBackgroundResource(R.drawable.icon_pager_unselect);
        dotsLayout.getChildAt(position).setBackgroundResource(R.drawable.icon_pager_select);
        synchronized (this) {
            currentPage = position;
        }
        selectedDot = position;
    }

    /**
     * Fetches online counts per service code and refills onlineItems, skipping codes 001 and 003.
     * An existing list is filled in place because serviceAdapter holds that same object, and
     * notifyDataSetChanged then redraws the counts.
     */
    final void loadOnlineNumbers() {
        bindObservable(appClient.getOnlineNumber(), new Action1() {
            @Override
            public void call(Object o) {
                HomePageOnlineNumData pageList = (HomePageOnlineNumData) o;
                closeDialog();
                List<HomePageOnlineNumData.OnlineItem> items = pageList.getData();
                if (onlineItems != null) {
                    onlineItems.clear();
                } else {
                    onlineItems = new ArrayList<>();
                }

                for (int i = 0; i < items.size(); i++) {
                    HomePageOnlineNumData.OnlineItem item = items.get(i);
                    if (!item.getCode().equals("001") && !item.getCode().equals("003") && !item.getCode().equals("003")) {
                        onlineItems.add(item);
                    }
                }
                if (serviceAdapter != null) {
                    serviceAdapter.notifyDataSetChanged();
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * Schedules bannerTask on timer at delay 0, with a period from the first banner's ROTATION in
     * seconds, e.g. "4" gives 4000 ms; a ROTATION that is not an integer makes parseInt throw.
     * Each tick steps currentPage by scrollStep and turns at the ends: with 3 banners and a start
     * of -1 the pages go 0, 1, 2, 1, 0, 1, and each valid page posts message 0 to the handler.
     */
    final void startBannerTimer() {
        bannerInterval = Integer.parseInt(banners.get(0).getROTATION()) * 1000;
        // Cancelling the old task keeps a reload from leaving two tasks stepping the pager at
        // once.
        if (bannerTask != null) {
            bannerTask.cancel();
        }
        bannerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread. It stops early once the fragment is detached or
                // handler is null.
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                if (handler == null) {
                    return;
                }
                synchronized (HomeFirstPageFragment.this) {
                    currentPage += scrollStep;
                    // Going past the end stays on the last page, so the check below reverses
                    // direction.
                    if (currentPage > (picUrls.size() - 1)) {
                        currentPage = picUrls.size() - 1;
                    } else if (currentPage < 0) {
                        currentPage = 0;
                    }
                    if (currentPage > (picUrls.size() - 1)) {
                        currentPage = picUrls.size() - 1;
                    } else if (currentPage < 0) {
                        currentPage = 0;
                    }
                    if (currentPage == (picUrls.size() - 1)) {
                        scrollStep = -1;
                    } else if (currentPage == 0) {
                        scrollStep = 1;
                    }
                    if (currentPage < -1) {
                        currentPage = 0;
                        scrollStep = 1;
                    }
                    // Only a valid index posts message 0; each page's own ROTATION is also written
                    // to bannerInterval.
                    if (banners.size() > currentPage && currentPage != -1) {
                        bannerInterval = Integer.parseInt(banners.get(currentPage).getROTATION()) * 1000;
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                    }
                }
            }
        };
        timer.schedule(bannerTask, 0, bannerInterval);
    }

    /**
     * Same two-stage pattern as loadBanners, under the key "HomePageListData". The cached pass
     * shows every service except codes 001, 003 and 010; the network pass shows only code 002,
     * stores the voucher codes and may show the red packet dialog. Each pass makes new pageItems
     * and onlineItems lists and a new adapter bound to them.
     */
    public final void loadHomePageList() {
        viewPager.requestFocus();
        String homeListData = ACache.get(getActivity()).getAsString("HomePageListData");
        if (null != homeListData) {
            Gson gs = new Gson();
            HomePageListData pageList = gs.fromJson(homeListData, HomePageListData.class);
            pageItems = new ArrayList<>();
            onlineItems = new ArrayList<>();
            allPageItems = pageList.getData();
            for (int i = 0; i < allPageItems.size(); i++) {
                HomePageListData.PageItem item = allPageItems.get(i);
                if (!item.getCode().equals("001") && !item.getCode().equals("003") && !item.getCode().equals("010")) {
                    pageItems.add(pageItems.size(), item);
                }
            }
            layoutManager = new FullyLinearLayoutManager(getActivity());
            serviceRecycler.setLayoutManager(layoutManager);
            serviceAdapter = new MyRecyclerViewAdapter(pageItems, onlineItems, new MyClickListener() {
                @Override
                public void onItemClick2(View view, int item) {
                    if (null != allPageItems && allPageItems.size() > 0) {
                        Intent intent = null;
                        // item is the row position and indexes pageItems, the list this adapter
                        // was built with.
                        HomePageListData.PageItem pageItem = pageItems.get(item);
                        String code = pageItem.getCode();
                        // Each service code maps to one screen, and codes 007 to 010 share one;
                        // the tapped item travels in the "item" extra. Codes with no branch do
                        // nothing, and only the network-pass handler below maps 012.
                        if ("000".equals(code)) {
                            intent = new Intent(getActivity(), RegisterWithDiagnosisActivity.class);
                        } else if ("001".equals(code)) {
                            intent = new Intent(getActivity(), ChineseMedicineTherapyActivity.class);
                        } else if ("002".equals(code)) {
                            intent = new Intent(getActivity(), InjectionInfusionActivity.class);
                        } else if ("003".equals(code)) {
                            intent = new Intent(getActivity(), ChornicDiseaseVisicActivity.class);
                        } else if ("007".equals(code)) {
                            intent = new Intent(getActivity(), ProlactinWorkerActivity.class);
                        } else if ("008".equals(code)) {
                            intent = new Intent(getActivity(), ProlactinWorkerActivity.class);
                        } else if ("009".equals(code)) {
                            intent = new Intent(getActivity(), ProlactinWorkerActivity.class);
                        } else if ("010".equals(code)) {
                            intent = new Intent(getActivity(), ProlactinWorkerActivity.class);
                        }else if ("011".equals(code)) {
                            intent = new Intent(getActivity(), MGMTHDeseaseListActivity.class);
                        }
                        if (intent != null) {
                            intent.putExtra("item", pageItem);
                            startActivity(intent);
                        }
                    }
                }
            });
            serviceRecycler.setAdapter(serviceAdapter);
        }
        showDialog(getResources().getString(R.string.inloading));
        bindObservable(appClient.getHomePageList(), new Action1() {
            @Override
            public void call(Object o) {
                final HomePageListData pageList = (HomePageListData) o;
                closeDialog();
                Gson gs = new Gson();
                ACache.get(getActivity()).put("HomePageListData", gs.toJson(pageList));
                pageItems = new ArrayList<>();
                onlineItems = new ArrayList<>();
                allPageItems = pageList.getData();
                for (int i = 0; i < allPageItems.size(); i++) {
                    HomePageListData.PageItem item = allPageItems.get(i);
                    if (item.getCode().equals("002")) {
                        pageItems.add(item);
                    }
                }
                // Set before the new adapter is attached, so the first binds already see it.
                voucherItem = pageList.getVoucher_item();
                layoutManager = new FullyLinearLayoutManager(getActivity());
                serviceRecycler.setLayoutManager(layoutManager);
                serviceAdapter = new MyRecyclerViewAdapter(pageItems, onlineItems, new MyClickListener() {
                    @Override
                    public void onItemClick2(View view, int item) {
                        if (null != allPageItems && allPageItems.size() > 0) {
                            Intent intent = null;
                            HomePageListData.PageItem pageItem = pageItems.get(item);
                            String code = pageItem.getCode();
                            if ("000".equals(code)) {
                                intent = new Intent(getActivity(), RegisterWithDiagnosisActivity.class);
                            } else if ("001".equals(code)) {
                                intent = new Intent(getActivity(), ChineseMedicineTherapyActivity.class);
                            } else if ("002".equals(code)) {
                                intent = new Intent(getActivity(), InjectionInfusionActivity.class);
                            } else if ("003".equals(code)) {
                                intent = new Intent(getActivity(), ChornicDiseaseVisicActivity.class);
                            } else if ("007".equals(code)) {
                                intent = new Intent(getActivity(), ProlactinWorkerActivity.class);
                            } else if ("008".equals(code)) {
                                intent = new Intent(getActivity(), ProlactinWorkerActivity.class);
                            } else if ("009".equals(code)) {
                                intent = new Intent(getActivity(), ProlactinWorkerActivity.class);
                            } else if ("010".equals(code)) {
                                intent = new Intent(getActivity(), ProlactinWorkerActivity.class);
                            }else if ("011".equals(code)) {
                                intent = new Intent(getActivity(), MGMTHDeseaseListActivity.class);
                            }else if ("012".equals(code)) {
                                intent = new Intent(getActivity(), VoiceTextViewActivity.class);
                            }
                            if (intent != null) {
                                intent.putExtra("item", pageItem);
                                startActivity(intent);
                            }
                        }
                    }
                });
                serviceRecycler.setAdapter(serviceAdapter);

                //红包弹窗
                if (pageList.getActivity() != null
                        && !TextUtils.isEmpty(
                        pageList.getActivity().getActivityName())
                        && !TextUtils.isEmpty(
                        pageList.getActivity().getActivityId())) {
                    // Shown once per activity id: a stored id equal to this one clears the flag, a
                    // new id sets it, and the new id is saved either way, so a later reply with
                    // the same id keeps the dialog hidden.
                    if (CaiboSetting.getString(getActivity(),
                            "redpacket_registerid",
                            "").equals(
                            pageList.getActivity().getActivityId())) {
                        CaiboSetting.putBoolean(getActivity(),
                                "redpacket_register",
                                false);
                    } else {
                        CaiboSetting.putBoolean(getActivity(),
                                "redpacket_register",
                                true);
                    }
                    CaiboSetting.putString(getActivity(),
                            "redpacket_registerid",
                            pageList.getActivity().getActivityId());
                    if (CaiboSetting.getBoolean(getActivity(),
                            "redpacket_register")) {
                        new RegisterRedPacketDialog(getActivity(), new IRespCallBack() {
                            @Override
                            public boolean onResponse(int num) {
                                // Users who are not logged in are sent to registration; logged-in
                                // users get no further action here.
                                if (!CaiboApp.getInstance()
                                        .isLogin()) {
                                    // 未登录，跳转到注册页面
                                    Intent goLogin = new Intent(getActivity(),
                                            RegisterActivity.class);
                                    startActivity(goLogin);
                                }
                                return true;
                            }
                        },
                                pageList.getActivity().getActivityPrice(),
                                pageList.getActivity().getActivityName())
                                .show();
                    }
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * Shows one row per pageItems entry and looks up its online count in onlineItems by code; both
     * lists are the caller's own objects, so the fragment's changes to them show after
     * notifyDataSetChanged.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter {
        private List<HomePageListData.PageItem> pageItems;
        private List<HomePageOnlineNumData.OnlineItem> onlineItems;
        private MyClickListener clickListener;

        public MyRecyclerViewAdapter(List<HomePageListData.PageItem> pageItems, List<HomePageOnlineNumData.OnlineItem> onlineItems, MyClickListener clickListener) {
            this.pageItems = pageItems;
            this.onlineItems = onlineItems;
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            return pageItems.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ViewHolder holder = (ViewHolder) viewHolder;
            HomePageListData.PageItem item = pageItems.get(i);
            // Codes 001, 003 and 010 collapse the row content to GONE; the other codes set it back
            // to VISIBLE because holders are reused.
            if (item.getCode().equals("001") || item.getCode().equals("003") || item.getCode().equals("010")) {
                holder.ll_homepage_item.setVisibility(View.GONE);
            } else {
                holder.ll_homepage_item.setVisibility(View.VISIBLE);
            }
            holder.tvType.setText(item.getName());
            holder.tvExplain.setText(item.getDescrip());
            holder.tvOpenCity.setText(item.getOpen_city());
            // The comma prefix means a voucherItem of ",002,007" marks codes 002 and 007; a code
            // at the very start with no leading comma is not matched.
            if (null != voucherItem && voucherItem.indexOf("," + item.getCode()) >= 0) {
                holder.tvQuan.setVisibility(View.VISIBLE);
            } else {
                holder.tvQuan.setVisibility(View.GONE);
            }
            Glide.with(HomeFirstPageFragment.this.getActivity()).load(item.getPic()).into(holder.ivType);
            String code = item.getCode();
            // Counts are searched only when onlineItems has more than i entries; with an empty
            // list, e.g. before the first count reply, the count text is not touched.
            if (onlineItems.size() > i) {
                for (int j = 0; j < onlineItems.size(); j++) {
                    if (code.equals(onlineItems.get(j).getCode())) {
                        holder.tvOnlineNumber.setText(onlineItems.get(j).getOn_line_number());

                        break;
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_homepage_service_ys, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view, clickListener);
            return viewHolder;
        }

        /**
         * Binds its views through ButterKnife and reports taps to clickListener together with the
         * adapter position.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @Bind(R.id.homepage_service_iv_type)
            ImageView ivType;
            @Bind(R.id.homepage_service_tv_type)
            TextView tvType;
            @Bind(R.id.homepage_service_tv_online_number)
            TextView tvOnlineNumber;
            @Bind(R.id.homepage_service_tv_explain)
            TextView tvExplain;
            @Bind(R.id.homepage_ll_id1)
            LinearLayout ll_homepage_item;
            @Bind(R.id.homepage_service_tv_open_city)
            TextView tvOpenCity;
            @Bind(R.id.quan)
            TextView tvQuan;
            private MyClickListener clickListener;

            public ViewHolder(View view, MyClickListener clickListener) {
                super(view);
                ButterKnife.bind(this, view);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick2(view, getPosition());
                }
            }
        }
    }

    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);
        // The cast throws ClassCastException if the host activity does not implement
        // OnBannarSelectListener.
        listener = (OnBannarSelectListener) a;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rvType and swiperefreshlayout; the timers are cancelled next so no tick
        // posts work for the old views.
        ButterKnife.unbind(this);
        if (timer != null) {
            timer.cancel();
        }
        if (bannerTask != null) {
            bannerTask.cancel();
        }
        if (refreshTask != null) {
            refreshTask.cancel();
        }
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        // Clearing handler drops queued banner ticks and polls; it is kept for the next view.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        // Counts refresh each time the screen comes back, on top of the ten-minute poll.
        super.onResume();
        loadOnlineNumbers();
    }
}
