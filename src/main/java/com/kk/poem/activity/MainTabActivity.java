/*
 * Hosts the app's four bottom tabs (poem collection, forum, rhyme, personal center) and swaps
 * their fragments in one content layout, showing or hiding them by tag so each is created once. At
 * startup it connects the playback service, registers a local broadcast receiver, and subscribes
 * to RxBus events for membership, storage permission and recreation. It also fetches notices and
 * member privileges, and checks the signing certificate and root state, finishing if either check
 * fails. While base mode is on, the non-poem tabs are refused and an exit-base-mode dialog is
 * offered instead. The static isAlive flag and a weak-reference handler let a finished instance be
 * restarted only after its onDestroy has run.
 */
package com.kk.poem.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.common.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.UUIDUtil;
import com.kk.common.utils.gzip.GzipUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.member.AppNoticeManager;
import com.kk.dict.member.bean.AppNoticeBean;
import com.kk.dict.member.bean.AppNoticeResp;
import com.kk.dict.member.image.ImageLoader;
import com.kk.dict.member.view.AppNoticeDialog;
import com.kk.dict.member.view.MemberEndPromptDialog;
import com.kk.dict.member.view.MemberExpiringPromptDialog;
import com.kk.poem.R;
import com.kk.poem.bean.MemberStatusBean;
import com.kk.poem.bean.MemberStatusEvent;
import com.kk.poem.bean.PoemCollectionFragmentStorageEvent;
import com.kk.poem.bean.RecreateEvent;
import com.kk.poem.media.MediaController;
import com.kk.poem.media.MediaPlayerManager;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BuyPrivilegeList;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.service.PlayServiceConnector;
import com.kk.poem.service.SignatureChecker;
import com.kk.poem.user.MemberInfo;
import com.kk.poem.user.TopicReadIndicator;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.cache.PoetryTopicTemplateCache;
import com.kk.poem.user.privilege.PrivilegeUtil;
import com.kk.poem.user.sync.SyncHelper;
import com.kk.poem.user.thirdparty.WXInstance;
import com.kk.poem.utils.AppConstants;
import com.kk.poem.utils.AppExitHelper;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.ConfigUtil;
import com.kk.poem.utils.ConnectionUtil;
import com.kk.poem.utils.DarkModeUtil;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.utils.RootCheckUtil;
import com.kk.poem.utils.SubscribeHelper;
import com.kk.poem.util.StoragePaths;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.kk.poem.view.dialog.ExitBaseModeDialog;
import com.kk.poem.view.dialog.OfflineNoticeDialog;
import com.kk.poem.view.fragment.FunnyTopicFragment;
import com.kk.poem.http.RequestQueueHolder;
import com.trello.rxlifecycle3.android.ActivityEvent;

import analytics.Analytics;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 该界面是用于BBS，诗歌合集的tab切换显示
 */

public class MainTabActivity extends UserAfkActivity implements OnClickListener,
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Static so the restart handler can poll it without an activity reference. It is set true at
     * the end of a successful onCreate and false at the end of onDestroy, so an instance that
     * exits on a failed signature check never sets it.
     */
    public static boolean isAlive = false;
    private static final String TAG_CONTENT_POEM = "tag_content_poem";//诗歌合集tab
    private static final String TAG_CONTENT_BBS = "tag_content_bbs";//论坛tab
    private static final String TAG_CONTENT_RHYME = "tag_content_rhyme";
    private static final String TAG_CONTENT_MINE = "tag_content_mine";//个人中心tab
    /**
     * Intent extra read in initViews to choose the starting tab; values are 0 to 3, default 0.
     */
    public static final String EXTRA_INDEX = "index";
    /**
     * When onNewIntent receives this extra as true, the poem tab (index 0) is reselected.
     */
    public static final String EXTRA_SHOW_MAIN_TAB = "extra_show_main_tab";
    /**
     * Request code shared by both storage permission requests and checked again in the
     * EasyPermissions callbacks.
     */
    private final static int REQUEST_STORAGE_PERMISSION = 100;
    /**
     * Order matches the tab indexes used by selectTab and onClick (0 poem, 1 forum, 2 rhyme, 3
     * mine); removeAllFragments walks this array to find every added fragment.
     */
    private static String[] fragmentTags = {TAG_CONTENT_POEM, TAG_CONTENT_BBS
            , TAG_CONTENT_RHYME, TAG_CONTENT_MINE};
    /**
     * These four references are refreshed from the FragmentManager by tag in hideAllFragments
     * before each switch. After a recreation they therefore point at the restored fragments,
     * instead of staying null and causing duplicate adds.
     */
    private PoemMainFragment poemFragment;//诗歌合集主界面
    private BBSMainFragment bbsFragment;//BBS 论坛主界面
    private PoemRhymeMainFragment rhymeFragment;
    private MineMainFragment mineFragment;//个人中心主界面

    // 定义四个Button
    private RelativeLayout poemButton, bbsButton,pkButton, mineButton;

    // 定义四个Button中显示的图标
    private ImageView poemImage, bbsImage, pkImage,mineImage;

    //定义四个文字
    private TextView poemText, bbsText, pkText,mineText;

    //定义FragmentManager对象
    private FragmentManager fragmentManager;

    /**
     * Index of the selected tab, 0 to 3; forced back to 0 when base mode blocks another tab.
     */
    private int currentTab;
    /**
     * Handler message codes: MSG_FINISH ends this instance and schedules MSG_RESTART, which
     * launches a fresh instance once the old one is destroyed.
     */
    private static final int MSG_RESTART = 1001;
    private static final int MSG_FINISH = 1002;
    private MainTabReceiver receiver;
    /**
     * Time of the last toasted back press; a second press within 2000 ms of it exits.
     */
    private long lastBackPressTime;
    private MainTabHandler handler;
    private TopicReadIndicator topicReadIndicator;
    /**
     * Notice chosen by fetchNotices; showNoticeDialog and handleNoticeTarget both read it, so it
     * must be set before either runs.
     */
    private AppNoticeBean notice;
    private AppNoticeManager noticeManager;


    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout inflates with the chosen locale's resources.
        updateLocale();
        setContentView(R.layout.activity_main_tab);
        initViews();//初始化显示元素
        AppConstants.statusBarHeight = AppUtils.getStatusBarHeight(this);
        topicReadIndicator = TopicReadIndicator.getInstance(getApplicationContext());
        // Created on the main thread here, so its messages, including delayed restarts, run on the
        // main looper.
        handler = new MainTabHandler(this);
        PlayServiceConnector.connect(this);
        registerLoginReceiver();
        ConnectionUtil.refresh(this);

        // For a logged-in user, the locally stored membership type is applied at once, then
        // refreshed from the server by fetchMemberPrivileges.
        if (UserManager.getInstance(this).isLogined()) {
            MemberInfo.setMemberPrivilegeType(PrivilegeUtil.getVipPrivilegePro(this).getMemberType());
            fetchMemberPrivileges();
        }
        noticeManager = new AppNoticeManager(this);
        fetchNotices();
        PoetryTopicTemplateCache.updateTemplate(this);

        // Each RxBus subscription is bound to DESTROY so it stops with this activity. Events are
        // observed on the main thread because the handlers show dialogs or request permissions.
        RxBus.getDefault().toObservable(MemberStatusEvent.class)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MemberStatusEvent>() {
                    @Override
                    public void accept (MemberStatusEvent event) throws Exception {
                        if (UserManager.getInstance(MainTabActivity.this).isLogined()) {
                            fetchMemberPrivileges();
                        }
                    }
                });
        RxBus.getDefault().toObservable(PoemCollectionFragmentStorageEvent.class)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PoemCollectionFragmentStorageEvent>() {
                    @Override
                    public void accept (PoemCollectionFragmentStorageEvent event) throws Exception {
                        // Type 1 asks for storage permission. In base mode the user must first
                        // agree to leave base mode through showStoragePermissionDialog; otherwise
                        // the permission is requested directly. A grant is answered with a type 2
                        // event from onPermissionsGranted.
                        if (event.getType() == 1) {
                            if (AppConstants.isBaseMode) {
                                showStoragePermissionDialog();
                            } else {
                                EasyPermissions.requestPermissions(
                                        MainTabActivity.this,
                                        getString(R.string.rationale_permissions_storage),
                                        REQUEST_STORAGE_PERMISSION,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        }
                    }
                });
        // Sticky subscription, so a RecreateEvent posted before this activity subscribed is still
        // delivered. The dark theme is applied only when the app setting and the current system
        // night mode both say dark; any other combination applies the light theme.
        RxBus.getDefault().toObservableSticky(RecreateEvent.class)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RecreateEvent>() {
                    @Override
                    public void accept (RecreateEvent event) throws
                            Exception {
                        if (DarkModeUtil.isDarkMode() && (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                            DarkModeUtil.applyDarkMode();
                        } else {
                            DarkModeUtil.applyLightMode();
                        }
                    }
                });
        // Outside debug packages, the MD5 of the signing certificate must equal this fixed value.
        // Otherwise a toast is shown, SignatureChecker.forceExit runs and the activity finishes,
        // before isAlive is set and before the root check starts.
        if (!DebugUtil.isDebugPackage() && !"29456c3896bddb65f3f5ee967caf084d".equals(
                SignatureChecker.getSignatureMd5(this))) {
            //签名异常，退出app
            UIUtil.showLongToast(this, "古诗词典APP签名异常，自动退出！");
            SignatureChecker.forceExit(this);
            finish();
            return;
        }
        // The root check reads files and may run a command, so it runs on an IO thread and its
        // result is handled on the main thread. A true result logs an analytics event, shows a
        // toast and finishes the activity; errors are swallowed and leave the app running.
        Observable.just(0).map(new Function<Integer, Boolean>() {
            @Override
            public Boolean apply (@NonNull Integer integer) throws Exception {
                return RootCheckUtil.checkRootFiles() || RootCheckUtil.checkSuCommand();

            }
        }).compose(RxUtil.observable_io2main()).compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept (Boolean b1) throws Exception {
                if (b1) {
                    //终端环境异常，退出app
                    Analytics.onEvent(MainTabActivity.this, "client_env_root");
                    UIUtil.showLongToast(MainTabActivity.this, "古诗词典APP终端环境异常，自动退出！");
                    finish();
                    return;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept (Throwable e1) throws Exception {

            }
        });

        isAlive = true;
    }

    @Override
    protected void onNewIntent (Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the one that
        // first created the activity.
        setIntent(intent);
        // Only EXTRA_SHOW_MAIN_TAB set to true moves to tab 0; any other new intent leaves the
        // current tab unchanged.
        if (intent != null && intent.getBooleanExtra(EXTRA_SHOW_MAIN_TAB, false)) {
            currentTab = 0;
            selectTab(currentTab);
        }
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        PlayServiceConnector.disconnect(this);
        MediaPlayerManager mediaManager = MediaPlayerManager.getInstance(getApplicationContext());
        // The stop broadcast is sent only when nothing is playing or paused, so playback still
        // running keeps its service after this screen closes.
        if (!mediaManager.isPlaying() && !mediaManager.isPaused()) {
            sendStopPlayServiceBroadcast();
        }
        MediaController.getInstance(this).release();
        ChangeNotifier.getInstance().deleteObservers();
        RequestQueueHolder.cancelAll();
        FunnyTopicFragment.TopicCache.clearTopics();
        if (topicReadIndicator != null) {
            topicReadIndicator.unInit();
            topicReadIndicator = null;
        }
        GzipUtil.release();
        RxBus.getDefault().reset();

        unregisterLoginReceiver();
        SubscribeHelper.getInstance().release();
        WXInstance.getInstance().quit();
        // Tagged fragments are removed last, after every shared helper above has been released.
        removeAllFragments();
        isAlive = false;
    }

    private void sendStopPlayServiceBroadcast () {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new
                Intent("com.kk.poem.action.broadcast_stop_play_service"));
    }

    private void removeAllFragments () {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (String fragmentTag : fragmentTags) {
            Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        // Allowing state loss lets this commit run during onDestroy, after the instance state may
        // already have been saved, where a plain commit would throw an IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, @NonNull String[] permissions,
                                            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied
        // calls carrying the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied (int requestCode, @NonNull List<String> perms) {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            for (String perm : perms) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(perm)) {
                    break;
                }
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // The permission is rechecked through TimeUtil before storage is initialised; the type
            // 2 event then tells subscribers that storage is ready.
            if (TimeUtil.hasStoragePermission()) {
                TimeUtil.initStorage();
                RxBus.getDefault().post(new
                        PoemCollectionFragmentStorageEvent(2));
            }
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    /**
     * Handles the local broadcasts registered in registerLoginReceiver. Login success is matched
     * with endsWith, while the other actions use equals.
     */
    private class MainTabReceiver extends BroadcastReceiver {

        @Override
        public void onReceive (Context context, Intent intent) {
            String action = intent.getAction();
            if (action.endsWith("com.kk.poem.action.broadcast_bbs_login_success")) {
                // After a login, checkSwitchUser decides how sync starts, then member privileges
                // are refetched for the new account.
                checkSwitchUser();
                fetchMemberPrivileges();
            } else if (action.equals("com.kk.poem.action.broadcast_main_activity_recreate")) {
                // Recreation goes through the handler, which finishes this instance and restarts
                // it only once onDestroy has cleared isAlive.
                handler.sendEmptyMessage(MSG_FINISH);
            } else if (action.equals("broadcast_forced_offline")) {
                // Forced offline logs out locally and broadcasts the logout action, which this
                // receiver also gets. It then restarts sync with both flags false and shows the
                // offline notice.
                UserManager.getInstance(getApplicationContext()).logout();
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new
                        Intent("com.kk.poem.action.broadcast_bbs_logout"));
                SyncHelper.get(getApplicationContext()).connect(false, false);
                OfflineNoticeDialog.showDialog(MainTabActivity.this);
            } else if (action.equals("com.kk.poem.action.broadcast_bbs_logout")) {

            }
        }

    }

    /**
     * When SyncHelper reports a user switch, the user chooses to keep or discard old data. Only
     * keep calls connect with true as its first argument; discard, cancel, or no switch needed all
     * call connect(false, false). Each path makes exactly one connect call.
     */
    private void checkSwitchUser () {
        if (SyncHelper.get(this).isNeedSwitchUser()) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessage(R.string.sync_keep_old_data);
            confirmDialog.setNegativeText(R.string.discard);
            confirmDialog.setPositiveText(R.string.keep);
            confirmDialog.setNegativeListener(new OnClickListener() {
                @Override
                public void onClick (View v) {
                    confirmDialog.dismiss();
                    SyncHelper.get(MainTabActivity.this).connect(false, false);
                }
            });
            confirmDialog.setPositiveListener(new OnClickListener() {
                @Override
                public void onClick (View v) {
                    confirmDialog.dismiss();
                    SyncHelper.get(MainTabActivity.this).connect(true, false);
                }
            });
            confirmDialog.setOnCancelListener(new
                                    DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel (DialogInterface dialog) {
                                            SyncHelper.get(MainTabActivity.this).connect(false,
                                                    false);
                                        }
                                    });
            confirmDialog.show();
        } else {
            SyncHelper.get(this).connect(false, false);
        }
    }

    private void registerLoginReceiver () {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kk.poem.action.broadcast_bbs_login_success");
        intentFilter.addAction("com.kk.poem.action.broadcast_main_activity_recreate");
        intentFilter.addAction("broadcast_forced_offline");
        intentFilter.addAction("com.kk.poem.action.broadcast_bbs_logout");
        receiver = new MainTabReceiver();
        // Registered with LocalBroadcastManager, so only broadcasts sent in-process through the
        // same manager arrive here.
        LocalBroadcastManager.getInstance(this).registerReceiver
                (receiver, intentFilter);

    }

    private void unregisterLoginReceiver () {
        // Guards against unregistering when registration never took place.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

    /**
     * 在这个方法中获取在布局文件中定义好的控件
     */
    private void initViews () {
        poemButton = (RelativeLayout) findViewById(R.id.main_poem_button);
        bbsButton = (RelativeLayout) findViewById(R.id.main_bbs_button);
        mineButton = (RelativeLayout) findViewById(R.id.main_mine_button);
        pkButton = (RelativeLayout) findViewById(R.id.main_pk_button);
        poemImage = (ImageView) findViewById(R.id.image_poem);
        bbsImage = (ImageView) findViewById(R.id.image_bbs);
        mineImage = (ImageView) findViewById(R.id.image_mine);
        pkImage = (ImageView) findViewById(R.id.image_pk);
        poemText = (TextView) findViewById(R.id.text_poem);
        bbsText = (TextView) findViewById(R.id.text_bbs);
        mineText = (TextView) findViewById(R.id.text_mine);
        pkText = (TextView) findViewById(R.id.text_pk);
        if (ConnectionUtil.isBbsEnabled(this)) {
            bbsButton.setVisibility(View.VISIBLE);
        } else {
            bbsButton.setVisibility(View.GONE);
        }
        poemButton.setOnClickListener(this);
        bbsButton.setOnClickListener(this);
        mineButton.setOnClickListener(this);
        pkButton.setOnClickListener(this);
        //诗词合集tab作为app的默认打开界面
        fragmentManager = getSupportFragmentManager();
        // The start tab comes from EXTRA_INDEX (default 0); a true param_guide_from overrides it
        // with 1. For example, an intent with index 3 and that flag true opens tab 1.
        currentTab = getIntent().getIntExtra(EXTRA_INDEX, 0);
        if (getIntent().getBooleanExtra("param_guide_from", false)) {
            currentTab = 1;
        }
        selectTab(currentTab);
        // Applies the app font to all four tab labels after the first tab has been selected.
        FontUtil.applyFont(this, poemText, bbsText, pkText, mineText);
    }

    private void selectTab (int index) {
        // In base mode, any request for tabs 1 to 3 shows the exit dialog and falls back to tab 0.
        // The user can leave base mode through the dialog and tap the tab again.
        if (AppConstants.isBaseMode && index >= 1 && index <= 3) {
            //共学模式下提示退出共学模式，并保持显示诗歌合集tab
            showExitBaseModeDialog();
            index = 0;
            currentTab = 0;
        }
        // Selection is cleared on every icon and label, and every fragment is hidden in the same
        // transaction. When it commits, only the chosen tab's fragment is shown and marked.
        resetTabSelection();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);//将所有的Fragment都隐藏起来，以防重叠
        switch (index) {
            case 0:
                poemImage.setSelected(true);
                poemText.setSelected(true);
                // Created and added with its tag on first use; later selections only show it, so
                // its view state survives tab switches.
                if (poemFragment == null) {//如果fragment为空的话，进行初始化
                    poemFragment = new PoemMainFragment();
                    transaction.add(R.id.content_layout, poemFragment, TAG_CONTENT_POEM);
                } else {
                    //如果fragment已经存在，直接显示出来就行了
                    transaction.show(poemFragment);
                }
                // The status bar takes the main background colour; dark or light status bar
                // content follows the app's dark mode setting.
                qiu.niorgai.StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_bg_color));

                if (DarkModeUtil.isDarkMode()) {
                    applyDarkStatusBar();
                } else {
                    applyLightStatusBar();
                }
                break;
            case 1:
                //检测base模式，如果在共学模式下，点击这些tab，提示退出共学模式
                if (AppConstants.isBaseMode) {
                    showExitBaseModeDialog();
                    return;
                } else {
                    bbsImage.setSelected(true);
                    bbsText.setSelected(true);
                    if (bbsFragment == null) {
                        bbsFragment = new BBSMainFragment();
                        transaction.add(R.id.content_layout, bbsFragment, TAG_CONTENT_BBS);
                    } else {
                        transaction.show(bbsFragment);
                    }
                    if (poemFragment != null) {
                        // Leaving tab 0 notifies the poem fragment through onLeaveTab; cases 2 and
                        // 3 do the same.
                        poemFragment.onLeaveTab();
                    }
                    qiu.niorgai.StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_bg_color));
                    if (DarkModeUtil.isDarkMode()) {
                        applyDarkStatusBar();
                    } else {
                        applyLightStatusBar();
                    }
                    break;
                }
            case 2:
                //检测base模式，如果在共学模式下，点击这些tab，提示退出共学模式
                if (AppConstants.isBaseMode) {
                    showExitBaseModeDialog();
                    return;
                } else {
                    pkImage.setSelected(true);
                    pkText.setSelected(true);
                    if (rhymeFragment == null) {
                        rhymeFragment = new PoemRhymeMainFragment();
                        transaction.add(R.id.content_layout, rhymeFragment, TAG_CONTENT_RHYME);
                    } else {
                        transaction.show(rhymeFragment);
                    }
                    if (poemFragment != null) {
                        poemFragment.onLeaveTab();
                    }
                    qiu.niorgai.StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_bg_color));

                    if (DarkModeUtil.isDarkMode()) {
                        applyDarkStatusBar();
                    } else {
                        applyLightStatusBar();
                    }
                    break;
                }
            case 3:
                //检测base模式，如果在共学模式下，点击这些tab，提示退出共学模式
                if (AppConstants.isBaseMode) {
                    showExitBaseModeDialog();
                    return;
                } else {
                    mineImage.setSelected(true);
                    mineText.setSelected(true);
                    if (mineFragment == null) {
                        mineFragment =
                                new MineMainFragment();
                        transaction.add(R.id.content_layout, mineFragment, TAG_CONTENT_MINE);
                    } else {
                        transaction.show(mineFragment);
                    }
                    if (poemFragment != null) {
                        poemFragment.onLeaveTab();
                    }
                    // The personal center tab uses its own status bar colour instead of the main
                    // background.
                    qiu.niorgai.StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.color_968d81));

                    if (DarkModeUtil.isDarkMode()) {
                        applyDarkStatusBar();
                    } else {
                        applyLightStatusBar();
                    }
                    break;
                }
        }
        // A tab switch can come from onNewIntent after state has been saved; allowing state loss
        // avoids an exception there.
        transaction.commitAllowingStateLoss();
    }

    private void hideAllFragments (FragmentTransaction transaction) {
        // Looking fragments up by tag, rather than trusting the fields, covers fragments the
        // system restored after recreation.
        poemFragment = (PoemMainFragment) fragmentManager.findFragmentByTag(
                TAG_CONTENT_POEM);
        bbsFragment = (BBSMainFragment) fragmentManager.findFragmentByTag(
                TAG_CONTENT_BBS);
        rhymeFragment = (PoemRhymeMainFragment) fragmentManager.
                findFragmentByTag(TAG_CONTENT_RHYME);
        mineFragment = (MineMainFragment) fragmentManager.findFragmentByTag(
                TAG_CONTENT_MINE);

        if (poemFragment != null) {
            transaction.hide(poemFragment);
        }
        if (bbsFragment != null) {
            transaction.hide(bbsFragment);
        }
        if (rhymeFragment != null) {
            transaction.hide(rhymeFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void resetTabSelection () {
        poemImage.setSelected(false);
        bbsImage.setSelected(false);
        mineImage.setSelected(false);
        pkImage.setSelected(false);
        poemText.setSelected(false);
        bbsText.setSelected(false);
        mineText.setSelected(false);
        pkText.setSelected(false);
    }

    @Override
    public void onClick (View v) {
        // Maps each bottom button to its tab index, in the same order as fragmentTags.
        if (v.equals(poemButton)) {
            currentTab = 0;
            selectTab(currentTab);
        } else if (v.equals(bbsButton)) {
            currentTab = 1;
            selectTab(currentTab);
        } else if (v.equals(pkButton)) {
            currentTab = 2;
            selectTab(currentTab);
        } else if (v.equals(mineButton)) {
            currentTab = 3;
            selectTab(currentTab);
        }
    }

    @Override
    public void onConfigurationChanged (@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the yes and no night values trigger a theme apply and recreate; an undefined night
        // mode is ignored. The dark theme needs both the app setting and the current resources'
        // night mode.
        int nightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightMode == Configuration.UI_MODE_NIGHT_YES || nightMode == Configuration.UI_MODE_NIGHT_NO) {
            //系统深色模式切换时同步应用主题并重建界面
            if (DarkModeUtil.isDarkMode() && (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                DarkModeUtil.applyDarkMode();
            } else {
                DarkModeUtil.applyLightMode();
            }
            recreate();
        }
    }

    @Override
    protected void onResume () {
        super.onResume();
        Analytics.onEvent(this, "main_resume");
    }

    private void fetchNotices () {
        // Requests notices with a fixed app identifier, the version name and the device UUID. Only
        // the first notice of a status-200 response with a non-empty list is kept, and it is shown
        // only if AppNoticeManager says it should prompt. Network errors are ignored.
        ApiClient.getInstance(this).create(ApiService.class).getAppNotices("kkpoem",
                StoragePaths.versionName, new UUIDUtil().getUUID(this)).compose(RxUtil
                .observable_io2main()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<AppNoticeResp>>() {
            @Override
            public void accept (ConvertBasicBean<AppNoticeResp> bean) throws Exception {
                if (bean.getStatus() == 200 && bean.getData().getNotices() != null
                        && !bean.getData().getNotices().isEmpty()) {
                    notice = bean.getData().getNotices().get(0);
                    if (notice != null && noticeManager.isNoticeShouldPrompt(notice)) {
                        showNoticeDialog();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept (Throwable e1) throws Exception {

            }
        });
    }

    private void fetchMemberPrivileges () {
        ApiClient.getInstance(getApplication()).create(ApiService
                .class).getPrivileges("kkpoem").compose(RxUtil
                .observable_io2main()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegeList>>() {
            @Override
            public void accept (ConvertBasicBean<BuyPrivilegeList> bean) throws Exception {
                // Among the returned privileges, the last entry of type 20 wins. Status 1 marks
                // membership active and stores a type-1 status holding that privilege. Status -1
                // marks it ended and stores type 0 with a zero expiry. Any other status leaves the
                // stored membership untouched.
                if (bean.getStatus() == 200) {
                    List<BuyPrivilegeList.PrivilegeBean> privilegeList = bean.getData().getPrivileges();
                    BuyPrivilegeList.PrivilegeBean picFontPrivilege = null;
                    if (privilegeList != null) {
                        for (BuyPrivilegeList.PrivilegeBean privilegeBean : privilegeList) {
                            if (privilegeBean.getType() == 20) {
                                picFontPrivilege = privilegeBean;
                            }
                        }
                    }
                    if (picFontPrivilege != null && picFontPrivilege.getStatus() == 1) {
                        // The expiring prompt decides internally whether to appear; it is called
                        // on every active result.
                        showMemberExpiringPromptDialog(picFontPrivilege.getExpire());
                        MemberInfo.setMemberPrivilegeType(1);
                        MemberStatusBean memberStatusBean = new MemberStatusBean(1, picFontPrivilege);
                        PrivilegeUtil.setVipPrivilegePro(MainTabActivity.this,memberStatusBean);
                    } else if (picFontPrivilege != null && picFontPrivilege.getStatus() == -1) {
                        showMemberEndPromptDialog();
                        MemberInfo.setMemberPrivilegeType(0);
                        MemberStatusBean memberStatusBean = new MemberStatusBean(0, 0L);
                        PrivilegeUtil.setVipPrivilegePro(MainTabActivity.this,memberStatusBean);
                    }
                } else if (bean.getStatus() == -597) {
                    UserManager.getInstance(MainTabActivity.this).logout();
                    LocalBroadcastManager.getInstance(MainTabActivity.this).sendBroadcast(new
                            Intent("com.kk.poem.action.broadcast_bbs_logout"));
                    SyncHelper.get(MainTabActivity.this).connect(false, false);
                    UIUtil.showLongToast(MainTabActivity.this, R.string.login_expired);
                } else if (bean.getStatus() == -305) {
                    UserManager.getInstance(MainTabActivity.this).logout();
                    LocalBroadcastManager.getInstance(MainTabActivity.this).sendBroadcast(new
                            Intent("com.kk.poem.action.broadcast_bbs_logout"));
                    SyncHelper.get(MainTabActivity.this).connect(false, false);
                    UIUtil.showLongToast(MainTabActivity.this, R.string.login_expired);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept (Throwable e1) throws Exception {

            }
        });
    }

    private void handleNoticeTarget () {
        // Target type 1 does nothing. Type 2 opens a local url, and type 3 a web url, when one is
        // set; type 3 falls back to the web home. Type 4 opens EventActivity with the url, and
        // type 5 opens the VIP page. Any other value is ignored.
        switch (notice.getTargetType()) {
            case 1:
                break;
            case 2:
                if (!TextUtils.isEmpty(notice.getTargetUrl())) {
                    TimeUtil.openLocalUrl(this, notice.getTargetUrl());
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(notice.getTargetUrl())) {
                    TimeUtil.openWebUrl(this, notice.getTargetUrl());
                } else {
                    TimeUtil.openWebHome(this);
                }
                break;
            case 4:
                Intent intent = new Intent(this, EventActivity.class);
                intent.putExtra("url", notice.getTargetUrl());
                startActivity(intent);
                break;
            case 5:
                startActivity(new Intent(this, MemberVipActivity.class));
                break;
        }
    }

    private void showNoticeDialog () {
        if (notice != null) {
            final AppNoticeDialog dialog = new AppNoticeDialog(this, false);
            dialog.setAppNoticeBean(notice);
            dialog.setCancelButtonColor(getResources().getColor(R.color.yellow_cead53));
            dialog.setOKButtonColor(getResources().getColor(R.color.white));
            dialog.setCancelButtonShape(R.drawable.circle_create_poetry_button);
            dialog.setOKButtonShape(R.drawable.circle_phone_login_button);
            // Image click and OK both run handleNoticeTarget before dismissing; cancel only
            // dismisses.
            dialog.setAppNoticeListener(new AppNoticeDialog.AppNoticeListener() {
                @Override
                public void onCancelButtonClick () {
                    dialog.dismiss();
                }

                @Override
                public void onImageClick () {
                    handleNoticeTarget();
                    dialog.dismiss();
                }

                @Override
                public void onOKButtonClick () {
                    handleNoticeTarget();
                    dialog.dismiss();
                }
            });
            dialog.setImageLoader(new ImageLoader() {
                @Override
                public void loadImage (ImageView imageView, String url) {
                    // Notice images load through ImageLoader2, with a loading placeholder shown
                    // until the image arrives.
                    com.kk.poem.utils.ImageLoader2.loadImage(MainTabActivity.this, url, imageView,
                            R.drawable.bbs_loading_img_shanzi);
                }
            });
            dialog.show();
        }
    }

    private void showMemberEndPromptDialog () {
        // A persisted flag makes this prompt show at most once. The flag is set before the dialog
        // is built, so it stays set even if the dialog is dismissed without action.
        if (ConfigUtil.isMemberEndPrompted(this)) {
            return;
        }
        ConfigUtil.setMemberEndPrompted(this, true);
        final MemberEndPromptDialog dialog = new MemberEndPromptDialog(this, false);
        dialog.setVipOnClickListener(new OnClickListener() {
            @Override
            public void onClick (View v) {
                startActivity(new Intent(MainTabActivity.this, MemberVipActivity.class));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showMemberExpiringPromptDialog (long expireTime) {
        long now = System.currentTimeMillis();
        // Shown once, only when expiry is in the future and at most 5 days away (5*24*3600*1000 =
        // 432,000,000 ms, within int range). Days are truncated: an expiry 3.5 days away gives
        // 302,400,000 / 86,400,000 = 3.
        if (expireTime > now &&
                expireTime - now <= 5 * 24 * 3600 * 1000 &&
                !ConfigUtil.isMemberExpiringPrompted(this)) {
            ConfigUtil.setMemberExpiringPrompted(this, true);
            final int days = (int) ((expireTime - now) / (24 * 3600 * 1000));
            final MemberExpiringPromptDialog dialog = new MemberExpiringPromptDialog(this, false);
            dialog.setExpireTime(days);
            dialog.setVipOnClickListener(new OnClickListener() {
                @Override
                public void onClick (View v) {
                    startActivity(new Intent(MainTabActivity.this, MemberVipActivity.class));
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void updateLocale () {
        Configuration config = getResources().getConfiguration();
        // A font path containing font_ksj.ttf selects the French locale; otherwise the language
        // setting picks traditional or simplified Chinese. updateConfiguration applies the choice
        // to this activity's resources.
        if (LanguageUtil.getFontPath(getApplicationContext()).contains
                ("font_ksj.ttf")) {
            config.locale = Locale.FRENCH;
        } else if (LanguageUtil.isTraditional(getApplicationContext())) {
            config.locale = Locale.TRADITIONAL_CHINESE;
        } else {
            config.locale = Locale.SIMPLIFIED_CHINESE;
        }
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * 在这里已经返回的情况下在按下会退出
     */
    @Override
    public void onBackPressed () {
        // A press more than 2000 ms after the recorded time records the new time and only shows a
        // toast. A second press within 2000 ms runs AppExitHelper.onExit and then the default back
        // handling. Presses at 0 and 1500 ms exit; presses at 0 and 2500 ms only toast twice.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(MainTabActivity.this, getString(R.string.exitApp),
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            AppExitHelper.onExit();
        }
        super.onBackPressed();
    }

    /**
     * Static with a weak reference, so delayed messages still queued do not keep a finished
     * activity in memory.
     */
    private static class MainTabHandler extends Handler {

        private WeakReference<MainTabActivity> activityRef;

        public MainTabHandler (MainTabActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage (Message msg) {
            MainTabActivity activity = activityRef.get();
            switch (msg.what) {
                case MSG_FINISH:
                    // Observers are cleared before finishing, and the restart is scheduled 200 ms
                    // later.
                    if (activity != null && !activity.isFinishing()) {
                        ChangeNotifier.getInstance().deleteObservers();
                        activity.finish();
                        sendEmptyMessageDelayed(MSG_RESTART, 200);
                    }
                    break;
                case MSG_RESTART:
                    // Restart polls every 100 ms while isAlive is still true, that is until the
                    // old instance's onDestroy has run. It then launches a new instance from the
                    // application context, which needs NEW_TASK because that context is not an
                    // activity. If appContext is null, DebugUtil.assertFalse runs instead.
                    if (isAlive) {
                        sendEmptyMessageDelayed(MSG_RESTART, 100);
                    } else if (AppConstants.appContext != null) {
                        Intent intent1 = new Intent(AppConstants.appContext, MainTabActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppConstants.appContext.startActivity(intent1);
                    } else {
                        DebugUtil.assertFalse();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //弹出退出共学模式dialog
    private void showExitBaseModeDialog () {
        final ExitBaseModeDialog dialog = new ExitBaseModeDialog();
        dialog.setAgreeListener(new OnClickListener() {
            @Override
            public void onClick (View v) {
                // Agreeing persists the exited state and clears base mode both in storage and in
                // memory, then runs TimeUtil.onExitBaseMode. Storage is initialised on Android Q
                // or later, or when permission is held. Sync then restarts with true as its second
                // argument, and connection settings are refreshed.
                ConfigUtil.setBaseModeExited(MainTabActivity.this, true);
                ConfigUtil.setBaseMode(MainTabActivity.this, false);
                AppConstants.isBaseMode = false;
                TimeUtil.onExitBaseMode();
                if (AppUtils.androidQ_Or_Higher() || TimeUtil.hasStoragePermission()) {
                    TimeUtil.initStorage();
                }
                SyncHelper.get(AppConstants.appContext).connect(false, true);
                ConnectionUtil.refresh(AppConstants.appContext);
                dialog.dismiss();
            }
        });
        dialog.setRefuseListener(new OnClickListener() {
            @Override
            public void onClick (View v) {
                dialog.dismiss();
            }
        });
        dialog.show(fragmentManager, "exit_base_main");
    }

    //弹出存储权限dialog
    private void showStoragePermissionDialog () {
        // Reuses the exit-base-mode dialog. Agreeing dismisses it, clears base mode and then asks
        // for storage permission, whose grant arrives through onPermissionsGranted.
        final ExitBaseModeDialog dialog = new ExitBaseModeDialog();
        dialog.setAgreeListener(new OnClickListener() {
            @Override
            public void onClick (View v) {
                dialog.dismiss();
                ConfigUtil.setBaseModeExited(MainTabActivity.this, true);
                ConfigUtil.setBaseMode(MainTabActivity.this, false);
                AppConstants.isBaseMode = false;
                EasyPermissions.requestPermissions(MainTabActivity.this,
                        getString(R.string.rationale_permissions_storage),
                        REQUEST_STORAGE_PERMISSION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
        dialog.setRefuseListener(new OnClickListener() {
            @Override
            public void onClick (View v) {
                dialog.dismiss();
            }
        });
        dialog.show(fragmentManager, "exit_base_main");
    }

}
