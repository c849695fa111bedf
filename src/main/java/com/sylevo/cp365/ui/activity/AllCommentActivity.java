/*
 * Lists a doctor's user comments under four tabs: all, good, middle and bad. onCreate reads the
 * doctor id from the intent extras, starts the first load, and collects tab labels and count
 * labels into parallel lists indexed by tab number. It also wires the list helper and
 * pull-to-refresh. Each tab click saves the previous tab, switches currentTab, reloads page 1,
 * then recolors the tabs and moves the cursor. Every load goes through loadComments; its success
 * handler fills evaluations, the adapter and the count labels and advances page.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.CommentRecyclerViewAdapter;
import com.sylevo.cp365.caibodata.EvaluationsData;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.util.recyclerutil.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class AllCommentActivity extends BaseActivity {

    @Bind(R.id.badcomment_tv)
    TextView badcommentTv;
    @Bind(R.id.middlecomment_tv)
    TextView middlecommentTv;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.allcomment_tv)
    TextView allcommentTv;
    @Bind(R.id.goodcomment_tv)
    TextView goodcommentTv;
    @Bind(R.id.allcommentcount_tv)
    TextView allcommentcountTv;
    @Bind(R.id.goodcommentcount_tv)
    TextView goodcommentcountTv;
    @Bind(R.id.middlecommentcount_tv)
    TextView middlecommentcountTv;
    @Bind(R.id.badcommentcount_tv)
    TextView badcommentcountTv;

    RecyclerViewUtil recyclerViewUtil;

    @Bind(R.id.cursor)
    ImageView cursorIv;
    CommentRecyclerViewAdapter adapter;
    String doctorId;
    int screenWidth;
    int tabWidth;
    int cursorOffset;
    float cursorPadding;
    int currentTab = 0;
    /**
     * Starts at -1, but each click handler sets it to currentTab before updateTabs reads it as a
     * list index.
     */
    int lastTab = -1;
    /**
     * Next page to request. Non-append loads reset it to 1, and the success handler adds one after
     * each page.
     */
    int page = 1;
    /**
     * tabs and countViews are both indexed 0 to 3, in the same order as the currentTab values the
     * click handlers assign.
     */
    List<TextView> tabs;
    List<TextView> countViews;
    List<EvaluationsData.DataEntity.EvaluationsEntity> evaluations;
    RecyclerViewUtil.RecyclerCallBack callback = new AllCommentActivity$5(this);

    @OnClick(R.id.allcomment_ll)
    void clickAllComment() {
        // Order matters: lastTab must be saved before currentTab changes so updateTabs can recolor
        // the old tab, and currentTab must change before loadComments because the request type
        // comes from it.
        swipeRefreshLayout.setRefreshing(true);
        lastTab = currentTab;
        currentTab = 0;
        showDialog("正在联网，请稍后...");
        loadComments(1, false);
        updateTabs();

    }


    @OnClick(R.id.goodcomment_ll)
    void clickGoodComment() {
        swipeRefreshLayout.setRefreshing(true);
        lastTab = currentTab;
        currentTab = 1;
        showDialog("正在联网，请稍后...");
        loadComments(1, false);
        updateTabs();

    }

    @OnClick(R.id.middlecomment_ll)
    void clickMiddleComment() {
        swipeRefreshLayout.setRefreshing(true);
        lastTab = currentTab;
        currentTab = 2;
        showDialog("正在联网，请稍后...");
        loadComments(1, false);
        updateTabs();

    }

    @OnClick(R.id.badcomment_ll)
    void clickBadComment() {
        swipeRefreshLayout.setRefreshing(true);
        lastTab = currentTab;
        currentTab = 3;
        showDialog("正在联网，请稍后...");
        loadComments(1, false);
        updateTabs();
    }

    private void updateTabs() {
        // Clicking the tab already shown still reloads but skips recoloring. The cursor moves by
        // whole tab widths; for example, tab 2 with tabWidth 270 gives 2 * 270 = 540 px.
        if (lastTab != currentTab) {
            tabs.get(lastTab).setTextColor(getResources().getColor(R.color.black_87));
            countViews.get(lastTab).setTextColor(getResources().getColor(R.color.black_54));
            tabs.get(currentTab).setTextColor(getResources().getColor(R.color.colorRed));
            countViews.get(currentTab).setTextColor(getResources().getColor(R.color.colorRed));
            cursorIv.setTranslationX(currentTab * tabWidth);
        }
    }


    // The server's type code runs opposite to the tab index: tab 0 ("all") is 4, tab 3 ("bad") is 1.
    final void loadComments(int page1, final boolean append) {
        // A non-append load restarts counting at 1, so after its success handler adds one, page is
        // 2 for the next load-more.
        if (!append) {
            page = 1;
        }
        // The append flag is captured by the success handler, which uses it to choose between
        // adding to evaluations and replacing it.
        bindObservable(mAppClient.getEvaluations(doctorId, page1, String.valueOf(4 - currentTab), "1"),
                new AllCommentActivity$3(this, append), new AllCommentActivity$4(this, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allcomment);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // tabWidth is a quarter of this width; for example, 1080 / 4 = 270 px.
        screenWidth = dm.widthPixels;
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("用户评价");
        if (getIntent().getExtras() != null) {
            doctorId = getIntent().getExtras().getString("doctorid");
        }
        // evaluations must exist before the first load is started, because the success handler
        // appends to it or clears it.
        tabs = new ArrayList<>();
        evaluations = new ArrayList<>();
        showDialog("正在联网，请稍后...");
        loadComments(1, false);
        tabs.add(allcommentTv);
        tabs.add(goodcommentTv);
        tabs.add(middlecommentTv);
        tabs.add(badcommentTv);

        countViews = new ArrayList<>();
        countViews.add(allcommentcountTv);
        countViews.add(goodcommentcountTv);
        countViews.add(middlecommentcountTv);
        countViews.add(badcommentcountTv);

        tabWidth = screenWidth / 4;
        // The cursor adjustment is posted to the view's message queue instead of running inline
        // here.
        cursorIv.post(new AllCommentActivity$1(this));
        cursorPadding = (tabWidth - cursorOffset) / 4;
        // Tab 0 starts highlighted; updateTabs handles every later change.
        tabs.get(currentTab).setTextColor(getResources().getColor(R.color.colorRed));
        countViews.get(currentTab).setTextColor(getResources().getColor(R.color.colorRed));


        adapter = new CommentRecyclerViewAdapter(this, evaluations);


        DividerDecoration divider = new DividerDecoration(this, 20);

        divider.setColorRes(R.color.grey_bg);

        recyclerview.addItemDecoration(divider);


        recyclerview.setScrollBarStyle(RecyclerView.SCROLLBARS_OUTSIDE_OVERLAY);

        // The helper receives the load-more callback, the list and the adapter. The success
        // handler calls its setComplete after each page to mark whether loading should stop.
        recyclerViewUtil = new RecyclerViewUtil(callback, recyclerview, adapter, true);
        // Pull-to-refresh reloads page 1 of whichever tab is current.
        swipeRefreshLayout.setOnRefreshListener(new AllCommentActivity$2(this));

    }
}
