/*
 * A looping, auto-scrolling banner carousel built on a ViewPager. setBannerData rebuilds the
 * banner list and one TextImageView per entry. With two or more banners, it adds copies of the
 * last and first banner at the two ends. When a copy page is selected, a delayed jump without
 * animation moves to the real page, so paging seems to wrap around. A background scheduler posts
 * page advances to a handler that moves the pager. Touching the view pauses the timer and
 * releasing it resumes the timer. Banner clicks are logged and passed to an OnBannerClickListener
 * with the banner's stored position.
 */
package com.kk.poem.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import analytics.Analytics;

import com.kk.common.utils.AppUtils;
import com.kk.poem.R;
import com.kk.poem.bean.OnBannerClickListener;
import com.kk.poem.bean.OnTextImageClickListener;
import com.kk.poem.bean.TextBannerInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TopicBannerView extends RelativeLayout implements OnTextImageClickListener {

	private static final String TAG = "TopicBannerView";

	/**
	 * MSG_SMOOTH_SCROLL animates to the page in arg1. MSG_JUMP_TO switches to that page without
	 * animation.
	 */
	private static final int MSG_SMOOTH_SCROLL = 1;
	private static final int MSG_JUMP_TO = 2;

	private OnBannerClickListener bannerClickListener;
	private ViewPager viewPager;

	private Context context;
	private ScheduledExecutorService scheduler;
	private PageHandler pageHandler;
	private BannerPagerAdapter pagerAdapter; 
	/**
	 * views and banners are kept index for index. The adapter's page positions index into both.
	 */
	private ArrayList<TextImageView> views = new ArrayList<TextImageView>();
	private LinkedList<TextBannerInfo> banners = new LinkedList<TextBannerInfo>();

	/**
	 * Runs on the scheduler thread. It only computes the next page and posts it to pageHandler,
	 * which changes the page on the handler's thread.
	 */
	private class AutoScrollTask implements Runnable {

		@Override
		public void run() {
			int size = views.size();
			if (size == 0) {
				return;
			}
			int curr = viewPager.getCurrentItem() + 1;
			// The next page wraps to 0 after the last one. With 5 pages and page 4 current, it
			// goes to 0.
			curr %= size;
			Message msg = pageHandler.obtainMessage();
			msg.what = MSG_SMOOTH_SCROLL;
			msg.arg1 = curr;
			msg.sendToTarget();
		}
	}

	/**
	 * Holds the view weakly so that pending messages do not keep it alive. Messages that arrive
	 * after the view has been collected are dropped.
	 */
	private static class PageHandler extends Handler {

		private WeakReference<TopicBannerView> viewRef;

		public PageHandler(TopicBannerView view) {
			viewRef = new WeakReference<TopicBannerView>(view);
		}

		@Override
		public void handleMessage(Message msg) {
			TopicBannerView bannerView = viewRef.get();
			if (bannerView == null) {
				return;
			}
			switch (msg.what) {
			case MSG_SMOOTH_SCROLL:
				bannerView.viewPager.setCurrentItem(msg.arg1, true);
				break;
			case MSG_JUMP_TO:
				bannerView.viewPager.setCurrentItem(msg.arg1, false);
				break;
			}
		}
	}

	private class BannerPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return views.size();
		}

		// with more than one banner, copies of the last and first banner are
		// added at both ends so that paging wraps around
		public void setBanners(List<TextBannerInfo> banners) {
			TopicBannerView.this.banners.clear();
			TopicBannerView.this.views.clear();
			
			// A single banner is shown as is, with no copies and no auto-scroll. An empty list
			// leaves both lists empty.
			if (banners.size() == 1) {
				TopicBannerView.this.banners.add(banners.get(0));
			} else if (banners.size() > 1) {
				TopicBannerView.this.banners.clear();
				
				for (int position = 0; position < banners.size(); position++) {
					// Sets positions on the caller's own objects, numbering them 0 to n-1.
					banners.get(position).setPosition(position);
				}
				TopicBannerView.this.banners.addAll(banners);
				// Example with A, B, C: the list becomes C', A, B, C, A'. C' stores position 3 and
				// A' stores position 1, which are the pages that hold the real C and A.
				TextBannerInfo firstBanner = TopicBannerView.this.banners.getFirst();
				TextBannerInfo lastBanner = TopicBannerView.this.banners.getLast();
				TextBannerInfo firstNewBanner = new TextBannerInfo();
				firstNewBanner.setType(lastBanner.getType());
				firstNewBanner.setOpaque(lastBanner.getOpaque());
				firstNewBanner.setTitle(lastBanner.getTitle());
				firstNewBanner.setImg(lastBanner.getImg());
				firstNewBanner.setPosition(banners.size());
				TextBannerInfo lastNewBanner = new TextBannerInfo();
				lastNewBanner.setType(firstBanner.getType());
				lastNewBanner.setOpaque(firstBanner.getOpaque());
				lastNewBanner.setTitle(firstBanner.getTitle());
				lastNewBanner.setImg(firstBanner.getImg());
				lastNewBanner.setPosition(1);
				TopicBannerView.this.banners.addFirst(firstNewBanner);
				TopicBannerView.this.banners.addLast(lastNewBanner);
				// Keeps every page, copies included, instantiated, so the jump away from a copy
				// page lands on a page that is already built.
				viewPager.setOffscreenPageLimit(TopicBannerView.this.banners.size());
			}
			for (TextBannerInfo banner : TopicBannerView.this.banners) {
				
				TextImageView v = new TextImageView(context);
				v.setBannerInfo(banner);
				v.setOnBannerClickListener(TopicBannerView.this);
				
				TopicBannerView.this.views.add(v);
			}
			if (TopicBannerView.this.views.size() > 1) {
				startAutoScroll();
			}
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View v, Object obj) {
			return v == obj;
		}
	}

	public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Only the two end pages can change outId. Their stored positions are at least 1 whenever
		 * copies exist, so selecting page 0 jumps to page n and selecting the last page jumps to
		 * page 1.
		 */
		@Override
		public void onPageSelected(int position) {
			if (banners.size() <= 1) {
				return;
			}
			int outId = position;
			if (position == 0) {
				TextBannerInfo firstBanner = banners.getFirst();
				if (firstBanner.getPosition() > 0) {
					outId = firstBanner.getPosition();
				}
			} else if (position == banners.size() - 1) {
				TextBannerInfo lastBanner = banners.getLast();
				if (lastBanner.getPosition() > 0) {
					outId = lastBanner.getPosition();
				}
			}
			if (outId != position) {
				Message msg = pageHandler.obtainMessage();
				msg.what = MSG_JUMP_TO;
				msg.arg1 = outId;
				// The 300 ms delay lets the page animation to the copy finish before the pager is
				// switched to the real page without animation.
				pageHandler.sendMessageDelayed(msg, 300);
			}
		}
	}

	public TopicBannerView(Context context) {
		this(context, null);
	}

	public TopicBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.bbs_topic_banner, this);
		
		pageHandler = new PageHandler(this);
		viewPager = (ViewPager) findViewById(R.id.banner_viewpager);
		if (this.context instanceof Activity) {
			int screenWidth = AppUtils.getScreenWidth((Activity) context);
			LayoutParams lp = (LayoutParams) viewPager.getLayoutParams();
			if (lp == null) {
				lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}
			lp.width = screenWidth;
			// A 16:9 page sized from the screen width. A width of 1080 gives 1080 * 9 / 16 = 607
			// in integer division. This sizing is only applied when the context is an Activity.
			lp.height = screenWidth * 9 / 16;
			viewPager.setLayoutParams(lp);
		}
		viewPager.addOnPageChangeListener(new BannerPageChangeListener());
		pagerAdapter = new BannerPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
	}
	
	public void setBannerData(List<TextBannerInfo> dataList) {
		if (pagerAdapter != null) {
			pagerAdapter.setBanners(dataList);
			// The pager re-queries getCount and the pages only after setBanners has rebuilt views.
			pagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Touch-down stops auto-scroll, and up or cancel restarts it when there are several
		// banners. The event is always passed on, so paging and clicks still work.
		final int action = event.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			stopAutoScroll();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (banners.size() > 1) {
				startAutoScroll();
			}
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Empties both lists and the pager, then stops the timer.
	 */
	public void reset() {
		banners.clear();
		views.clear();
		pagerAdapter.notifyDataSetChanged();
		stopAutoScroll();
	}

	@Override
	public void onWhichTextImageClick(TextBannerInfo info) {
		
		// The event is logged on every banner click, before the listener and the position are
		// checked.
		Analytics.onEvent(context, "bbs_main_recommend");

		if (bannerClickListener != null) {
			// Clicks on a banner with a negative position, or while the list is empty, are not
			// passed on.
			if (info.getPosition() < 0 || banners == null || banners.isEmpty()) {
				return;
			}
			bannerClickListener.onWhichBannerClick(info.getPosition(),info);
		}
	}
	
	public void setOnBannerClickListener(OnBannerClickListener listener) {
		bannerClickListener = listener;
	}

	public void stopAutoScroll() {
		if (scheduler != null) {
			// Shutdown stops the periodic task from running again. Clearing the field lets
			// startAutoScroll create a new scheduler.
			scheduler.shutdown();
			scheduler = null;
		}
	}

	private void startAutoScroll() {
		// An existing scheduler means scrolling is already running, so a repeated call does not
		// add a second timer.
		if (scheduler != null) {
			return;
		}
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// The first advance comes 8 seconds after start, and each later one follows 6 seconds
		// apart.
		scheduler.scheduleAtFixedRate(new AutoScrollTask(), 8, 6, TimeUnit.SECONDS);
	}
	
}
