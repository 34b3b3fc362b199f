/*
 * Shows a pull-to-refresh list whose first row is a two-column grid of poem cards ending in a
 * create card, followed by a heading row and one row per topic or an empty-state row. A reload
 * runs two requests in sequence: loadTopics clears the rows, fills the shared topics list that the
 * grid adapter reads and adds the grid row, then posts a message whose handler calls
 * loadPoetryList, which appends the heading, topic and empty rows and ends the refresh. Reloads
 * start when the view is created, on pull-down and on login or logout broadcasts. A
 * traditional-script flag, set from the language setting and from ChangeNotifier updates, decides
 * whether titles and labels pass through the converter before display. Taps route to detail, poem,
 * group, creation, login or membership screens.
 */
package com.kk.poem.view.fragment;

import android.content.BroadcastReceiver;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.activity.BBSCreateTopicActivity;
import com.kk.poem.activity.BBSMineTopicActivity;
import com.kk.poem.activity.BBSPoetryManagerActivity;
import com.kk.poem.activity.BBSPoetryTemplateActivity;
import com.kk.poem.activity.BBSTopicDetailActivity2;
import com.kk.poem.activity.BBSViewGroupActivity;
import com.kk.poem.activity.BBSViewPoetryActivity;
import com.kk.poem.activity.LoginActivity;
import com.kk.poem.activity.MemberVipActivity;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.Group;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.netbean.TopicListRet;
import com.kk.poem.user.MemberInfo;
import com.kk.poem.user.PoetryCoverManager;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.DrawableResolver;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.MultiListView;
import com.trello.rxlifecycle3.android.FragmentEvent;
import analytics.Analytics;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements Observer so ChangeNotifier can push script changes through update; the observer and
 * the login receiver are registered in onCreateView and removed in onDestroyView, so each view
 * lifetime holds one registration of each.
 */
public class FunnyTopicFragment2 extends NetFragment implements Observer {
    /**
     * The only message FragmentHandler reacts to; it starts the second request of a reload.
     */
    private static final int MSG_POETRY_LIST_RELOAD = 101;

    private MultiListView listView;
    private LoginStateReceiver loginReceiver;
    /**
     * Rows of the outer list in display order; loadTopics clears it and adds the grid row, then
     * loadPoetryList appends after it, so the grid row stays first.
     */
    private ArrayList<ListEntry> items = new ArrayList<>();
    private TopicListAdapter adapter;

    private boolean traditional;
    private ChineseConverter converter;

    /**
     * Internal row kinds stored in ListEntry.viewType; TopicListAdapter maps them to the 0 to 3
     * range that ListView needs for view types, so the four values must stay distinct.
     */
    private final int headType = 11;
    private final int emptyType = 12;
    private final int topicType = 13;
    private final int createType = 14;

    private FragmentHandler handler;
    /**
     * Supplies random local covers and maps cover names to local drawable names for the grid
     * cells.
     */
    private PoetryCoverManager coverManager;
    private DrawableResolver drawableResolver;
    /**
     * Data for the poem grid, read by PoetryGridAdapter and by the limit check in
     * openCreatePoetry; after loadTopics it ends with a placeholder whose groupType is
     * dataTypeGroup, which the grid draws as the create card.
     */
    private ArrayList<Topic> topics = new ArrayList<>();
    /**
     * Handle of the pending second request, kept so a newer reload can dispose the older one
     * before its result appends rows.
     */
    private Disposable poetryListDisposable;

    /**
     * Values compared with Topic.getGroupType: dataTypeNormal marks a poem counted toward the
     * non-member limit, dataTypeGroup marks the create-card placeholder.
     */
    private final int dataTypeNormal = 0;
    private final int dataTypeGroup = 1;

    public FunnyTopicFragment2() {
    }

    /**
     * Sets one text for the pulling, release and loading states of the pull-down header,
     * converting it first when traditional is true; it needs converter and listView, so it can run
     * only after onCreate and the listView lookup in onCreateView.
     */
    private void updateRefreshText(boolean traditional) {
        String qingcha = getString(R.string.bbs_list_refresh_qingcha);

        if (traditional) {
            qingcha = converter.convert(qingcha);
        }

        listView.setPullDownRefreshText(qingcha);
        listView.setPullDownReleaseRefreshText(qingcha);
        listView.setPullDownRefreshLoadingText(qingcha);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        converter = ChineseConverter.getInstance(getActivity());
        // A failed dictionary load is reported with the file and line of this frame and otherwise
        // ignored, so the fragment still starts and later convert calls run on whatever state load
        // left behind.
        try {
            converter.load();
        } catch (IOException e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        }
        // Created here, on the thread running onCreate, so posted reload messages are handled on
        // that thread's looper.
        handler = new FragmentHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned root itself.
        View root = inflater.inflate(R.layout.fragment_funny_topic2, null);
        listView =  root.findViewById(R.id.bbs_funny_topic_list);
        // Pull-down runs a full reload; load-more does nothing, matching the footer disabled
        // below.
        listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestReload();
            }

            @Override
            public void onLoadMore() {

            }
        });
        listView.setUseCoffeeView(true);
        // With the footer off the list shows a single page, which is why reloadFirstPage always
        // resets to page 1.
        listView.setFooterAble(false);
        adapter = new TopicListAdapter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only topic rows react. Topic type 0 and unknown types open the detail screen,
                // type 1 opens the poem viewer, and type 2 opens the group screen when a group id
                // exists, building a Group from the topic's creator fields; a type 2 topic without
                // a group id falls back to the detail screen. The shouldLoadFromNetwork flag is
                // set on the topic before it is put into the intent.
                ListEntry listEntry = (ListEntry) parent.getItemAtPosition(position);
                if (listEntry != null) {
                    if (listEntry.viewType == topicType) {
                        Topic topic = listEntry.topic;
                        if (topic != null) {
                            if (topic.getType() == 0) {
                                topic.setShouldLoadFromNetwork(1);
                                requestTopicDetail(topic);
                            } else if (topic.getType() == 1) {
                                requestViewPoetry(topic);
                            } else if (topic.getType() == 2) {
                                if (!TextUtils.isEmpty(topic.getGroupId())) {
                                    Group group = new Group();
                                    group.setGroupId(topic.getGroupId());
                                    group.setCreatedNickname(topic.getCreatedNickname());
                                    group.setCreatedUserId(topic.getCreatedUserId());
                                    group.setShouldLoadFromNetwork(1);
                                    Intent intent = new Intent(getActivity(), BBSViewGroupActivity.class);
                                    intent.putExtra("bbs_param_group", group);
                                    startActivity(intent);
                                } else {
                                    topic.setShouldLoadFromNetwork(1);
                                    requestTopicDetail(topic);
                                }
                            } else {
                                topic.setShouldLoadFromNetwork(1);
                                requestTopicDetail(topic);
                            }
                        }
                    }
                }
            }
        });
        listView.setAdapter(adapter);
        // From here on update may arrive at any time while this view exists; it only touches the
        // refresh texts and the traditional flag.
        ChangeNotifier.getInstance().addObserver(this);

        coverManager = new PoetryCoverManager();
        drawableResolver = new DrawableResolver(getResources(), getActivity());

        // The initial script choice comes from the language setting; later changes arrive through
        // update.
        if (LanguageUtil.isTraditional(getActivity())) {
            traditional = true;
            updateRefreshText(traditional);
        } else {
            traditional = false;
            updateRefreshText(traditional);
        }

        registerLoginReceiver();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the two registrations made in onCreateView so a recreated view does not add a
        // second receiver or observer.
        unregisterLoginReceiver();
        ChangeNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First load for each new view; onCreateView has already built the adapter and list that
        // the callbacks write to.
        reloadFirstPage();
    }

    /**
     * Resets the inherited request and page fields before loading, so each reload starts from page
     * 1.
     */
    private void reloadFirstPage() {
        requestCounts.clear();
        pageIndex = 1;

        loadTopics();
    }

    /**
     * The login-success and logout broadcasts both trigger the same full reload, so rows that
     * depend on the signed-in user are requested again.
     */
    private class LoginStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.kk.poem.action.broadcast_bbs_login_success")) {
                requestReload();
            } else if (action.equals("com.kk.poem.action.broadcast_bbs_logout")) {
                requestReload();
            }
        }
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent through the same app-local manager reach
     * this receiver.
     */
    private void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kk.poem.action.broadcast_bbs_login_success");
        intentFilter.addAction("com.kk.poem.action.broadcast_bbs_logout");
        loginReceiver = new LoginStateReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, intentFilter);
    }

    /**
     * First request of a reload. It runs on an IO thread, delivers on the main thread, and is
     * disposed when the view is destroyed, so its callbacks do not run against a released
     * listView.
     */
    private void loadTopics() {
        ApiClient.getInstance(getActivity()).create(ApiService.class)
                .getTopicList(1, 1, 3)
                .compose(RxUtil.<TopicListRet>observable_io2main())
                .compose(this.<TopicListRet>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<TopicListRet>() {
                    @Override
                    public void accept(TopicListRet ret) throws Exception {
                        // Clears the rows before anything else, so the grid row added below is
                        // first and loadPoetryList appends after it.
                        items.clear();

                        topics.clear();

                        // A non-200 status leaves topics empty apart from the placeholder added
                        // next, so the grid then shows only the create card.
                        if (ret.getStatus() == 200) {
                            topics.clear();
                            topics.addAll(ret.getData());
                        }

                        // 创建诗词
                        Topic t = new Topic();
                        // A groupType of 1 equals dataTypeGroup, which PoetryGridAdapter draws as
                        // the create card and openCreatePoetry does not count; added last, the
                        // card sits after the poems. With three poems the grid holds four cells in
                        // two rows.
                        t.setGroupType(1);
                        topics.add(t);

                        ListEntry listEntry = new ListEntry();
                        listEntry.viewType = createType;
                        items.add(listEntry);
                        // Draws the grid row now; the heading and topic rows arrive with the
                        // second request.
                        adapter.notifyDataSetChanged();
                        // Posting rather than calling directly runs loadPoetryList after this
                        // callback returns, and only on success; on failure no second request is
                        // made.
                        handler.sendEmptyMessage(MSG_POETRY_LIST_RELOAD);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the rows from the previous reload are left as they were and
                        // only the refresh indicator is stopped.
                        listView.completeRefresh();
                    }
                });
    }

    /**
     * Holds the fragment weakly so a queued message does not keep a destroyed fragment alive; a
     * cleared reference drops the message.
     */
    private static class FragmentHandler extends Handler {
        private WeakReference<FunnyTopicFragment2> fragmentRef;

        public FragmentHandler(FunnyTopicFragment2 fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            FunnyTopicFragment2 fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            if (msg.what == MSG_POETRY_LIST_RELOAD) {
                fragment.loadPoetryList();
            }
        }
    }

    /**
     * Second request of a reload; it appends to items without clearing, relying on loadTopics
     * having cleared it and added the grid row just before.
     */
    private void loadPoetryList() {
        // Disposing the earlier request keeps its late result from appending a second set of rows
        // after a newer reload.
        if (poetryListDisposable != null) {
            poetryListDisposable.dispose();
        }
        poetryListDisposable = ApiClient.getInstance(getActivity()).create(ApiService.class)
                .getTopicList(0, 1, 3)
                .compose(RxUtil.<TopicListRet>observable_io2main())
                .compose(this.<TopicListRet>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<TopicListRet>() {
                    @Override
                    public void accept(TopicListRet ret) throws Exception {
                        // The heading row is added whatever the status, so it appears even when
                        // the response reports an error.
                        ListEntry listEntry = new ListEntry();
                        listEntry.viewType = headType;
                        items.add(listEntry);

                        // Topic rows are added only for status 200 with data, while the empty row
                        // below depends only on the data, so a non-200 response that carries data
                        // adds neither.
                        if (ret.getStatus() == 200) {
                            if (ret.getData() != null) {
                                for (Topic t : ret.getData()) {
                                    ListEntry listEntryTopic = new ListEntry();
                                    listEntryTopic.viewType = topicType;
                                    listEntryTopic.topic = t;
                                    items.add(listEntryTopic);
                                }
                            }
                        }

                        if (ret.getData() == null || ret.getData().isEmpty()) {
                            ListEntry listEntryEmpty = new ListEntry();
                            listEntryEmpty.viewType = emptyType;
                            items.add(listEntryEmpty);
                        }
                        adapter.notifyDataSetChanged();
                        // Ends the pull-down animation only after both requests have filled the
                        // list.
                        listView.completeRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listView.completeRefresh();
                    }
                });
    }

    private void unregisterLoginReceiver() {
        // The null check covers a view destroyed before a receiver was created.
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
        }
    }

    private void requestReload() {
        reloadFirstPage();
    }

    private void requestCreatePoetry() {
        openCreatePoetry();
    }

    private void requestLogin() {
        openLogin();
    }

    /**
     * Members go straight to the template screen. For others, topics with groupType dataTypeNormal
     * are counted, and the create-card placeholder, having dataTypeGroup, is skipped. At a count
     * of 2 or more the membership screen opens with a toast instead: with two poems listed the
     * user is sent to membership, with one the template screen opens.
     */
    private void openCreatePoetry() {
        if (MemberInfo.isMember()) {
            startActivity(new Intent(getActivity(), BBSPoetryTemplateActivity.class));
            return;
        } else {
            int count = 0;
            for (Topic topic : topics) {
                if (topic.getGroupType() == dataTypeNormal) {
                    count++;
                }
            }
            if (count >= 2) {
                openVip();
                UIUtil.showLongToast(getActivity(), R.string.member_poetry_create_privilege_required);
            } else {
                startActivity(new Intent(getActivity(), BBSPoetryTemplateActivity.class));
                return;
            }
        }
    }

    private void openLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    private void openVip() {
        startActivity(new Intent(getActivity(), MemberVipActivity.class));
    }

    private void requestTopicDetail(Topic topic) {
        openTopicDetail(topic);
    }

    /**
     * The detail and poem screens both receive the topic as a Parcelable under the same bundle
     * key; the request methods only forward to these.
     */
    private void openTopicDetail(Topic topic) {
        Intent intent = new Intent(getActivity(), BBSTopicDetailActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void requestViewPoetry(Topic topic) {
        openViewPoetry(topic);
    }

    private void openViewPoetry(Topic topic) {
        Intent intent = new Intent(getActivity(), BBSViewPoetryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Adapter over items. It translates the internal row kinds into four view types, builds each
     * row's holder on first use, stores it as the view tag, and binds from the ListEntry at that
     * position.
     */
    private class TopicListAdapter extends BaseAdapter {
        private final int typeCreate = 0;
        private final int typeTopic = 1;
        private final int typeHead = 2;
        private final int typeEmpty = 3;

        /**
         * Must match the number of distinct values getItemViewType can return, since ListView
         * keeps one recycle pool per view type.
         */
        @Override
        public int getViewTypeCount() {
            return 4;
        }

        /**
         * Maps kinds 13, 11, 12 and 14 to 1, 2, 3 and 0. An unknown kind triggers the debug
         * assertion and falls back to 0, the create type.
         */
        @Override
        public int getItemViewType(int position) {
            if (items.get(position).viewType == topicType) {
                return typeTopic;
            }

            if (items.get(position).viewType == headType) {
                return typeHead;
            }

            if (items.get(position).viewType == emptyType) {
                return typeEmpty;
            }

            if (items.get(position).viewType == createType) {
                return typeCreate;
            }

            DebugUtil.assertFalse();
            return 0;
        }

        @Override
        public ListEntry getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids change when rows are reloaded.
            return position;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * A non-null convertView was recycled from a row of the same view type, so its tag can be
         * cast to that type's holder.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int itemType = getItemViewType(position);
            View view = convertView;
            TopicItemHolder holder = null;
            HeadHolder headHolder = null;
            EmptyHolder emptyHolder = null;
            PoetrySectionHolder poetryHolder = null;
            // Each branch inflates the row, looks up its child views once and applies the app
            // font, so recycled rows skip both steps.
            if (convertView == null) {
                switch (itemType) {
                    case typeTopic:
                        holder = new TopicItemHolder();
                        view = getLayoutInflater().inflate(R.layout.bbs_topic_item, parent, false);

                        holder.dividerTop = view.findViewById(R.id.line_1);
                        holder.dividerBottom = view.findViewById(R.id.line_topic);
                        holder.typeText = view.findViewById(R.id.bbs_topic_item_type_text);
                        holder.titleText = view.findViewById(R.id.bbs_topic_item_title_text);
                        holder.contentText = view.findViewById(R.id.bbs_topic_item_content_text);
                        holder.portrait = (ImageView) view.findViewById(R.id.bbs_topic_item_portrait);
                        holder.portraitHat = view.findViewById(R.id.bbs_topic_item_portrait_hat);
                        holder.vipIcon = view.findViewById(R.id.bbs_topic_item_vip_text);
                        holder.authorText = view.findViewById(R.id.bbs_topic_item_author_text);
                        holder.replyCountText = view.findViewById(R.id.bbs_topic_item_replycount_text);
                        holder.viewCountText = view.findViewById(R.id.bbs_topic_item_viewcount_text);
                        holder.imagesTopLayout = view.findViewById(R.id.article_head_line_images_top);
                        holder.imagesBottomLayout = view.findViewById(R.id.article_head_line_images_bottom);
                        holder.goodImageOneLayout = view.findViewById(R.id.good_image_one_layout);
                        holder.goodImageTwoLayout = view.findViewById(R.id.good_image_two_layout);
                        holder.goodImageThreeLayout = view.findViewById(R.id.good_image_three_layout);
                        holder.goodImageFourLayout = view.findViewById(R.id.good_image_four_layout);
                        holder.goodImageFiveLayout = view.findViewById(R.id.good_image_five_layout);
                        holder.goodImageSixLayout = view.findViewById(R.id.good_image_six_layout);
                        holder.goodImageOne = view.findViewById(R.id.good_image_one);
                        holder.goodImageTwo = view.findViewById(R.id.good_image_two);
                        holder.goodImageThree = view.findViewById(R.id.good_image_three);
                        holder.goodImageFour = view.findViewById(R.id.good_image_four);
                        holder.goodImageFive = view.findViewById(R.id.good_image_five);
                        holder.goodImageSix = view.findViewById(R.id.good_image_six);
                        holder.groupText = view.findViewById(R.id.line_group_text);
                        holder.moreLayout = view.findViewById(R.id.item_more_layout);
                        holder.moreButton = view.findViewById(R.id.item_more_btn);

                        FontUtil.applyFont(getActivity(), holder.typeText, holder.titleText, holder.contentText
                                , holder.authorText, holder.replyCountText, holder.viewCountText
                                , holder.groupText, holder.moreButton);
                        view.setTag(holder);
                        break;
                    case typeHead:
                        headHolder = new HeadHolder();
                        view = getLayoutInflater().inflate(R.layout.item_bbs_topic_mine_head, parent, false);

                        headHolder.titleText = view.findViewById(R.id.mine_topic_text);
                        headHolder.moreText = view.findViewById(R.id.mine_topic_more_text);

                        FontUtil.applyFont(getActivity(), headHolder.titleText, headHolder.moreText);
                        view.setTag(headHolder);
                        break;
                    case typeEmpty:
                        emptyHolder = new EmptyHolder();
                        view = getLayoutInflater().inflate(R.layout.item_bbs_topic_mine_empty, parent, false);

                        emptyHolder.emptyText = view.findViewById(R.id.mine_topic_empty_text);
                        FontUtil.applyFont(getActivity(), emptyHolder.emptyText);
                        view.setTag(emptyHolder);
                        break;
                    case typeCreate:
                        poetryHolder = new PoetrySectionHolder();
                        view = getLayoutInflater().inflate(R.layout.bbs_poetry_item_funny_topic, parent, false);

                        poetryHolder.titleText = view.findViewById(R.id.mine_poetry_text);
                        poetryHolder.moreText = view.findViewById(R.id.mine_poetry_more_text);

                        FontUtil.applyFont(getActivity(), poetryHolder.titleText, poetryHolder.moreText);

                        poetryHolder.recyclerView = view.findViewById(R.id.poetry_recyclerview);
                        // Nested scrolling is turned off so the grid does not scroll on its own
                        // inside the outer list.
                        poetryHolder.recyclerView.setNestedScrollingEnabled(false);

                        view.setTag(poetryHolder);
                        break;
                    default:
                        DebugUtil.assertFalse("itemType NOT impl. itemType=" + itemType);
                        break;
                }
            } else {
                switch (itemType) {
                    case typeTopic:
                        holder = (TopicItemHolder) view.getTag();
                        break;
                    case typeHead:
                        headHolder = (HeadHolder) view.getTag();
                        break;
                    case typeEmpty:
                        emptyHolder = (EmptyHolder) view.getTag();
                        break;
                    case typeCreate:
                        poetryHolder = (PoetrySectionHolder) view.getTag();
                        break;
                    default:
                        DebugUtil.assertFalse("itemType NOT impl. itemType=" + itemType);
                        break;
                }
            }

            ListEntry item = getItem(position);
            switch (itemType) {
                case typeTopic:
                    Topic topic = item.topic;
                    bindTopicItem(holder, topic);
                    break;
                case typeHead:
                    // Click listeners are set again on each bind because a recycled view may have
                    // served another position.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), BBSMineTopicActivity.class));
                        }
                    });

                    break;
                case typeEmpty:
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), BBSCreateTopicActivity.class));
                        }
                    });
                    break;
                case typeCreate:
                    // The grid adapter is created once per section view and keeps reading the
                    // shared topics list; later binds only notify it, so it shows the contents
                    // left by the latest loadTopics.
                    RecyclerView.Adapter adapter = poetryHolder.adapter;
                    if (adapter == null) {
                        // Two columns: with four cells, the placeholder after three poems lands in
                        // the right column of the second row.
                        int SPAN_COUNT = 2;
                        GridLayoutManager manager = new GridLayoutManager(getActivity(), SPAN_COUNT);
                        poetryHolder.recyclerView.setLayoutManager(manager);
                        adapter = poetryHolder.adapter = new PoetryGridAdapter();
                        poetryHolder.recyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    // The title and the more text do the same thing: open the poem manager when
                    // signed in, otherwise the login screen.
                    poetryHolder.titleText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserManager.getInstance(getActivity()).isLogined()) {
                                startActivity(new Intent(getActivity(), BBSPoetryManagerActivity.class));
                            } else {
                                requestLogin();
                            }
                        }
                    });

                    poetryHolder.moreText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserManager.getInstance(getActivity()).isLogined()) {
                                startActivity(new Intent(getActivity(), BBSPoetryManagerActivity.class));
                            } else {
                                requestLogin();
                            }
                        }
                    });
                    break;
                default:
                    DebugUtil.assertFalse("itemType NOT impl. itemType=" + itemType);
                    break;
            }

            return view;
        }
    }

    /**
     * Grid over the shared topics list, indexing it by adapter position directly, so a change to
     * topics must be followed by a notify before the grid is drawn again.
     */
    private class PoetryGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int poetryType = 0;
        private final int createType = 1;

        /**
         * Only the dataTypeGroup placeholder gets the create view type; any other groupType
         * renders as a poem card.
         */
        @Override
        public int getItemViewType(int position) {
            Topic topic = topics.get(position);
            if (topic.getGroupType() == dataTypeGroup) {
                return createType;
            } else {
                return poetryType;
            }
        }

        @Override
        public int getItemCount() {
            return topics.size();
        }

        /**
         * Binds by holder class, which onCreateViewHolder chose from the same view type.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            Topic poetry = topics.get(position);
            if (viewHolder instanceof PoetryCardHolder) {
                final PoetryCardHolder holder = (PoetryCardHolder) viewHolder;
                String name = poetry.getTitle();
                // Titles are converted only while traditional is true, the same rule bindTopicItem
                // follows.
                name = traditional ? converter.convert(name) : name;
                holder.nameText.setText("\u300a" + name + "\u300b");
                holder.authorText.setText(poetry.getCreatedNickname());
                holder.authorText.setVisibility(View.GONE);
                // A topic without a cover gets a random local cover written back into the Topic,
                // so rebinding the same object keeps the same cover until the next reload replaces
                // the list.
                if (TextUtils.isEmpty(poetry.getCover())) {
                    poetry.setCover(coverManager.getRandomLocalCover().getServerName());
                }

                // The cover's server name is mapped to a local drawable name and then to a
                // resource id.
                holder.image.setBackgroundResource(drawableResolver
                        .getDrawableId(coverManager.getLocalCoverDrawableName(poetry.getCover())));

                FontUtil.applyFont(getActivity(), holder.nameText, holder.authorText);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind, so the
                        // tap opens the topic currently in that cell.
                        requestViewPoetry(topics.get(holder.getAbsoluteAdapterPosition()));
                    }
                });

            } else if (viewHolder instanceof CreateCardHolder){
                final CreateCardHolder holder = (CreateCardHolder) viewHolder;
                holder.createButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestCreatePoetry();
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any view type other than poetryType gets the create card layout.
            if (viewType == poetryType) {
                View view = getLayoutInflater().inflate(R.layout.bbs_poetry_item_detail, parent, false);
                return new PoetryCardHolder(view);
            } else {
                View view = getLayoutInflater().inflate(R.layout.bbs_poetry_item_funny_topic_create, parent, false);
                return new CreateCardHolder(view);
            }
        }
    }

    /**
     * Row holders below are created once in getView and kept as the view tag, so binding only
     * writes into views already looked up.
     */
    private class EmptyHolder {
        View root;
        TextView emptyText;
    }

    private class HeadHolder {
        TextView titleText;
        TextView moreText;
    }

    /**
     * Cell for the create card; only createButton gets a listener, set in onBindViewHolder.
     */
    private class CreateCardHolder extends RecyclerView.ViewHolder {
        ImageView createButton;
        TextView textOne;
        TextView textTwo;
        View coverView;

        public CreateCardHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.poetry_create_item_cover);
            createButton = itemView.findViewById(R.id.create_btn);
            textOne = itemView.findViewById(R.id.poetry_create_text_1);
            textTwo = itemView.findViewById(R.id.poetry_create_text_2);
        }
    }

    /**
     * Cell for one poem; authorText is filled but hidden on each bind.
     */
    private class PoetryCardHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView nameText;
        TextView authorText;

        public PoetryCardHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.poetry_image);
            nameText = itemView.findViewById(R.id.poetry_name);
            authorText = itemView.findViewById(R.id.poetry_author);
        }
    }

    /**
     * Holder for the grid row; adapter stays null until the first bind creates it.
     */
    private class PoetrySectionHolder {
        TextView titleText;
        TextView moreText;
        RecyclerView recyclerView;
        PoetryGridAdapter adapter;
    }

    /**
     * Views of one topic row, including two rows of three image slots used for type 5 topics.
     */
    private class TopicItemHolder {
        View dividerTop;
        View dividerBottom;
        TextView typeText;
        TextView titleText;
        TextView contentText;
        ImageView portrait;
        ImageView portraitHat;
        ImageView vipIcon;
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
     * Fills a recycled topic row, so most visibility states are set in both directions; the
     * dividers and the more area are hidden on each bind.
     */
    private void bindTopicItem(TopicItemHolder holder, Topic topic) {
        holder.dividerTop.setVisibility(View.GONE);
        holder.dividerBottom.setVisibility(View.GONE);
        holder.moreLayout.setVisibility(View.GONE);

        String desTitle = topic.getTitle();

        if (traditional) {
            desTitle = converter.convert(desTitle);
        }

        holder.titleText.setText(desTitle);

        String description = topic.getDescription();
        if (traditional) {
            description = converter.convert(description);
        }

        holder.contentText.setText(description);
        holder.authorText.setText(topic.getCreatedNickname());

        String portraitUrl;
        // The small portrait is used as given; otherwise the full portrait path goes through
        // ImageLoader2.getFullUrl first.
        if (!TextUtils.isEmpty(topic.getCreatedSportrait())) {
            portraitUrl = topic.getCreatedSportrait();
        } else {
            portraitUrl = ImageLoader2.getFullUrl(topic.getCreatedPortrait());
        }
        ImageLoader2.loadImage(getActivity(), portraitUrl
                , R.drawable.image_placeholder_portrait, holder.portrait);

        if (topic.getCreatedVip() == 1) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.GONE);
        }

        // Type 5 topics show up to six images in two rows of three. Missing slots in a row are
        // INVISIBLE so the filled ones keep their widths, and the second row is GONE below four
        // images. With four images, slots one to three show, the second row appears with slot
        // four, and slots five and six are INVISIBLE. Images beyond the sixth are not shown.
        if (topic.getType() == 5) {
            List<String> list = topic.getGoodsImgs();
            if (list != null && !list.isEmpty()) {
                holder.imagesTopLayout.setVisibility(View.VISIBLE);

                String firstImage = list.get(0);
                holder.goodImageOneLayout.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(getActivity(), firstImage
                        , holder.goodImageOne, R.drawable.res_lesson_cover);

                if (list.size() > 1) {
                    String secondImage = list.get(1);
                    holder.goodImageTwoLayout.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(getActivity(), secondImage
                            , holder.goodImageTwo, R.drawable.res_lesson_cover);
                } else {
                    holder.goodImageTwoLayout.setVisibility(View.INVISIBLE);
                    holder.goodImageThreeLayout.setVisibility(View.INVISIBLE);
                    holder.imagesBottomLayout.setVisibility(View.GONE);
                }

                if (list.size() > 2) {
                    String thirdImage = list.get(2);
                    holder.goodImageThreeLayout.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(getActivity(), thirdImage
                            , holder.goodImageThree, R.drawable.res_lesson_cover);
                } else {
                    holder.goodImageThreeLayout.setVisibility(View.INVISIBLE);
                    holder.imagesBottomLayout.setVisibility(View.GONE);
                }

                if (list.size() > 3) {
                    holder.imagesBottomLayout.setVisibility(View.VISIBLE);
                    String fourthImage = list.get(3);
                    holder.goodImageFourLayout.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(getActivity(), fourthImage
                            , holder.goodImageFour, R.drawable.res_lesson_cover);
                } else {
                    holder.imagesBottomLayout.setVisibility(View.GONE);
                }

                if (list.size() > 4) {
                    String fifthImage = list.get(4);
                    holder.goodImageFiveLayout.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(getActivity(), fifthImage
                            , holder.goodImageFive, R.drawable.res_lesson_cover);
                } else {
                    holder.goodImageFiveLayout.setVisibility(View.INVISIBLE);
                    holder.goodImageSixLayout.setVisibility(View.INVISIBLE);
                }

                if (list.size() > 5) {
                    String sixImage = list.get(5);
                    holder.goodImageSixLayout.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(getActivity(), sixImage
                            , holder.goodImageSix, R.drawable.res_lesson_cover);
                } else {
                    holder.goodImageSixLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.imagesTopLayout.setVisibility(View.GONE);
                holder.imagesBottomLayout.setVisibility(View.GONE);
            }
        } else {
            holder.imagesTopLayout.setVisibility(View.GONE);
            holder.imagesBottomLayout.setVisibility(View.GONE);
        }

        holder.replyCountText.setText(String.valueOf(topic.getReply()));
        holder.viewCountText.setText(String.valueOf(topic.getView()));

        // The top flag wins over the type label; only the poetry label is converted for
        // traditional script, the others are set from resources directly.
        if (topic.getTop() == 1) {
            holder.typeText.setText(R.string.bbs_topic_type_top);
        } else {
            if (topic.getType() == 1) {
                String normal = getString(R.string.bbs_topic_type_poetry);
                normal = traditional ? converter.convert(normal) : normal;
                holder.typeText.setText(normal);
            } else if (topic.getType() == 2) {
                holder.typeText.setText(R.string.bbs_topic_type_group);
            } else if (topic.getType() == 5) {
                holder.typeText.setText(R.string.bbs_topic_type_goods);
            } else {
                holder.typeText.setText(R.string.bbs_topic_type_normal);
            }
        }
    }

    /**
     * One outer list row: viewType holds one of the internal kinds, and topic is set only for
     * topic rows.
     */
    private class ListEntry {
        Topic topic;
        int viewType;
    }

    @Override
    public void update(Observable o, Object arg) {
        ChangeNotifier.NetworkState state = (ChangeNotifier.NetworkState) arg;
        if (state != null) {
            if (state.getType() == 1) {
                traditional = true;
            } else {
                traditional = false;
            }
        }
        updateRefreshText(traditional);
    }
}
