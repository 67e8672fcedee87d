// Stand-in for SmartRefreshLayout 1.x: a SwipeRefreshLayout (pull down to refresh) holding one child;
// scrolling the child to its end, or pulling up there, loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private RefreshState state = RefreshState.None;
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean autoLoadMore = true;
    private boolean loadMoreWhenContentNotFull = true;
    private boolean noMoreData;
    private View content;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Pulled down and released: the spinner is already running.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (state != RefreshState.None) {
                    setRefreshing(false);
                    return;
                }
                state = RefreshState.Refreshing;
                notifyRefresh();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(getChildCount() - 1);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && autoLoadMore) {
                        tryLoadMore();
                    }
                }
            });
        } else if (content != null) {
            content.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    if (y > oldY && autoLoadMore) {
                        tryLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY - ev.getY() > touchSlop
                && content != null && (loadMoreWhenContentNotFull || content.canScrollVertically(-1))) {
            tryLoadMore();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean canChildScrollUp() {
        return !enableRefresh || super.canChildScrollUp();
    }

    private void tryLoadMore() {
        if (state != RefreshState.None || !enableLoadMore || noMoreData || loadMoreListener == null
                || content == null || content.canScrollVertically(1)) {
            return;
        }
        // No footer appears while loading here, whereas SmartRefreshLayout moves the content up
        // and shows its footer view.
        state = RefreshState.Loading;
        post(new Runnable() {
            @Override
            public void run() {
                loadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        });
    }

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        state = RefreshState.Refreshing;
        setRefreshing(true);
        post(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing) {
                    notifyRefresh();
                }
            }
        });
        return true;
    }

    /**
     * Reports only None, Refreshing or Loading, and a finish returns to None at once;
     * SmartRefreshLayout also reports the pulling, released and finishing states in between, such
     * as RefreshFinish and LoadFinish.
     */
    public RefreshState getState() {
        return state;
    }

    /** Ends a refresh; the first page is fresh, so "no more data" is cleared. */
    public void finishRefresh() {
        if (state == RefreshState.Refreshing) {
            state = RefreshState.None;
        }
        setRefreshing(false);
        noMoreData = false;
    }

    public void finishLoadMore() {
        if (state == RefreshState.Loading) {
            state = RefreshState.None;
        }
    }

    /** Ends loading and stops any further load-more until the next refresh. */
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** Setting a listener turns loading more on, unless setEnableLoadMore was called. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        manualLoadMore = true;
    }

    /** On: scrolling to the end loads more; off: only pulling up at the end does. */
    public void setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
    }

    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
    }

    public void setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
    }
}
