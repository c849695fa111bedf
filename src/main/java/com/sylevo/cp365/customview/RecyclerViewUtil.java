/*
 * Sets up a RecyclerView with a vertical LinearLayoutManager and, when asked, a footer row for
 * loading more pages. While scrolling, reaching the last data row with complete false sets
 * complete to true and asks the callback for the next page. complete is the shared gate: it blocks
 * further scroll requests both while a page is loading and after the last page. The caller ends
 * each request with loadMoreComplete, loadFailed or refreshComplete, which set the gate and the
 * footer's text. Those footer methods use views that exist only when canLoadMore was true.
 */
package com.sylevo.cp365.customview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.HeaderViewRecyclerAdapter;

import java.util.List;

public class RecyclerViewUtil {

    RecyclerView recyclerView;
    RecyclerCallBack callBack;

    View footerView;
    TextView loadMoreText;
    ProgressBar loadMoreProgress;
    boolean complete = false;
    int loadMoreIndex;

    /**
     * Wraps the single-method listener as a RecyclerCallBack; getPageNum keeps its empty default.
     */
    public RecyclerViewUtil(final onLoadMoreData loadMoreData, RecyclerView recyclerView, RecyclerView.Adapter adapter, boolean canLoadMore) {
        this(new RecyclerCallBack() {
            @Override
            public void onLoadMore() {
                loadMoreData.onLoadMoreData();
            }
        }, recyclerView, adapter, canLoadMore);
    }

    public RecyclerViewUtil(RecyclerCallBack callBack, RecyclerView recyclerView, RecyclerView.Adapter adapter, boolean canLoadMore) {
        this.callBack = callBack;
        this.recyclerView = recyclerView;
        // The scroll listener casts to LinearLayoutManager, so a manager of another type must not
        // replace this one.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        if (canLoadMore) {
            // Passing the RecyclerView with attachToRoot false only supplies layout params; the
            // footer is added through the wrapping adapter.
            footerView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.progress_loadmore, recyclerView, false);
            loadMoreText = ButterKnife.findById(footerView, R.id.loadmore_tv_loadmore);
            loadMoreProgress = ButterKnife.findById(footerView, R.id.loadmore_progress);
            loadMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestMore();
                }
            });
            // An adapter that is already a HeaderViewRecyclerAdapter is used as is, and no footer
            // is added to it here.
            if (!(adapter instanceof HeaderViewRecyclerAdapter)) {
                HeaderViewRecyclerAdapter headerViewRecyclerAdapter = new HeaderViewRecyclerAdapter(
                        adapter);
                headerViewRecyclerAdapter.addFooterView(footerView);
                // Replaces the adapter set above with the wrapper that also shows the footer.
                recyclerView.setAdapter(headerViewRecyclerAdapter);
            }

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Stops repeat requests while one is loading or after the last page.
                    if (complete) {
                        return;
                    }
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int totalItemCount = manager.getItemCount();
                    // last item is load more view
                    if (manager.findLastVisibleItemPosition() >= totalItemCount - 2) {
                        // With 20 data rows plus the footer, the total is 21, so a last visible
                        // position of 19 or more triggers. The first trigger makes loadMoreIndex 1
                        // and asks for page 2.
                        loadMoreIndex++;
                        // Set before the request so scroll events during loading skip straight
                        // out.
                        complete = true;
                        requestMore();
                    }
                }
            });
        }
    }


    /**
     * Reopening the gate lets scrolling retry as well as a tap. The click listener is set again
     * because setComplete(true) cleared it.
     */
    public final void showRetry() {
        complete = false;
        footerView.setVisibility(View.VISIBLE);
        loadMoreProgress.setVisibility(View.INVISIBLE);
        loadMoreText.setText(R.string.loadmore_retry);
        loadMoreText.setVisibility(View.VISIBLE);
        loadMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestMore();
            }
        });
    }

    /**
     * true shows the footer with the complete text and no tap action; false hides the footer and
     * reopens scroll loading.
     */
    public final void setComplete(boolean complete) {
        this.complete = complete;
        if (complete) {
            footerView.setVisibility(View.VISIBLE);
            loadMoreText.setText(R.string.loadmore_complete);
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setOnClickListener(null);
            loadMoreProgress.setVisibility(View.INVISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Asks for the next page: callers get onLoadMore(), or getPageNum with the page after the
     * loadMoreIndex pages already asked for by scrolling (so a retry asks for the same page).
     */
    private void requestMore() {
        callBack.onLoadMore();
        callBack.getPageNum(loadMoreIndex + 1);
    }

    public final void refreshComplete() {
        setComplete(false);
    }

    /**
     * An empty page ends loading; any other page lets scrolling ask again.
     */
    public final void loadMoreComplete(List list) {
        // A null list counts as empty.
        setComplete(list == null || list.isEmpty());
    }

    /**
     * The footer switches to the retry text whatever the message is.
     */
    public final void loadFailed(String message) {
        showRetry();
    }

    /**
     * Every method has a default, so callers override only the form they use.
     */
    public interface RecyclerCallBack {

        /**
         * Forwards to the holder form with null, so a caller that overrides either form receives
         * the call.
         */
        default void onLoadMore() {
            onLoadMore(null);
        }

        default void onLoadMore(RefreshViewHolder holder) {
        }

        default void onRefreshLoadMore(RefreshViewHolder holder) {
        }

        default void onPullDownRefresh(RefreshViewHolder holder) {
        }

        default void getPageNum(int pageNum) {
        }
    }

    /**
     * The single-method form taken by the first constructor.
     */
    public interface onLoadMoreData {

        void onLoadMoreData();
    }

    /**
     * Passed as null to the holder forms of RecyclerCallBack; this class has no refresh view.
     */
    public static class RefreshViewHolder {
    }
}
