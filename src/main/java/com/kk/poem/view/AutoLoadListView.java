/*
 * A ListView that hides a pull-to-refresh header above its first row and a loading footer below
 * its last row, both inflated from the same layout. Touch handlers turn a downward drag at the top
 * of the list into header top padding and move a RefreshState machine through normal, pull,
 * release and loading; a release past the header height calls the listener's onRefresh. Scroll
 * callbacks track the visible range, call onLoadMore when scrolling comes to rest at the bottom,
 * and pass every scroll event on to the listener set by setScrollListener. After a refresh the
 * caller should call hideHeaderDelayed, whose HeaderRestoreTask slides the header back up in steps
 * and returns the state to normal.
 */
package com.kk.poem.view;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kk.poem.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 下拉刷新和上拉加载的listview
 */

public class AutoLoadListView extends ListView implements AbsListView.OnScrollListener {
    private static final String TAG = AutoLoadListView.class.getSimpleName();

    /**
     * Has the same value as MODE_LOAD. When passed as a progress value it tells HeaderRestoreTask
     * that the collapse has finished, because the ordinary step values are 15.
     */
    private static final int MODE_LAST = 2;

    /**
     * Modes passed to HeaderRestoreTask and loadFailed. MODE_REFRESH moves the header after a
     * touch release, and MODE_LOAD collapses the header fully and resets the state.
     */
    public static final int MODE_REFRESH = 1;
    public static final int MODE_LOAD = 2;

    // 第一个可见的ITEM
    private int firstVisibleItem = -1;
    // 最后一个可见的ITEM
    private int lastVisibleItem = -1;
    // 是否滚动到底部
    private boolean atBottom;

    /**
     * Running position and summed absolute movement of the current gesture, used only by
     * onInterceptTouchEvent to compare horizontal and vertical movement.
     */
    private float lastX;
    private float lastY;
    private float totalDy;
    private float totalDx;

    private View headerView;
    View footerView;
    // 滚动监听器
    private OnScrollListener scrollListener;

    // 加载更多监听
    private LoadListener loadListener;
    // 头部高度
    private int headerHeight;
    // 底部高度
    private int footerHeight;
    // 开始滑动的位置
    private int pullStartY;
    // 当前滑动的位置
    private int currentY;

    TextView headerTipsText;

    TextView headerLastUpdatedText;
    private ImageView headerArrowImage;
    ProgressBar headerProgressSmall;
    ImageView headerLoadingImage;

    private TextView footerTipsText;

    private TextView footerLastUpdatedText;
    private ImageView footerArrowImage;
    private ImageView footerLoadingImage;
    private ProgressBar footerSmallProgress;

    // 拖动的状态
    private boolean pulling = false;

    // 反转的状态
    private boolean flipped = false;

    /**
     * Current pull-to-refresh state. It changes only through changeState, so it keeps its value
     * while the header is disabled.
     */
    RefreshState state = RefreshState.LV_NORMAL;

    private Animation rotateToUp;
    private Animation rotateToDown;
    private Animation rotateToFlipDown;
    private Animation rotateToFlipUp;

    private boolean touchEnabled = true;
    private boolean headerEnabled = true;
    private boolean footerEnabled = true;
    private Context context;

    /**
     * Most recently started restore task. Each release, failure or delayed hide starts a new one,
     * and only the reference is kept.
     */
    HeaderRestoreTask currentTask;
    SimpleDateFormat dateFormat;

    /**
     * 状态
     */
    private enum LoadState {
        LV_NORMAL, LV_PULL_LOAD, LV_RELEASE_LOAD, LV_LOADING
    }

    /**
     * 下拉刷新
     */
    enum RefreshState {
        LV_NORMAL, LV_PULL_REFRESH, LV_RELEASE_REFRESH, LV_LOADING
    }

    /**
     * 加载更多和下拉刷新
     */
    public interface LoadListener {
        public void onRefresh();

        public void onLoadMore();
    }

    /**
     * Both constructors store the context and build the header, the footer and the scroll hook
     * before the list is used.
     */
    public AutoLoadListView(Context context) {
        super(context, null);
        this.context = context;
        init(context);
    }

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    /**
     * 加载listener
     */
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }


    /**
     * 滚动监听
     */
    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void init(Context context) {
        initHeaderView(context);
        initFooterView(context);
        setOnScrollListener(this);
    }

    public void afterInit(Context context) {
    }

    /**
     * The header is measured by hand because it has no parent yet, so its height is known before
     * layout. A top padding of minus that height pushes it fully out of view, and later code sets
     * that padding to reveal or hide it.
     */
    public void initHeaderView(Context mContext) {
        headerView = LayoutInflater.from(mContext)
                .inflate(R.layout.pull_to_refesh_head_layout, null);

        headerArrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        headerArrowImage.setMinimumWidth(60);
        headerLoadingImage = (ImageView) headerView.findViewById(R.id.head_load_progressBar);
        headerProgressSmall = (ProgressBar) headerView.findViewById(R.id.head_load_progressBar_small);
        headerTipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
        headerLastUpdatedText = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.CHINA);

        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        // Added as a non-selectable header row, so it is always position 0 and firstVisibleItem ==
        // 0 means the list is at its top.
        addHeaderView(headerView, null, false);
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        initAnimations();
    }

    private void initFooterView(Context context) {
        footerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refesh_head_layout, null);
        footerArrowImage = (ImageView) footerView
                .findViewById(R.id.head_arrowImageView);
        footerArrowImage.setMinimumWidth(60);
        footerLoadingImage = (ImageView) footerView
                .findViewById(R.id.head_load_progressBar);
        footerSmallProgress = (ProgressBar) footerView
                .findViewById(R.id.head_load_progressBar_small);
        footerTipsText = (TextView) footerView
                .findViewById(R.id.head_tipsTextView);
        footerTipsText.setText("上拉可以加载更多");
        footerLastUpdatedText = (TextView) footerView
                .findViewById(R.id.head_lastUpdatedTextView);
        measureView(footerView);
        footerHeight = footerView.getMeasuredHeight();
        addFooterView(footerView, null, false);
        // The footer is INVISIBLE rather than GONE, so it still takes up space below the last row.
        footerView.setVisibility(View.INVISIBLE);
    }

    /**
     * 开始加载更多的数据
     */
    public void startLoadMore() {
        footerHeight = 0;
        footerView.setPadding(0,0,0,0);
        footerEnabled = false;
        footerSmallProgress.setVisibility(View.VISIBLE);
        footerArrowImage.clearAnimation();
        footerArrowImage.setVisibility(View.GONE);
        footerTipsText.setText("载入中...");
        footerView.setVisibility(View.VISIBLE);
    }

    public void showLoadingFooter(){
        footerTipsText.setText("载入中...");
        footerView.setPadding(0,0,0,0);
        footerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the finished text, then hides the footer 300 ms later through hideFooterDelayed.
     */
    public void onLoadComplete(){
        footerTipsText.setText("加载完成");
        hideFooterDelayed();
    }

    /**
     * 延时隐藏底部
     */
    public void hideFooterDelayed() {
        footerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                footerView.setVisibility(View.GONE);
            }
        }, 300);
    }

    public void setHeaderEnabled(boolean enable) {
        headerEnabled = enable;
        // The header is removed only when the flag is false. With headerEnabled false, changeState ignores
        // every transition, so state keeps its current value.
        if (!enable) removeHeaderView(headerView);
    }

    public void setFooterEnabled(boolean enable) {
        footerEnabled = enable;
        if (!enable) removeFooterView(footerView);
    }

    private void initAnimations() {
        // Each arrow rotation pivots on the image centre, runs for 200 ms and keeps its end angle
        // because fillAfter is set. rotateToUp turns the arrow from 0 to -180 degrees, and
        // rotateToDown turns it back.
        rotateToUp = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateToUp.setInterpolator(new LinearInterpolator());
        rotateToUp.setDuration(200);
        rotateToUp.setFillAfter(true);
        rotateToDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateToDown.setInterpolator(new LinearInterpolator());
        rotateToDown.setDuration(200);
        rotateToDown.setFillAfter(true);

        rotateToFlipDown = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateToFlipDown.setInterpolator(new LinearInterpolator());
        rotateToFlipDown.setDuration(200);
        rotateToFlipDown.setFillAfter(true);
        rotateToFlipUp = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateToFlipUp.setInterpolator(new LinearInterpolator());
        rotateToFlipUp.setDuration(200);
        rotateToFlipUp.setFillAfter(true);
    }

    /**
     * Measures a view that has not been laid out yet. A positive layout height is used exactly.
     * Otherwise the height spec is UNSPECIFIED, so getMeasuredHeight returns the content's natural
     * height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Views inflated with a null parent may have no layout params, so they default to
        // fill-width and wrap-height.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int lpWidth = lp.width;
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lpWidth);
        int lpHeight = lp.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
                    View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pull handling runs before the list's own touch handling, so the header padding is
        // updated on every event in the gesture.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(ev);
                break;
            case MotionEvent.ACTION_UP:
                handleTouchUp(ev);
                break;
            default:
                break;
        }
        touchEnabled = true;
        return touchEnabled ? super.onTouchEvent(ev) : true;
    }

    void handleTouchDown(MotionEvent ev) {
        // A pull begins only when the header row is the first visible item, and the press position
        // is kept as the origin of the drag.
        if (!pulling && firstVisibleItem == 0) {
            pullStartY = (int) ev.getY();
            pulling = true;
        }
    }

    void handleTouchMove(MotionEvent ev) {
        currentY = (int) ev.getY();
        // Lets a pull start partway through a gesture once the list reaches its top. The origin is
        // then the current point, so the offset starts from zero.
        if (!pulling && firstVisibleItem == 0) {
            pullStartY = (int) ev.getY();
            pulling = true;
        }
        if (pulling && state != RefreshState.LV_LOADING) {
            // Halving the drag makes the header lag behind the finger. With headerHeight 100, a
            // 120 px drag gives offset 60 and top padding -40, which is pull state. A 240 px drag
            // gives offset 120, which is more than 100, so the state becomes release and the
            // padding is 20.
            int offset = (currentY - pullStartY) / 2;
            switch (state) {
                case LV_NORMAL:
                    if (offset > 0) {
                        headerView.setPadding(0, offset - headerHeight, 0, 0);
                        changeState(RefreshState.LV_PULL_REFRESH);
                    }
                    break;
                case LV_PULL_REFRESH:
                    // setSelection(0) keeps the list pinned to its top row while the header
                    // stretches.
                    setSelection(0);
                    headerView.setPadding(0, offset - headerHeight, 0, 0);
                    if (offset < 0) {
                        changeState(RefreshState.LV_NORMAL);
                    } else if (offset > headerHeight) {
                        changeState(RefreshState.LV_RELEASE_REFRESH);
                    }
                    break;
                case LV_RELEASE_REFRESH:
                    setSelection(0);
                    headerView.setPadding(0, offset - headerHeight, 0, 0);
                    if (offset >= 0 && offset <= headerHeight) {
                        // Returning from release to pull sets flipped, so changeState plays
                        // rotateToDown and the arrow turns back.
                        flipped = true;
                        changeState(RefreshState.LV_PULL_REFRESH);
                    } else if (offset < 0) {
                        changeState(RefreshState.LV_NORMAL);
                    }
                    break;
            }
        }
    }

    /**
     * Runs only when no refresh is in progress. A release in pull state returns to normal. A
     * release in release state enters loading and calls onRefresh. A restore task then adjusts the
     * header: with no pull at all, padding -100 and height 100 give a distance of 0 and no steps.
     */
    public void handleTouchUp(MotionEvent ev) {
        pulling = false;
        flipped = false;
        if (state != RefreshState.LV_LOADING) {
            switch (state) {
                case LV_PULL_REFRESH:
                    changeState(RefreshState.LV_NORMAL);
                    break;
                case LV_RELEASE_REFRESH:
                    touchEnabled = false;
                    changeState(RefreshState.LV_LOADING);
                    notifyRefresh();
                    break;
            }
            currentTask = new HeaderRestoreTask(MODE_REFRESH);
            currentTask.execute(MODE_REFRESH);
        }
    }

    /**
     * Updates the header views for the new state before storing it. Entering LV_NORMAL only clears
     * the animations and leaves the tip text as it was.
     */
    private void changeState(RefreshState newState) {
        if (headerEnabled) {
            switch (newState) {
                case LV_NORMAL:
                    headerArrowImage.clearAnimation();
                    headerLoadingImage.clearAnimation();
                    break;
                case LV_PULL_REFRESH:
                    headerLoadingImage.setVisibility(View.GONE);
                    headerProgressSmall.setVisibility(View.GONE);

                    headerArrowImage.setVisibility(View.VISIBLE);

                    headerTipsText.setText("下拉可以刷新");

                    headerArrowImage.clearAnimation();
                    if (flipped) {
                        flipped = false;
                        headerArrowImage.clearAnimation();
                        headerArrowImage.startAnimation(rotateToDown);
                    }

                    break;
                case LV_RELEASE_REFRESH:
                    headerLoadingImage.setVisibility(View.GONE);
                    headerProgressSmall.setVisibility(View.GONE);

                    headerArrowImage.setVisibility(View.VISIBLE);
                    headerTipsText.setText("松开即可刷新");
                    headerArrowImage.clearAnimation();
                    headerArrowImage.startAnimation(rotateToUp);

                    break;
                case LV_LOADING:
                    headerProgressSmall.setVisibility(View.VISIBLE);
                    headerArrowImage.clearAnimation();
                    headerArrowImage.setVisibility(View.GONE);
                    headerTipsText.setText("载入中...");
                    break;
            }
            state = newState;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Each time the list comes to rest with its end visible, the footer is shown and
        // onLoadMore is called again. Any guard against loading twice is left to the listener.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            if(atBottom && loadListener != null){
                showLoadingFooter();
                loadListener.onLoadMore();
            }
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        // Holds the index one past the last visible item. With first 15, 5 visible and 20 in
        // total, 20 >= 20, so atBottom is true. An empty list never counts as the bottom.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        atBottom = totalItemCount > 0 && lastVisibleItem >= totalItemCount;
        if (null != scrollListener) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void notifyRefresh() {
        if (loadListener != null) {
            loadListener.onRefresh();
        }
    }

    /**
     * Waits 600 ms, then starts a MODE_LOAD restore, which hides the header completely and ends
     * with the state back at LV_NORMAL.
     */
    public void hideHeaderDelayed() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                currentTask = new HeaderRestoreTask(MODE_LOAD);
                currentTask.execute(MODE_LOAD);
            }
        }, 600);
    }

    private void notifyLoadMore() {
        if (loadListener != null) {
            loadListener.onLoadMore();
        }
    }

    public void hideFooter() {
        if (footerEnabled) {
            footerView.setVisibility(View.INVISIBLE);
        }
    }

    public void resetFooterPadding() {
        touchEnabled = true;
        footerView.setPadding(0, 0, 0, -footerHeight);
    }

    /**
     * The failure text goes on the header for MODE_REFRESH and on the footer for any other mode.
     * The restore task that follows always moves the header, and a mode of 2 also resets the
     * state.
     */
    public void loadFailed(int mode) {
        if (mode == MODE_REFRESH) {
            headerLoadingImage.clearAnimation();
            headerTipsText.setText("载入失败");
        } else {
            footerLoadingImage.clearAnimation();
            footerTipsText.setText("载入失败");
        }
        currentTask = new HeaderRestoreTask(mode);
        currentTask.execute(mode);
    }

    /**
     * Starts a refresh from code: it scrolls to the top, shows the whole header with zero padding,
     * enters loading and calls onRefresh. hideHeaderDelayed finishes the refresh.
     */
    public void refreshManually(){
        setSelection(0);
        headerView.setPadding(0, 0, 0, 0);
        touchEnabled = false;
        changeState(RefreshState.LV_LOADING);
        notifyRefresh();
    }

    @Override
    public void setEmptyView(View emptyView) {
        // The list stops managing the previous empty view once it is replaced, so that view is
        // hidden first to stop it staying visible.
        if(this.getEmptyView() != null)
        {
            this.getEmptyView().setVisibility(View.GONE);
        }

        super.setEmptyView(emptyView);
    }

    /**
     * Moves the header's top padding by 15 px per frame. The background thread only sleeps and
     * publishes progress, and onProgressUpdate changes the padding on the UI thread. The padding
     * never goes below minus the header height.
     */
    class HeaderRestoreTask extends AsyncTask<Integer, Integer, Void> {

        private static final int PADDING_STEP = 15;
        private static final int FRAME_DELAY_MS = 8;
        private int currentMode;
        private int newPadding;
        private int mode;
        private int distance;
        private int stepCount;

        public HeaderRestoreTask(int mode) {
            this.mode = mode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            switch (mode) {
                case MODE_REFRESH:
                    // Runs on the thread that calls execute. In loading state the header slides
                    // only back to about 0, so it stays in view. Otherwise the distance covers the
                    // whole header: padding 20 plus height 100 gives 120.
                    if (state == RefreshState.LV_LOADING) {
                        distance = headerView.getPaddingTop();
                    } else {
                        distance = headerView.getPaddingTop()
                                + Math.abs(headerHeight);
                    }
                    break;
                case MODE_LOAD:
                    break;
            }
        }

        @Override
        protected Void doInBackground(Integer... params) {
            try {
                currentMode = params[0];
                switch (currentMode) {
                    case MODE_REFRESH:
                        break;
                    case MODE_LOAD:
                        // MODE_LOAD always moves the full header height, whatever the current
                        // padding is, and relies on the lower bound in onProgressUpdate to stop at
                        // the hidden position.
                        distance = Math.abs(headerHeight);
                        break;
                }
                // The step count is the distance divided by 15, rounded up. 120 gives 8 steps, 100
                // gives 7 steps, and a loading header at padding 20 gives 2 steps, which moves it
                // through 5 to -10.
                if (distance % PADDING_STEP == 0) {
                    stepCount = distance / PADDING_STEP;
                } else {
                    stepCount = distance / PADDING_STEP + 1;
                }
                for (int i = 0; i < stepCount; ++i) {
                    if (currentMode == MODE_LAST) {
                        Thread.sleep(FRAME_DELAY_MS);
                    } else {
                        Thread.sleep(FRAME_DELAY_MS);
                    }
                    publishProgress(PADDING_STEP);
                }
                // The extra value 2 moves the padding one more step, still bounded, and then
                // triggers the reset to LV_NORMAL.
                if (currentMode == MODE_LOAD) {
                    publishProgress(MODE_LAST);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            switch (currentMode) {
                case MODE_REFRESH:
                    newPadding = Math.max(
                            headerView.getPaddingTop() - PADDING_STEP,
                            headerHeight * -1);
                    headerView.setPadding(0, newPadding, 0, 0);
                    break;
                case MODE_LOAD:
                    newPadding = Math.max(
                            headerView.getPaddingTop() - PADDING_STEP,
                            headerHeight * -1);
                    headerView.setPadding(0, newPadding, 0, 0);
                    break;
            }
            // Only the final value 2 re-enables touch and resets the state. Ordinary steps carry
            // 15, which matches no case.
            switch (values[0]) {
                case MODE_LAST:
                        touchEnabled = true;
                        changeState(RefreshState.LV_NORMAL);
                        break;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A new press clears the summed movement, so each gesture is judged on its own.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDx = totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                /** 横向滑动>竖向滑动,则不拦截事件 */
                if (totalDx > totalDy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
