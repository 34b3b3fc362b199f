/*
 * Builds a scrolling recommendation feed. At the top is a header with a banner strip and date
 * labels. Below it, each row is a topic, the one poetry grid, the one game entry or the one group
 * list; all rows are FeedItem entries in feedItems, drawn by TopicListAdapter. A refresh starts in
 * loadInitialData, and a successful topic reply rebuilds feedItems and posts a message that runs a
 * chain through FunnyHandler: loadPoetryList, then addGameEntry, then loadGroupList, each
 * appending its row and posting the next step. The isZH flag and the shared converter decide
 * whether titles, descriptions and labels are shown converted to traditional script.
 * ChangeNotifier updates re-apply fonts and rebind every row, and local login or logout broadcasts
 * reload the whole feed.
 */
package com.kk.poem.view.fragment;

import android.content.BroadcastReceiver;
import io.reactivex.functions.Consumer;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.common.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.common.utils.StrUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.activity.AllGroupListActivity;
import com.kk.poem.activity.BBSPoetryManagerActivity;
import com.kk.poem.activity.BbsSpecialTopicActivity;
import com.kk.poem.activity.BBSTopicDetailActivity2;
import com.kk.poem.activity.BBSViewGroupActivity;
import com.kk.poem.activity.BBSViewPoetryActivity;
import com.kk.poem.activity.EventActivity;
import com.kk.poem.activity.LoginActivity;
import com.kk.poem.activity.MineInfoActivity;
import com.kk.poem.activity.NetUserInfoActivity;
import com.kk.poem.activity.PoemPKEnterActivity;
import com.kk.poem.bean.OnBannerClickListener;
import com.kk.poem.bean.TextBannerInfo;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.Group;
import com.kk.poem.net.netbean.GroupListRet;
import com.kk.poem.net.netbean.OnlineNumResp;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.netbean.TopicBannerRet;
import com.kk.poem.net.netbean.TopicListRet;
import com.kk.poem.net.request.ApiRequest;
import com.kk.poem.presenter.HomePresenter;
import com.kk.poem.user.PoetryCoverManager;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.thirdparty.WXInstance;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.DrawableResolver;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.MultiListView;
import com.kk.poem.view.TopicBannerView;
import com.trello.rxlifecycle3.android.FragmentEvent;
import analytics.Analytics;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

/**
 * Implements java.util.Observer so that ChangeNotifier notifications reach update; the observer is
 * added in onCreateView and removed in onDestroyView, so notifications only arrive while a view
 * exists.
 */
public class RecommendTopicFragment extends NetFragment implements Observer {
    /**
     * Message codes for the post-refresh chain in FunnyHandler. MSG_LOAD_BANNER is sent after
     * topics load and leads to loadPoetryList, MSG_LOAD_POETRY leads to addGameEntry, and
     * MSG_ADD_GAME_ENTRY leads to loadGroupList.
     */
    private static final int MSG_LOAD_BANNER = 101;
    private static final int MSG_LOAD_POETRY = 102;
    private static final int MSG_ADD_GAME_ENTRY = 103;
    /**
     * Relative path appended to ApiConfig.getBaseUrl() in loadGroupList; the query parameters are
     * added afterwards with StrUtil.setUrlParam.
     */
    private static final String GROUP_LIST_PATH = "api/group/list.do";

    private MultiListView listView;
    private TopicBannerView bannerView;
    private TopicListAdapter adapter;
    private FunnyHandler handler;

    private TextView todayText;
    private TextView chineseDayText;

    /**
     * Loaded once in onCreate and shared by refreshTexts and every bind method, which call convert
     * only when isZH is true.
     */
    private ChineseConverter converter;
    /**
     * Set from LanguageUtil in onCreateView and later from ChangeNotifier updates. Each bind reads
     * it, so a change only shows once rows are rebound, which update forces by resetting the
     * adapter.
     */
    private boolean isZH;

    /**
     * Created in registerLoginReceiver and unregistered in onDestroyView; it is null until the
     * first view is created, which unregisterLoginReceiver checks for.
     */
    private LoginStateReceiver loginReceiver;

    /**
     * Child 0 holds the list, child 1 the loading text and child 2 the no-data view;
     * setFlipperChild is the only code that switches between them.
     */
    private ViewFlipper stateFlipper;

    private TextView loadingText;
    private TextView networkText;
    private Button refreshButton;

    /**
     * Both helpers serve PoetryListAdapter, turning a poetry cover name into a local drawable
     * resource id.
     */
    private DrawableResolver resourceHelper;
    private PoetryCoverManager poetryCoverManager;

    /**
     * Pixel margins for the topic portrait, computed once from 10dp and 18dp. bindTopicView uses
     * the left margin for a plain avatar and the top margin when the hat overlay is shown; at a
     * screen density of 2.0 they come to 20 and 36 pixels.
     */
    private int avatarLeftMargin;
    private int avatarTopMargin;

    /**
     * Backing list of TopicListAdapter, in on-screen order below the header. A successful refresh
     * clears it and appends topic rows. The chain then adds a poetry row when poetry data arrives,
     * always a game row, and a group row when a group is picked.
     */
    private ArrayList<FeedItem> feedItems = new ArrayList<>();
    /**
     * Extra topics that expandTopics inserts after the last topic row; expandTopics returns at
     * once while this list is empty.
     */
    private ArrayList<Topic> topics = new ArrayList<>();
    /**
     * Row kinds stored in FeedItem.rowType. They are outside the range ListView accepts for view
     * types, so getItemViewType maps them onto 0 to 3.
     */
    private final int topicRowType = 11;
    private final int poetryRowType = 12;
    private final int groupRowType = 13;
    private final int gameRowType = 14;

    /**
     * Last online count from loadOnlineNum. A non-200 status or missing data sets it to 0, and a
     * failed request keeps the old value. The game row reads it only when that row is bound.
     */
    private int onlineNum;

    /**
     * Markers written into Topic.groupType. The first topic of a refresh gets topGroupType, which
     * makes bindTopicView show topicLine and hide topLine. A topic with secondaryGroupType shows
     * the more layout; expandTopics resets such topics to 0, so the layout disappears after
     * expanding.
     */
    private int topGroupType = 101;
    private int secondaryGroupType = 102;

    /**
     * Raw banner data from loadBanners. Clicks are looked up in it by the position TopicBannerView
     * reports, which lines up because the view's items are built from this list in the same order.
     * loadInitialData refetches banners only while it is null or empty.
     */
    private List<TopicBannerRet.TopicBannerInfo> bannerList;

    /**
     * Opens the clicked banner's target according to its target type: 1 topic detail, 2 special
     * topic, 3 group page, 4 web page in EventActivity. Any other type does nothing.
     */
    private OnBannerClickListener bannerClickListener = new OnBannerClickListener() {
        @Override
        public void onWhichBannerClick(int position, TextBannerInfo textBannerInfo) {
            // Drops positions beyond the current list, such as a click arriving while bannerList
            // is still unset or after a reload made it shorter.
            if (bannerList == null || bannerList.isEmpty() || bannerList.size() <= position) {
                return;
            }
            TopicBannerRet.TopicBannerInfo bannerInfo = bannerList.get(position);
            if (bannerInfo.getTargetType() == bannerTypeTopic) {
                // Topic and group banners need a non-empty target id, otherwise the click does
                // nothing. The Topic built here holds only the id plus the network flag, the same
                // flag list clicks set on regular topics.
                if (!TextUtils.isEmpty(bannerInfo.getTarget())) {
                    Topic topic = new Topic();
                    topic.setTopicId(bannerInfo.getTarget());
                    topic.setShouldLoadFromNetwork(1);

                    Intent intent = new Intent(getActivity(), BBSTopicDetailActivity2.class);
                    Bundle extras = new Bundle();
                    extras.putParcelable("bbs_param_topic", topic);
                    intent.putExtras(extras);
                    startActivity(intent);
                }
            } else if (bannerInfo.getTargetType() == bannerTypeSpecial) {
                // Special topics open even with an empty target, and the banner image URL is
                // passed along with the id.
                Intent specialIntent = new Intent(getActivity(), BbsSpecialTopicActivity.class);
                specialIntent.putExtra("bbs_param_special_id", bannerInfo.getTarget());
                specialIntent.putExtra("bbs_param_pic_url", bannerInfo.getImg());
                startActivity(specialIntent);
            } else if (bannerInfo.getTargetType() == bannerTypeGroup) {
                if (!TextUtils.isEmpty(bannerInfo.getTarget())) {
                    Group group = new Group();
                    group.setGroupId(bannerInfo.getTarget());
                    group.setImg(bannerInfo.getImg());
                    group.setShouldLoadFromNetwork(1);

                    Intent intent = new Intent(getActivity(), BBSViewGroupActivity.class);
                    Bundle extras = new Bundle();
                    extras.putParcelable("bbs_param_group", group);
                    intent.putExtras(extras);
                    startActivity(intent);
                }
            } else if (bannerInfo.getTargetType() == 4) {
                // 点击H5页面
                String url = bannerInfo.getTarget();
                // This is a substring test: a target containing "http" anywhere passes, including
                // one that starts with https, and a target without that text is ignored.
                if (!TextUtils.isEmpty(url) && url.contains("http")) {
                    startActivity(new Intent(getActivity(), EventActivity.class).putExtra("url", url));
                }
            }
        }
    };

    /**
     * Banner target type codes compared in bannerClickListener, where type 4 is compared as a
     * literal instead. The listener reads them only at click time, so declaring them after it does
     * not change its behavior.
     */
    private final int bannerTypeTopic = 1;
    private final int bannerTypeSpecial = 2;
    private final int bannerTypeGroup = 3;

    /**
     * Data for the single poetry row and the single group row. The inner RecyclerView adapters
     * read these lists directly, so replacing their contents and rebinding the row is enough to
     * show new data.
     */
    private ArrayList<Topic> poetryList = new ArrayList<>();
    private ArrayList<Group> groupList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        converter = ChineseConverter.getInstance(getActivity());
        // A converter that fails to load is reported through Analytics and onCreate carries on.
        // Frame 0 of a fresh Throwable is onCreate itself, so the report location is this file's
        // name, a colon and the line number.
        try {
            converter.load();
        } catch (IOException e) {
            StackTraceElement caller = new Throwable().getStackTrace()[0];
            Analytics.reportError(caller.getFileName()+":"+caller.getLineNumber(),  e.toString());
        }
        // Created before any view exists, so the topic request started from onViewCreated can
        // already post chain messages. The handler holds the fragment only through a weak
        // reference.
        handler = new FunnyHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout parameters are not applied here and
        // the fragment container supplies new ones.
        View rootView = inflater.inflate(R.layout.fragment_recommend_topic, null);
        stateFlipper = (ViewFlipper)rootView.findViewById(R.id.funny_topic_view_flipper);
        listView = (MultiListView)rootView.findViewById(R.id.bbs_funny_topic_list);
        // A pull-down reloads everything through loadInitialData. Load-more does nothing because
        // the footer is disabled below and only the first topic page is ever requested.
        listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadInitialData();
            }
            @Override
            public void onLoadMore() {
            }
        });
        // These strings are overwritten later in this method by refreshTexts, which may convert
        // them.
        listView.setPullDownRefreshText(getString(R.string.bbs_list_refresh_yizhan));
        listView.setPullDownReleaseRefreshText(getString(R.string.bbs_list_refresh_yizhan));
        listView.setPullDownRefreshLoadingText(getString(R.string.bbs_list_refresh_yizhan));

        listView.setUseCoffeeView(true);
        listView.setFooterAble(false);

        View nodataView = rootView.findViewById(R.id.funny_topic_list_nodata_view);
        refreshButton = (Button)nodataView.findViewById(R.id.net_refresh_btn);
        // The refresh button lives in the no-data child of the flipper, which shows after a failed
        // first load; tapping it retries the whole load.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInitialData();
            }
        });

        networkText = (TextView)nodataView.findViewById(R.id.net_refresh_text);
        loadingText = (TextView)rootView.findViewById(R.id.funny_topic_loading_text);

        adapter = new TopicListAdapter();
        // Only topic rows react to taps here; poetry, group and game rows handle taps inside their
        // own views.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition counts header rows. A header added with addHeaderView(view)
                // has null data, so taps on the banner header stop at the null check.
                Object object = parent.getItemAtPosition(position);
                if (object == null) {
                    return;
                }
                FeedItem feedItem = (FeedItem)object;
                if (feedItem.rowType == topicRowType) {
                    Topic topic = feedItem.topic;
                    if (topic != null) {
                        // Type 0 and unknown types open the topic detail, flagged to load from the
                        // network. Type 1 opens the poetry viewer with the topic unchanged. Type 2
                        // opens its group when a group id is present, building a Group from the
                        // topic's group id and creator fields, and otherwise falls back to the
                        // topic detail.
                        if (topic.getType() == 0) {
                            // 相当于普通文章
                            topic.setShouldLoadFromNetwork(1);
                            openTopicPage(topic);
                        } else if (topic.getType() == 1) {
                            // 诗文
                            openPoetryPage(topic);
                        } else if (topic.getType() == 2) {
                            // 群发言
                            if (!TextUtils.isEmpty(topic.getGroupId())) {
                                Group group = new Group();
                                group.setGroupId(topic.getGroupId());
                                group.setCreatedNickname(topic.getCreatedNickname());
                                group.setCreatedUserId(topic.getCreatedUserId());
                                group.setShouldLoadFromNetwork(1);

                                openGroupPage(group);
                            } else {
                                // 相当于普通文章
                                topic.setShouldLoadFromNetwork(1);
                                openTopicPage(topic);
                            }
                        } else {
                            // 普通
                            topic.setShouldLoadFromNetwork(1);
                            openTopicPage(topic);
                        }
                    }
                }
            }
        });
        // The header is added before setAdapter, which older ListView versions require. From then
        // on list positions include it, so position 0 is the header and feed rows start at 1.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bbs_funny_head, null);
        bannerView = (TopicBannerView) view.findViewById(R.id.bbs_banner_view);
        bannerView.setOnBannerClickListener(bannerClickListener);

        listView.addHeaderView(view);

        todayText = (TextView) view.findViewById(R.id.today_text);
        chineseDayText = (TextView) view.findViewById(R.id.chinese_day_text);
        // Fills the date labels in the header once per view creation.
        HomePresenter.setDateText(getActivity(), todayText, chineseDayText);

        listView.setAdapter(adapter);

        // Paired with deleteObserver in onDestroyView, so each created view registers exactly
        // once.
        ChangeNotifier.getInstance().addObserver(this);

        poetryCoverManager = new PoetryCoverManager();
        resourceHelper = new DrawableResolver(getResources(), getActivity());

        // Picks the initial text conversion. refreshTexts writes to listView and the loading,
        // network and refresh views, so it must run after they are found above.
        if (LanguageUtil.isTraditional(getActivity())) {
            isZH = true;
            refreshTexts(true);
        } else {
            isZH = false;
            refreshTexts(false);
        }
        // Applies the app font to the static texts; update re-applies it to the same views
        // whenever ChangeNotifier fires.
        FontUtil.applyFont(getActivity(),loadingText, networkText, refreshButton, networkText, todayText, chineseDayText);
        avatarLeftMargin = (int)AppUtils.dipToPixels(getActivity(), 10);
        avatarTopMargin = (int)AppUtils.dipToPixels(getActivity(), 18);

        // Registered once per view and unregistered in onDestroyView, so recreating the view does
        // not stack receivers.
        registerLoginReceiver();

        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Undoes what onCreateView set up: the banner's auto scroll, the login receiver and the
        // ChangeNotifier observer. Rx callbacks are cut separately by
        // bindUntilEvent(DESTROY_VIEW).
        super.onDestroyView();
        if (bannerView != null) {
            bannerView.stopAutoScroll();
        }
        unregisterLoginReceiver();
        ChangeNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is refetched on every resume; the game row shows the new value only when it is
        // next bound.
        loadOnlineNum();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every new view starts a full load. feedItems is an instance field and outlives the view,
        // so when rows are already present loadTopicList keeps the list visible instead of
        // switching to the loading view.
        loadInitialData();
    }

    /**
     * Sets the pull-down, loading, no-network and refresh texts, converting each through converter
     * when isZH is true. Called on view creation and on every ChangeNotifier update.
     */
    private void refreshTexts(boolean isZH) {
        String text = getString(R.string.bbs_list_refresh_yizhan);
        if (isZH) {
            text = converter.convert(text);
        }
        listView.setPullDownRefreshText(text);
        listView.setPullDownReleaseRefreshText(text);
        listView.setPullDownRefreshLoadingText(text);

        String loadingTip = getString(R.string.bbs_loading);
        String disableTip = getString(R.string.network_disable_text);
        String refreshTip = getString(R.string.network_refresh);
        if (isZH) {
            loadingTip = converter.convert(loadingTip);
            disableTip = converter.convert(disableTip);
            refreshTip = converter.convert(refreshTip);
        }
        loadingText.setText(loadingTip);
        networkText.setText(disableTip);
        refreshButton.setText(refreshTip);
    }

    /**
     * Banners are fetched only while none are loaded, so a pull-down leaves a loaded banner strip
     * untouched. The online count and the first topic page are always refetched; the poetry, game
     * and group rows follow only after the topic request succeeds.
     */
    private void loadInitialData() {
        if (bannerList == null || bannerList.isEmpty()) {
            loadBanners();
        }
        requestCounts.clear();
        pageIndex = 1;
        loadOnlineNum();
        loadTopicList();
    }

    /**
     * 把 topics 插到最后一条话题之后
     */
    private void expandTopics() {
        if (topics.isEmpty()) {
            return;
        }
        // Clearing the secondary mark hides the more layout when these rows are rebound, so the
        // feed can be expanded from that row only once.
        for (FeedItem item : feedItems) {
            if (item.rowType == topicRowType && item.topic.getGroupType() == secondaryGroupType) {
                item.topic.setGroupType(0);
            }
        }

        // Scans from the end for the last topic row. Rows of other kinds after it stay below the
        // inserted topics; with no topic row at all nothing is inserted, but the adapter is still
        // notified.
        FeedItem lastTopicItem = null;
        for (int i = feedItems.size() - 1; i >= 0; i--) {
            FeedItem item = feedItems.get(i);
            if (item.rowType == topicRowType) {
                lastTopicItem = item;
                break;
            }
        }

        if (lastTopicItem != null) {
            ArrayList<FeedItem> items = new ArrayList<FeedItem>();
            int count = topics.size();
            for (int i = 0; i < count; i++) {
                FeedItem item = new FeedItem();
                item.rowType = topicRowType;
                item.topic = topics.get(i);
                items.add(item);
            }
            // Example: feedItems is top topic, topic, topic, poetry, game, group, and topics holds
            // A and B. The last topic row is at index 2, so A and B go in at index 3, giving top,
            // topic, topic, A, B, poetry, game, group. indexOf uses identity equality on FeedItem,
            // so it finds the item from the scan.
            int index = feedItems.indexOf(lastTopicItem);
            if (index < 0) {
                index = 0;
            }
            feedItems.addAll(index + 1, items);
        }
        adapter.notifyDataSetChanged();
    }

    private void loadOnlineNum() {
        // Only a 200 status with data sets a real count. Other statuses and missing data reset it
        // to 0, an error keeps the previous count, and the subscription is dropped when the view
        // is destroyed.
        ApiClient.getInstance(getActivity()).create(ApiService.class).getOnlineNum()
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<OnlineNumResp>() {
                    @Override
                    public void accept(OnlineNumResp onlineNumResp) throws Exception {
                        if (onlineNumResp.getStatus() == 200) {
                            if (onlineNumResp.getData() != null) {
                                onlineNum = onlineNumResp.getData().getOnline();
                            } else {
                                onlineNum = 0;
                            }
                        } else {
                            onlineNum = 0;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {}
                });
    }

    /**
     * 加载banner数据
     */
    private void loadBanners() {
        // bannerList is replaced even when the reply has null or empty data, so the next
        // loadInitialData tries again. TextBannerInfo items keep bannerList order, which keeps
        // click positions aligned. Errors are ignored and the banner view keeps what it had.
        ApiClient.getInstance(getActivity()).create(ApiService.class).getTopicBanner()
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<TopicBannerRet>() {
            @Override
            public void accept(TopicBannerRet topicBannerRet) throws Exception {
                if (topicBannerRet != null) {
                    if (topicBannerRet.getStatus() == 200) {
                        bannerList = topicBannerRet.getData();

                        // 填充banner
                        if (bannerList != null && bannerList.size() > 0) {
                            if (bannerView != null) {
                                ArrayList<TextBannerInfo> bannerInfos = new ArrayList<TextBannerInfo>();
                                for (TopicBannerRet.TopicBannerInfo info : bannerList) {
                                    TextBannerInfo simpleInfo = new TextBannerInfo();
                                    simpleInfo.setTitle(info.getTitle());
                                    simpleInfo.setImg(info.getImg());
                                    bannerInfos.add(simpleInfo);
                                }
                                bannerView.setBannerData(bannerInfos);
                            }
                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    private void loadTopicList() {
        // The loading view appears only for a first load; when rows already exist the list stays
        // visible during a pull-down.
        if (feedItems.isEmpty()) {
            setFlipperChild(2);
        }
        // Requests only the first page, of 20 topics; the other arguments are passed as fixed
        // values.
        ApiClient.getInstance(getActivity()).create(ApiService.class).getTopicList(1,
                1, 20, "")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<TopicListRet>() {
                    @Override
                    public void accept(TopicListRet ret) throws Exception {
                        // An empty reply switches to the failed view only when nothing is on
                        // screen. With existing rows the old feed is kept and only the pull-down
                        // animation ends.
                        if (feedItems.isEmpty() && ret != null && (ret.getData() == null || ret.getData().isEmpty())) {
                            listView.completeRefresh();
                            setFlipperChild(3);
                            return;
                        }

                        // A non-empty reply replaces the whole feed, so the poetry, game and group
                        // rows from the previous refresh are dropped here and added again by the
                        // message chain.
                        if (ret != null && ret.getData() != null && !ret.getData().isEmpty()) {
                            feedItems.clear();
                            setFlipperChild(1);
                            // The same topics go into FunnyTopicFragment's TopicCache, and a local
                            // broadcast announces the new data before any rows are built.
                            LinkedList<Topic> temp = new LinkedList<>(ret.getData());
                            FunnyTopicFragment.TopicCache.clearTopics();
                            FunnyTopicFragment.TopicCache.addTopics(temp);
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.kk.poem.action.broadcast_funny_new_data_refresh"));
                            if (temp.isEmpty()) {
                                return;
                            }
                            ArrayList<FeedItem> items = new ArrayList<FeedItem>();
                            // count always equals temp.size(), since a list size never exceeds
                            // Integer.MAX_VALUE.
                            int count = Math.min(Integer.MAX_VALUE, temp.size());
                            FeedItem item = null;
                            Topic topic = null;
                            for (int i = 0; i < count; i++) {
                                topic = temp.get(i);
                                item = new FeedItem();
                                item.rowType = topicRowType;
                                // Only the first topic is given topGroupType, so only the first
                                // row of the feed shows the heading line.
                                if (i == 0) {
                                    topic.setGroupType(topGroupType);
                                }
                                item.topic = topic;
                                items.add(item);
                            }

                            feedItems.addAll(items);

                            adapter.notifyDataSetChanged();
                            // Starts the chain: FunnyHandler turns this message into
                            // loadPoetryList, which posts the next step when its reply arrives.
                            handler.sendEmptyMessage(MSG_LOAD_BANNER);
                        }
                        listView.completeRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the failed view appears only when the feed is empty; TopicCache
                        // is cleared either way.
                        if (feedItems.isEmpty()) {
                            setFlipperChild(3);
                        }
                        FunnyTopicFragment.TopicCache.clearTopics();
                        listView.completeRefresh();
                    }
                });
    }

    /**
     * 加载诗文合集
     */
    private void loadPoetryList() {
        ApiClient.getInstance(getActivity()).create(ApiService.class).getPoetryList()
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<List<Topic>>>() {
                    @Override
                    public void accept(ConvertBasicBean<List<Topic>> bean) throws Exception {
                        // A 200 reply with data replaces poetryList and appends one poetry row.
                        // Every reply, whatever its status, posts MSG_LOAD_POETRY, so the game
                        // entry follows even without poetry. A request error posts nothing, so
                        // that refresh gets neither a game row nor a group row.
                        if (bean.getStatus() == 200) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                poetryList.clear();
                                poetryList.addAll(bean.getData());
                                FeedItem item = new FeedItem();
                                item.rowType = poetryRowType;
                                feedItems.add(item);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        handler.sendEmptyMessage(MSG_LOAD_POETRY);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void addGameEntry() {
        // Appends the game row without any request and posts the group step right away, so the
        // game row always sits above the group row.
        FeedItem item = new FeedItem();
        item.rowType = gameRowType;
        feedItems.add(item);
        adapter.notifyDataSetChanged();
        handler.sendEmptyMessage(MSG_ADD_GAME_ENTRY);
    }

    private void loadGroupList() {
        // Requests the first 10 groups with sort set to 1, through ApiRequest with Volley
        // listeners rather than the Rx client. The request is tagged with requestTag before
        // sending.
        String url = ApiConfig.getBaseUrl() + GROUP_LIST_PATH;
        url = StrUtil.setUrlParam(url, "sort", "1");
        url = StrUtil.setUrlParam(url, "pageNo", "1");
        url = StrUtil.setUrlParam(url, "pageSize", "10");

        ApiRequest apiRequest = new ApiRequest(url, new Response.Listener<GroupListRet>() {
            @Override
            public void onResponse(GroupListRet groupListRet) {
                // Only one randomly chosen group is kept from the reply, and a group row is
                // appended only when something was picked. Errors are ignored, so the feed then
                // ends without a group row.
                if (groupListRet.getStatus() == 200) {
                    if (groupListRet.getData() != null && groupListRet.getData().size() > 0) {
                        groupList.clear();

                        List<Group> tempGroups = groupListRet.getData();

                        List<Group> temps = pickRandomGroups(tempGroups);
                        groupList.addAll(temps);

                        if (groupList.size() > 0) {
                            FeedItem item = new FeedItem();
                            item.rowType = groupRowType;
                            feedItems.add(item);

                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        apiRequest.setTag(requestTag);
        apiRequest.send();
    }

    /**
     * 挑选随机的群组
     */
    private List<Group> pickRandomGroups(List<Group> tempGroups) {
        // Returns an empty list for null and the input list itself when it holds exactly one
        // group. Otherwise it returns a new list with one group chosen uniformly; with 10 groups,
        // nextInt(10) yields an index from 0 to 9. An empty input would reach nextInt(0), which
        // throws, so callers check the size first, as loadGroupList does.
        List<Group> temps = new ArrayList<>();
        int tempSize = 0;

        if (tempGroups == null) {
            return temps;
        }
        if (tempGroups.size() == 1) {
            return tempGroups;
        }

        tempSize = tempGroups.size();

        Random r = new Random();
        int position = r.nextInt(tempSize);
        temps.add(tempGroups.get(position));
        return temps;
    }

    // 1: 列表, 2: 加载中, 3: 加载失败
    private void setFlipperChild(int state) {
        // State n shows flipper child n - 1; any value other than 1, 2 or 3 leaves the displayed
        // child unchanged.
        switch (state) {
            case 1:
                stateFlipper.setDisplayedChild(0);
                break;
            case 2:
                stateFlipper.setDisplayedChild(1);
                break;
            case 3:
                stateFlipper.setDisplayedChild(2);
                break;
        }
    }

    /**
     * Shared by every group row's more button; it opens the full group list.
     */
    private View.OnClickListener groupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openAllGroupList();
        }
    };

    private void openAllGroupList() {
        startActivity(new Intent(getActivity(), AllGroupListActivity.class));
    }

    /**
     * Shared by every poetry row's more button. Poetry management needs a signed-in user;
     * otherwise only the login page opens.
     */
    private View.OnClickListener poetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (UserManager.getInstance(getActivity()).isLogined()) {
                Intent intent = new Intent(getActivity(), BBSPoetryManagerActivity.class);
                startActivity(intent);
            } else {
                openLoginPage();
            }
        }
    };

    private void openLoginPage() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    private void openUserInfo(String userId, String nickname) {
        // An empty user id does nothing. The signed-in user's own id opens MineInfoActivity
        // without a network check. Any other user needs a network, otherwise a short toast
        // appears; the nickname extra is added only when present.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        UserInfo currentUserInfo = UserManager.getInstance(getActivity().getApplicationContext()).getUserInfo();
        if (currentUserInfo != null && userId.equals(currentUserInfo.getUserId())) {
            Intent intent = new Intent(getActivity(), MineInfoActivity.class);
            startActivity(intent);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(getActivity(), NetUserInfoActivity.class);
        intent.putExtra("bbs_param_user_id", userId);
        if (!TextUtils.isEmpty(nickname)) {
            intent.putExtra("bbs_param_user_nickname", nickname);
        }
        startActivity(intent);
    }

    private void openTopicPage(Topic topic) {
        // Topic, group and poetry pages all receive their object as a Parcelable extra under a
        // fixed key.
        Intent intent = new Intent(getActivity(), BBSTopicDetailActivity2.class);
        Bundle extras = new Bundle();
        extras.putParcelable("bbs_param_topic", topic);
        intent.putExtras(extras);
        startActivity(intent);
    }

    private void openGroupPage(Group group) {
        Intent intent = new Intent(getActivity(), BBSViewGroupActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("bbs_param_group", group);
        intent.putExtras(extras);
        startActivity(intent);
    }

    private void openPoetryPage(Topic topic) {
        Intent intent = new Intent(getActivity(), BBSViewPoetryActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("bbs_param_topic", topic);
        intent.putExtras(extras);
        startActivity(intent);
    }

    private void registerLoginReceiver() {
        // Listens through LocalBroadcastManager, so only broadcasts sent inside this app with one
        // of these two actions arrive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.poem.action.broadcast_bbs_login_success");
        filter.addAction("com.kk.poem.action.broadcast_bbs_logout");

        loginReceiver = new LoginStateReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, filter);
    }

    private void unregisterLoginReceiver() {
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
        }
    }

    private class LoginStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only these two actions, and both login and logout rebuild the feed
            // from scratch through loadInitialData.
            final String action = intent.getAction();
            if (action.equals("com.kk.poem.action.broadcast_bbs_login_success")) {
               loadInitialData();
            } else if (action.equals("com.kk.poem.action.broadcast_bbs_logout")) {
               loadInitialData();
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Called by ChangeNotifier. A NetworkState of type 1 selects converted text, any other
        // type clears it, and a null payload keeps the current choice. Fonts and static texts are
        // refreshed first, then all rows are rebound.
        FontUtil.applyFont(getActivity(),loadingText, networkText, refreshButton, networkText, todayText, chineseDayText);
        ChangeNotifier.NetworkState networkState = (ChangeNotifier.NetworkState)data;
        if (networkState != null) {
            if (networkState.getType() == 1) {
                isZH = true;
            } else {
                isZH = false;
            }
        }
        refreshTexts(isZH);

        // refresh
        // 保存当前item的位置，下次显示时定位到该位置
        int pos = listView.getFirstVisiblePosition();
        // Setting the adapter again makes ListView discard its recycled row views, so every row is
        // rebuilt with the new fonts and text. The first visible position is saved beforehand
        // because the reset returns the list to the top. Position 0 is the header, where the list
        // already is, so only later positions are restored; a saved 5 puts that row back at the
        // top.
        listView.setAdapter(null);
        listView.setAdapter(adapter);
        // 带有header所以这里是大于0才定位
        if (pos > 0) {
            // 带有headerView，需要定位到原来位置
            listView.setSelection(pos);
        }
    }

    /**
     * Runs the post-refresh steps one message at a time on the looper of the thread that created
     * it, which is the thread calling onCreate. The weak reference lets a destroyed fragment be
     * collected, and messages arriving after that are dropped.
     */
    private static class FunnyHandler extends Handler {
        WeakReference<RecommendTopicFragment> fragmentRef = null;

        public FunnyHandler(RecommendTopicFragment fragment) {
            fragmentRef = new WeakReference<RecommendTopicFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final RecommendTopicFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case MSG_LOAD_BANNER:
                    fragment.loadPoetryList();
                    break;
                case MSG_LOAD_POETRY:
                    fragment.addGameEntry();
                    break;
                case MSG_ADD_GAME_ENTRY:
                    fragment.loadGroupList();
                    break;
            }
        }
    }

    /**
     * One list row. topic is set only for topic rows; poetry, game and group rows draw their data
     * from poetryList, onlineNum and groupList.
     */
    private class FeedItem {
        int rowType;
        Topic topic;
    }

    private void bindTopicView(final  TopicViewHolder holder, final Topic topic) {
        // Row views are recycled, so every branch sets the visibility of all three views; leaving
        // one out would keep state from the topic last shown in that view.
        if (topic.getGroupType() == topGroupType) {
            holder.topLine.setVisibility(View.GONE);
            holder.topicLine.setVisibility(View.VISIBLE);
            holder.moreLayout.setVisibility(View.GONE);
        } else if (topic.getGroupType() == secondaryGroupType) {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.topicLine.setVisibility(View.GONE);
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.topLine.setVisibility(View.GONE);
            holder.topicLine.setVisibility(View.GONE);
            holder.moreLayout.setVisibility(View.GONE);
        }

        // A new listener is set on each bind; expandTopics works on the fragment's lists, not on
        // this topic.
        holder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandTopics();
            }
        });

        String text = topic.getTitle();
        if (isZH) {
            text = converter.convert(text);
        }
        holder.titleText.setText(text);
        String content = topic.getDescription();
        if (isZH) {
            content = converter.convert(content);
        }
        holder.contentText.setText(content);
        // Nicknames are shown as they arrive, without conversion.
        String nickname = topic.getCreatedNickname();
        holder.authorText.setText(nickname);
        holder.portraitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserInfo(topic.getCreatedUserId(), topic.getCreatedNickname());
            }
        });
        holder.authorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserInfo(topic.getCreatedUserId(), topic.getCreatedNickname());
            }
        });

        // The small portrait URL is preferred; without it a thumbnail URL is derived from the full
        // portrait.
        String imgUrl = "";
        if (!TextUtils.isEmpty(topic.getCreatedSportrait())) {
            imgUrl = topic.getCreatedSportrait();
        } else {
            imgUrl = ImageLoader2.getThumbnailUrl(topic.getCreatedPortrait());
        }
        ImageLoader2.loadImage(getActivity(), imgUrl, R.drawable.image_placeholder_portrait, holder.portraitView);
        // When getCreatedDoctor() is 1 the hat overlay shows, and the portrait is centered
        // horizontally and pushed down by avatarTopMargin. Otherwise the portrait sits at the top
        // left, indented by avatarLeftMargin. The layout params are edited in place.
        if (topic.getCreatedDoctor() == 1) {
            holder.portraitHatView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)holder.portraitView.getLayoutParams();
            if (params != null) {
                params.topMargin = avatarTopMargin;
                params.leftMargin = 0;
                params.gravity = Gravity.CENTER_HORIZONTAL;
            }
        } else {
            holder.portraitHatView.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)holder.portraitView.getLayoutParams();
            if (params != null) {
                params.topMargin = 0;
                params.leftMargin = avatarLeftMargin;
                params.gravity = Gravity.NO_GRAVITY;
            }
        }
        if (topic.getCreatedVip() == 1) {
            holder.vipView.setVisibility(View.VISIBLE);
        } else {
            holder.vipView.setVisibility(View.GONE);
        }
        // Type 5 topics show up to six goods images in two rows of three. A missing slot is set
        // INVISIBLE so it keeps its space and the other slots keep their width, and the bottom row
        // shows only when there is a fourth image. With 2 images the top row shows slots one and
        // two, slot three is invisible and the bottom row is gone. With 5, both rows show and slot
        // six is invisible; images past the sixth are not shown.
        if (topic.getType() == 5) {
            List<String> images = topic.getGoodsImgs();
            if (images == null || images.isEmpty()) {
                holder.imagesTopLayout.setVisibility(View.GONE);
                holder.imagesBottomLayout.setVisibility(View.GONE);
            } else {
                String goodsImg = "";

                holder.imagesTopLayout.setVisibility(View.VISIBLE);
                goodsImg = images.get(0);
                holder.goodImageOneLayout.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(getActivity(), goodsImg, holder.goodImageOne, R.drawable.res_lesson_cover);

                if (images.size() > 1) {
                    goodsImg = images.get(1);
                    holder.goodImageTwoLayout.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(getActivity(), goodsImg, holder.goodImageTwo, R.drawable.res_lesson_cover);
                } else {
                    holder.goodImageTwoLayout.setVisibility(View.INVISIBLE);
                    holder.goodImageThreeLayout.setVisibility(View.INVISIBLE);
                    holder.imagesBottomLayout.setVisibility(View.GONE);
                }

                if (images.size() > 2) {
                    goodsImg = images.get(2);
                    holder.goodImageThreeLayout.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(getActivity(), goodsImg, holder.goodImageThree, R.drawable.res_lesson_cover);
                } else {
                    holder.goodImageThreeLayout.setVisibility(View.INVISIBLE);
                    holder.imagesBottomLayout.setVisibility(View.GONE);
                }

                if (images.size() > 3) {
                    holder.imagesBottomLayout.setVisibility(View.VISIBLE);
                    goodsImg = images.get(3);
                    holder.goodImageFourLayout.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(getActivity(), goodsImg, holder.goodImageFour, R.drawable.res_lesson_cover);
                } else {
                    holder.imagesBottomLayout.setVisibility(View.GONE);
                }

                if (images.size() > 4) {
                    goodsImg = images.get(4);
                    holder.goodImageFiveLayout.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(getActivity(), goodsImg, holder.goodImageFive, R.drawable.res_lesson_cover);
                } else {
                    holder.goodImageFiveLayout.setVisibility(View.INVISIBLE);
                    holder.goodImageSixLayout.setVisibility(View.INVISIBLE);
                }

                if (images.size() > 5) {
                    goodsImg = images.get(5);
                    holder.goodImageSixLayout.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(getActivity(), goodsImg, holder.goodImageSix, R.drawable.res_lesson_cover);
                } else {
                    holder.goodImageSixLayout.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            holder.imagesTopLayout.setVisibility(View.GONE);
            holder.imagesBottomLayout.setVisibility(View.GONE);
        }
        // Reply and view counts are shown as plain numbers.
        holder.replyCountText.setText(String.valueOf(topic.getReply()));
        holder.viewCountText.setText(String.valueOf(topic.getView()));

        // The pinned label wins over any type, and only the poetry label goes through the
        // converter.
        if (topic.getTop() == 1) {
            holder.typeText.setText(R.string.bbs_topic_type_top);
        } else if (topic.getType() == 1) {
            // 诗文
            String temp = getString(R.string.bbs_topic_type_poetry);
            if (isZH) {
                temp = converter.convert(temp);
            }
            holder.typeText.setText(temp);
        } else if (topic.getType() == 2) {
            // 群聊中的话题
            holder.typeText.setText(R.string.bbs_topic_type_group);
        } else if (topic.getType() == 5) {
            holder.typeText.setText(R.string.bbs_topic_type_goods);
        } else {
            holder.typeText.setText(R.string.bbs_topic_type_normal);
        }
    }

    /**
     * Views of one topic row, looked up once when the row is inflated and kept in the view's tag
     * for reuse.
     */
    private class TopicViewHolder {
        View topLine;
        View topicLine;
        TextView typeText;
        TextView titleText;
        TextView contentText;
        ImageView portraitView;
        ImageView portraitHatView;
        ImageView vipView;
        TextView authorText;
        TextView replyCountText;
        TextView viewCountText;
        LinearLayout imagesTopLayout;
        LinearLayout imagesBottomLayout;
        FrameLayout goodImageOneLayout;
        FrameLayout goodImageTwoLayout;
        FrameLayout goodImageThreeLayout;
        FrameLayout goodImageFourLayout;
        FrameLayout goodImageFiveLayout;
        FrameLayout goodImageSixLayout;
        ImageView goodImageOne;
        ImageView goodImageTwo;
        ImageView goodImageThree;
        ImageView goodImageFour;
        ImageView goodImageFive;
        ImageView goodImageSix;
        TextView groupText;
        RelativeLayout moreLayout;
        TextView moreButton;
    }

    /**
     * The inner adapter is created on first bind and kept with the row view, so later binds only
     * refresh it.
     */
    private class PoetrySectionHolder {
        TextView poetrySectionTitle;
        RecyclerView poetryRecyclerView;
        PoetryListAdapter poetrySectionAdapter;
        TextView poetryMoreButton;
    }

    /**
     * Same pattern as the poetry holder, for the group row.
     */
    private class GroupSectionHolder {
        TextView groupSectionTitle;
        RecyclerView groupRecyclerView;
        GroupListAdapter groupSectionAdapter;
        TextView groupMoreButton;
    }

    /**
     * Views of the game row: two launch buttons, their labels and the online count.
     */
    private class GameEntryHolder {
        View drawGameButton;
        View pkGameButton;
        TextView drawGameText;
        TextView pkGameText;
        TextView pkOnlineText;
    }

    /**
     * Feeds the ListView from feedItems. When a header exists, ListView wraps this adapter, so
     * positions here start at the first feed row and do not count the header.
     */
    private class TopicListAdapter extends BaseAdapter {
        private final int topicViewType = 0;
        private final int poetryViewType = 1;
        private final int groupViewType = 2;
        private final int gameViewType = 3;

        /**
         * Must cover every value getItemViewType returns, which is 0 to 3; ListView keeps a
         * separate recycle pool for each type.
         */
        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public FeedItem getItem(int position) {
            return feedItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they change whenever rows are inserted, as expandTopics
            // does.
            return position;
        }

        @Override
        public int getCount() {
            return feedItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Maps row kinds 11 to 14 onto view types 0 to 3. An unknown kind triggers
            // DebugUtil.assertFalse and is then treated as a topic row.
            if (feedItems.get(position).rowType == topicRowType) {
                return topicViewType;
            } else if (feedItems.get(position).rowType == poetryRowType) {
                return poetryViewType;
            } else if (feedItems.get(position).rowType == groupRowType) {
                return groupViewType;
            } else if (feedItems.get(position).rowType == gameRowType) {
                return gameViewType;
            }
            DebugUtil.assertFalse();
            return topicViewType;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Because view types are reported, ListView only hands back a convertView of the same
            // type, so its tag holds the matching holder. Binding then depends on the type: topics
            // go through bindTopicView, poetry and group rows pass their lists to inner
            // RecyclerViews, and the game row wires its buttons and online count.
            int viewType = getItemViewType(position);
            View view = convertView;
            TopicViewHolder topicHolder = null;
            PoetrySectionHolder poetrySectionHolder = null;
            GroupSectionHolder groupSectionHolder = null;
            GameEntryHolder gameEntryHolder = null;
            if (view == null) {
                switch (viewType) {
                    case topicViewType:
                        topicHolder = new TopicViewHolder();
                        // Inflating against the parent without attaching keeps the row's own
                        // layout parameters.
                        view = getLayoutInflater().inflate(R.layout.bbs_topic_item, parent, false);
                        topicHolder.topLine = view.findViewById(R.id.line_1);
                        topicHolder.topicLine = view.findViewById(R.id.line_topic);
                        topicHolder.typeText = (TextView) view.findViewById(R.id.bbs_topic_item_type_text);
                        topicHolder.titleText = (TextView) view.findViewById(R.id.bbs_topic_item_title_text);
                        topicHolder.contentText = (TextView) view.findViewById(R.id.bbs_topic_item_content_text);
                        topicHolder.portraitView = (ImageView) view.findViewById(R.id.bbs_topic_item_portrait);
                        topicHolder.portraitHatView = (ImageView) view.findViewById(R.id.bbs_topic_item_portrait_hat);
                        topicHolder.vipView = (ImageView) view.findViewById(R.id.bbs_topic_item_vip_text);
                        topicHolder.authorText = (TextView) view.findViewById(R.id.bbs_topic_item_author_text);
                        topicHolder.replyCountText = (TextView) view.findViewById(R.id.bbs_topic_item_replycount_text);
                        topicHolder.viewCountText = (TextView) view.findViewById(R.id.bbs_topic_item_viewcount_text);

                        topicHolder.imagesTopLayout = (LinearLayout) view.findViewById(R.id.article_head_line_images_top);
                        topicHolder.imagesBottomLayout = (LinearLayout) view.findViewById(R.id.article_head_line_images_bottom);
                        topicHolder.goodImageOneLayout = (FrameLayout) view.findViewById(R.id.good_image_one_layout);
                        topicHolder.goodImageTwoLayout = (FrameLayout) view.findViewById(R.id.good_image_two_layout);
                        topicHolder.goodImageThreeLayout = (FrameLayout) view.findViewById(R.id.good_image_three_layout);
                        topicHolder.goodImageFourLayout = (FrameLayout) view.findViewById(R.id.good_image_four_layout);
                        topicHolder.goodImageFiveLayout = (FrameLayout) view.findViewById(R.id.good_image_five_layout);
                        topicHolder.goodImageSixLayout = (FrameLayout) view.findViewById(R.id.good_image_six_layout);
                        topicHolder.goodImageOne = (ImageView) view.findViewById(R.id.good_image_one);
                        topicHolder.goodImageTwo = (ImageView) view.findViewById(R.id.good_image_two);
                        topicHolder.goodImageThree = (ImageView) view.findViewById(R.id.good_image_three);
                        topicHolder.goodImageFour = (ImageView) view.findViewById(R.id.good_image_four);
                        topicHolder.goodImageFive = (ImageView) view.findViewById(R.id.good_image_five);
                        topicHolder.goodImageSix = (ImageView) view.findViewById(R.id.good_image_six);

                        topicHolder.groupText = (TextView) view.findViewById(R.id.line_group_text);
                        topicHolder.moreLayout = (RelativeLayout) view.findViewById(R.id.item_more_layout);
                        topicHolder.moreButton = (TextView) view.findViewById(R.id.item_more_btn);
                        FontUtil.applyFont(getActivity(),topicHolder.typeText, topicHolder.titleText, topicHolder.contentText, topicHolder.authorText, topicHolder.replyCountText,topicHolder.viewCountText,topicHolder.groupText, topicHolder.moreButton);
                        view.setTag(topicHolder);
                        break;
                    case poetryViewType:
                        poetrySectionHolder = new PoetrySectionHolder();
                        view = getLayoutInflater().inflate(R.layout.bbs_poetry_item_main, parent, false);
                        poetrySectionHolder.poetrySectionTitle = (TextView)view.findViewById(R.id.line_group_text);
                        poetrySectionHolder.poetryRecyclerView = (RecyclerView)view.findViewById(R.id.poetry_recyclerview);
                        // Nested scrolling is turned off so the inner list does not take part in
                        // scrolling with the outer list.
                        poetrySectionHolder.poetryRecyclerView.setNestedScrollingEnabled(false);
                        poetrySectionHolder.poetryMoreButton = (TextView)view.findViewById(R.id.item_more_btn);
                        FontUtil.applyFont(getActivity(),poetrySectionHolder.poetrySectionTitle, poetrySectionHolder.poetryMoreButton);
                        view.setTag(poetrySectionHolder);
                        break;
                    case groupViewType:
                        groupSectionHolder = new GroupSectionHolder();
                        view = getLayoutInflater().inflate(R.layout.bbs_group_item_main, parent, false);
                        groupSectionHolder.groupSectionTitle = (TextView)view.findViewById(R.id.line_group_text);
                        groupSectionHolder.groupRecyclerView = (RecyclerView)view.findViewById(R.id.group_recyclerview);
                        groupSectionHolder.groupRecyclerView.setNestedScrollingEnabled(false);
                        groupSectionHolder.groupMoreButton = (TextView)view.findViewById(R.id.item_more_btn);
                        FontUtil.applyFont(getActivity(),groupSectionHolder.groupSectionTitle, groupSectionHolder.groupMoreButton);
                        view.setTag(groupSectionHolder);
                        break;
                    case gameViewType:
                        gameEntryHolder = new GameEntryHolder();
                        view = getLayoutInflater().inflate(R.layout.bbs_game_item_main, parent, false);
                        gameEntryHolder.drawGameButton = view.findViewById(R.id.btn_draw_game);
                        gameEntryHolder.pkGameButton = view.findViewById(R.id.btn_pk_game);
                        gameEntryHolder.drawGameText = (TextView)view.findViewById(R.id.poem_draw_guess_text);
                        gameEntryHolder.pkGameText = (TextView)view.findViewById(R.id.poem_pk_text);
                        gameEntryHolder.pkOnlineText = (TextView)view.findViewById(R.id.pk_online_num);
                        FontUtil.applyFont(getActivity(), gameEntryHolder.drawGameText, gameEntryHolder.pkGameText);
                        view.setTag(gameEntryHolder);
                        break;
                    default:
                        break;
                }
            } else {
                switch (viewType) {
                    case topicViewType:
                        topicHolder = (TopicViewHolder) view.getTag();
                        break;
                    case poetryViewType:
                        poetrySectionHolder = (PoetrySectionHolder) view.getTag();
                        break;
                    case groupViewType:
                        groupSectionHolder = (GroupSectionHolder) view.getTag();
                        break;
                    case gameViewType:
                        gameEntryHolder = (GameEntryHolder) view.getTag();
                    default:
                        break;
                }
            }
            FeedItem feedItem = getItem(position);
            switch (viewType) {
                case topicViewType:
                    Topic topic = feedItem.topic;
                    bindTopicView(topicHolder, topic);
                    break;
                case poetryViewType:
                    // Two-column grid. Later binds of the same row view call notifyDataSetChanged,
                    // so the grid always reflects the current poetryList.
                    if (poetrySectionHolder.poetrySectionAdapter == null) {
                        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                        poetrySectionHolder.poetryRecyclerView.setLayoutManager(layoutManager);
                        poetrySectionHolder.poetrySectionAdapter = new PoetryListAdapter();
                        poetrySectionHolder.poetryRecyclerView.setAdapter(poetrySectionHolder.poetrySectionAdapter);
                    } else {
                        poetrySectionHolder.poetrySectionAdapter.notifyDataSetChanged();
                    }
                    poetrySectionHolder.poetryMoreButton.setOnClickListener(poetryClickListener);
                    break;
                case groupViewType:
                    // Vertical list of the picked groups, refreshed on rebind in the same way as
                    // the poetry grid.
                    if (groupSectionHolder.groupSectionAdapter == null) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        groupSectionHolder.groupRecyclerView.setLayoutManager(layoutManager);
                        groupSectionHolder.groupSectionAdapter = new GroupListAdapter();
                        groupSectionHolder.groupRecyclerView.setAdapter(groupSectionHolder.groupSectionAdapter);
                    } else {
                        groupSectionHolder.groupSectionAdapter.notifyDataSetChanged();
                    }
                    groupSectionHolder.groupMoreButton.setOnClickListener(groupClickListener);
                    break;
                case gameViewType:
                    // Listeners are replaced on each bind. The draw button opens a mini program
                    // page through WXInstance, and the PK button opens PoemPKEnterActivity and
                    // logs an analytics event.
                    gameEntryHolder.drawGameButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WXInstance.getInstance().launchMiniProgram(getActivity(), "YOUR_MINI_PROGRAM_ID", "/pages/drawguess/index/index");
                        }
                    });
                    gameEntryHolder.pkGameButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), PoemPKEnterActivity.class));
                            Analytics.onEvent(getActivity(), "poem_pk_enter_click");
                        }
                    });
                    // Shows the count as of this bind; a later loadOnlineNum result appears only
                    // when the row is bound again.
                    gameEntryHolder.pkOnlineText.setText(""+onlineNum);
                default:
                    break;
            }
            return view;
        }
    }

    /**
     * Renders poetryList inside the poetry row's grid; titles are wrapped in book-title marks and
     * converted when isZH is true.
     */
    private class PoetryListAdapter extends RecyclerView.Adapter<PoetryViewHolder> {
        @Override
        public PoetryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.bbs_poetry_item_detail, parent, false);
            PoetryViewHolder holder = new PoetryViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(PoetryViewHolder holder, int position) {
            Topic topic = poetryList.get(position);
            String text = topic.getTitle();
            if (isZH) {
                text = converter.convert(text);
            }
            holder.poetryNameText.setText("《"+ text +"》");
            holder.poetryAuthorText.setText(topic.getCreatedNickname());
            // A topic without a cover gets a random local cover name stored on the topic itself,
            // so later binds of the same topic keep that cover.
            if (TextUtils.isEmpty(topic.getCover())) {
                topic.setCover(poetryCoverManager.getRandomLocalCover().getServerName());
            }
            holder.poetryImage.setBackgroundResource(resourceHelper.getDrawableId(poetryCoverManager.getLocalCoverDrawableName(topic.getCover())));
            FontUtil.applyFont(getActivity(),holder.poetryNameText, holder.poetryAuthorText);
            // The click reads the holder's current position rather than the bound one, so the
            // opened poem matches the item even after the list changes.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPoetryPage(poetryList.get(holder.getAbsoluteAdapterPosition()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return poetryList.size();
        }
    }

    /**
     * Caches the cover image and the name and author texts of one poetry cell.
     */
    private class PoetryViewHolder extends RecyclerView.ViewHolder {
        ImageView poetryImage;
        TextView poetryNameText;
        TextView poetryAuthorText;

        public PoetryViewHolder(@NonNull View itemView) {
            super(itemView);
            poetryImage = (ImageView)itemView.findViewById(R.id.poetry_image);
            poetryNameText = (TextView)itemView.findViewById(R.id.poetry_name);
            poetryAuthorText = (TextView)itemView.findViewById(R.id.poetry_author);
        }
    }

    /**
     * Renders groupList, which holds the group picked by pickRandomGroups.
     */
    private class GroupListAdapter extends RecyclerView.Adapter<GroupViewHolder> {
        @Override
        public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.bbs_group_item_detail, parent, false);
            GroupViewHolder holder = new GroupViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(GroupViewHolder holder, int position) {
            Group group = groupList.get(position);
            String text = group.getName();
            if (isZH) {
                text = converter.convert(text);
            }
            holder.groupNameText.setText(text);

            // An empty description clears the text, so a recycled holder does not keep the
            // previous group's description.
            if (!TextUtils.isEmpty(group.getDescription())) {
                String desc = group.getDescription();
                if (isZH) {
                    desc = converter.convert(desc);
                }
                holder.groupDescText.setText(desc);
            } else {
                holder.groupDescText.setText("");
            }

            ImageLoader2.loadImage(getActivity(), group.getImg(), holder.groupImage, R.drawable.bbs_loading_img_shanzi);

            holder.userNameText.setText(group.getCreatedNickname());
            String imgUrl = "";
            // The creator's small portrait is preferred, as in topic rows; otherwise a thumbnail
            // URL is derived from the full portrait.
            if (!TextUtils.isEmpty(group.getCreatedSportrait())) {
                imgUrl = group.getCreatedSportrait();
            } else {
                imgUrl = ImageLoader2.getThumbnailUrl(group.getCreatedPortrait());
            }
            ImageLoader2.loadImage(getActivity(), imgUrl, R.drawable.image_placeholder_portrait, holder.userPortrait);

            FontUtil.applyFont(getActivity(),holder.groupNameText, holder.groupDescText, holder.userNameText);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGroupPage(groupList.get(holder.getAbsoluteAdapterPosition()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return groupList.size();
        }
    }

    /**
     * Caches the creator portrait and name and the group image, name and description of one group
     * cell.
     */
    private class GroupViewHolder extends RecyclerView.ViewHolder {
        ImageView userPortrait;
        TextView userNameText;
        ImageView groupImage;
        TextView groupNameText;
        TextView groupDescText;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            userPortrait = (ImageView) itemView.findViewById(R.id.user_head_portrait);
            userNameText = (TextView) itemView.findViewById(R.id.user_name);
            groupImage = (ImageView) itemView.findViewById(R.id.group_image);
            groupNameText = (TextView) itemView.findViewById(R.id.group_name);
            groupDescText = (TextView) itemView.findViewById(R.id.group_desc);
        }
    }
}
