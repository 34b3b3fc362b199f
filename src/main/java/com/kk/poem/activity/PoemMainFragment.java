/*
 * Hosts the main screen's three swipeable pages behind a row of three underlined tab buttons, plus
 * toolbar shortcuts and a playing-audio indicator. A tab click moves the ViewPager, and a page
 * swipe calls selectTab, so both paths leave one button selected. The audio icon follows local
 * broadcasts, registered in onCreate and removed in onDestroy. It is resynced from
 * PoemPlayController when the view is created and when the fragment is shown again. Titles switch
 * between simplified and traditional text through ChineseConverter, both at view creation and on
 * ChangeNotifier updates observed between onCreateView and onDestroyView.
 */
package com.kk.poem.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.player.AudioTrackInfo;
import com.kk.poem.player.PoemPlayController;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.GuidePrefs;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.GuideDialog;
import com.kk.poem.view.TextViewBottomLine;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

public class PoemMainFragment extends Fragment implements View.OnClickListener, Observer {
	private static final String TAG = "PoemMainFragment";

	/**
	 * Holds the three tab buttons in page order. It is filled in onCreateView, and selectTab walks
	 * it to deselect all but one button.
	 */
	private TextViewBottomLine[] tabs = new TextViewBottomLine[3];
	/**
	 * Keeps the tab row in step with swipes. Page index 0, 1 or 2 selects the matching button and
	 * logs its analytics event; any other index does nothing.
	 */
	public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
           if(arg0 == 0){
        	   selectTab(yishouButton);
        	   Analytics.onEvent(PoemMainFragment.this.getActivity(), "poem_main_yishou_click");
           }else if(arg0 == 1){
        	   selectTab(shiciButton);
        	   Analytics.onEvent(PoemMainFragment.this.getActivity(), "poem_main_shici_click");
           }else if(arg0 == 2){
        	   selectTab(yujunyuButton);
        	   Analytics.onEvent(PoemMainFragment.this.getActivity(), "poem_main_yujunyu_click");
           }
        }
        
    }
	/**
	 * Builds a fresh fragment for each page index: 0 is the hot list, 1 the collection, and any
	 * other index the article list.
	 */
	private class MainPagerAdapter extends FragmentPagerAdapter {
		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public Fragment getItem(int position) {
			return position == 0?new PoemHotFragment():(position == 1?new CollectionFragment():new PoemArticleListFragment());
		}

		public int getCount() {
			return 3;
		}
	}

	private DrawerLayout drawerLayout;
	private TextViewBottomLine yishouButton,shiciButton,yujunyuButton;
	private TextView titleText;
	/**
	 * Animated playing indicator. Its drawable is cast to AnimationDrawable wherever the animation
	 * is started or stopped.
	 */
	private ImageView audioIcon;
	private ViewPager viewPager;
	private MainPagerAdapter pagerAdapter;
	private AudioReceiver audioReceiver;
	/**
	 * Loaded once in onCreate and used by updateTitles to produce traditional text.
	 */
	private ChineseConverter chineseConverter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		chineseConverter = ChineseConverter.getInstance(getActivity().getApplicationContext());
		// A failed dictionary load is reported to analytics with the file name and source position
		// of this call, and creation continues.
		try {
			chineseConverter.load();
		} catch (IOException e) {
			StackTraceElement ste = new Throwable().getStackTrace()[0];
			Analytics.reportError(ste.getFileName()+":"+ste.getLineNumber(), e.toString());
		}
		// Registered for the fragment's whole life, not per view; onDestroy unregisters it.
		registerAudioReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_poem_main, container, false);
		titleText = (TextView) root.findViewById(R.id.poem_main_text);
		viewPager = (ViewPager) root.findViewById(R.id.poem_main_viewpager);
		// A limit of 2 keeps both neighbours of any page alive. With three pages, none is
		// destroyed while swiping.
		viewPager.setOffscreenPageLimit(2);
		pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		//监听页面变化
		viewPager.setOnPageChangeListener(new PageChangeListener());
		// The tab layout (fragment_poem_main) has no drawer button; the old drawer host has.
		View drawerMenu = root.findViewById(R.id.poem_main_drawer_menu);
		if (drawerMenu != null) drawerMenu.setOnClickListener(this);
		root.findViewById(R.id.poem_main_category_menu).setOnClickListener(this);
		root.findViewById(R.id.poem_main_search_menu).setOnClickListener(this);
		root.findViewById(R.id.poem_main_tishi_menu).setOnClickListener(this);

		yishouButton = (TextViewBottomLine) root.findViewById(R.id.poem_main_yishou_btn);
		shiciButton = (TextViewBottomLine) root.findViewById(R.id.poem_main_shici_btn);
		yujunyuButton = (TextViewBottomLine) root.findViewById(R.id.poem_main_yujunyu_btn);
		yishouButton.setOnClickListener(this);
		shiciButton.setOnClickListener(this);
		yujunyuButton.setOnClickListener(this);

		tabs[0] = yishouButton;
		tabs[1] = shiciButton;
		tabs[2] = yujunyuButton;

		// The first tab starts selected to match the ViewPager's initial page 0.
		selectTab(yishouButton);

		audioIcon = (ImageView) root.findViewById(R.id.poem_main_audio_playing_menu);
		audioIcon.setOnClickListener(this);
		
		// The observer is added per view and removed in onDestroyView, matching the lifetime of
		// the views that update() writes to.
		ChangeNotifier.getInstance().addObserver(this);
        // Initial titles follow the current language setting; later changes arrive through update.
        if (LanguageUtil.isTraditional(getActivity())) {
            updateTitles(true);
        } else {
            updateTitles(false);
        }
		
		FontUtil.applyFont(getActivity(), titleText,yishouButton.getTextView(), shiciButton.getTextView()
		,yujunyuButton.getTextView());
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(!GuidePrefs.isMainBbsGuideShown(getContext())){
			showGuide();
		}
		// Syncs the indicator with the player, because broadcasts received before the view existed
		// found audioIcon null and were dropped.
		updateAudioState();
	}

	/**
	 * Called by MainTabActivity when another tab is chosen: the hidden tab stops its playing
	 * indicator, and onHiddenChanged brings it back to the player's state.
	 */
	public void onLeaveTab() {
		// Only the animation stops here; icon visibility is settled later by updateAudioState.
		if (audioIcon != null) {
			((AnimationDrawable) audioIcon.getDrawable()).stop();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden && audioIcon != null) {
			updateAudioState();
		}
	}

	/**
	 * Optional: without a drawer set, a click on the drawer menu does nothing.
	 */
	public void setDrawerLayout(DrawerLayout drawerLayout){
		this.drawerLayout = drawerLayout;
	}

	private void registerAudioReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.kk.poem.action.broadcast_main_audio_start");
		filter.addAction("com.kk.poem.action.broadcast_main_audio_stop");
		audioReceiver = new AudioReceiver();
		//使用本地广播
		final Context appcontext = getActivity().getApplicationContext();
		// Both registering and unregistering use the application context's manager, so they reach
		// the same LocalBroadcastManager instance.
		LocalBroadcastManager.getInstance(appcontext).registerReceiver(audioReceiver, filter);
	}

	private void unregisterAudioReceiver(){
		if(audioReceiver != null){
			//使用本地广播
			final Context appcontext = getActivity().getApplicationContext();
			LocalBroadcastManager.getInstance(appcontext).unregisterReceiver(audioReceiver);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Dispatches on view id. Menu buttons log an event and open another screen, the audio icon
		// opens the playing poem, and each tab button selects itself and smooth-scrolls to its
		// page.
		switch(v.getId()){
		case R.id.poem_main_drawer_menu:
			if(drawerLayout != null)
				drawerLayout.openDrawer(Gravity.LEFT);
			break;
		case R.id.poem_main_category_menu:
			Analytics.onEvent(getContext(), "main_category_click");
			intent = new Intent(getActivity(),PoemClassifiedActivity.class);
			startActivity(intent);
			break;
		case R.id.poem_main_search_menu:
			Analytics.onEvent(getContext(), "main_search_click");
			intent = new Intent(getActivity(),PoemSearchActivity.class);
			startActivity(intent);
			break;
		case R.id.poem_main_tishi_menu:
			Analytics.onEvent(getContext(), "make_poem_click");
			startActivity(new Intent(getActivity(), MakePoemTemplateActivity.class));
			break;
		case R.id.poem_main_audio_playing_menu:
			openAudioDetail();
			break;
		case R.id.poem_main_yishou_btn:
			selectTab(yishouButton);
			// When the page actually changes, onPageSelected also runs, which selects the same
			// button again and logs the tab event.
			viewPager.setCurrentItem(0,true);
			break;
		case R.id.poem_main_shici_btn:
			selectTab(shiciButton);
			viewPager.setCurrentItem(1,true);
			break;
		case R.id.poem_main_yujunyu_btn:
			selectTab(yujunyuButton);
			viewPager.setCurrentItem(2,true);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with addObserver in onCreateView.
		ChangeNotifier.getInstance().deleteObserver(this);
	}

	@Override
	public void onDestroy() {
		// Ends the receiver registration made in onCreate.
		unregisterAudioReceiver();
		super.onDestroy();
	}

	/**
	 * Maps the two audio broadcast actions to starting or stopping the indicator; any other action
	 * is ignored.
	 */
	private class AudioReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equals("com.kk.poem.action.broadcast_main_audio_start")){
				startAudioAnimation();
			}else if(action.equals("com.kk.poem.action.broadcast_main_audio_stop")){
				stopAudioAnimation();
			}
		}
	}

	@Override
	public void update(Observable arg0, Object arg1) {
		// Fonts are reapplied on every notification, before the titles are refreshed.
		FontUtil.applyFont(getActivity(), titleText, yishouButton.getTextView(), shiciButton.getTextView(), yujunyuButton.getTextView());
		// arg1 must be a NetworkState. Locale 1 selects traditional titles, and any other value
		// selects simplified.
		ChangeNotifier.NetworkState localeEvent = (ChangeNotifier.NetworkState)arg1;
        if (localeEvent.getType() == 1) {
            updateTitles(true);
        } else {
            updateTitles(false);
        }
	}
	/**
	 * Loads the three tab titles from resources and, when trad is true, converts each one through
	 * ChineseConverter. The page title reuses the second tab's text.
	 */
	private void updateTitles(boolean trad) {
        String yishouText = getString(R.string.poem_yizhou);
        String shiciText = getString(R.string.poem_shici);
        String yujunyuText = getString(R.string.poem_yujunyu);
        if (trad) {
            yishouText = chineseConverter.convert(yishouText);
            shiciText = chineseConverter.convert(shiciText);
            yujunyuText = chineseConverter.convert(yujunyuText);
        }
        titleText.setText(shiciText);
        yishouButton.setTitle(yishouText);
        shiciButton.setTitle(shiciText);
        yujunyuButton.setTitle(yujunyuText);
    }
	/**
	 * Selects the given button and deselects every other entry of tabs, compared with equals. The
	 * tabs array must already be filled, as it is in onCreateView.
	 */
	private void selectTab(TextViewBottomLine selected){
		selected.select();

		for(TextViewBottomLine button: tabs){
			if(!button.equals(selected))
				button.deselect();
		}
	}

	private void updateAudioState(){
		// For example, state 102 starts the animation and shows the icon, while state 99 or 104
		// stops it and hides the icon.
		final Context appContext = getContext().getApplicationContext();
		final int state = PoemPlayController.getInstance(appContext).getPlayState();
		// the playing indicator is shown only for states 100 to 103
		if (state != 101 && state != 102 && state != 100 && state != 103) {
            stopAudioAnimation();
        }else{
        	startAudioAnimation();
        }
	}

	/**
	 * Shows the bbs guide image at position 1.
	 */
	private void showGuide(){
		GuideDialog dialog = new GuideDialog(getActivity());
		dialog.setImageResource(R.drawable.guide_bbs_main);
		dialog.setPosition(1);
		dialog.show();
	}

	/**
	 * Opens the detail screen for the player's current poem. Nothing happens when there is no
	 * current item or its poem id is 0 or less.
	 */
	private void openAudioDetail(){
		final Context appContext = getContext().getApplicationContext();
		final AudioTrackInfo audioTrackInfo = PoemPlayController.getInstance(appContext).getCurrentItem();
		if(null != audioTrackInfo && audioTrackInfo.getPoemId() > 0){
			Intent intent = new Intent(getActivity(), DetailActivity.class);
			intent.putExtra("_id", audioTrackInfo.getPoemId());
			startActivity(intent);
		}
	}

	/**
	 * Both animation helpers do nothing before the view exists, since audioIcon is still null
	 * then.
	 */
	private void startAudioAnimation(){
		if(audioIcon != null){
			AnimationDrawable anim = (AnimationDrawable) audioIcon.getDrawable();
			anim.start();
			audioIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Stopping also hides the icon, so the toolbar shows it only while the animation runs.
	 */
	private void stopAudioAnimation(){
		if(audioIcon != null){
			AnimationDrawable anim = (AnimationDrawable) audioIcon.getDrawable();
			anim.stop();
			audioIcon.setVisibility(View.GONE);
		}
	}
}
