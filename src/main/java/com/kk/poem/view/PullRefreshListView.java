/*
 * Adds pull-down-to-refresh and pull-up-to-load-more to a list, using a header and a footer row
 * that start 1 px tall. onScroll tracks whether the list is at its top or bottom.
 * dispatchTouchEvent then starts a pull on DOWN at that edge, grows the row on MOVE by finger
 * travel divided by DRAG_RATIO up to headerHeight or footerHeight, and fires OnRefreshListener on
 * UP or CANCEL only if full height was reached. Once a refresh starts, every pull is ignored until
 * the host calls finishHeaderRefresh or finishFooterRefresh. setActivity computes the heights a
 * pull is measured against, so it must run before the user pulls.
 */
package com.kk.poem.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.kk.common.utils.AppUtils;
import com.kk.poem.R;

/**
 * 自定义ListView，实现下拉刷新，上拉加载
 */
public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {
    private View headerView;
    private View footerView;

    // 拖动比例
    private final static float DRAG_RATIO = 3.0f;
    /**
     * Sizes in dp; setActivity converts them to pixels.
     */
    private final static int HEADER_DP = 36;
    private final static int FOOTER_DP = 32;
    // 下拉刷新的View高度
    private int headerHeight;
    // 上拉加载更多的View高度
    private int footerHeight;
    // 按下时纵坐标
    private float startY;
    // 是否在最顶端
    private boolean atTop;
    // 是否在最底端
    private boolean atBottom;
    // 是否下拉中
    private boolean pullingDown;
    // 是否上拉中
    private boolean pullingUp;
    // 下拉是否满足刷新条件
    private boolean headerTriggered;
    // 上拉是否满足刷新条件
    private boolean footerTriggered;
    // 下拉刷新是否正在刷新
    private boolean headerRefreshing;
    // 上拉加载是否正在刷新
    private boolean footerRefreshing;
    /** 是否支持下拉刷新功能 */
    private boolean headerEnabled;
    /** 是否支持上拉加载功能 */
    private boolean footerEnabled;

    /**
     * Shared by the header and footer branches; onPullRelease reads the value left by the last
     * move to decide whether the row should collapse.
     */
    private int pullOffset;

    /**
     * 下拉刷新，上拉加载接口
     */
    public interface OnRefreshListener {
        public void onHeaderRefresh(PullRefreshListView view);

        public void onFooterRefresh(PullRefreshListView view);
    }

    private OnRefreshListener refreshListener;

    private Activity activity;
    private Context context;

    public PullRefreshListView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public PullRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        footerEnabled = true;
        headerEnabled = true;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = inflater.inflate(R.layout.refresh_header, null);
        footerView = inflater.inflate(R.layout.refresh_footer, null);

        AbsListView.LayoutParams param = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        AbsListView.LayoutParams param1 = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 1);

        headerView.setLayoutParams(param);
        footerView.setLayoutParams(param1);

        addHeaderView(headerView);
        addFooterView(footerView);

        // The list listens to its own scrolling so atTop and atBottom stay current for
        // onPullStart.
        setOnScrollListener(this);
    }

    private void onPullStart(MotionEvent ev) {
        if (headerRefreshing || footerRefreshing) {
            return;
        }
        // When every row fits on screen, atTop and atBottom can both be true; both pulls then
        // start and share one startY.
        if (headerEnabled)
            if (atTop) {
                pullingDown = true;
                startY = ev.getRawY();
            } else {
                pullingDown = false;
            }
        if (footerEnabled)
            if (atBottom) {
                pullingUp = true;
                startY = ev.getRawY();
            } else {
                pullingUp = false;
            }
    }

    private void onPullMove(MotionEvent ev) {
        if (headerRefreshing || footerRefreshing) {
            return;
        }
        float y = ev.getRawY();
        if (headerEnabled && pullingDown) {
            // Finger travel is divided by DRAG_RATIO: moving 150 px down gives 50. At density 2,
            // headerHeight is 72, so 216 px of travel or more caps the offset at 72 and arms the
            // refresh.
            pullOffset = (int) (y - startY);
            pullOffset = (int) (pullOffset / DRAG_RATIO);
            if (pullOffset >= headerHeight) {
                pullOffset = headerHeight;
                headerView.setVisibility(View.VISIBLE);
                headerTriggered = true;
            } else {
                headerTriggered = false;
            }
            // A value of 1 or less, including a negative one when the finger moves back up, leaves
            // the row at its last height instead of shrinking it.
            if (pullOffset > 1) {
                AbsListView.LayoutParams param = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, pullOffset);
                headerView.setLayoutParams(param);
            }
        }
        if (footerEnabled && pullingUp) {
            // The sign is reversed so that upward travel is positive, measured the same way as the
            // header.
            pullOffset = (int) (startY - y);
            pullOffset = (int) (pullOffset / DRAG_RATIO);
            if (pullOffset >= footerHeight) {
                pullOffset = footerHeight;
                footerView.setVisibility(View.VISIBLE);
                footerTriggered = true;
            } else {
                footerTriggered = false;
            }
            if (pullOffset > 1) {
                AbsListView.LayoutParams param1 = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, pullOffset);
                footerView.setLayoutParams(param1);
            }
        }
    }

    private void onPullRelease() {
        if (headerRefreshing || footerRefreshing) {
            return;
        }
        if (headerEnabled && pullingDown) {
            pullingDown = false;
            startY = 0;
            if (headerEnabled && refreshListener != null) {
                if (headerTriggered) {
                    headerTriggered = false;
                    headerRefreshing = true;
                    refreshListener.onHeaderRefresh(this);
                }
            }
            // Only a partial pull collapses here; a full pull leaves the header expanded during
            // the refresh, and setSelection(1) scrolls to the first row after the header.
            if (pullOffset < headerHeight && pullOffset > 0) {
                AbsListView.LayoutParams param = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 1);
                headerView.setLayoutParams(param);
                headerView.setVisibility(View.INVISIBLE);
                setSelection(1);
            }
        }
        // Skipped when a header refresh has just started, so a single gesture cannot start both
        // refreshes.
        if (footerEnabled && !headerRefreshing && pullingUp) {
            pullingUp = false;
            startY = 0;
            if (footerEnabled && refreshListener != null) {
                if (footerTriggered) {
                    footerTriggered = false;
                    footerRefreshing = true;
                    refreshListener.onFooterRefresh(this);
                }
            }
            if (pullOffset < footerHeight && pullOffset > 0) {
                AbsListView.LayoutParams param1 = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 1);
                footerView.setLayoutParams(param1);
                footerView.setVisibility(View.INVISIBLE);
                // getCount includes the header and footer, so this scrolls to the footer's own
                // position.
                setSelection(getCount() - 1);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The action is not masked, so a second finger's pointer events match none of these cases.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            onPullStart(ev);
            break;
            case MotionEvent.ACTION_MOVE:
            onPullMove(ev);
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            onPullRelease();
            break;
        }
        // Always forwarded, so the list scrolls normally while a pull is tracked.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * The host calls this when loading ends; until then onPullStart, onPullMove and onPullRelease
     * all return early.
     */
    public void finishFooterRefresh() {
        footerRefreshing = false;
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        footerView.setLayoutParams(param);
        footerView.setVisibility(View.INVISIBLE);
    }

    public void finishHeaderRefresh() {
        headerRefreshing = false;
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        headerView.setLayoutParams(param);
        headerView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header is position 0, so the list counts as at the top only while the header row is
        // visible.
        if (firstVisibleItem == 0) {
            atTop = true;
        } else {
            atTop = false;
        }
        // totalItemCount includes the footer, so atBottom means the footer row is the last visible
        // one.
        if (getLastVisiblePosition() == (totalItemCount - 1)) {
            atBottom = true;
        } else {
            atBottom = false;
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        float density = AppUtils.getScreenDensity(activity);
        // For example, density 2.0 gives a header height of 72 px and a footer height of 64 px.
        headerHeight = (int) (HEADER_DP * density);
        footerHeight = (int) (FOOTER_DP * density);
    }

    public void setFooterCanRefresh(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    public void setHeaderCanRefresh(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }

    public void setOnActionListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }
}
