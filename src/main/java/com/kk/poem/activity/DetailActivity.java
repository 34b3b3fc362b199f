/*
 * Displays one poem and its related material on a single screen, taking the poem id from the
 * intent or, failing that, from a push extra, and closing at once if neither gives a positive id.
 * onCreate runs in a fixed order: observer and handler, views, favorite state, previous and next
 * ids from the shared history, the first content fragment, the play service and player sync, the
 * download receiver, the guide, and the article-count request. Tab taps swap PoemContentFragment
 * instances held under the READ_TYPE_TAGS tags. Some tabs first check their content package
 * through FontDownloadChecker. The shared PoemPlayController reports state back through
 * onPlayerStateChanged, which drives the audio bar. The convertChinese flag, chineseConverter and
 * bgStyle are pushed into every fragment so all tabs render alike.
 */
package com.kk.poem.activity;

import android.content.BroadcastReceiver;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.db.poem.PoemDao;
import com.kk.poem.db.poem.PoemDao2.PoemInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.audio.AudioCache;
import com.kk.poem.audio.FontDownloadChecker;
import com.kk.poem.database.shangxi.ShangxiManager;
import com.kk.poem.database.yiwen.YiwenManager;
import com.kk.poem.database.zhujie.ZhujieManager;
import com.kk.poem.net.request.ArticleCountRequest;
import com.kk.poem.player.AudioTrackInfo;
import com.kk.poem.player.PlayerCallback;
import com.kk.poem.player.PoemIdCollector;
import com.kk.poem.player.PoemPlayController;
import com.kk.poem.presenter.ReadListPresenterImpl;
import com.kk.poem.user.UserReadIndicator;
import com.kk.poem.service.PlayService;
import com.kk.poem.utils.ShareHelper;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.FragmentCleaner;
import com.kk.poem.util.GuidePrefs;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.CustomAlertDialog;
import com.kk.poem.view.GuideDialog;
import com.kk.poem.view.PoemDetailTextView;
import com.kk.poem.view.ReadSettingDialog;
import com.kk.poem.view.dialog.ShareDialog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * Shows one poem with five switchable content fragments, the audio bar driven by the shared
 * PoemPlayController, and favorite, share and comment actions. It observes ChangeNotifier and acts
 * as the player callback; the callback is cleared only on the back-button path.
 */
public class DetailActivity extends BaseFragmentActivity implements OnClickListener,PoemContentFragment.ReaderListener,PlayerCallback,ReadSettingDialog.ReadSettingListener,Observer{
	/**
	 * These five strings serve both as FragmentManager tags and as the content type passed to
	 * PoemContentFragment.newInstance; each tag names one tab's fragment.
	 */
	public static final String READ_TYPE_WEN = "read_type_wen";
	public static final String READ_TYPE_ZHU = "read_type_zhu";
	public static final String READ_TYPE_YI = "read_type_yi";
	public static final String READ_TYPE_SHANG = "read_type_shang";
	public static final String READ_TYPE_ZUO = "read_type_zuo";
	
	/**
	 * Message codes handled by DetailHandler; onCreate schedules touch enabling, and the read-list
	 * guide when it has not been shown, 500 ms after creation.
	 */
	private static final int MSG_ENABLE_TOUCH = 100;
	private static final int MSG_SHOW_READLIST_GUIDE = 200;
	private static final int MSG_SHOW_BLANK_GUIDE = 300;
	
	private static final String LOG_TAG="PoemDetailActivity";
	/**
	 * Package states returned by getDownloadStatus for a content scope; the annotation,
	 * translation and appreciation tab handlers branch on them. STATUS_UNKNOWN is only the
	 * starting value inside getDownloadStatus.
	 */
	private static final int STATUS_UNKNOWN=0;
	private static final int STATUS_NOT_DOWNLOADED=1;
	private static final int STATUS_DOWNLOADING=2;
	private static final int STATUS_DOWNLOADED=3;
	private static final int STATUS_UPGRADABLE=4;
	private static final int STATUS_PAUSED = 5;
	private static final int STATUS_NEEDS_UPGRADE = 6;
	
	private static final String ARTICLE_COUNT_PATH = "api/article/getPoemArticleCount.do";
	private static final String EXTRA_PUSH_POEM_ID = "push_poem_id";

	/**
	 * The order matters: index i here pairs with functionButtons[i], and index 0 is the text tab
	 * that onCreate adds first.
	 */
	private static String[] READ_TYPE_TAGS = {READ_TYPE_WEN,READ_TYPE_ZHU,READ_TYPE_YI,READ_TYPE_SHANG,READ_TYPE_ZUO};
	/**
	 * Static, so it outlives each activity instance; its insertion order is what onCreate walks to
	 * find neighbours, and recordRecentPoem reads its size.
	 */
	public static Set<Integer> poemIdHistory = new LinkedHashSet<Integer>();
	
	/**
	 * Track length in milliseconds; 0 means not known yet, so the next progress callback fills the
	 * total-time label. resetPlayerView and a fresh play click set it back to 0.
	 */
	int totalDuration=0;
	int poemId;
	String poemName;
	
	private ImageButton backButton;
	private ImageButton audioButton;
	ImageButton readlistButton;
	private ImageButton shareButton;
	private ImageButton moreButton;
	private TextView playNameText;
	private TextView onlineText;
	private ImageButton playStartButton;
	private ImageButton downloadButton;
	private ImageButton loopButton;
	private ProgressBar loadingProgress;
	TextView currTimeText;
	private TextView totalTimeText;
	private SeekBar playSeekBar;
	
	private ViewFlipper barFlipper;
	private View functionMenu;
	private PoemDetailTextView zhushiButton;
	private PoemDetailTextView yiwenButton;
	private PoemDetailTextView shangxiButton;
	private PoemDetailTextView zhengwenButton;
	private PoemDetailTextView zuozheButton;
	private PoemDetailTextView[] functionButtons = new PoemDetailTextView[5];
	/**
	 * Holds the view id of the tab last switched to, or 0 before any switch;
	 * restoreVisibleFragment treats 0 as the text tab.
	 */
	private int selectedFunctionId;
	
	TextView commentCountText;
	
	/**
	 * Neighbouring poem ids taken from poemIdHistory, or -1 when there is no neighbour; the
	 * previous/next methods toast instead of navigating on -1.
	 */
	private int prevPoemId = -1;
	private int nextPoemId = -1;
	
	/**
	 * While true, progress callbacks leave the current-time label and seek bar untouched, so an
	 * ongoing drag is not overwritten.
	 */
	boolean seeking;
	// touch events are ignored until MSG_ENABLE_TOUCH has been handled
	private boolean touchReadyFlag = false;
	
	ReadListPresenterImpl favoriteManager;
	PoemPlayController audioPlayer;
	
	private StringBuilder timeBuilder;
	private Formatter timeFormatter;
	/**
	 * Mirrors the player's looping flag; it flips only when setLooping reports success.
	 */
	private boolean looping;
	TextView readlistTipsText;
	private SeekBar.OnSeekBarChangeListener seekBarListener = new DetailSeekBarListener(this);
	private DetailReceiver downloadReceiver;
	private boolean updateRead;
	/**
	 * True when the app language is traditional; every fragment, label and dialog receives this
	 * flag together with chineseConverter, and update() changes it.
	 */
	private boolean convertChinese;
	private ChineseConverter chineseConverter;
	private View rootLayout;
	/**
	 * Set by onBackgroundChanged; showFragment reads it so fragments created after start-up still
	 * get the dark-background text color.
	 */
	private String bgStyle;
	
	/**
	 * Created on the first share and kept afterwards so onActivityResult can hand share results to
	 * it.
	 */
	ShareHelper shareHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_reader);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// A missing extra gives 0, which sends control into the push-extra lookup below; any id
		// still <= 0 afterwards finishes the activity.
		poemId=getIntent().getIntExtra("_id", 0);
		updateRead = getIntent().getBooleanExtra("poem_param_update_read", false);
		boolean fromPush = false;
		if (poemId <= 0) {
			Bundle bd = getIntent().getExtras();
			if (bd != null) {
				// A push carries the id as a string; the loop stops at the first non-empty value
				// that parses. A parse failure puts poemId back to 0 and reports the exception
				// with the position from a fresh Throwable's stack, so the screen then closes.
				for (String key : bd.keySet()) {
					if (EXTRA_PUSH_POEM_ID.equals(key)) {
						String tmp = bd.getString(key);
						try {
							if (!TextUtils.isEmpty(tmp)) {
								poemId = Integer.parseInt(tmp);
								fromPush = true;
								break;
							}
						} catch (NumberFormatException e) {
							poemId = 0;
							StackTraceElement element = new Throwable().getStackTrace()[0];
							Analytics.reportError(element.getFileName()
									+ ":" + element.getLineNumber(),
									e.toString());
						}
					}
				}
			}
		}
		
		if (poemId <= 0) {
			finish();
		} else {
			chineseConverter = ChineseConverter.getInstance(getApplicationContext());
			// A converter load failure is only reported; the screen still opens and conversion
			// calls go to the same instance.
			try {
				chineseConverter.load();
			} catch (IOException e1) {
				StackTraceElement element = new Throwable().getStackTrace()[0];
				Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e1.toString());
			}
			convertChinese = LanguageUtil.isTraditional(getApplicationContext());
			// Paired with deleteObserver in onDestroy; from here on update() may be called with
			// locale changes.
			ChangeNotifier.getInstance().addObserver(this);
			// The handler has to exist before the delayed messages sent further down.
			handler = new DetailHandler(this);
			initViews();
			// Push opens never record a recent poem; other opens do so only when the caller set
			// poem_param_update_read.
			if (!fromPush && updateRead) {
				recordRecentPoem();
			}
			initFavorite();
			// Example: history [7, 12, 30] with poemId 12 gives index 1, prev 7 and next 30. If
			// poemId is absent, indexOf returns -1, so prev stays -1 and next becomes the first
			// history entry whenever history is non-empty.
			List<Integer> poemIdList = new ArrayList<Integer>();
		    poemIdList.addAll(poemIdHistory);
		    int index = poemIdList.indexOf(poemId);
		    int tmpPrev = index - 1;
		    prevPoemId = (tmpPrev >= 0) ? tmpPrev : -1;
		    if (prevPoemId >= 0) {
		    	prevPoemId = poemIdList.get(index - 1);
		    }
		    int tmpNext = index + 1;
		    nextPoemId = (tmpNext < poemIdList.size()) ? tmpNext : -1;
		    if (nextPoemId >= 0) {
		    	nextPoemId = poemIdList.get(index + 1);
		    }
		    // Until this message is handled, dispatchTouchEvent swallows every touch.
		    handler.sendEmptyMessageDelayed(MSG_ENABLE_TOUCH, 500);
		    // loadBackgroundStyle has already stored this value in the bgStyle field through
		    // onBackgroundChanged. That call ran before any fragment existed on a fresh start, so
		    // the dark text color is applied to the new fragment here directly.
		    String bgStyle = loadBackgroundStyle();
		    FragmentManager fm = getSupportFragmentManager();
		    FragmentTransaction ft = fm.beginTransaction();
		    // A fresh start adds only the text fragment; the others are created on their first tab
		    // tap. After recreation the FragmentManager brings the fragments back, and this loop
		    // hands each one the flag, converter and color again.
		    if(savedInstanceState == null){
		    	PoemContentFragment poemFragment = PoemContentFragment.newInstance(poemId, READ_TYPE_TAGS[0]);
		    	poemFragment.setConvertChinese(convertChinese);
		    	poemFragment.setChineseConverter(chineseConverter);
		    	if ("bg_black".equals(bgStyle)) {
		    		poemFragment.setTextColor(getResources().getColor(R.color.text_gray_808080));
		    	}
		    	ft.add(R.id.fragment_content_layout, poemFragment,READ_TYPE_TAGS[0]);
		    	ft.show(poemFragment);
			}else{
				for(String tag:READ_TYPE_TAGS){
					PoemContentFragment poemFragment = (PoemContentFragment) fm.findFragmentByTag(tag);
					if(poemFragment != null){
						poemFragment.setConvertChinese(convertChinese);
						poemFragment.setChineseConverter(chineseConverter);
						if ("bg_black".equals(bgStyle)) {
							poemFragment.setTextColor(getResources().getColor(R.color.text_gray_808080));
						}
					}
				}
			}
		    ft.commit();
		    
		    // timeFormatter writes into timeBuilder, so formatTime has to clear the builder before
		    // every call.
		    timeBuilder = new StringBuilder();
		    timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
		    // The service is started only when not already running; syncPlayerState then registers
		    // this activity as the controller's callback and mirrors any playback of this poem.
		    if (!TimeUtil.isServiceRunning(getApplicationContext(),PlayService.class.getName())) {
				startPlayService();
			}
		    syncPlayerState();
		    
		    // Tells whether playback would use the cached file; playAudio sets the label again on
		    // each play.
		    if (AudioCache.isAudioCached(poemId)) {
				onlineText.setText(R.string.audio_local);
			} else {
				onlineText.setText(R.string.audio_online);
			}
		    
		    registerDownloadReceiver();
		    if (!GuidePrefs.isPoemDetailGuideShown(this)) {
		    	handler.sendEmptyMessageDelayed(MSG_SHOW_READLIST_GUIDE, 500);
			}
		    loadArticleCount();
		    ActivityTracker.track(this);
		}
	}
	
	/**
	 * Looks up each view once and makes this activity the click listener for the tab buttons and
	 * for most bar buttons. functionButtons must follow the READ_TYPE_TAGS order. It runs before
	 * any title has arrived, so refreshTexts here sets the tab labels but leaves the title empty.
	 */
	private void initViews(){
		rootLayout = findViewById(R.id.detail_layout);
		barFlipper = (ViewFlipper) findViewById(R.id.detail_bar_viewflipper);
		barFlipper.setDisplayedChild(0);
		backButton = (ImageButton) findViewById(R.id.image_back);
		audioButton = (ImageButton) findViewById(R.id.bar_audio_btn);
		readlistButton = (ImageButton) findViewById(R.id.bar_readlist_btn);
		shareButton = (ImageButton) findViewById(R.id.bar_share_btn);
		moreButton = (ImageButton) findViewById(R.id.bar_more_btn);
		backButton.setOnClickListener(this);
		audioButton.setOnClickListener(this);
		readlistButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		
		findViewById(R.id.bar_poem_audio_id).setOnClickListener(this);
		functionMenu = findViewById(R.id.detail_function_menu);
		zhengwenButton = (PoemDetailTextView) findViewById(R.id.detail_function_zhengwen_btn);
		zhushiButton = (PoemDetailTextView) findViewById(R.id.detail_function_zhushi_btn);
		yiwenButton = (PoemDetailTextView) findViewById(R.id.detail_function_yiwen_btn);
		shangxiButton = (PoemDetailTextView) findViewById(R.id.detail_function_shangxi_btn);
		zuozheButton = (PoemDetailTextView) findViewById(R.id.detail_function_zuozhe_btn);
		functionButtons[0] = zhengwenButton;
		functionButtons[1] = zhushiButton;
		functionButtons[2] = yiwenButton;
		functionButtons[3] = shangxiButton;
		functionButtons[4] = zuozheButton;
		highlightFunction(zhengwenButton);
		zhengwenButton.setOnClickListener(this);
		zhushiButton.setOnClickListener(this);
		yiwenButton.setOnClickListener(this);
		shangxiButton.setOnClickListener(this);
		findViewById(R.id.detail_function_record_btn).setOnClickListener(this);
		findViewById(R.id.detail_function_record_list_btn).setOnClickListener(this);
		zuozheButton.setOnClickListener(this);
		
		playNameText = (TextView) findViewById(R.id.bar_poem_play_name);
		onlineText = (TextView) findViewById(R.id.bar_poem_play_online_text);
		onlineText.setOnClickListener(this);
		playStartButton = (ImageButton) findViewById(R.id.bar_poem_play_start_btn);
		downloadButton = (ImageButton) findViewById(R.id.bar_poem_download_btn);
		loopButton = (ImageButton) findViewById(R.id.bar_poem_play_circle_btn);
		loadingProgress = (ProgressBar) findViewById(R.id.bar_poem_play_loading_progressbar);
		playStartButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		loopButton.setOnClickListener(this);
		currTimeText = (TextView) findViewById(R.id.bar_poem_play_curr_time_text);
		totalTimeText = (TextView) findViewById(R.id.bar_poem_play_total_time_text);
		playSeekBar = (SeekBar) findViewById(R.id.bar_poem_play_seekbar);
		// Stays disabled until playback starts or syncPlayerState finds this poem's audio active.
		playSeekBar.setEnabled(false);
		playSeekBar.setOnSeekBarChangeListener(seekBarListener);
		findViewById(R.id.detail_bar_comment_layout).setOnClickListener(this);
		commentCountText = (TextView) findViewById(R.id.detail_bar_comment_count_text);
		readlistTipsText = (TextView) findViewById(R.id.bar_readlist_add_tips_text);
		// When the audio is already cached, the whole download control, its parent view, is hidden
		// rather than just the button.
		if (AudioCache.isAudioCached(poemId)) {
			((View) downloadButton.getParent()).setVisibility(View.GONE);
		}
		
		refreshTexts(convertChinese);
		FontUtil.applyFont(this, playNameText, 
				zhengwenButton, zhushiButton, yiwenButton, shangxiButton, zuozheButton, 
				onlineText, currTimeText, totalTimeText, commentCountText, readlistTipsText);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Hiding all five and then showing the selected one on every resume leaves exactly one
		// content fragment visible.
		restoreVisibleFragment();
		Analytics.onEvent(this, "poem_detail_resume");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (shareHelper != null) {
			shareHelper.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true consumes the event without delivering it to any view.
		if (!touchReadyFlag) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back path clears the controller callback so the shared player stops calling into
		// this activity. When MainActivity is not resumed and the player is neither playing nor
		// active, it also broadcasts a stop to the play service. onBackPressed and the
		// text-size-reset broadcast both end up here.
		case R.id.image_back:
			if (audioPlayer != null) {
				audioPlayer.setCallback(null);
			}
			if (!MainActivity.resumed && audioPlayer != null 
					&& !audioPlayer.isPlaying() && !audioPlayer.isPlayerActive()) {
				sendStopPlayBroadcast();
			}
			PoemIdCollector.clear();
			finish();
			break;
		
		case R.id.detail_function_zhengwen_btn:
			// The text and author tabs need no package, so they switch directly; tapping the tab
			// already selected only logs the analytics event.
			if(selectedFunctionId == 0 || selectedFunctionId != zhengwenButton.getId()){
				selectedFunctionId = zhengwenButton.getId();
				highlightFunction(zhengwenButton);
				showFragment(READ_TYPE_TAGS[0]);
			}	
			Analytics.onEvent(this, "poem_detail_zhengwen_click");
			break;
			
		case R.id.detail_function_zhushi_btn:
			if(selectedFunctionId == 0 || selectedFunctionId != zhushiButton.getId()){
				// The button is marked selected only when its content is shown. Branches that do
				// not call showFragment leave the previous selection and fragment visible. STATUS_UPGRADABLE
				// is what getDownloadStatus returns for an installed package needing no upgrade,
				// so it is the branch that shows content.
				int status = getDownloadStatus("poem_zhujie");
				if (status == STATUS_NEEDS_UPGRADE) {
					showDownloadDialog("poem_zhujie");
				} else if (status == STATUS_UPGRADABLE) {
					// Even with the package installed and current, the tab switches only once the
					// manager reports ready; otherwise the tap does nothing visible.
					if (ZhujieManager.getInstance().isReady()) {
						selectedFunctionId = zhushiButton.getId();
						highlightFunction(zhushiButton);
						showFragment(READ_TYPE_TAGS[1]);
					}
				} else if (status == STATUS_NOT_DOWNLOADED) {
					CustomAlertDialog dlg = new CustomAlertDialog(this);
					dlg.setTitle(R.string.wifi_download_zhujie_package);
					dlg.setOkListener(new ZhujieDownloadListener(this, dlg));
					dlg.show();
				} else {
					Toast.makeText(this, R.string.setting_download_downloading_text, Toast.LENGTH_SHORT).show();
				}
			}
			Analytics.onEvent(this, "poem_detail_zhujie_click");
			break;
			
		case R.id.detail_function_yiwen_btn:
			if(selectedFunctionId == 0 || selectedFunctionId != yiwenButton.getId()){
				// Same decision chain as the annotation tab, using the poem_yiwen scope and
				// YiwenManager readiness.
				int status = getDownloadStatus("poem_yiwen");
				if (status == STATUS_NEEDS_UPGRADE) {
					showDownloadDialog("poem_yiwen");
				} else if (status == STATUS_UPGRADABLE) {
					if (YiwenManager.getInstance().isReady()) {
						selectedFunctionId = yiwenButton.getId();
						highlightFunction(yiwenButton);
						showFragment(READ_TYPE_TAGS[2]);
					}
				} else if (status == STATUS_NOT_DOWNLOADED) {
					CustomAlertDialog dlg = new CustomAlertDialog(this);
					dlg.setTitle(R.string.wifi_download_yiwen_package);
					dlg.setOkListener(new YiwenDownloadListener(this, dlg));
					dlg.show();
				} else {
					Toast.makeText(this, R.string.setting_download_downloading_text, Toast.LENGTH_SHORT).show();
				}
			}
			Analytics.onEvent(this, "poem_detail_yiwen_click");
			break;
			
		case R.id.detail_function_shangxi_btn:
			if(selectedFunctionId == 0 || selectedFunctionId != shangxiButton.getId()){
				// Same decision chain again with the poem_shangxi scope and ShangxiManager
				// readiness.
				int status = getDownloadStatus("poem_shangxi");
				if (status == STATUS_NEEDS_UPGRADE) {
					showDownloadDialog("poem_shangxi");
				} else if (status == STATUS_UPGRADABLE) {
					if (ShangxiManager.getInstance().isReady()) {
						selectedFunctionId = shangxiButton.getId();
						highlightFunction(shangxiButton);
						showFragment(READ_TYPE_TAGS[3]);
					}
				} else if (status == STATUS_NOT_DOWNLOADED) {
					CustomAlertDialog dlg = new CustomAlertDialog(this);
					dlg.setTitle(R.string.wifi_download_shangxi_package);
					dlg.setOkListener(new ShangxiDownloadListener(this, dlg));
					dlg.show();
				} else {
					Toast.makeText(this, R.string.setting_download_downloading_text, Toast.LENGTH_SHORT).show();
				}
			}
			Analytics.onEvent(this, "poem_detail_shangxi_click");
			break;
			
		case R.id.detail_function_zuozhe_btn:
			if(selectedFunctionId == 0 || selectedFunctionId != zuozheButton.getId()){
				selectedFunctionId = zuozheButton.getId();
				highlightFunction(zuozheButton);
				showFragment(READ_TYPE_TAGS[4]);
			}
			Analytics.onEvent(this, "poem_detail_zuozhe_click");
			break;
			
		case R.id.detail_function_record_btn:
		case R.id.detail_function_record_list_btn:
			// One handler serves both record buttons. The author and content come from a PoemDao
			// query, and poemName is whatever onTitleChanged last stored, null if no title has
			// arrived yet.
			Intent record = new Intent(this, v.getId() == R.id.detail_function_record_btn
					? PoemRecordActivity.class : PoemRecordArticleListActivity.class);
			record.putExtra("_id", poemId);
			record.putExtra("pick_background_param_poem_mingcheng", poemName);
			PoemInfo recited = PoemDao.getInstance().queryPoem(poemId, 20519L);
			record.putExtra("pick_background_param_poem_author", recited.author);
			record.putExtra("pick_background_param_poem_content", recited.content);
			startActivity(record);
			break;

		case R.id.detail_bar_comment_layout:
			Intent intent = new Intent(this, PoemArticleActivity.class);
			intent.putExtra("_id", poemId);
			intent.putExtra("param_poem_name", poemName);
			startActivity(intent);
			Analytics.onEvent(this, "poem_detail_article_click");
			break;
			
		case R.id.bar_poem_audio_id:
		case R.id.bar_poem_play_online_text:
			// The audio title and the source label both return the bar flipper to child 0;
			// bar_audio_btn shows child 1.
			if (barFlipper != null) {
				barFlipper.setDisplayedChild(0);
			}
			break;
			
		case R.id.bar_poem_play_start_btn:
			AudioTrackInfo track = audioPlayer.getCurrentItem();
			int playingPoemId = (track != null) ? track.getPoemId() : 0;
			boolean localPoem = (playingPoemId == poemId);
			boolean networkChecked;
			
			// Decides whether to queue this poem afresh. With no current track it plays. In states
			// 99, 104 and 106 it plays unless the track needs a network that is missing. In states
			// 100 to 103 it plays only if the loaded track belongs to another poem. In any other
			// state it plays.
			if (track != null) {
				if ((audioPlayer.getPlayState() != 99)
						&& (audioPlayer.getPlayState() != 104)
						&& (audioPlayer.getPlayState() != 106)) {
					if ((audioPlayer.getPlayState() == 101)
							|| (audioPlayer.getPlayState() == 100)
							|| (audioPlayer.getPlayState() == 103)
							|| (audioPlayer.getPlayState() == 102)) {
						networkChecked = !localPoem;
					} else {
						networkChecked = true;
					}
				} else if (track.requiresNetwork() && !NetworkUtils.isNetworkAvailable(getApplicationContext())) {
					Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
					networkChecked = false;
				} else {
					networkChecked = true;
				}
			} else {
				networkChecked = true;
			}
			
			// Fresh playback clears totalDuration so the first progress callback fills the total
			// label, and enables seeking right away.
			if (networkChecked) {
				totalDuration = 0;
				playSeekBar.setEnabled(true);
				playAudio();
			} else {
				// The same poem is already loaded: states 101 and 102 pause, 103 resumes, and 100
				// or any other state does nothing.
				if (localPoem) {
					if ((audioPlayer.getPlayState() == 101)
							|| (audioPlayer.getPlayState() == 102)) {
						pauseAudio();
					} else if (audioPlayer.getPlayState() == 103) {
						resumeAudio();
					}
				}
			}
			Analytics.onEvent(this, "poem_detail_audio_play_click");
			break;
			
		case R.id.bar_poem_download_btn:
			downloadAudio();
			break;
			
		case R.id.bar_poem_play_circle_btn:
			boolean old = looping;
			boolean repeat = !looping;
			// Looping can change only while the player is active, and only if setLooping accepts.
			// The icon and toast follow the old value: turning looping off restores the normal
			// icon, turning it on shows the pressed one.
			if (audioPlayer != null && audioPlayer.isPlayerActive()) {
				if (audioPlayer.setLooping(repeat)) {
					looping = repeat;
					if (old) {
						loopButton.setBackgroundResource(R.drawable.detail_bar_play_circle_normal);
						showToast(R.string.audio_looping_stop);
					} else {
						loopButton.setBackgroundResource(R.drawable.detail_bar_play_circle_pressed);
						showToast(R.string.audio_looping_start);
					}
				}
			}
			Analytics.onEvent(this, "poem_detail_audio_play_circle_click");
			break;
			
			
		case R.id.bar_more_btn:
			showFontDialog();
			Analytics.onEvent(this, "poem_detail_font_click");
			break;
			
		case R.id.bar_share_btn:
			showShareDialog();
			Analytics.onEvent(this, "poem_detail_share_click");
			break;	
			
		case R.id.bar_readlist_btn:
			// An entry already in the read list is updated with -1, anything else with 1; the
			// button image and the tip text change only on success. The tip is visible at first,
			// and a runnable is posted to it 2000 ms later.
			if (favoriteManager.isRead(poemId)) {
				boolean success = favoriteManager.updateReadState(poemId, -1);
				if (success) {
					readlistTipsText.setText(R.string.fav_del_success);
					readlistTipsText.setVisibility(View.VISIBLE);
					readlistTipsText.postDelayed(new DetailHideLoadingRunnable(this), 2000);
					readlistButton.setImageResource(R.drawable.detail_bar_readlist_slt);
				} else {
					Toast.makeText(this, R.string.fav_del_failed, Toast.LENGTH_SHORT).show();
				}
			} else {
				boolean success = favoriteManager.updateReadState(poemId, 1);
				if (success) {
					readlistButton.setImageResource(R.drawable.detail_bar_readlist_added_slt);
					readlistTipsText.setText(R.string.fav_add_success);
					readlistTipsText.setVisibility(View.VISIBLE);
					readlistTipsText.postDelayed(new DetailHideProgressRunnable(this), 2000);
				} else {
					Toast.makeText(this, R.string.fav_add_failed, Toast.LENGTH_SHORT).show();
				}
			}
			Analytics.onEvent(this, "poem_detail_favorite_click");
			break;
			
		case R.id.bar_audio_btn:
			if (barFlipper != null) {
				barFlipper.setDisplayedChild(1);
			}
			Analytics.onEvent(this, "poem_detail_play_click");
			break;
		}
	}

	/**
	 * Activates the given tab and deactivates all others; passing null deactivates every tab.
	 */
	private void highlightFunction(PoemDetailTextView button){
		if(button != null){
			button.setActivated(true);
		}
		for(PoemDetailTextView temp : functionButtons){
			if(!temp.equals(button)){
				temp.setActivated(false);
			}
		}
	}
	
	private void initFavorite() {
		// The presenter is a shared instance; its view is replaced with a listener bound to this
		// activity, and refresh loads the current read-list state.
		favoriteManager = ReadListPresenterImpl.getInstance(this);
		favoriteManager.setView(new ReadlistChangeListener(this));
		favoriteManager.refresh();
	}
	
	/**
	 * Example: 3,725,000 ms gives 3725 s, hence 1 h, 2 min and 5 s, formatted as "1:02:05"; 65,000
	 * ms has no hours and gives "01:05". The builder is cleared first because the formatter
	 * appends to it.
	 */
	String formatTime(int time) {
		int totalSeconds = time / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		timeBuilder.setLength(0);
		return hours > 0 ? timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : timeFormatter
				.format("%02d:%02d", minutes, seconds).toString();
	}

	/**
	 * Prefers the cached file over the remote URL and updates the source label to match. The track
	 * is queued only when the controller exists and the track either needs no network or the
	 * network is available.
	 */
	private void playAudio() {
		String url = null;
		boolean online = true;
		if (AudioCache.isAudioCached(poemId)) {
			url = AudioCache.getLocalPath(poemId);
			online = false;
		} else {
			url = AudioCache.getRemoteUrl(poemId);
		}
		
		if (online) {
			onlineText.setText(R.string.audio_online);
		} else {
			onlineText.setText(R.string.audio_local);
		}

		if (audioPlayer != null) {
			AudioTrackInfo track = new AudioTrackInfo(poemId, poemName, url);
			if (track.requiresNetwork() && !NetworkUtils.isNetworkAvailable(getApplicationContext())) {
				Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
			} else {
				audioPlayer.queuePoem(track);
			}
		}
	}

	private void pauseAudio() {
		if (audioPlayer != null) {
			audioPlayer.pause();
		}
	}

	private void resumeAudio() {
		if (audioPlayer != null) {
			audioPlayer.resume();
		}
	}

	private void stopAudio() {
		// Stops the shared player, then returns the bar to its idle look through resetPlayerView.
		if (audioPlayer != null) {
			audioPlayer.stop();
		}
		
		resetPlayerView();
	}
	
	private void downloadAudio() {
		boolean hasNetwork = false;
		boolean mobileNetwork = false;
		// Mobile data is checked before Wi-Fi. On mobile data the download starts at once when
		// AudioCache.getBusy() is true, otherwise after a yes/no confirmation dialog. On Wi-Fi it
		// starts at once, and with neither it only toasts.
		if (NetworkUtils.isMobile(getApplicationContext())) {
			hasNetwork = true;
			mobileNetwork = true;
		} else if (NetworkUtils.isWifi(getApplicationContext())) {
			hasNetwork = true;
			mobileNetwork = false;
		}
		
		if (hasNetwork) {
			if (mobileNetwork) {
				if (AudioCache.getBusy()) {
					startAudioDownload();
				} else {
					CustomAlertDialog alert = new CustomAlertDialog(this);
					alert.setTitle(R.string.mobiledata_download_audio);
					alert.setCancelText(R.string.no);
					alert.setOkText(R.string.yes);
					alert.setCancelListener(new DownloadCancelListener(this, alert));
					alert.setOkListener(new DetailConfirmClickListener(this, alert));
					alert.show();
				}
			} else {
				startAudioDownload();
			}
		} else {
			showToast(R.string.network_disabled);
		}
	}
	
	final void startAudioDownload() {
		AudioCache cache = new AudioCache();
		// The toast is chosen after the download request has been made, so it reflects the queue
		// state at that moment.
		cache.downloadAudio(this,  poemId);
		if (AudioCache.isListed(poemId) 
				|| AudioCache.isDownloading(poemId)) {
			showToast(R.string.setting_download_downloading_text);
		} else {
			showToast(R.string.setting_download_download_start_text);
		}
	}

	public void resetPlayerView() {		
		// Returns early if the views are not assigned yet. Otherwise it zeroes both time labels,
		// the seek bar and totalDuration, disables seeking, and restores the idle play and audio
		// icons.
		if (currTimeText == null || totalTimeText == null 
				|| playSeekBar == null 
				|| playStartButton == null 
				|| loadingProgress == null) {
			return;
		}
		
		currTimeText.setText("00:00");
		totalTimeText.setText("00:00");
		totalDuration = 0;
		playSeekBar.setProgress(0);
		playSeekBar.setEnabled(false);
		playStartButton.setVisibility(View.VISIBLE);
		playStartButton.setBackgroundResource(R.drawable.detail_bar_play_big_slt);
		loadingProgress.setVisibility(View.GONE);
		audioButton.setImageResource(R.drawable.detail_bar_audio_slt);
	}

	@Override
	public void onTitleChanged(String title) {
		// Fragments report the title here; an empty title leaves the stored poemName unchanged.
		// When converting, every fragment receives the converted title.
		if (!TextUtils.isEmpty(title)) {
			this.poemName = title;
		}
		if (!TextUtils.isEmpty(title)) {
			if (convertChinese) {
				title = chineseConverter.convert(title);
			}
			playNameText.setText(title);
		}
		
		FragmentManager fm = getSupportFragmentManager();
		for (String tag : READ_TYPE_TAGS) {
			PoemContentFragment fragment = (PoemContentFragment) fm.findFragmentByTag(tag);
			 if(fragment != null){
				 fragment.updateTitle(title, convertChinese);
			 }
		}
	}

	@Override
	public void setAudioButtonVisible(boolean visible) {
		if (visible) {
			audioButton.setVisibility(View.VISIBLE);
		} else {
			audioButton.setVisibility(View.GONE);
		}
	}
		
	@Override
	public void toggleFunctionMenu() {
		// Chooses by isShown, so a menu whose parent is hidden counts as not shown and will be
		// shown.
		if (functionMenu.isShown()) {
			hideFunctionMenu();
		} else {
			showFunctionMenu();
		}
	}
	
	@Override
	public void showNextPoem() {
		// Replaces this screen with a new instance for the neighbour id, passing updateRead on so
		// the new screen records the same way. The new instance computes its own neighbours from
		// poemIdHistory.
		if (!isFinishing()) {
			if (nextPoemId < 0) {
				Toast.makeText(getApplicationContext(), getString(R.string.last_poem), Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent();
				intent.setClass(this, DetailActivity.class);
				intent.putExtra("_id", nextPoemId);
				intent.putExtra("poem_param_update_read", updateRead);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				finish();
			}
		}
	}
	
	@Override
	public void showPreviousPoem() {
		// Mirror of showNextPoem with the reverse slide animation and the first-poem toast.
		if (!isFinishing()) {
			if (prevPoemId < 0) {
				Toast.makeText(getApplicationContext(), getString(R.string.first_poem), Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent();
				intent.setClass(this, DetailActivity.class);
				intent.putExtra("_id", prevPoemId);
				intent.putExtra("poem_param_update_read", updateRead);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				finish();
			}
		}
	}
	
	private void showFunctionMenu() {
		// The animation is attached before the visibility change and started at once, so the menu
		// slides while it appears or disappears.
		Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.in_from_bottom);
		functionMenu.setAnimation(animation);
		functionMenu.setVisibility(View.VISIBLE);
		animation.startNow();
	}
	
	private void hideFunctionMenu() {
		Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_to_bottom);
		functionMenu.setAnimation(animation);
		functionMenu.setVisibility(View.GONE);
		animation.startNow();
	}
	
	/**
	 * Hides every other tab's fragment, then shows the target, creating it on first use. A new
	 * fragment has missed earlier updates, so it gets the flag, converter, stored title and dark
	 * text color here.
	 */
	private void showFragment(String tag){
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		for(String tempTag:READ_TYPE_TAGS){
			PoemContentFragment poemFragment = (PoemContentFragment) fm.findFragmentByTag(tempTag);
			if(poemFragment != null && !tempTag.equals(tag)){
				ft.hide(poemFragment);
			}
		}
		PoemContentFragment poemFragment2 = (PoemContentFragment) fm.findFragmentByTag(tag);
		if(poemFragment2 != null){
			ft.show(poemFragment2);	
		}else{
			poemFragment2 = PoemContentFragment.newInstance(poemId, tag);
			poemFragment2.setConvertChinese(convertChinese);
			poemFragment2.setChineseConverter(chineseConverter);
			if (!TextUtils.isEmpty(poemName)) {
				poemFragment2.updateTitle(poemName, convertChinese);
			}
			if ("bg_black".equals(bgStyle)) {
        		poemFragment2.setTextColor(getResources().getColor(R.color.text_gray_808080));
        	}
			ft.add(R.id.fragment_content_layout, poemFragment2,tag);
			ft.show(poemFragment2);
		}
		// commitAllowingStateLoss does not throw when called after state was saved; such a change
		// may simply be lost if the activity is restored.
		ft.commitAllowingStateLoss();
	}
	
	private void restoreVisibleFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		for(String tag:READ_TYPE_TAGS){
			PoemContentFragment poemFragment = (PoemContentFragment) fm.findFragmentByTag(tag);
			if(poemFragment != null){
				ft.hide(poemFragment);
			}
		}
		
		PoemContentFragment poemFragment = null;
		// Maps the selected view id back to its tag; 0 and the text tab share the first tag. If
		// the fragment for the selected tab does not exist, every fragment stays hidden.
		if (selectedFunctionId == 0 || selectedFunctionId == zhengwenButton.getId()) {
			poemFragment = (PoemContentFragment) fm.findFragmentByTag(READ_TYPE_TAGS[0]);
		} else if (selectedFunctionId == zhushiButton.getId()) {
			poemFragment = (PoemContentFragment) fm.findFragmentByTag(READ_TYPE_TAGS[1]);
		} else if (selectedFunctionId == yiwenButton.getId()) {
			poemFragment = (PoemContentFragment) fm.findFragmentByTag(READ_TYPE_TAGS[2]);
		} else if (selectedFunctionId == shangxiButton.getId()) {
			poemFragment = (PoemContentFragment) fm.findFragmentByTag(READ_TYPE_TAGS[3]);
		} else if (selectedFunctionId == zuozheButton.getId()) {
			poemFragment = (PoemContentFragment) fm.findFragmentByTag(READ_TYPE_TAGS[4]);
		}
		if (poemFragment != null) {
			ft.show(poemFragment);
		}
		ft.commitAllowingStateLoss();
	}

	private void showFontDialog(){
		// The dialog reports back through onFontSizeChanged and onBackgroundChanged.
		ReadSettingDialog dialog = new ReadSettingDialog(this);
		dialog.setListener(this);
		dialog.updateTexts(convertChinese, chineseConverter);
		dialog.show();
	}
	
	/**
	 * Only fragments that already exist get the new size.
	 */
	private void applyFragmentTextSize(int fontSize) {
		FragmentManager fm = getSupportFragmentManager();
		for(String tag:READ_TYPE_TAGS){
			PoemContentFragment poemFragment = (PoemContentFragment) fm.findFragmentByTag(tag);
			if(poemFragment != null){
				poemFragment.setFontSize(fontSize);
			}
		}
	}
	
	private void applyFragmentTextColor(int textColor) {
		FragmentManager fm = getSupportFragmentManager();
		for(String tag:READ_TYPE_TAGS){
			PoemContentFragment poemFragment = (PoemContentFragment) fm.findFragmentByTag(tag);
			if(poemFragment != null){
				poemFragment.setTextColor(textColor);
			}
		}
	}
	
	@Override
	public void onFontSizeChanged(int fontSize) {
		applyFragmentTextSize(fontSize);
	}
	
	@Override
	public void onBackgroundChanged(String drawableName) {
		// Every call first applies the normal text color and back icon. Only "bg_black" then
		// switches to the dark background, light text and white back icon; unknown names fall back
		// to the default background.
		bgStyle = drawableName;
		applyFragmentTextColor(getResources().getColor(R.color.text_gray_3d3d3d));
		backButton.setImageResource(R.drawable.bar_back_click_slt);
		if (drawableName.equals("bg_white")) {
			rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
		} else if (drawableName.equals("bg_default")) {
			rootLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_color));
		} else if (drawableName.equals("bg_black")) {
			rootLayout.setBackgroundColor(getResources().getColor(R.color.text_gray_3d3d3d));
			applyFragmentTextColor(getResources().getColor(R.color.text_gray_808080));
			backButton.setImageResource(R.drawable.bar_back_click_white_slt);
		} else {
			rootLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_color));
		}
	}
	
	private String loadBackgroundStyle() {
		// Reads the saved background, applies it through onBackgroundChanged and returns its name
		// for onCreate.
		ReadSettingDialog.BackgroundConfig config = new ReadSettingDialog.BackgroundConfig();
		ReadSettingDialog.loadBackgroundConfig(this, config);
		onBackgroundChanged(config.drawableName);
		return config.drawableName;
	}

	@Override
	public void update(Observable observable, Object data) {
		FontUtil.applyFont(this, playNameText, 
				zhengwenButton, zhushiButton, yiwenButton, shangxiButton, zuozheButton, 
				onlineText, currTimeText, totalTimeText, commentCountText, readlistTipsText);
		// Notification type 1 turns conversion on, and any other type turns it off. The labels are
		// refreshed, the article count is requested again, and each existing fragment receives the
		// same notification.
		if (((ChangeNotifier.NetworkState) data).getType() == 1) {
			convertChinese = true;
			refreshTexts(true);
		} else {
			convertChinese = false;
			refreshTexts(false);
		}
		loadArticleCount();
		FragmentManager fm = getSupportFragmentManager();
		for (String tag : READ_TYPE_TAGS) {
			PoemContentFragment fragment = (PoemContentFragment) fm.findFragmentByTag(tag);
			if (fragment != null) {
				fragment.onLocaleChanged((ChangeNotifier.NetworkState) data);
			}
		}
	}
	
	private void refreshTexts(boolean toTraditional) {
		// Converts the stored title only when converting; an empty result leaves the title label
		// as it was.
		String title = poemName;
		if (toTraditional) {
			title = chineseConverter.convert(title);
		}
		if (!TextUtils.isEmpty(title)) {
			playNameText.setText(title);
		}
		String wenString = getString(R.string.poem_content);
		String zhuString = getString(R.string.poem_zhushi);
		String yiwenString = getString(R.string.poem_yiwen);
		String shangxiString = getString(R.string.poem_shangxi);
		
		if (toTraditional) {
			wenString = chineseConverter.convert(wenString);
			zhuString = chineseConverter.convert(zhuString);
			yiwenString = chineseConverter.convert(yiwenString);
			shangxiString = chineseConverter.convert(shangxiString);
		}
		zhengwenButton.setText(wenString);
		zhushiButton.setText(zhuString);
		yiwenButton.setText(yiwenString);
		shangxiButton.setText(shangxiString);
		
		// The comment count falls back to the empty label here; the real count arrives later
		// through the loadArticleCount listeners.
		String emptyArticle = getString(R.string.poem_article_count_empty);
		if (toTraditional) {
			emptyArticle = chineseConverter.convert(emptyArticle);
		}
		commentCountText.setText(emptyArticle);
		
		String onlineString = getString(R.string.audio_online);
		String localString = getString(R.string.audio_local);
		// The source label is rewritten only while it is not showing the local text and conversion
		// is on; in every other case it keeps its current text.
		if (!onlineText.getText().toString().equals(localString)) {
			if (toTraditional) {
				onlineString = chineseConverter.convert(onlineString);
				onlineText.setText(onlineString);
			}
		}
	}
	
	private void syncPlayerState() {
		// Fetches the shared controller once, then registers this activity as its callback on
		// every call.
		if (audioPlayer == null) {
			audioPlayer = PoemPlayController.getInstance(getApplicationContext());
		}
		audioPlayer.setCallback(this);
		
		int state = audioPlayer.getPlayState();
		AudioTrackInfo item = audioPlayer.getCurrentItem();
		// The bar changes only when the controller's current track is this poem and its state is
		// 100 to 103. States 101 and 102 show the pause icon, 100 shows the spinner, and 103
		// rebuilds the labels from the stored progress.
		if (item != null && item.getPoemId() == poemId) {
			if ((state == 101) 
					|| (state == 102) 
					|| (state == 100) 
					|| (state == 103)) { 
				if (barFlipper != null) {
					barFlipper.setDisplayedChild(1);
				}
				audioButton.setImageResource(R.drawable.detail_bar_audio_big_activited);
				playSeekBar.setEnabled(true);
				if ((state == 101) || (state == 102)) {
					playStartButton.setBackgroundResource(R.drawable.detail_bar_pause_big_slt);
					loadingProgress.setVisibility(View.GONE);
				} else if (state == 100) {
					playStartButton.setVisibility(View.INVISIBLE);
					loadingProgress.setVisibility(View.VISIBLE);
				} else {
					// fillProgress writes the position into index 0 and the duration into index 1;
					// zeros are kept as "unknown" and leave the labels alone.
					long[] progress = new long[2];
					progress[1] = 0;
					progress[0] = 0;
					audioPlayer.fillProgress(progress);
					if (progress[0] > 0) {
						String progressValue = formatTime((int) progress[0]);
						currTimeText.setText(progressValue);
					}
					if (progress[1] > 0) {
						totalDuration = (int) progress[1];
						String totalText = formatTime((int) progress[1]);
						totalTimeText.setText(totalText);
					}
					if (progress[1] > 0) {
						// Example: 45,000 ms of 180,000 gives 1000 * 45,000 / 180,000 = 250.
						long proportion = 1000 * progress[0] / progress[1];
						playSeekBar.setProgress((int) proportion);
					}
					playStartButton.setBackgroundResource(R.drawable.detail_bar_play_big_slt);
				}
			}
		}
	}
	
	@Override
	public void onPlayerStateChanged(int state, int position, int duration,
			int seq, AudioTrackInfo track) {
		// Callbacks for other poems' tracks are ignored, because the controller is shared across
		// screens.
		if (poemId != track.getPoemId()) {
			return;
		}
		switch (state) {
		// No break here, so the error toast is followed by the same reset as states 99 and 104.
		case 106:
			// error
			Toast.makeText(this, R.string.poem_play_fail, Toast.LENGTH_SHORT).show();
		case 99:
		case 104:
			playStartButton.setBackgroundResource(R.drawable.detail_bar_play_big_slt);
			resetPlayerView();
			break;
			
		case 101:
			// started
			playStartButton.setVisibility(View.VISIBLE);
			playStartButton.setBackgroundResource(R.drawable.detail_bar_pause_big_slt);
			loadingProgress.setVisibility(View.GONE);
			playSeekBar.setEnabled(true);
			audioButton.setImageResource(R.drawable.detail_bar_audio_big_activited);
			break;
			
		case 102:
			// progress
			if (totalDuration == 0) {
				String total = formatTime(duration);
				if (totalTimeText != null) {
					totalDuration = duration;
					totalTimeText.setText(total);
				}
			}
			if (!seeking) {
				String current = formatTime(position);
				if (currTimeText != null) {
					currTimeText.setText(current);
				}
				if (playSeekBar != null && duration > 0) {
					// The long multiply avoids int overflow: a 3,000,000 ms position times 1000
					// already exceeds the int range.
					long pos = 1000L * position / duration;
					playSeekBar.setProgress((int) pos);
				}
			}
			break;
			
		case 103:
			// paused
			playStartButton.setBackgroundResource(R.drawable.detail_bar_play_big_slt);
			break;
			
		case 100:
			// preparing
			playStartButton.setVisibility(View.INVISIBLE);
			loadingProgress.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	private int getDownloadStatus(String scope){
		// The order of checks matters: an active or paused download wins over an installed copy,
		// and an installed copy is checked for an upgrade before the plain downloaded state.
		int status = STATUS_UNKNOWN;
		if (FontDownloadChecker.isDownloading(scope)) {
			status = STATUS_DOWNLOADING;
		} else if (FontDownloadChecker.isPaused(scope)) {
			status = STATUS_PAUSED;
		} else if (FontDownloadChecker.isInstalled(scope)) {
			if (!FontDownloadChecker.needsUpgrade(scope)) {
				status = STATUS_UPGRADABLE;
			} else {
				status = STATUS_NEEDS_UPGRADE;
			}
		} else if (FontDownloadChecker.isDownloaded(DetailActivity.this, scope)) {
			status = STATUS_DOWNLOADED;
		} else {
			status = STATUS_NOT_DOWNLOADED;
		}
		return status;
	}
	
	private void showDownloadDialog(final String scope) {
		// A running download only toasts. On mobile data the dialog text comes from
		// DownloadActivity, on another network from getUpgradeTextRes, and with no network the
		// method toasts and returns. The OK listener receives the scope.
		if (FontDownloadChecker.isDownloading(scope)) {
			Toast.makeText(this, R.string.package_downloading_before_dialog, Toast.LENGTH_SHORT).show();
		} else {
			int textResId = 0;
			if (NetworkUtils.isMobile(this)) {
				textResId = DownloadActivity.getDownloadTextRes(scope);
			} else if (NetworkUtils.isNetworkAvailable(this)) {
				textResId = getUpgradeTextRes(scope);
			} else {
				Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
				return;
			}
			CustomAlertDialog dlg = new CustomAlertDialog(this);
			dlg.setTitle(textResId);
			dlg.setCancelText(R.string.no);
			dlg.setOkText(R.string.yes);
			dlg.setCancelListener(new UpgradeCancelListener(this, dlg));
			dlg.setOkListener(new UpgradeConfirmListener(this, scope, dlg));
			dlg.show();
		}
	}
	
	public static int getUpgradeTextRes(final String scope) {
		// Unknown scopes trip DebugUtil.assertFalse and return 0 as the text resource.
		int textResId = 0;
		if (scope.equals("poem_zhujie")) {
			textResId = R.string.wifi_upgrade_zhujie_package;
		} else if (scope.equals("poem_yiwen")) {
			textResId = R.string.wifi_upgrade_yiwen_package;
		} else if (scope.equals("poem_shangxi")) {
			textResId = R.string.wifi_upgrade_shangxi_package;
		} else if (scope.equals("poem_full")) {
			textResId = R.string.wifi_upgrade_poem_full_package;
		} else {
			DebugUtil.assertFalse(scope);
		}
		return textResId;
	}
	
	private void recordRecentPoem() {
		// Records only when the history holds 2 to 2001 ids. Example: a single entry gives size 0
		// and nothing is recorded.
		int size = poemIdHistory.size() - 1;
		if (size > 0 && size <= 2000) {
			UserReadIndicator helper = UserReadIndicator.getInstance(getApplicationContext());
			helper.setPoemId(poemId);
			helper.updateReadIndicator();
		}
	}
	
	static class DetailHandler extends Handler {
		/**
		 * Holds the activity weakly so a queued message does not keep a destroyed activity alive;
		 * messages arriving after finish are dropped.
		 */
		private WeakReference<DetailActivity> activityRef;

		public DetailHandler(DetailActivity activity) {
			activityRef = new WeakReference<DetailActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			DetailActivity activity = activityRef.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}

			switch (msg.what) {
			case MSG_ENABLE_TOUCH:
				activity.touchReadyFlag = true;
				break;
				
			case MSG_SHOW_READLIST_GUIDE:
				activity.showReadlistGuide();
				break;
				
			case MSG_SHOW_BLANK_GUIDE:
				activity.showBlankClickGuide();
				break;
			}
		}
	}
	
	/**
	 * Created in onCreate before any message is sent; DetailHandler is the only type that handles
	 * these messages.
	 */
	DetailHandler handler;
	
	public void showShareDialog() {
		// The helper is kept across dialogs so onActivityResult can reach it; the channel listener
		// handles the chosen target.
		if (shareHelper == null) {
			shareHelper = new ShareHelper(this);
		}
		ShareDialog dlg = new ShareDialog(this);
		dlg.setOnShareListener(new ShareChannelListener(this));
		dlg.show();
	}
	
	private void showReadlistGuide() {
		// Shown once per install through the guide flag check in onCreate; its listener receives
		// the dialog's events.
		GuideDialog readlistGuide = new GuideDialog(this);
		readlistGuide.setImageResource(R.drawable.guide_poem_detail_readlist);
		readlistGuide.setPosition(3);
		readlistGuide.setListener(new DetailPlayStateListener(this));
		readlistGuide.show();
	}
	
	private void showBlankClickGuide() {
		GuideDialog blankClickGuide = new GuideDialog(this);
		blankClickGuide.setImageResource(R.drawable.guide_poem_detail_blank_click);
		blankClickGuide.setPosition(4);
		blankClickGuide.show();
	}
	
	private void startPlayService() {
		Intent service = new Intent(this,PlayService.class);
		// startService leaves an already running service running; onCreate only calls this when
		// the service is not running.
		startService(service);
	}
	
	private void sendStopPlayBroadcast() {
		// Sent through LocalBroadcastManager, so only receivers registered in this process receive
		// it.
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
		Intent intent = new Intent("com.kk.poem.action.broadcast_stop_play_service");
		manager.sendBroadcast(intent);
	}
	
	private void registerDownloadReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.kk.poem.action.broadcast_download_finished");
		filter.addAction("com.kk.poem.action.broadcast_text_size_reset_by_configuration");
		// Registered through the application-context manager; unregisterDownloadReceiver uses the
		// same one with the same receiver instance.
		downloadReceiver = new DetailReceiver();
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getApplicationContext());
		manager.registerReceiver(downloadReceiver, filter);
	}
	
	private void unregisterDownloadReceiver() {
		if (downloadReceiver != null) {
			LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getApplicationContext());
			manager.unregisterReceiver(downloadReceiver);
		}
	}
	
	private void loadArticleCount() {
		// The poem id is added as a query parameter before encoding; each call sends a new
		// request, from onCreate and from update().
		String url = UrlBuilder.encode(UrlBuilder.addParam("http://forum.example/" + ARTICLE_COUNT_PATH,
				"poemId", String.valueOf(poemId)));
		ArticleCountRequest req = new ArticleCountRequest(url, new PoemArticleCountListener(this), 
				new PoemArticleCountErrorListener(this));
		req.send();
	}
	
	/**
	 * Delivered through LocalBroadcastManager on the main thread. A successful download with a
	 * non-empty URL hides the download button once this poem's audio is cached. A text-size reset closes the screen through the
	 * back-button path, so callback clearing and the stop-service check still run.
	 */
	private class DetailReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.kk.poem.action.broadcast_download_finished")) {
				String url = intent.getStringExtra("param_download_url");
				if (!TextUtils.isEmpty(url)) {
					boolean isSuccess = intent.getBooleanExtra("param_download_result", false);
					// Also requires the cache to report this poem's audio, so a finished download
					// of another poem does not hide this button.
					if (isSuccess && AudioCache.isAudioCached(poemId)) {
						if (downloadButton != null) {
							((View) downloadButton.getParent()).setVisibility(View.GONE);
						}
						showToast(R.string.audio_downloaded);
					}
				}
			} else if (action.equals("com.kk.poem.action.broadcast_text_size_reset_by_configuration")) {
				// Closing through performClick runs the back path, so the callback is cleared and
				// the stop-service check runs before finish.
				if (backButton != null) {
					backButton.performClick();
				} else {
					finish();
				}
			}
		}
	}
	
	/**
	 * Removing the observer stops the ChangeNotifier singleton from calling this activity.
	 * Fragments are removed with commitAllowingStateLoss because state may already be saved.
	 */
	@Override
	protected void onDestroy() {
		ChangeNotifier.getInstance().deleteObserver(this);
		unregisterDownloadReceiver();
		FragmentManager fm = getSupportFragmentManager();
	    FragmentTransaction ft = fm.beginTransaction();
	    // Every fragment still attached under any of the five tags is removed and passed to
	    // FragmentCleaner before the commit.
	    for(String tag : READ_TYPE_TAGS){
	    	PoemContentFragment poemFragment = (PoemContentFragment) fm.findFragmentByTag(tag);
	    	if(poemFragment != null){
	    		ft.remove(poemFragment);
	    		FragmentCleaner.clean(getApplicationContext(), poemFragment);
	    	}
	    }
	    ft.commitAllowingStateLoss();
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// The first back press from the audio bar only returns to the main bar; the next one takes
		// the back-button path.
		if (barFlipper.getDisplayedChild() != 0) {
			barFlipper.setDisplayedChild(0);
		} else {
			if (backButton != null) {
				backButton.performClick();
			} else {
				super.onBackPressed();
			}
		}
	}
}
