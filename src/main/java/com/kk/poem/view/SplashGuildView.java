/*
 * Runs a splash flow in one view by switching between three panels: a timed delay panel, a
 * four-page guide pager, and an update panel that shows either progress or a failure message. The
 * constructor posts MSG_INIT, which shows the delay panel and schedules MSG_DELAY_DONE after
 * DELAY_MS; that message builds the guide pages and shows the pager. Leaving the guide through the
 * enter button, a tap or a swipe on the last page checks the flags set by onUpdateResult, and
 * either enters the app, shows the failure panel, or shows progress until a result arrives.
 * Looping music from an asset can be toggled from a button on every page.
 */
package com.kk.poem.view;

import android.app.Activity;
import analytics.Analytics;
import com.kk.common.utils.AppUtils;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.activity.MainActivity;
import com.kk.poem.activity.SpringCoupletGuideActivity;
import com.kk.poem.bean.Linklist;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.GuidePrefs;

import java.util.ArrayList;
import java.util.List;

public class SplashGuildView extends LinearLayout implements View.OnClickListener {
	
    /**
     * Message codes for MessageHandler; each case sets the visibility of all panels, so the last
     * message handled decides what is shown.
     */
    private static final int MSG_INIT = 1;
    private static final int MSG_DELAY_DONE = 2;
    private static final int MSG_SHOW_UPDATE = 3;
    private static final int MSG_UPDATE_FAILED = 4;

    /**
     * Values for state; state is only compared against STATE_UPDATING, in onUpdateResult, to
     * decide whether a result acts at once.
     */
    private static final int STATE_INIT = 1;
    private static final int STATE_GUIDE = 2;
    private static final int STATE_UPDATING = 3;
    private static final int STATE_FAILED = 4;

    //延迟过度页时间
    private static final int DELAY_MS = 1800;
    
    //横向滚动距离阈值(DP)
    private static final int SWIPE_THRESHOLD_DP = 6;

    private static final String TAG = SplashGuildView.class.getSimpleName();
    
    private Context context;
    private LinearLayout delayContainer;
    private ImageView delayBottomSpec;
    private ViewPager viewPager;
    private Button enterButton;
    /**
     * One switcher per guide page, created in initPages; a click on any of them toggles the single
     * player and repaints every button.
     */
    private ImageView[] musicButtons;
    private LinearLayout updateContainer;
    private LinearLayout updatingView;
    private TextView updateFailedPrompt;
    private TextView updateFailedReason;
    private ImageView updateBottomSpec;
    
    private int state;
    /**
     * Resource ids for the failure texts; values of 0 or less leave the layout's texts, and they
     * are read only when MSG_UPDATE_FAILED is handled, so they must be set before that.
     */
    private int failedPromptRes;
    private int failedReasonRes;

    /**
     * Guide page views in pager order; null until MSG_DELAY_DONE runs initPages, and the adapter
     * reuses these same views.
     */
    List<View> pages;
    /**
     * Both stay false until onUpdateResult reports, and while both are false every enter path
     * shows the updating panel.
     */
    private boolean enterOnReady;
    private boolean enterAfterUpdate;
    private GuidePagerAdapter pagerAdapter;
    private MessageHandler handler;
    private MediaPlayer musicPlayer;
    /**
     * Set true when startMusic succeeds and false by stopMusic or a failed start; pausing from a
     * switcher does not change it.
     */
    private boolean musicPlaying = false;
    /**
     * 横向滚动距离阈值(像素)
     */
    private float swipeThreshold;
    
    /**
     * context is later cast to Activity for the density lookup, finish and the transition, so the
     * view must be created with an Activity.
     */
    public SplashGuildView(Context paramContext) {
        super(paramContext);
        context = paramContext;
        initViews();
    }

    public SplashGuildView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        context = paramContext;
        initViews();
    }
    
    @Override
    public void onClick(View v) {
	// Same three-way choice as enterWithTransition, without the slide animation.
	if (v.equals(enterButton)) {
	    if (this.enterOnReady) {
		enterApp();
	    } else if (this.enterAfterUpdate) {
		handler.sendEmptyMessage(MSG_UPDATE_FAILED);
	    } else {
		handler.sendEmptyMessage(MSG_SHOW_UPDATE);
	    }
	} else if (musicButtons != null) {
	    // Membership is checked first so clicks from other views do nothing; musicButtons stays
	    // null until the guide pages exist.
	    boolean flag = false;
	    for (int i = 0; i < musicButtons.length; i++) {
		if (v.equals(musicButtons[i])) {
		    flag = true;
		    break;
		}
	    }
	    if (flag && musicPlayer != null) {
		for (int i = 0; i < musicButtons.length; i++) {
		    // Icons are set from the state before the toggle: while playing, every button gets the
		    // off icon and the player is then paused.
		    if (musicPlayer.isPlaying()) {
			musicButtons[i].setBackgroundResource(R.drawable.musice_off_icon);
		    } else {
			musicButtons[i].setBackgroundResource(R.drawable.musice_on_icon);
		    }
		}
		if (musicPlayer.isPlaying()) {
		    musicPlayer.pause();
		} else {
		    musicPlayer.start();
		}
	    }
	}
    }

    public void setFailedPromptRes(final int failedPromptRes) {
        this.failedPromptRes = failedPromptRes;
    }

    public void setFailedReasonRes(final int failedReasonRes) {
        this.failedReasonRes = failedReasonRes;
    }

    /**
     * A failure records the flag; the failure panel appears at once if the updating panel is
     * showing, otherwise on the next enter request.
     * Success while the updating panel is showing enters the app at once; otherwise it is kept
     * until the user asks to enter.
     */
    public void onUpdateResult(final boolean failed) {
        // If a failure is reported and then a success, both flags end up true, and every enter
        // path checks enterOnReady first, so the user enters the app.
        if (failed) {
            this.enterAfterUpdate = true;
            if (state == STATE_UPDATING) {
                handler.sendEmptyMessage(MSG_UPDATE_FAILED);
            }
        } else if (state != STATE_UPDATING) {
            this.enterOnReady = true;
        } else {
            this.enterApp();
        }
    }

    /**
     * 初始化各个页面视图
     */
    private void initViews(){
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this layout makes the inflated views its children, so the findViewById
        // calls below can find them.
        inflater.inflate(R.layout.splash_first, this, true);
        
        //拿到各个页面子视图
        delayContainer = (LinearLayout) findViewById(R.id.linear_delay_container);
        
        //拿到渠道标识所在视图
        delayBottomSpec = (ImageView) findViewById(R.id.image_delay_bottom_spec);
        
        viewPager = (ViewPager) findViewById(R.id.splash_viewpager_id);
        
        updateContainer = (LinearLayout) findViewById(R.id.linear_update_container);
        //拿到更新时所显示的正在更新的视图
        updatingView = (LinearLayout) findViewById(R.id.linear_updating);

      //拿到更新失败提示的视图
        updateFailedPrompt = (TextView) findViewById(R.id.text_update_failed_prompt);
	updateFailedReason = (TextView) findViewById(R.id.text_update_failed_reason);

	updateBottomSpec = (ImageView) findViewById(R.id.image_update_bottom_spec);
	
	//根据渠道设置其他页渠道标识
	applyChannelSpec();

	handler = new MessageHandler();
	// A Handler built with no arguments uses the constructing thread's Looper; posting MSG_INIT
	// means the panel setup runs after the constructor returns.
	handler.sendEmptyMessage(MSG_INIT);

	// Converts the 6 dp threshold to pixels: a density of 2.0 gives 12 px.
	swipeThreshold = AppUtils.getScreenDensity((Activity) context) * SWIPE_THRESHOLD_DP;
    }
    
    private void applyChannelSpec() {
	// Both bottom-spec images get the same drawable for the matched channel; an unmatched channel
	// leaves the layout's images.
	String channel = Analytics.getChannel(context);
	if (channel.equals("360SF")) {
	    delayBottomSpec.setImageResource(R.drawable.splash_bottom_spec_360_sf);
	    updateBottomSpec.setImageResource(R.drawable.splash_bottom_spec_360_sf);
	} else if (channel.equals("360HD")) {
	    delayBottomSpec.setImageResource(R.drawable.splash_bottom_spec_360_hd);
	    updateBottomSpec.setImageResource(R.drawable.splash_bottom_spec_360_hd);
	} else if (channel.equals("qqSF")) {
	    delayBottomSpec.setImageResource(R.drawable.splash_bottom_spec_qq_sf);
	    updateBottomSpec.setImageResource(R.drawable.splash_bottom_spec_qq_sf);
	} else if (channel.equals("wandoujiaHD")) {
	    delayBottomSpec.setImageResource(R.drawable.splash_bottom_spec_wandoujia_hd);
	    updateBottomSpec.setImageResource(R.drawable.splash_bottom_spec_wandoujia_hd);
	} else if (channel.equals("91SF") || channel.equals("hiapkSF")) {
	    delayBottomSpec.setImageResource(R.drawable.splash_bottom_spec_91_hiapk_sf);
	    updateBottomSpec.setImageResource(R.drawable.splash_bottom_spec_91_hiapk_sf);
	} else if (channel.equals("baiduSF")) {
	    delayBottomSpec.setImageResource(R.drawable.splash_bottom_spec_baidu_sf);
	    updateBottomSpec.setImageResource(R.drawable.splash_bottom_spec_baidu_sf);
	} else if (channel.equals("lenovoSF")) {
	    delayBottomSpec.setImageResource(R.drawable.splash_bottom_spec_lenovo_sf);
	    updateBottomSpec.setImageResource(R.drawable.splash_bottom_spec_lenovo_sf);
	}else if (channel.equals("lenovoHD")) {
	    delayBottomSpec.setImageResource(R.drawable.splash_bottom_spec_lenovo_hd);
	    updateBottomSpec.setImageResource(R.drawable.splash_bottom_spec_lenovo_hd);
	} else if (channel.equals("nearmeHD")) {
	    delayBottomSpec.setImageResource(R.drawable.splash_bottom_spec_nearme_hd);
	    updateBottomSpec.setImageResource(R.drawable.splash_bottom_spec_nearme_hd);
	} else if (channel.equals("meizuSF")) {
	    delayBottomSpec.setImageResource(R.drawable.splash_bottom_spec_meizu_sf);
	    updateBottomSpec.setImageResource(R.drawable.splash_bottom_spec_meizu_sf);
	} else if (channel.equals("taobaoSF")) {
	    delayBottomSpec.setImageResource(R.drawable.splash_bottom_spec_taobao_sf);
	    updateBottomSpec.setImageResource(R.drawable.splash_bottom_spec_taobao_sf);
	} else if (channel.equals("taobaoHD")) {
	    delayBottomSpec.setImageResource(R.drawable.splash_bottom_spec_taobao_hd);
	    updateBottomSpec.setImageResource(R.drawable.splash_bottom_spec_taobao_hd);
	} else if (channel.equals("huaweiSF")) {
	    delayBottomSpec.setImageResource(R.drawable.splash_bottom_spec_huawei_sf);
	    updateBottomSpec.setImageResource(R.drawable.splash_bottom_spec_huawei_sf);
	} else if (channel.equals("Hzhi")) {
	    delayBottomSpec.setImageResource(R.drawable.splash_bottom_spec_hzhi);
	    updateBottomSpec.setImageResource(R.drawable.splash_bottom_spec_hzhi);
	} else if (channel.equals("sougouSF")) {
	    delayBottomSpec.setImageResource(R.drawable.splash_bottom_spec_sougou_sf);
	    updateBottomSpec.setImageResource(R.drawable.splash_bottom_spec_sougou_sf);
	}
    }
    
    /**
     * 初始化滚动页面
     */
    private void initPages(){
    	int images[] = { 
    		R.drawable.navigation_1,
                R.drawable.navigation_2,
                R.drawable.navigation_3, 
                R.drawable.navigation_4 };
    	// Each page is a vertical layout with a background image and one inflated text layout
    	// holding six lines and a music switcher.
    	pages = new ArrayList<View>(images.length);
    	musicButtons = new ImageButton[images.length];
    	LinearLayout pageLayout = null;
    	for(int i = 0 ;i < images.length;i++) {
    	    
    	    pageLayout = new LinearLayout(context);
    	    pageLayout.setOrientation(LinearLayout.VERTICAL);
    	    
    	    View textview = LayoutInflater.from(context).inflate(R.layout.splash_textview, pageLayout,false);
    	    TextView tv1 = (TextView) textview.findViewById(R.id.tv1);
    	    TextView tv2 = (TextView) textview.findViewById(R.id.tv2);
    	    TextView tv3 = (TextView) textview.findViewById(R.id.tv3);
    	    TextView tv4 = (TextView) textview.findViewById(R.id.tv4);
    	    TextView tv5 = (TextView) textview.findViewById(R.id.tv5);
    	    TextView tv6 = (TextView) textview.findViewById(R.id.tv6);
    	    FontUtil.applyFont(context,tv1,tv2,tv3,tv4,tv5,tv6);
    	    Linklist linklist = new Linklist();
	    linklist.createlink(tv1, tv2, tv3, tv4, tv5, tv6);
	    // Only the first page's text animation starts here; pages 1 to 3 keep their Linklist,
	    // unstarted, in the page's tag, and PageChangeListener receives this view.
	    if(i == 0){
	    	tv1.setText(context.getString(R.string.splash_11));
	    	tv2.setText(context.getString(R.string.splash_12));
	    	tv3.setText(context.getString(R.string.splash_13));
	    	tv4.setText(context.getString(R.string.splash_14));
	    	tv5.setText(context.getString(R.string.splash_15));
	    	tv6.setText(context.getString(R.string.splash_16));
	    	linklist.startAnim(context);
	    }else if(i == 1){
	    	tv1.setText(context.getString(R.string.splash_21));
	    	tv2.setText(context.getString(R.string.splash_22));
	    	tv3.setText(context.getString(R.string.splash_23));
	    	tv4.setText(context.getString(R.string.splash_24));
	    	tv5.setText(context.getString(R.string.splash_25));
	    	tv6.setText(context.getString(R.string.splash_26));
	    	pageLayout.setTag(linklist);
	    }else if(i == 2){
	    	tv1.setText(context.getString(R.string.splash_31));
	    	tv2.setText(context.getString(R.string.splash_32));
	    	tv3.setText(context.getString(R.string.splash_33));
	    	tv4.setText(context.getString(R.string.splash_34));
	    	tv5.setText(context.getString(R.string.splash_35));
	    	tv6.setText(context.getString(R.string.splash_36));
	    	pageLayout.setTag(linklist);
	    }else if(i == 3){
	    	tv1.setText(context.getString(R.string.splash_41));
	    	tv2.setText(context.getString(R.string.splash_42));
	    	tv3.setText(context.getString(R.string.splash_43));
	    	tv4.setText(context.getString(R.string.splash_44));
	    	tv5.setText(context.getString(R.string.splash_45));
	    	tv6.setText(context.getString(R.string.splash_46));
	    	pageLayout.setTag(linklist);
	    	// Only the last page wires up the enter button and makes it visible.
	    	enterButton = (Button) textview.findViewById(R.id.enter_btn);
	    	enterButton.setOnClickListener(this);
	    	enterButton.setVisibility(View.VISIBLE);
	    	FontUtil.applyFont(context,enterButton);
	    }
	    
	    musicButtons[i] = (ImageButton) textview.findViewById(R.id.music_switcher_btn);
	    musicButtons[i].setOnClickListener(this);
	    
	    pageLayout.addView(textview);
	    pageLayout.setBackgroundResource(images[i]);
    	    pages.add(pageLayout);
    	}
    	// The adapter reads pages, so it is set only after the list is complete; the touch
    	// listener handles taps and end-of-guide swipes.
    	pagerAdapter = new GuidePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        viewPager.setOnTouchListener(new SplashTouchListener());
    }
    
    private void enterApp() {
    	// Music is stopped and the player released before the activity finishes.
    	stopMusic();
        // A flag of 0 marks the couplet guide as not yet shown: the flag is stored and that guide
        // opens instead of MainActivity.
        if (GuidePrefs.getSpringCoupletGuideFlag(context) == 0) {
            GuidePrefs.setSpringCoupletGuideShown(context);
            Intent intent = new Intent(context, SpringCoupletGuideActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
        ((Activity)context).finish();
    }
    
    public boolean isMusicPlaying(){
    	return musicPlaying;
    }

    public void startMusic(){
    	  try {
              // The descriptor is closed in finally once setDataSource has used it; prepare runs
              // synchronously, and any exception releases the partly built player, leaving no
              // player and musicPlaying false.
              AssetFileDescriptor assetFileDescriptor = getResources().getAssets().openFd("music/guide.mp3");  
              musicPlayer = new MediaPlayer();  
              try {
                  musicPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
              } finally {
                  assetFileDescriptor.close();
              }
              musicPlayer.prepare();
              musicPlayer.setLooping(true);
              musicPlayer.setVolume(1.0f, 1.0f);
          } catch (Exception e) {
        	musicPlaying = false;
              e.printStackTrace();
              if(musicPlayer != null){
            	  musicPlayer.release();
            	  musicPlayer = null;
              }
              return;
          }   
    	  // Reached only when setup succeeded, so musicPlayer is non-null here.
    	  musicPlaying = true;
    	  musicPlayer.start();
    }
    
    public void stopMusic(){
    	// Does nothing when no player exists, so enterApp can call it unconditionally.
    	if (musicPlayer != null) {
    		musicPlayer.stop();
    		musicPlayer.reset();
    		musicPlayer.release();
    		musicPlayer = null;
    		musicPlaying = false;
        }
    }
    
    private void enterWithTransition() {
	if (enterOnReady) {
	    // The slide transition is applied right after enterApp starts the next activity and
	    // finishes, which is when overridePendingTransition takes effect.
	    enterApp();
	    ((Activity) context).overridePendingTransition(R.anim.push_left_in_first, R.anim.push_left_out_first);
	} else if (enterAfterUpdate) {
	    handler.sendEmptyMessage(MSG_UPDATE_FAILED);
	} else {
	    handler.sendEmptyMessage(MSG_SHOW_UPDATE);
	}
    }

    /**
     * Serves the prebuilt pages: each page view is its own key, so isViewFromObject compares
     * identity, and destroyItem only detaches the view so it can be added again.
     */
    private class GuidePagerAdapter extends PagerAdapter {

	@Override
	public int getCount() {
	    return pages.size();
	}

	@Override
	public boolean isViewFromObject(View paramView, Object paramObject) {
	    return paramView == paramObject;
	}

	@Override
	public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
	    paramViewGroup.removeView(pages.get(paramInt));
	}

	@Override
	public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
	    paramViewGroup.addView(pages.get(paramInt));
	    return pages.get(paramInt);
	}
    }
    
    private class MessageHandler extends Handler {
	@Override
	public void handleMessage(final Message msg) {
	    super.handleMessage(msg);
	    switch (msg.what) {
	    // Shows only the delay panel and schedules the switch to the guide.
	    case MSG_INIT: {
		handler.sendEmptyMessageDelayed(MSG_DELAY_DONE, DELAY_MS);
		delayContainer.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.GONE);
		updateContainer.setVisibility(View.GONE);
		updatingView.setVisibility(View.INVISIBLE);
		state = STATE_INIT;
		break;
	    }
	    case MSG_DELAY_DONE: {
		// Pages, music switchers and the enter button exist only from here on.
		initPages();
		delayContainer.setVisibility(View.GONE);
		viewPager.setVisibility(View.VISIBLE);
		updateContainer.setVisibility(View.GONE);
		updatingView.setVisibility(View.INVISIBLE);
		state = STATE_GUIDE;
		break;
	    }
	    case MSG_SHOW_UPDATE: {
		delayContainer.setVisibility(View.GONE);
		viewPager.setVisibility(View.GONE);
		updateContainer.setVisibility(View.VISIBLE);

		// The progress view stays until onUpdateResult either enters the app or posts
		// MSG_UPDATE_FAILED.
		updatingView.setVisibility(View.VISIBLE);
		state = STATE_UPDATING;
		break;
	    }
	    case MSG_UPDATE_FAILED: {
		delayContainer.setVisibility(View.GONE);
		viewPager.setVisibility(View.GONE);
		updateContainer.setVisibility(View.VISIBLE);
		// Reuses the update panel with progress hidden; the failure texts change only for positive
		// resource ids.
		updatingView.setVisibility(View.INVISIBLE);

		if (failedPromptRes > 0) {
		    updateFailedPrompt.setText(failedPromptRes);
		}
		if (failedReasonRes > 0) {
		    updateFailedReason.setText(failedReasonRes);
		}
		state = STATE_FAILED;
		break;
	    }
	    default:
		DebugUtil.assertFalse(msg.what);
	    }
	}
    }
    
    /**
     * Turns gestures into navigation: deltaX is down minus up, so a positive value means the
     * finger moved left, toward later pages.
     */
    public class SplashTouchListener implements OnTouchListener {
	private float downX = 0f;
	private float upX = 0f;
	private boolean swipedPastEnd;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
	    ViewPager pager = (ViewPager) v;
	    switch (event.getAction()) {
	    case MotionEvent.ACTION_DOWN: {
		downX = event.getX();
		break;
	    }
	    case MotionEvent.ACTION_UP: {
		upX = event.getX();
		float deltaX = downX - upX;
		// On the last page a release counts as entering unless the finger moved right by more than
		// the threshold; with 12 px, down 300 and up 250 give 50 and enter, while down 300 and up
		// 330 give -30 and do not.
		if (pager.getCurrentItem() == pagerAdapter.getCount() - 1) {
		    // A rightward drag seen by ACTION_MOVE marks the gesture as paging back, and this
		    // release consumes the flag.
		    if (swipedPastEnd) {
			swipedPastEnd = false;
			break;
		    }
		    if (deltaX > -swipeThreshold) {
			enterWithTransition();
			return true;
		    }
		} else if (Math.abs(deltaX) > swipeThreshold) {
		    break;
		} else {
		    // A short tap on an earlier page advances one page; returning true consumes the
		    // release.
		    int pos = viewPager.getCurrentItem();
		    if (pos < pagerAdapter.getCount() - 1) {
			viewPager.setCurrentItem(pos + 1);
		    } else {
			if (enterOnReady) {
			    enterApp();
			} else if (enterAfterUpdate) {
			    handler.sendEmptyMessage(MSG_UPDATE_FAILED);
			} else {
			    handler.sendEmptyMessage(MSG_SHOW_UPDATE);
			}
		    }
		    return true;
		}
		break;
	    }
	    // On the last page only, a drag of more than the threshold to the right sets swipedPastEnd
	    // for the next release.
	    case MotionEvent.ACTION_MOVE: {
		if (pager.getCurrentItem() == pagerAdapter.getCount() - 1) {
		    float currX = event.getX();
		    float dx = downX - currX;
		    if (dx < -swipeThreshold) {
			swipedPastEnd = true;
		    }
		}
		break;
	    }
	    }
	    // Unhandled events return false so the ViewPager still scrolls.
	    return false;
	}

    }

}
