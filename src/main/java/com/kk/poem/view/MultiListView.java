/*
 * Extends ListView with a pull-down header that starts a refresh and a pull-up footer that starts
 * loading more. Both are inflated from the same layout and hidden by negative padding equal to
 * their measured height. onTouchEvent sends each gesture to the footer and header handlers, which
 * share one start Y, turn half the drag distance into padding and step the HeaderState or
 * FooterState machine that swaps arrow, spinner and tip text. On release, or when a complete
 * method is called, a LoadTask moves the padding in 15-pixel steps toward 0 (loading) or minus the
 * height (hidden); the done variants return the state to normal at the end. The host learns of a
 * refresh or load through OnRefreshListener and must call completeRefresh or completeLoadMore to
 * leave the loading state.
 */
package com.kk.poem.view;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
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
import java.util.Date;
import java.util.Locale;

public class MultiListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener 
{
	private static final String TAG = "MultiListView";
	/**
	 * Task types passed to LoadTask and showLoadFailed: the refresh and load types move a view
	 * back after a drag, and the done types hide it and reset its state to normal.
	 */
	public static final int typeHeaderRefresh = 1, typeFooterLoad = 2, typeHeaderDone = 3, typeFooterDone = 4;
	private static final int defaultLoadType = typeFooterLoad;
	
	//头部/底部刷新view
	private View headerView, footerView;
	private TextView headerTipsView, headerLastUpdatedView;
	private TextView footerTipsView, footerLastUpdatedView;
	private ProgressBar headerProgressBar, footerProgressBar;
	private ImageView headerArrowView, headerProgressView;
	private ImageView footerArrowView, footerProgressView;
	private CoffeeView headerCoffeeView;
	
	private boolean useCoffeeView = false;
	private boolean headerEnabled = true, footerEnabled = true;
	
	private int headerWidth, headerHeight;
	private int footerWidth, footerHeight;
	/**
	 * The start Y is shared by header and footer; whichever down or move handler activates first
	 * sets it, and both touch-end handlers clear both active flags.
	 */
	private int touchStartY, touchCurrentY;
	private HeaderState headerState = HeaderState.LV_NORMAL;
	private FooterState footerState = FooterState.LV_NORMAL;
	private String pullDownText, pullDownReleaseText, pullDownLoadingText;
	
	/**
	 * Both are -1 until the first onScroll call, so no header or footer drag can begin before it;
	 * lastVisibleItem is one past the last visible position, so it equals getCount() once the
	 * footer row is on screen.
	 */
	private int firstVisibleItem = -1, lastVisibleItem = -1;
	private boolean lastItemVisible;
	private boolean headerTouchActive = false, footerTouchActive = false;
	/**
	 * Set when a drag falls back from release to pull, so the next pull state rotates the arrow
	 * back; cleared on every touch end.
	 */
	private boolean flipPending = false;
	private Animation arrowRotateUp, arrowRotateDown, footerArrowRotateDown, footerArrowRotateBack;

	private OnRefreshListener refreshListener;
	private SimpleDateFormat dateFormat;
	private OnScrollListener userScrollListener;
	private Context context;
	
	/**
	 * Holds only the most recently started task; each release, completion or failure replaces it
	 * with a new one.
	 */
	private LoadTask loadTask;
	/**
	 * 异步更新listview
	 * @param type 头部/底部刷新
	 */
	private class LoadTask extends AsyncTask<Integer, Integer, Void>
	{
		/**
		 * With these values a 120-pixel header hidden after a refresh takes 8 steps, sleeping 8 ms
		 * before each.
		 */
		private static final int STEP_PIXELS = 15;//每次刷新步长像素
		private static final int SLEEP_INTERVAL_MS = 8;
		final int taskType;
		/**
		 * progressType comes from execute while taskType comes from the constructor; every caller
		 * in this class passes the same value to both.
		 */
		int progressType, padding, totalDistance, stepCount;
		public LoadTask(int type)
		{
			taskType = type;
		}
		@Override
		protected Void doInBackground(Integer... params)
		{
			try
			{
				progressType = params[0];
				if (progressType == typeHeaderDone)
				{
					// Done tasks always travel the full height, from 0 down to minus the height;
					// the other types keep the distance computed in onPreExecute.
					totalDistance = Math.abs(headerHeight);	
				}
				else if (progressType == typeFooterDone)
				{
					totalDistance = Math.abs(footerHeight);
				}
				
				// Rounds the step count up, e.g. a distance of 40 gives 40 / 15 = 2 remainder 10,
				// so 3 steps.
				if (totalDistance % STEP_PIXELS == 0)
				{
					stepCount = totalDistance / STEP_PIXELS;
				}
				else
				{
					stepCount = totalDistance / STEP_PIXELS + 1;
				}
				
				// Each step publishes STEP_PIXELS; as 15 matches neither done constant, the second
				// switch in onProgressUpdate ignores these values and only the padding moves.
				for (int i = 0; i < stepCount; i++)
				{
					if (progressType == typeHeaderDone || progressType == typeFooterDone)
					{
						Thread.sleep(SLEEP_INTERVAL_MS);
					}
					else
					{
						Thread.sleep(SLEEP_INTERVAL_MS);
					}
					publishProgress(STEP_PIXELS);
				}
				// The trailing type value makes onProgressUpdate reset the state after the last
				// move. An interruption skips it, so the state stays as it was.
				if (progressType == typeHeaderDone)
				{
					publishProgress(typeHeaderDone);
				}
				else if (progressType == typeFooterDone)
				{
					publishProgress(typeFooterDone);
				}
			} 
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onProgressUpdate(Integer... values)
		{
			super.onProgressUpdate(values);
			// Each update moves the padding 15 px toward minus the view height, or toward 0 while
			// loading, and never past it. The view therefore ends at its target even when the last
			// step overshoots.
			switch (progressType)
			{
				case typeHeaderRefresh:
					// Example: a header released into loading at padding 40 goes to 25, 10, then
					// is held at 0 by the max.
					padding = Math.max(headerView.getPaddingTop() - STEP_PIXELS, headerState == HeaderState.LV_LOADING ? 0 : headerHeight * -1);
					headerView.setPadding(0, padding, 0, 0);
					break;
				case typeFooterLoad:
					if (footerEnabled)
					{
						padding = Math.max(footerView.getPaddingBottom() - STEP_PIXELS, footerState == FooterState.LV_LOADING ? 0 : footerHeight * -1);
						footerView.setPadding(0, 0, 0, padding);
					}
					break;
				case typeHeaderDone:
					padding = Math.max(headerView.getPaddingTop() - STEP_PIXELS, headerHeight * -1);
					headerView.setPadding(0, padding, 0, 0);
					break;
				case typeFooterDone:
					if (footerEnabled)
					{
						padding = Math.max(footerView.getPaddingBottom() - STEP_PIXELS, footerHeight * -1);
						footerView.setPadding(0, 0, 0, padding);
					}
					break;
				default:
					break;
			}
			// Acts only on the final value published by a done task, which runs once after the
			// last padding step.
			switch (values[0])
			{
				case typeHeaderDone:
					touchEnabled = true;
					setHeaderState(HeaderState.LV_NORMAL);
					break;
				case typeFooterDone:
					touchEnabled = true;
					setFooterState(FooterState.LV_NORMAL);
					break;
				default:
					break;
			}
		}
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Runs on the UI thread, so it reads the padding as it is at release. A header already
			// hidden at -120 in LV_NORMAL gives 0 and the task takes no steps.
			switch (taskType)
			{
				case typeHeaderRefresh:
					if (headerState == HeaderState.LV_LOADING)
					{
						totalDistance = headerView.getPaddingTop();
					}
					else
					{
						totalDistance = headerView.getPaddingTop() + Math.abs(headerHeight);
					}
					break;
				case typeFooterLoad:
					if (footerState == FooterState.LV_LOADING)
					{
						totalDistance = footerView.getPaddingBottom();
					}
					else
					{
						totalDistance = footerView.getPaddingBottom() + Math.abs(footerHeight);
					}
					break;
				default:
					break;
			}
		}
	}
	
	private boolean touchEnabled = true;
	
	/**
	 * 刷新状态
	 *
	 */
	private enum HeaderState
	{
		LV_NORMAL,
		LV_PULL_REFRESH,//下拉刷新
		LV_RELEASE_REFRESH,//释放刷新
		LV_LOADING
	}
	
	private enum FooterState
	{
		LV_NORMAL,
		LV_PULL_LOAD,
		LV_RELEASE_LOAD,
		LV_LOADING
	}
	
	/**
	 * A null or empty text makes setHeaderState fall back to the string resources.
	 */
	public void setPullDownRefreshLoadingText(String pullDownLoadingText)
	{
		this.pullDownLoadingText = pullDownLoadingText;
	}
	
	public void setPullDownRefreshText(String pullDownText)
	{
		this.pullDownText = pullDownText;
	}
	
	public void setPullDownReleaseRefreshText(String pullDownReleaseText)
	{
		this.pullDownReleaseText = pullDownReleaseText;
	}
	
	/**
	 * initHeader reads this flag during the constructor, so a later call only changes the
	 * LV_LOADING display and completeRefresh, not the initial hiding of the progress bar.
	 */
	public void setUseCoffeeView(boolean useCoffeeView)
	{
		this.useCoffeeView = useCoffeeView;
	}
	
	public void setUserOnScrollListener(OnScrollListener listener)
	{
		this.userScrollListener = listener;
	}
	
	public void setOnRefreshListener(OnRefreshListener listener)
	{
		this.refreshListener = listener;
	}
	
	/**
	 * All four are 200 ms linear turns kept after finishing; the header arrow flips up on
	 * release-to-refresh and the footer arrow flips down on release-to-load, each with a reverse
	 * for falling back.
	 */
	private void initAnimations()
	{
		arrowRotateUp = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		arrowRotateUp.setInterpolator(new LinearInterpolator());
		arrowRotateUp.setDuration(200);
		arrowRotateUp.setFillAfter(true);
		arrowRotateDown = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		arrowRotateDown.setInterpolator(new LinearInterpolator());
		arrowRotateDown.setDuration(200);
		arrowRotateDown.setFillAfter(true);
		
		footerArrowRotateDown = new RotateAnimation(0, 180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		footerArrowRotateDown.setInterpolator(new LinearInterpolator());
		footerArrowRotateDown.setDuration(200);
		footerArrowRotateDown.setFillAfter(true);
		
		footerArrowRotateBack = new RotateAnimation(180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		footerArrowRotateBack.setInterpolator(new LinearInterpolator());
		footerArrowRotateBack.setDuration(200);
		footerArrowRotateBack.setFillAfter(true);
	}
	
	/**
	 * Reuses the header layout and ids; the view is measured before being added so its height can
	 * hide it through a negative bottom padding.
	 */
	private void initFooter(Context context)
	{
		footerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refesh_head_layout, null);
		footerArrowView = (ImageView)footerView.findViewById(R.id.head_arrowImageView);
		footerArrowView.setMinimumWidth(60);
		footerProgressView = (ImageView)footerView.findViewById(R.id.head_load_progressBar);
		footerProgressBar = (ProgressBar)footerView.findViewById(R.id.head_load_progressBar_small);
		footerTipsView = (TextView)footerView.findViewById(R.id.head_tipsTextView);
		footerTipsView.setText("上拉可以加载更多");
		footerLastUpdatedView = (TextView)footerView.findViewById(R.id.head_lastUpdatedTextView);
		
		measureView(footerView);
		footerWidth = footerView.getMeasuredWidth();
		footerHeight = footerView.getMeasuredHeight();
		addFooterView(footerView, null, false);
		footerView.setPadding(0, 0, 0, footerHeight * -1);
	}
	
	/**
	 * Creates dateFormat and the animations that footer code also uses, so it must run before any
	 * footer completion or state change.
	 */
	public void initHeader(Context context)
	{
		headerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refesh_head_layout, null);
		headerArrowView = (ImageView)headerView.findViewById(R.id.head_arrowImageView);
		headerArrowView.setMinimumWidth(60);
		
		headerProgressView = (ImageView)headerView.findViewById(R.id.head_load_progressBar);
		headerProgressBar = (ProgressBar)headerView.findViewById(R.id.head_load_progressBar_small);
		headerCoffeeView = (CoffeeView)headerView.findViewById(R.id.head_load_coffeeview);
		if (useCoffeeView)
		{
			headerProgressBar.setVisibility(View.GONE);
		}
        
        headerTipsView = (TextView)headerView.findViewById(R.id.head_tipsTextView);
        headerLastUpdatedView = (TextView)headerView.findViewById(R.id.head_lastUpdatedTextView);
        
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        measureView(headerView);
        headerWidth = headerView.getMeasuredWidth();
        headerHeight = headerView.getMeasuredHeight();
        addHeaderView(headerView, null, false);
        headerView.setPadding(0, headerHeight * -1, 0, 0);
        initAnimations();
	}
	
	/**
	 * 手动触发头部刷新加载
	 */
	public void startRefresh()
	{
		//先滚动到顶部
		setSelection(0);
		//开始更新
		headerView.setPadding(0, 0, 0, 0);
		touchEnabled = false;
		
		// The header is shown in full and no LoadTask runs, so it stays open in loading until
		// completeRefresh moves it away.
		setHeaderState(HeaderState.LV_LOADING);
		notifyRefresh();
	}
	
	/**
	 * Clears footerEnabled, so footer touches, setFooterState, LoadTask footer moves and
	 * completeLoadMore do nothing until setFooterAble(true).
	 */
	public void startLoadMore()
	{
		footerHeight = 0;
		footerView.setPadding(0, 0, 0, 0);
		footerEnabled = false;
		footerProgressBar.setVisibility(View.VISIBLE);
        footerArrowView.clearAnimation();
        footerArrowView.setVisibility(View.GONE);
        footerTipsView.setText("载入中...");
        footerView.setVisibility(View.VISIBLE);
	}
	
	private void setHeaderState(HeaderState state)
	{
		// When disabled it returns before storing, so headerState does not change.
		if (!headerEnabled)
		{
			return;
		}
		switch (state)
		{
	        case LV_NORMAL:
	        	headerArrowView.clearAnimation();
		        headerProgressView.clearAnimation();
	        	break;
	        case LV_PULL_REFRESH:
	        	headerProgressView.setVisibility(View.GONE);
	        	headerProgressBar.setVisibility(View.GONE);
	        	headerCoffeeView.stop();
	        	headerCoffeeView.setVisibility(View.GONE);
	        	headerArrowView.setVisibility(View.VISIBLE);
	        	
	        	String text = null;
	        	if (!TextUtils.isEmpty(pullDownText))
	        	{
	        		text = pullDownText;
	        	}
	        	else
	        	{
		        	text = context.getResources().getString(R.string.multilistview_pulldown_refresh);
	        	}
		        headerTipsView.setText(text);
		        headerArrowView.clearAnimation();
		        // Only a fall back from release turns the arrow back down; an ordinary pull from
		        // normal leaves it unrotated.
		        if (flipPending)
	            {
	            	flipPending = false;
	            	headerArrowView.clearAnimation();
	                headerArrowView.startAnimation(arrowRotateDown);
	            }
	        	break;
	        case LV_RELEASE_REFRESH:
	        	headerProgressView.setVisibility(View.GONE);
	        	headerProgressBar.setVisibility(View.GONE);
	        	headerCoffeeView.stop();
	        	headerCoffeeView.setVisibility(View.GONE);
	        	headerArrowView.setVisibility(View.VISIBLE);
	        	
	        	String releaseText = null;
	        	if (!TextUtils.isEmpty(pullDownReleaseText))
	        	{
	        		releaseText = pullDownReleaseText;
	        	}
	        	else
	        	{
	        		releaseText = context.getResources().getString(R.string.multilistview_pulldown_release_refresh);
	        	}
	        	headerTipsView.setText(releaseText);
	            headerArrowView.clearAnimation();
	            headerArrowView.startAnimation(arrowRotateUp);
	        	break;
	        case LV_LOADING:
	        	if (useCoffeeView)
	        	{
	        		headerCoffeeView.start();
	        		headerCoffeeView.setVisibility(View.VISIBLE);
	        		headerProgressBar.setVisibility(View.GONE);
	        	}
	        	else
	        	{
		        	headerProgressBar.setVisibility(View.VISIBLE);
	        	}
	        	headerArrowView.clearAnimation();
	        	headerArrowView.setVisibility(View.GONE);
	        	String loadingText = null;
	        	if (!TextUtils.isEmpty(pullDownLoadingText))
	        	{
	        		loadingText = pullDownLoadingText;
	        	}
	        	else
	        	{
	        		loadingText = context.getResources().getString(R.string.multilistview_pulldown_refresh_loading);
	        	}
				headerTipsView.setText(loadingText);
	        	break;
	        default:
	        	return;
		}
		// Stored after the views are updated, so callers comparing headerState see the new state
		// only once its display is set.
		this.headerState = state;
	}
	
	private void setFooterState(FooterState state)
	{
		// Like the header, a disabled footer keeps its previous state.
		if (!footerEnabled)
		{
			return;
		}
		switch (state)
		{
	        case LV_NORMAL:
	        	footerArrowView.clearAnimation();
		        footerProgressView.clearAnimation();
	        	break;
	        case LV_PULL_LOAD:
	        	footerProgressView.setVisibility(View.GONE);
	        	footerProgressBar.setVisibility(View.GONE);
	        	footerArrowView.setVisibility(View.VISIBLE);
		        footerTipsView.setText("上拉可以加载更多");
		        footerArrowView.clearAnimation();
		        if (flipPending)
	            {
	            	flipPending = false;
	            	footerArrowView.clearAnimation();
		            footerArrowView.startAnimation(footerArrowRotateBack);
	            }
		        break;
	        case LV_RELEASE_LOAD:
	        	footerProgressView.setVisibility(View.GONE);
	        	footerProgressBar.setVisibility(View.GONE);
	        	footerArrowView.setVisibility(View.VISIBLE);
	        	footerTipsView.setText("松开即可加载更多");
	        	footerArrowView.clearAnimation();
	        	footerArrowView.startAnimation(footerArrowRotateDown);
	        	break;
	        case LV_LOADING:
	        	footerProgressBar.setVisibility(View.VISIBLE);
	        	footerArrowView.clearAnimation();
	        	footerArrowView.setVisibility(View.GONE);
	        	footerTipsView.setText("载入中...");
	        	break;
	        default:
	        	return;
		}
		this.footerState = state;
	}
	
	public void prepare(Context context)
	{
	}
	
	/**
	 * 测量view
	 */
	private void measureView(View view)
	{
		// A missing layout is treated as full width and wrap-content height, which is the case for
		// views inflated without a parent.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null)
		{
			params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		int width = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int height = params.height;
		int childHeightSpec;
		// A positive fixed height is measured exactly; otherwise the height is unconstrained, so
		// getMeasuredHeight gives the content height used to hide the view.
		if (height > 0)
		{
			childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		else
		{
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		view.measure(width, childHeightSpec);
	}
	
	public interface OnRefreshListener
	{
		void onRefresh();
		void onLoadMore();
	}
	
	private void notifyRefresh()
	{
		// With no listener the state still changes, but nobody is told to load.
		if (refreshListener != null)
		{
			refreshListener.onRefresh();
		}
	}
	
	private void notifyLoadMore()
	{
		if (refreshListener != null)
		{
			refreshListener.onLoadMore();
		}
	}
	
	/**
	 * The 600 ms delay keeps the loading display briefly visible; the runnable then shows the
	 * finish text and time and starts a done task that hides the header and resets it to
	 * LV_NORMAL.
	 */
	public void completeRefresh()
	{
		postDelayed(new Runnable()
		{	
			@Override
			public void run()
			{
				// A header already in LV_NORMAL means no refresh is running, so repeated calls do
				// nothing.
				if (headerState == HeaderState.LV_NORMAL)
		        {
		        	return;
		        }
				headerProgressView.setVisibility(View.GONE);
				headerProgressView.clearAnimation();
				if (useCoffeeView)
				{
					headerCoffeeView.stop();
		        	headerCoffeeView.setVisibility(View.GONE);
				}
				else
				{
					headerProgressBar.setVisibility(View.GONE);
				}
				headerTipsView.setText("刷新完成");
				headerLastUpdatedView.setText("最后更新:" + dateFormat.format(new Date()));
				loadTask = new LoadTask(typeHeaderDone);
				loadTask.execute(typeHeaderDone);
			}
		}, 600);
	}
	
	public void completeLoadMore()
	{
		// Checked at call time; the state check inside the runnable is done 600 ms later.
		if (!footerEnabled)
		{
			return;
		}
		postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (footerState == FooterState.LV_NORMAL)
		        {
		        	return;
		        }
				footerProgressView.setVisibility(View.GONE);
				footerProgressView.clearAnimation();
				footerProgressBar.setVisibility(View.GONE);
				footerTipsView.setText("加载完成");
				footerLastUpdatedView.setText("最后加载:" + dateFormat.format(new Date()));
				loadTask = new LoadTask(typeFooterDone);
				loadTask.execute(typeFooterDone);
			}
		}, 600);
	}
	
	/**
	 * Ends whichever of refresh and load-more is running.
	 */
	public void stopLoading()
	{
		// Each posted runnable checks its own state, so only the side that is not in LV_NORMAL
		// changes.
		completeRefresh();
		completeLoadMore();
	}
	
	/**
	 * true: the last page has been loaded, so the footer says there is no more; false: the
	 * footer offers loading more again.
	 */
	public void setIsEnd(boolean end)
	{
		// Changes only the tip text; footerState and padding stay as they are.
		if (end)
		{
			showNoMoreData();
		}
		else
		{
			footerTipsView.setText("上拉可以加载更多");
		}
	}
	
	/**
	 * 显示没有更多数据的提示
	 */
	public void showNoMoreData()
	{
		// Hides the spinners and sets the text but leaves footerState unchanged, so a footer in
		// LV_LOADING keeps blocking the auto-load in onScrollStateChanged.
		touchEnabled = true;
    	footerProgressView.setVisibility(View.GONE);
    	footerProgressView.clearAnimation();
    	footerProgressBar.setVisibility(View.GONE);
    	footerTipsView.setText("没有更多了");
	}
	
	@Override
	public void setEmptyView(View view)
	{
		// The previous empty view is hidden before being replaced, so it cannot stay on screen
		// once the list stops tracking it.
		if (getEmptyView() != null)
		{
			getEmptyView().setVisibility(View.GONE);
		}
		super.setEmptyView(view);
	}
	
	public void hideFooterView()
	{
		// Posted on the footer view so the finish text stays visible for 300 ms before the footer
		// disappears.
		footerView.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				footerView.setVisibility(View.GONE);
			}
		}, 300);
	}
	
	public void finishLoadMore()
	{
		// The text is set before the state change so it shows even if the footer is disabled and
		// setFooterState returns early.
		footerTipsView.setText("加载完成");
		setFooterState(FooterState.LV_NORMAL);
		hideFooterView();
	}
	
	public void showFooterLoading()
	{
		footerTipsView.setText("载入中...");
		// Zero padding and VISIBLE undo both the drag hiding and hideFooterView.
		footerView.setPadding(0, 0, 0, 0);
		footerView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 载入失败
	 */
	public void showLoadFailed(int progressType)
	{	
		// Only typeHeaderDone selects the header; any other value updates the footer. The same
		// value then picks what the task moves.
		if (progressType == MultiListView.typeHeaderDone)
		{
			headerProgressView.clearAnimation();
			headerTipsView.setText("载入失败");
		}
		else
		{
			footerProgressView.clearAnimation();
			footerTipsView.setText("载入失败");
		}
		
		loadTask = new LoadTask(progressType);
		loadTask.execute(progressType);
	}
	
	
	@Override
	public void onClick(View v)
	{
	}
	
	public MultiListView(Context context)
	{
		super(context, null);
		this.context = context;
		init(context);
	}
	
	public MultiListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		init(context);
	}
	
	/**
	 * Header before footer, as initHeader creates the shared date format and animations; the class
	 * also listens to its own scrolling.
	 */
	public void init(Context context)
	{
		initHeader(context);
		initFooter(context);
		setOnScrollListener(this);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		this.firstVisibleItem = firstVisibleItem;
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;
		// Example: first 10, visible 5, total 16 gives lastVisibleItem 15, which is at least 15,
		// so this is true.
		this.lastItemVisible = (totalItemCount > 0) && (lastVisibleItem >= totalItemCount - 1);
		if (null != userScrollListener)
		{
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// Auto-loads once scrolling stops at the end, unless a load or refresh is already running;
		// the footer state check stops repeat calls until the footer returns to LV_NORMAL.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& lastItemVisible && footerEnabled && refreshListener != null && footerState != FooterState.LV_LOADING && headerState != HeaderState.LV_LOADING)
		{
			showFooterLoading();
			setFooterState(FooterState.LV_LOADING);
			refreshListener.onLoadMore();
		}
		if (null != userScrollListener)
		{
			userScrollListener.onScrollStateChanged(view, scrollState);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// The footer handlers run before the header ones, and every event is still passed to
		// ListView so normal scrolling continues.
		switch (ev.getAction() & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
				if (footerEnabled)
				{
					onFooterTouchDown(ev);
				}
				onHeaderTouchDown(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				if (footerEnabled)
				{
					onFooterTouchMove(ev);
				}
				onHeaderTouchMove(ev);
				touchEnabled = true;
				return super.onTouchEvent(ev);
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (footerEnabled)
				{
					onFooterTouchEnd(ev);
				}
				onHeaderTouchEnd(ev);
				break;
			default:
				touchEnabled = true;
				return super.onTouchEvent(ev);
		}
		touchEnabled = true;
		return super.onTouchEvent(ev);
	}

	void onHeaderTouchDown(MotionEvent ev)
	{
		// A header drag may start only while the first row, the header itself, is at the top.
		if (headerTouchActive || firstVisibleItem != 0)
        {
            return;
        }
		touchStartY = (int)ev.getY();
		headerTouchActive = true;
	}
	
	void onFooterTouchDown(MotionEvent ev)
	{
		// A footer drag may start only while the footer row is on screen.
		if (footerTouchActive || lastVisibleItem != getCount())
        {
            return;
        }
		touchStartY = (int)ev.getY();
		footerTouchActive = true;
	}
	
	/**
	 * 面板拖动
	 */
	void onHeaderTouchMove(MotionEvent ev)
	{
		touchCurrentY = (int)ev.getY();
		// A drag that began lower in the list starts tracking here once the header comes into
		// view, measuring from that point.
		if (!headerTouchActive && firstVisibleItem == 0)
        {
            touchStartY = (int)ev.getY();
            headerTouchActive = true;
        }
		if (headerTouchActive)
        {
			if (headerState == HeaderState.LV_LOADING)
			{
				return;
			}
            // Halving makes the header move at half the finger speed. Example, height 120: a
            // 300-pixel pull gives 150, padding 30, and passes the 120 threshold into
            // LV_RELEASE_REFRESH.
            final int distance = (touchCurrentY - touchStartY) / 2;//拖动距离减半
            switch (headerState)
            {
	            case LV_NORMAL:
	                if (distance > 0)
	                {
	                	headerView.setPadding(0, distance - headerHeight, 0, 0);//调整上下间距
	                	setHeaderState(HeaderState.LV_PULL_REFRESH);
	                }
	                break;
	            case LV_PULL_REFRESH:
	            	// Keeps the list pinned at the top while the header is stretched.
	            	setSelection(0);
	                headerView.setPadding(0, distance - headerHeight, 0, 0);
	                if (distance < 0)
	                {
	                	setHeaderState(HeaderState.LV_NORMAL);
	                }
	                else if (distance > headerHeight)
	                {
	                	setHeaderState(HeaderState.LV_RELEASE_REFRESH);
	                }
	                break;
	            case LV_RELEASE_REFRESH:
	            	setSelection(0);
	            	headerView.setPadding(0, distance - headerHeight, 0, 0);
	                // Falling back into 0 to 120 returns to pull and flips the arrow back; going
	                // above the start returns to normal.
	                if (distance >= 0 && distance <= headerHeight)
	                {
	                    flipPending = true;
	                    setHeaderState(HeaderState.LV_PULL_REFRESH);
	                }
	                else if (distance < 0)
	                {
	                    setHeaderState(HeaderState.LV_NORMAL);
	                }
	                break;
            }
        }
	}
	
	void onFooterTouchMove(MotionEvent ev)
	{
		touchCurrentY = (int)ev.getY();
		// The footer mirrors the header with a bottom padding, where an upward drag gives a
		// negative distance.
		if (!footerTouchActive && lastVisibleItem == getCount())
        {
            touchStartY = (int)ev.getY();
            footerTouchActive = true;
        }
		if (footerTouchActive)
        {
			if (footerState == FooterState.LV_LOADING)
			{
				return;
			}
            final int distance = (touchCurrentY - touchStartY) / 2;//拖动距离减半
            switch (footerState)
            {
	            case LV_NORMAL:
	                if (distance < 0)
	                {
	                	int padding = Math.abs(distance);
	                	// Example, height 120: a 300-pixel upward drag gives -150, so padding 150
	                	// - 120 = 30 and, below -120, LV_RELEASE_LOAD.
	                	footerView.setPadding(0, 0, 0, padding - footerHeight);
	                	setFooterState(FooterState.LV_PULL_LOAD);
	                }
	                break;
	            case LV_PULL_LOAD:
	            	setSelection(getCount() - 1);
	            	int padding = Math.abs(distance);
	            	footerView.setPadding(0, 0, 0, padding - footerHeight);
	                if (distance > 0)
	                {
	                	setFooterState(FooterState.LV_NORMAL);
	                }
	                else if (distance < -footerHeight)
	                {
	                	setFooterState(FooterState.LV_RELEASE_LOAD);
	                }
	                break;
	            case LV_RELEASE_LOAD:
	            	setSelection(getCount() - 1);
	            	padding = Math.abs(distance);
	            	footerView.setPadding(0, 0, 0, padding - footerHeight);
	                // Returning to between 0 and -120 goes back to pull with the arrow flipped
	                // back; moving below the start returns to normal.
	                if (distance <= 0 && distance >= -footerHeight)
	                {
	                    flipPending = true;
	                    setFooterState(FooterState.LV_PULL_LOAD);
	                }
	                else if (distance > 0)
	                {
	                    setFooterState(FooterState.LV_NORMAL);
	                }
	                break;
            }
        }
	}
	
	/**
	 * 松开刷新
	 */
	public void onHeaderTouchEnd(MotionEvent ev)
	{
		// Both active flags are cleared here and in onFooterTouchEnd, so each gesture starts
		// tracking again from scratch.
		headerTouchActive = false;
		footerTouchActive = false;
		flipPending = false;
		if (headerState == HeaderState.LV_LOADING)
        {
            return;
        }
		switch (headerState)
		{
	        case LV_NORMAL:
	            break;
	        case LV_PULL_REFRESH:
	        	setHeaderState(HeaderState.LV_NORMAL);
	            break;
	        case LV_RELEASE_REFRESH:
	        	// The refresh is reported only when the finger is lifted past the threshold.
	        	touchEnabled = false;
	        	setHeaderState(HeaderState.LV_LOADING);
	        	notifyRefresh();
	            break;
		}
		// Always runs after a non-loading release: from loading it holds the header at 0,
		// otherwise it hides it, and a header already hidden takes no steps.
		loadTask = new LoadTask(typeHeaderRefresh);
		loadTask.execute(typeHeaderRefresh);
	}
	
	private void onFooterTouchEnd(MotionEvent ev)
	{
		headerTouchActive = false;
		footerTouchActive = false;
		flipPending = false;
		if (footerState == FooterState.LV_LOADING)
        {
            return;
        }
		switch (footerState)
		{
	        case LV_NORMAL:
	            break;
	        case LV_PULL_LOAD:
	        	setFooterState(FooterState.LV_NORMAL);
	            break;
	        case LV_RELEASE_LOAD:
	        	touchEnabled = false;
	        	setFooterState(FooterState.LV_LOADING);
	        	notifyLoadMore();
	            break;
		}
		// Same as for the header: keeps the footer at 0 while loading or moves it back out of
		// sight.
		loadTask = new LoadTask(typeFooterLoad);
		loadTask.execute(typeFooterLoad);
	}

	public void setFooterAble(boolean footerAble)
	{
		// Only changes the flag; the footer view stays in the list.
		this.footerEnabled = footerAble;
	}
	
	public void setHeaderAble(boolean headerAble)
	{
		// Removes the header on every call, whether enabling or disabling.
		this.headerEnabled = headerAble;
		if (headerView != null)
		{
			removeHeaderView(headerView);
		}
	}
	
	@Override
	public boolean removeHeaderView(View v)
	{
		return super.removeHeaderView(v);
	}
	
	@Override
	public void addHeaderView(View v, Object data, boolean isSelectable)
	{
		super.addHeaderView(v, data, isSelectable);
	}
	
}
