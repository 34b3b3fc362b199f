/*
 * Forum home screen: a three-page ViewPager under three title tabs, plus create-topic, message and
 * create-group buttons and an unread marker. Tabs and pages stay in step both ways: a tab click
 * moves the pager, and a page change selects the tab and switches which buttons are visible. Title
 * text is optionally passed through dataCache.convert. That choice is made at start from
 * LanguageUtil.isTraditional and later by ChangeNotifier updates. A broadcast receiver and the
 * ChangeNotifier observer are added when the view is built and removed in onDestroyView.
 */
package com.kk.poem.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.UserInfo;
import analytics.Analytics;
import com.kk.poem.net.request.GetRequest;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.ApproveTopicFragment;
import com.kk.poem.view.BaseBbsFragment;
import com.kk.poem.view.CreateTopicMenu;
import com.kk.poem.view.FunnyTopicFragment;
import com.kk.poem.view.TextViewBottomLine;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Observable;
import java.util.Observer;

public class BBSMainFragment extends BaseBbsFragment implements android.view.View.OnClickListener,
        CreateTopicMenu.CreateTopicMenuListener, Observer {

    private static final String TAG = "BBSMainFragment";
    
    /**
     * Endpoint paths that are appended to the forum host when request URLs are built.
     */
    private static final String MY_INFO_PATH = "api/profile/myInfo.do";
    private static final String MSG_INFO_PATH = "api/message/getMsgInfo.do";
    private static final String TOPIC_LIST_PATH = "api/topic/list.do";
    
    /**
     * Given by the host through setDrawerLayout; while it is null, the drawer menu button does
     * nothing.
     */
    private DrawerLayout drawerLayout;
    private ImageButton drawerMenuButton;
    private ImageButton createTopicButton;
    private ImageButton createGroupButton;
    
    /**
     * Package-visible fields; the message click hides messageTips after it opens the message
     * screen.
     */
    View messageButton;
    ImageView messageTips;
    
    private TextView titleView;
    private TextViewBottomLine tabYizhan;
    private TextViewBottomLine tabQingcha;
    private TextViewBottomLine tabMizhiyin;
    
    /**
     * Holds the three title tabs in pager order, so tabs[i] belongs to page i; selectTab and
     * onPageSelected both depend on that order.
     */
    private TextViewBottomLine[] tabs = new TextViewBottomLine[3];
    
    private CreateTopicMenu publishMenu;
    
    private ViewPager viewPager;
    
    private MainPagerAdapter pagerAdapter;
    
    /**
     * Loaded once in onCreate and used to convert title text and the create menu text whenever
     * useCache is true.
     */
    private ChineseConverter dataCache;

    private TopicMessageReceiver messageReceiver;
    
    private UserManager loginManager;
    
    /**
     * Unread counts passed as extras to the message screen and reset to zero when that screen is
     * opened.
     */
    int topicNewsCount;
    int friendNewsCount;
    
    /**
     * Whether title and menu text go through dataCache.convert; set from the language when views
     * are bound and again on each ChangeNotifier update.
     */
    private boolean useCache;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the application context, so the converter does not hold on to the hosting activity.
        dataCache = ChineseConverter.getInstance(getActivity().getApplicationContext());
        // A failed load is reported to Analytics instead of being thrown, so the fragment still
        // starts.
        try {
            dataCache.load();
        } catch (IOException e) {
            // The Throwable is created here, so frame 0 of its stack trace names this method's
            // file and line for the report.
            StackTraceElement element = new Throwable().getStackTrace()[0];
            Analytics.reportError(element.getFileName() + ":"
                    + element.getLineNumber(), e.toString());
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bbs_main, container, false);
        // loginManager must be set before the receiver is registered, because every click path and
        // the receiver call it.
        loginManager = UserManager.getInstance(getActivity().getApplicationContext());
        bindViews(view);
        // Registered on the activity and paired with unregisterMessageReceiver in onDestroyView;
        // each view creation registers a new receiver.
        registerMessageReceiver();
        return view;
    }

    private void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.bbs_main_title);
        drawerMenuButton = (ImageButton) view.findViewById(R.id.bbs_main_drawer_menu);
        drawerMenuButton.setOnClickListener(this);
        createTopicButton = (ImageButton) view.findViewById(R.id.create_topic_btn);
        createTopicButton.setOnClickListener(this);
        messageButton = view.findViewById(R.id.bbs_message_btn);
        messageButton.setOnClickListener(this);
        messageTips = (ImageView) view.findViewById(R.id.bbs_message_tips);
        createGroupButton = (ImageButton) view.findViewById(R.id.create_group_btn);
        createGroupButton.setOnClickListener(this);
        tabYizhan = (TextViewBottomLine) view.findViewById(R.id.bbs_main_title_yizhan);
        tabQingcha = (TextViewBottomLine) view.findViewById(R.id.bbs_main_title_qingcha);
        tabMizhiyin = (TextViewBottomLine) view.findViewById(R.id.bbs_main_title_mizhiyin);
        tabYizhan.setOnClickListener(this);
        tabQingcha.setOnClickListener(this);
        tabMizhiyin.setOnClickListener(this);
        // selectTab walks the whole tabs array and calls equals on each entry, so all three slots
        // must be filled before the first selectTab call.
        tabs[0] = tabYizhan;
        tabs[1] = tabQingcha;
        tabs[2] = tabMizhiyin;
        selectTab(tabYizhan);

        viewPager = (ViewPager) view.findViewById(R.id.bbs_main_viewpager);
        // A limit of 2 keeps both neighbours of the current page alive, and with only three pages
        // all of them stay created.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Keeps the selected tab and the button visibility in step when the user swipes between
        // pages.
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // Removed in onDestroyView. update() expects every notification's data to be a
        // ChangeNotifier.NetworkState.
        ChangeNotifier.getInstance().addObserver(this);
        
        // The language at view creation picks the first useCache value; later changes arrive
        // through update.
        if (LanguageUtil.isTraditional(getActivity())) {
            useCache = true;
            refreshTitles(true);
        } else {
            useCache = false;
            refreshTitles(false);
        }
        
        // Fonts are applied again in update, because a ChangeNotifier notification can come after
        // this first setup.
        FontUtil.applyFont(getActivity(), titleView, tabYizhan.getTextView(),
                tabQingcha.getTextView(), tabMizhiyin.getTextView());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_topic_btn:
                Analytics.onEvent(getActivity(), "bbs_main_create");
                showCreateTopicMenu(v);
                break;
            case R.id.bbs_main_drawer_menu :
                if (drawerLayout != null) {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
                break;
            case R.id.bbs_message_btn:
                // The message screen requires login. A logged-out user goes to LoginActivity and
                // the counts stay as they are.
                if (!loginManager.isLogined()) {
                    openLogin();
                } else {
                    Intent intent = new Intent(getActivity(), PlazaNewsActivity.class);
                    intent.putExtra("bbs_param_msg_topic_news_count", topicNewsCount);
                    intent.putExtra("bbs_param_msg_friend_news_count", friendNewsCount);
                    startActivity(intent);
                    // The counts and the marker are cleared after the intent is built, because the
                    // extras already hold the old values.
                    topicNewsCount = 0;
                    friendNewsCount = 0;
                    messageTips.setVisibility(View.GONE);
                }
                break;
            case R.id.create_group_btn:
                startActivity(new Intent(getActivity(), BBSCreateGroupActivity.class));
                break;
            // Tab clicks select the tab and then scroll; onPageSelected then selects the same tab
            // again once the page changes.
            case R.id.bbs_main_title_yizhan:
                selectTab(tabYizhan);
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.bbs_main_title_qingcha:
                selectTab(tabQingcha);
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.bbs_main_title_mizhiyin:
                selectTab(tabMizhiyin);
                viewPager.setCurrentItem(2, true);
                break;
        }
    }
    
    /**
     * Reacts only to the new-message action, and only fetches message info for a logged-in user.
     */
    private class TopicMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.kk.poem.action.broadcast_bbs_new_message")) {
                if (null != loginManager && loginManager.isLogined()) {
                    loadMessageInfo();
                }
            }
        }
    }
    
    /**
     * Called from onCreateView, so each view creation registers once and onDestroyView must undo
     * it.
     */
    private void registerMessageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.poem.action.broadcast_bbs_new_message");
        messageReceiver = new TopicMessageReceiver();
        getActivity().registerReceiver(messageReceiver, filter);
    }
    
    /**
     * Does nothing if registerMessageReceiver never ran.
     */
    private void unregisterMessageReceiver() {
        if (messageReceiver != null) {
            getActivity().unregisterReceiver(messageReceiver);
        }
    }
    
    public void setDrawerLayout(DrawerLayout layout) {
        drawerLayout = layout;
    }
    
    /**
     * Only onPageSelected does any work; scroll progress and scroll state are ignored.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int currPosition, float offset, int currSetPos) {
        }

        @Override
        public void onPageSelected(int position) {
            // position indexes tabs directly, so the pager order must match the tab order.
            selectTab(tabs[position]);
            
            // Page 2 hides the create-topic and message buttons. It shows create-group only to a
            // logged-in user whose getGroupAuth() is 2. Pages 0 and 1 show create-topic and
            // message and hide create-group.
            if (position == 2) {
                if (loginManager.isLogined() && loginManager.getUserInfo().getGroupAuth() == 2) {
                    createTopicButton.setVisibility(View.GONE);
                    messageButton.setVisibility(View.GONE);
                    createGroupButton.setVisibility(View.VISIBLE);
                } else {
                    createTopicButton.setVisibility(View.GONE);
                    messageButton.setVisibility(View.GONE);
                    createGroupButton.setVisibility(View.GONE);
                }
            } else {
                createTopicButton.setVisibility(View.VISIBLE);
                messageButton.setVisibility(View.VISIBLE);
                createGroupButton.setVisibility(View.GONE);
            }
            
            // Sends one Analytics event for each page selected, named by the page index.
            if (position == 0) {
                Analytics.onEvent(getActivity(), "bbs_main_hot");
            } else if (position == 1) {
                Analytics.onEvent(getActivity(), "bbs_main_plaza");
            } else if (position == 2) {
                Analytics.onEvent(getActivity(), "bbs_main_group");
            }
        }
    }

    /**
     * Exactly one tab ends up selected, e.g. selectTab(tabQingcha) selects tabs[1] and deselects
     * tabs[0] and tabs[2]; equals is called on each array entry.
     */
    private void selectTab(TextViewBottomLine checkedTab) {
        checkedTab.select();
        for (TextViewBottomLine tab : tabs) {
            if (!tab.equals(checkedTab)) {
                tab.deselect();
            }
        }
    }
    
    /**
     * A logged-out user, or one with neither getType() == 2 nor getApproveAuth() == 2, goes
     * straight to BBSCreateTopicDescActivity. Anyone else gets a menu that is built once and
     * reused. Its poetry option follows approve auth, e.g. type 2 with approve auth 1 gives a menu
     * without the poetry option. Its text is converted with the current useCache each time it is
     * shown.
     */
    private void showCreateTopicMenu(View anchor) {
        if (!loginManager.isLogined()) {
            startActivity(new Intent(getActivity(), BBSCreateTopicDescActivity.class));
        } else {
            UserInfo userInfo = loginManager.getUserInfo();
            boolean hasCreatePower = userInfo.getType() == 2;
            boolean hasCreatePoetryPower = userInfo.getApproveAuth() == 2;
            
            if (!hasCreatePower && !hasCreatePoetryPower) {
                startActivity(new Intent(getActivity(), BBSCreateTopicDescActivity.class));
            } else {
                if (null == publishMenu) {
                    publishMenu = new CreateTopicMenu(getActivity());
                    publishMenu.setListener(this);
                } 
                if (hasCreatePoetryPower) {
                    publishMenu.showPoetryOption();
                } else {
                    publishMenu.hidePoetryOption();
                }
                publishMenu.applyLocale(useCache, dataCache);
                publishMenu.show();
            }
        }
    }
    
    /**
     * Index 0 creates a topic, 1 opens the poetry manager and 2 opens approve-topic; other indexes
     * are ignored. openCreateTopic and openPoetryManager check login and rights again themselves.
     */
    @Override
    public void onMenuItemSelected(int index) {
        if (index == 0) {
            openCreateTopic();
            Analytics.onEvent(getActivity(), "bbs_main_create_topic");
        } else if (index == 1) {
            openPoetryManager();
            Analytics.onEvent(getActivity(), "bbs_main_create_poetry");
        } else if (index == 2) {
            openApproveTopic();
            Analytics.onEvent(getActivity(), "bbs_main_approve_topic");
        }
    }

    /**
     * Pages 0 and 1 are FunnyTopicFragment on the same topic-list endpoint. They differ only by
     * the top parameter (1 or 0), the list type (100 or 200) and whether the banner shows. Any
     * other position gives ApproveTopicFragment. FragmentPagerAdapter calls getItem only when no
     * fragment exists yet for a position.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseBbsFragment fragment = null;
            if (position == 0) {
                LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                params.put("top", "1");
                FunnyTopicFragment topicFragment = new FunnyTopicFragment();
                fragment = topicFragment;
                topicFragment.setRequestUrl("http://forum.example/" + TOPIC_LIST_PATH);
                topicFragment.setRequestParams(params);
                topicFragment.setListType(100);
                topicFragment.setShowBanner(true);
            } else if (position == 1) {
                LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                params.put("top", "0");
                FunnyTopicFragment topicFragment = new FunnyTopicFragment();
                fragment = topicFragment;
                topicFragment.setRequestUrl("http://forum.example/" + TOPIC_LIST_PATH);
                topicFragment.setRequestParams(params);
                topicFragment.setListType(200);
                topicFragment.setShowBanner(false);
            } else {
                fragment = new ApproveTopicFragment();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the tabs array length, since onPageSelected indexes tabs with the page
            // position.
            return 3;
        }
    }
    
    /**
     * Tagged with requestTag from BaseBbsFragment. The reply goes to MessageInfoListener or
     * MessageInfoErrorListener, each built with this fragment.
     */
    private void loadMessageInfo() {
        GetRequest request = new GetRequest("http://forum.example/" + MSG_INFO_PATH,
                new MessageInfoListener(this), new MessageInfoErrorListener(this));
        request.setTag(requestTag);
        request.send();
    }

    /**
     * Each notification reapplies the fonts and recomputes useCache: type 1 turns conversion on
     * and any other type turns it off. The titles are then redrawn with that value.
     */
    @Override
    public void update(Observable obserable, Object data) {
        FontUtil.applyFont(getActivity(), titleView, tabYizhan.getTextView(), tabQingcha.getTextView(),
                tabMizhiyin.getTextView());
        
        if (((ChangeNotifier.NetworkState) data).getType() == 1) {
            useCache = true;
        } else {
            useCache = false;
        }
        refreshTitles(useCache);
    }
    
    /**
     * Reads all four strings fresh from resources each time, so turning conversion off brings back
     * the resource text instead of converting already-converted text.
     */
    private void refreshTitles(boolean cache) {
        String title = getString(R.string.chashe);
        String title1 = getString(R.string.bbs_chashe_yizhan);
        String title2 = getString(R.string.bbs_chashe_qingcha);
        String title3 = getString(R.string.bbs_chashe_mizhiyin);
        if (cache) {
            title = dataCache.convert(title);
            title1 = dataCache.convert(title1);
            title2 = dataCache.convert(title2);
            title3 = dataCache.convert(title3);
        }
        titleView.setText(title);
        tabYizhan.setTitle(title1);
        tabQingcha.setTitle(title2);
        tabMizhiyin.setTitle(title3);
    }
    
    /**
     * Only a logged-in user whose getType() is 2 reaches BBSCreateTopicActivity. A logged-out
     * user, or any other type, gets BBSCreateTopicDescActivity.
     */
    private void openCreateTopic() {
        if (!loginManager.isLogined()) {
            startActivity(new Intent(getActivity(), BBSCreateTopicDescActivity.class));
            return ;
        }
        UserInfo userInfo = loginManager.getUserInfo();
        if (userInfo.getType() == 2) {
            startActivity(new Intent(getActivity(), BBSCreateTopicActivity.class));
        } else {
            startActivity(new Intent(getActivity(), BBSCreateTopicDescActivity.class));
        }
    }
    
    private void openPoetryManager() {
        // A logged-out user gets BBSCreateTopicDescActivity, the same as in openCreateTopic.
        if (!loginManager.isLogined()) {
            startActivity(new Intent(getActivity(), BBSCreateTopicDescActivity.class));
            return ;
        }
        UserInfo userInfo = loginManager.getUserInfo();
        // Gated on approve power 2, the same check that shows the poetry option in the menu.
        if (userInfo.getApproveAuth() == 2) {
            startActivity(new Intent(getActivity(), BBSPoetryManagerActivity.class));
        } else {
            startActivity(new Intent(getActivity(), BBSCreateTopicDescActivity.class));
        }
    }
    
    private void openApproveTopic() {
        startActivity(new Intent(getActivity(), BBSApproveTopicDescActivity.class));
    }
    
    /**
     * Starts LoginActivity with the close flag extra set to true.
     */
    private void openLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("bbs_param_login_close_flag", true);
        getActivity().startActivity(intent);
    }

    /**
     * Undoes both registrations made while the view was built, so the receiver and the observer do
     * not outlive the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterMessageReceiver();
        ChangeNotifier.getInstance().deleteObserver(this);
    }

}
