/*
 * Shows a paged feed of friend news in a pull-to-refresh MultiListView and opens the topic, poetry
 * or group screen for a tapped entry. The list's refresh and load-more callbacks call refresh and
 * loadMore, which both go through loadFriendNews. Its response handler fills the shared friendNews
 * list that FriendNewsAdapter renders, and moves the inherited pageIndex forward. The first fetch
 * starts once the view exists and the fragment is visible to the user, and needsLoad makes that
 * happen only once. The loggedIn flag decides whether displayed strings pass through the
 * ChineseConverter loaded in onCreate.
 */
package com.kk.poem.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import analytics.Analytics;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.activity.BBSTopicDetailActivity2;
import com.kk.poem.activity.BBSViewGroupActivity;
import com.kk.poem.activity.BBSViewPoetryActivity;
import com.kk.poem.activity.LoginActivity;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.FriendNewsResp;
import com.kk.poem.net.netbean.Group;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.MultiListView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 广场-朋友新鲜事
 */
public class PlazaFriendNewsFragment extends NetFragment implements View.OnClickListener {
    private static final String TAG = "PlazaNewsFragment";
    private FriendNewsAdapter adapter;
    private MultiListView listView;
    /**
     * Backing list for FriendNewsAdapter; a refresh response clears it, and each non-empty page is
     * appended to it.
     */
    private ArrayList<FriendNewsResp.FriendNewsInfo> friendNews = new ArrayList<>();
    private View emptyView;
    private ChineseConverter converter;
    /**
     * Set in onCreateView from LanguageUtil.isTraditional; when true, titles, event patterns, tips
     * and the poetry label are run through converter before display.
     */
    private boolean loggedIn;
    /**
     * Starts true so the first visible moment triggers one refresh; whichever of onCreateView or
     * setUserVisibleHint starts that refresh clears it.
     */
    private boolean needsLoad = true;

    @Override
    public void onClick(View v) {
        // The empty view's login button is the only view registered with this listener, so other
        // ids fall through.
        if (v.getId() == R.id.emptyView_login_btn) {
            openLogin();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The converter is loaded here, before onCreateView, so later convert calls in the view
        // setup and the adapter can use it.
        converter = ChineseConverter.getInstance(getActivity().getApplicationContext());
        try {
            converter.load();
        } catch (IOException e) {
            // A load failure is only reported, tagged with the file name and line number of this
            // frame taken from a fresh Throwable; the fragment carries on with the converter as it
            // is.
            StackTraceElement ste = new Throwable().getStackTrace()[0];
            Analytics.reportError(ste.getFileName() + ":"
                    + ste.getLineNumber(), e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_plaza_news_friend, null);
        listView = (MultiListView) root.findViewById(R.id.bbs_plaza_friend_news);
        // Pull-down runs refresh, which resets to page 1; load-more runs loadMore with the current
        // pageIndex.
        listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onRefresh() {
                PlazaFriendNewsFragment.this.refresh();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FriendNewsResp.FriendNewsInfo topic = (FriendNewsResp.FriendNewsInfo) parent.getItemAtPosition(position);
                // A null item is ignored, so such taps do nothing.
                if (topic != null) {
                    // Events 1 and 4 open topic detail, and 2 and 5 open the poetry view. Event 3
                    // opens a group when groupId is set and a topic otherwise. Events 6 and 7 open
                    // a group, else a topic only when topicId is non-empty. Any other event does
                    // nothing.
                    if (topic.getEvent() == 1 || topic.getEvent() == 4) {
                        Topic t = new Topic();
                        t.setTopicId(topic.getTopicId());
                        t.setTitle(topic.getTopicTitle());
                        t.setDescription(topic.getTopicDesc());
                        // The Topic carries only id, title and description plus
                        // setShouldLoadFromNetwork(1), and the opened screen receives it as a
                        // parcelable.
                        t.setShouldLoadFromNetwork(1);
                        openTopic(t);
                    } else if(topic.getEvent() == 2 || topic.getEvent() == 5) {
                        Topic t = new Topic();
                        t.setTopicId(topic.getTopicId());
                        t.setTitle(topic.getTopicTitle());
                        t.setDescription(topic.getTopicDesc());
                        t.setShouldLoadFromNetwork(1);
                        openPoetry(t);
                    } else if (topic.getEvent() == 3) {
                        if (!TextUtils.isEmpty(topic.getGroupId())) {
                            // 群聊
                            Group g = new Group();
                            g.setGroupId(topic.getGroupId());
                            g.setName(topic.getGroupName());
                            g.setDescription(topic.getGroupDesc());
                            g.setImg(topic.getGroupImg());
                            g.setShouldLoadFromNetwork(1);
                            openGroup(g);
                        } else {
                            // 广场话题
                            Topic t = new Topic();
                            t.setTopicId(topic.getTopicId());
                            t.setTitle(topic.getTopicTitle());
                            t.setDescription(topic.getTopicDesc());
                            t.setShouldLoadFromNetwork(1);
                            openTopic(t);
                        }
                    } else if (topic.getEvent() == 6 || topic.getEvent() == 7) {
                        if (!TextUtils.isEmpty(topic.getGroupId())) {
                            // 群聊
                            Group g = new Group();
                            g.setGroupId(topic.getGroupId());
                            g.setName(topic.getGroupName());
                            g.setDescription(topic.getGroupDesc());
                            g.setImg(topic.getGroupImg());
                            g.setShouldLoadFromNetwork(1);
                            openGroup(g);
                        } else if (!TextUtils.isEmpty(topic.getTopicId())) {
                            // 广场话题
                            Topic t = new Topic();
                            t.setTopicId(topic.getTopicId());
                            t.setTitle(topic.getTopicTitle());
                            t.setDescription(topic.getTopicDesc());
                            t.setShouldLoadFromNetwork(1);
                            openTopic(t);
                        }
                    }
                }
            }
        });

        emptyView = root.findViewById(R.id.emptyView);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.emptyView_text);
        FontUtil.applyFont(getActivity(), emptyText);
        ((ImageButton) emptyView.findViewById(R.id.emptyView_login_btn)).setOnClickListener(this);

        // loggedIn ends up equal to isTraditional's result; the if/else only copies it.
        boolean isFollowSys = LanguageUtil.isTraditional(getActivity());
        if (isFollowSys) {
            loggedIn = true;
        } else {
            loggedIn = false;
        }

        FontUtil.applyFont(getActivity(), emptyText);
        // With loggedIn true, the empty text is set to the converted not-login tip up front;
        // otherwise the layout's own text stays until a first-page response replaces it.
        if (loggedIn) {
            String friendNewsTips = getString(R.string.bbs_not_login_tips);
            emptyText.setText(converter.convert(friendNewsTips));
        }

        adapter = new FriendNewsAdapter();
        listView.setAdapter(adapter);
        // If the fragment is already visible when its view is built, refresh now;
        // setUserVisibleHint covers the case where visibility arrives later.
        if (getUserVisibleHint() && needsLoad) {
            needsLoad = false;
            listView.startRefresh();
        }
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && needsLoad) {
            // setUserVisibleHint can arrive before onCreateView, while listView is still null;
            // needsLoad then stays true, so onCreateView starts the refresh instead.
            if (listView != null) {
                needsLoad = false;
                listView.startRefresh();
            }
        }
    }

    /**
     * Reads friendNews directly, so notifyDataSetChanged must follow each change to that list.
     */
    private class FriendNewsAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return friendNews.size();
        }

        @Override
        public FriendNewsResp.FriendNewsInfo getItem(int position) {
            return friendNews.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows get a ViewHolder and one-time setup: the event layout is shown,
            // replyNamesDesc is hidden and fonts are applied. Recycled rows keep these settings.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.bbs_topic_item, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.typeText = (TextView) convertView.findViewById(R.id.bbs_topic_item_type_text);
                holder.titleText = (TextView) convertView.findViewById(R.id.bbs_topic_item_title_text);
                holder.contentText = (TextView) convertView.findViewById(R.id.bbs_topic_item_content_text);
                holder.eventLayout = convertView.findViewById(R.id.bbs_topic_item_event_layout);
                holder.replyNamesText = (TextView) convertView.findViewById(R.id.bbs_topic_item_event_reply_names_text);
                holder.replyNamesDesc = (TextView) convertView.findViewById(R.id.bbs_topic_item_event_reply_names_desc);
                holder.replyCountText = (TextView) convertView.findViewById(R.id.bbs_topic_item_replycount_text);
                holder.viewCountText = (TextView) convertView.findViewById(R.id.bbs_topic_item_viewcount_text);
                holder.portrait = (ImageView) convertView.findViewById(R.id.bbs_topic_item_portrait);
                holder.authorText = (TextView) convertView.findViewById(R.id.bbs_topic_item_author_text);

                holder.eventLayout.setVisibility(View.VISIBLE);
                holder.replyNamesDesc.setVisibility(View.GONE);
                FontUtil.applyFont(getActivity(), holder.typeText, holder.titleText, holder.contentText, holder.replyNamesText, holder.replyNamesDesc, holder.replyCountText, holder.viewCountText, holder.authorText);
                convertView.setTag(holder);
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            FriendNewsResp.FriendNewsInfo topic = getItem(position);

            int event = topic.getEvent();

            String topicTitle = topic.getTopicTitle();
            if (loggedIn) {
                topicTitle = converter.convert(topicTitle);
            }
            holder.titleText.setText(topicTitle);
            // For events 6 and 7, a non-empty group name replaces the topic title; e.g. event 7
            // with a group name shows that name, and with an empty one it keeps the topic title.
            if ((event == 6 || event == 7) && !TextUtils.isEmpty(topic.getGroupName())) {
                String groupName = topic.getGroupName();
                if (loggedIn) {
                    groupName = converter.convert(groupName);
                }
                holder.titleText.setText(groupName);
            }

            String eventDesc;
            // Each event picks the pattern for the actor line. Events 2, 4, 5, 6 and 7 set the
            // content only when their text is non-empty, and otherwise leave it empty.
            holder.contentText.setText("");
            if (event == 1) {
                eventDesc = getString(R.string.bbs_friend_news_create_topic);
                // Events 1 and 3 set the topic description without an emptiness check.
                holder.contentText.setText(topic.getTopicDesc());
            } else if (event == 2) {
                eventDesc = getString(R.string.bbs_friend_news_create_poetry);
                if (!TextUtils.isEmpty(topic.getArticleContent())) {
                    holder.contentText.setText(topic.getArticleContent());
                }
            } else if (event == 3) {
                eventDesc = getString(R.string.bbs_friend_news_create_group_topic);
                holder.contentText.setText(topic.getTopicDesc());
            } else if (event == 4) {
                eventDesc = getString(R.string.bbs_friend_news_reply_topic);
                if (!TextUtils.isEmpty(topic.getArticleContent())) {
                    holder.contentText.setText(topic.getArticleContent());
                }
            } else if (event == 5) {
                eventDesc = getString(R.string.bbs_friend_news_update_poetry);
                if (!TextUtils.isEmpty(topic.getArticleContent())) {
                    holder.contentText.setText(topic.getArticleContent());
                }
            } else if (event == 6) {
                eventDesc = getString(R.string.bbs_friend_news_reply_group_topic);
                if (!TextUtils.isEmpty(topic.getArticleContent())) {
                    holder.contentText.setText(topic.getArticleContent());
                }
            } else if (event == 7) {
                eventDesc = getString(R.string.bbs_friend_news_join_group);
                if (!TextUtils.isEmpty(topic.getGroupDesc())) {
                    holder.contentText.setText(topic.getGroupDesc());
                }
            } else {
                // Any event outside 1 to 7 lands here; for events above 7 the content is
                // overwritten further down with the actor line.
                eventDesc = getString(R.string.bbs_friend_news_unknown);
                holder.contentText.setText("");
            }
            if (loggedIn) {
                eventDesc = converter.convert(eventDesc);
            }
            // eventDesc is a format pattern filled with the nickname. The pattern is converted
            // before formatting, so the nickname itself is never passed through the converter.
            String replyNames = String.format(eventDesc, topic.getNickname());
            holder.replyNamesText.setText(replyNames);
            // Only events above 7 copy the actor line into the content; e.g. event 8 shows the
            // formatted unknown text there, while event 0 keeps the content blank.
            if (event > 7) {
                holder.contentText.setText(replyNames);
            }

            // The small portrait URL is preferred; the full portrait is used only when the small
            // one is empty.
            String portraitUrl = !TextUtils.isEmpty(topic.getCreatedSportrait()) ? topic.getCreatedSportrait() : topic.getCreatedPortrait();
            ImageLoader2.loadImage(getActivity(), portraitUrl, R.drawable.image_placeholder_portrait, holder.portrait);
            holder.authorText.setText(topic.getCreatedNickname());
            holder.replyCountText.setText(String.valueOf(topic.getTopicReply()));
            holder.viewCountText.setText(String.valueOf(topic.getTopicView()));

            // Made visible on every bind because a recycled row may have hidden it for an unknown
            // event.
            holder.typeText.setVisibility(View.VISIBLE);
            if (event == 1 || event == 4) {
                // The normal and group labels are set by resource id and skip the converter; only
                // the poetry label is converted.
                holder.typeText.setText(R.string.bbs_topic_type_normal);
            } else if (event == 2 || event == 5) {
                String typeText = getString(R.string.bbs_topic_type_poetry);
                if (loggedIn) {
                    typeText = converter.convert(typeText);
                }
                holder.typeText.setText(typeText);
            } else if (event == 3 || event == 6 || event == 7) {
                holder.typeText.setText(R.string.bbs_topic_type_group);
            } else {
                holder.typeText.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    private void loadMore() {
        // Requests the page pageIndex points to, which the last successful response advanced;
        // load=true keeps the current items.
        loadFriendNews(pageIndex, true);
    }

    private void refresh() {
        // Clears the inherited requestCounts and resets to page 1; load=false makes the response
        // clear friendNews before adding.
        requestCounts.clear();
        pageIndex = 1;
        loadFriendNews(pageIndex, false);
    }

    private void openLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    private void openTopic(Topic topic) {
        Intent intent = new Intent(getActivity(), BBSTopicDetailActivity2.class);
        Bundle bundle = new Bundle();
        // openTopic and openPoetry both put the Topic under "bbs_param_topic"; openGroup uses
        // "bbs_param_group".
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openGroup(Group group) {
        Intent intent = new Intent(getActivity(), BBSViewGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_group", group);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openPoetry(Topic topic) {
        Intent intent = new Intent(getActivity(), BBSViewPoetryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private boolean isAttached() {
        // True only when the fragment is added and has an activity.
        return isAdded() && getActivity() != null;
    }

    private void loadFriendNews(final int page, final boolean load) {
        // Fetches the given page with a page size of 10. Work runs through RxUtil's io-to-main
        // transformer, and the subscription ends at DESTROY_VIEW, so no callback touches listView
        // after the view is gone.
        ApiClient.getInstance(getActivity()).create(ApiService.class).getFriendNews(page, 10)
                .compose(RxUtil.observable_io2main())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<FriendNewsResp>() {
                    @Override
                    public void accept(FriendNewsResp resp) throws Exception {
                        // For a refresh, old items are cleared before anything else, so even the
                        // early returns below leave the list empty.
                        if (!load) {
                            friendNews.clear();
                            adapter.notifyDataSetChanged();
                        }

                        // Only page 1 can switch to the empty view. Status -597 shows the
                        // not-login tip with the login button, and null or empty data shows the
                        // empty tip with the button hidden. Both paths return without advancing
                        // pageIndex.
                        if (page == 1 && resp != null) {
                            if (resp.getStatus() == -597) {
                                TextView textTV = (TextView) emptyView.findViewById(R.id.emptyView_text);
                                String notLoginTips = getString(R.string.bbs_not_login_tips);
                                textTV.setText(loggedIn ? converter.convert(notLoginTips) : notLoginTips);
                                emptyView.findViewById(R.id.emptyView_login_btn).setVisibility(View.VISIBLE);

                                listView.setEmptyView(emptyView);
                                listView.completeRefresh();
                                listView.completeLoadMore();
                                return;
                            } else if (resp.getData() == null || resp.getData().isEmpty()) {
                                TextView textTV = (TextView) emptyView.findViewById(R.id.emptyView_text);
                                String friendNewsTips = getString(R.string.bbs_plaza_friend_news_empty);
                                textTV.setText(loggedIn ? converter.convert(friendNewsTips) : friendNewsTips);
                                emptyView.findViewById(R.id.emptyView_login_btn).setVisibility(View.GONE);

                                listView.setEmptyView(emptyView);
                                listView.completeRefresh();
                                listView.completeLoadMore();
                                return;
                            }
                        }

                        // Any non-null response on a later page, or page 1 with data, advances
                        // pageIndex and records the page in requestCounts. A later page with no
                        // data still advances. E.g. a refresh returns 10 items, pageIndex goes
                        // from 1 to 2, and the next loadMore asks for page 2.
                        if (resp != null) {
                            pageIndex++;
                            requestCounts.put(page, page);
                            if (resp.getData() != null && !resp.getData().isEmpty()) {
                                friendNews.addAll(resp.getData());
                            }
                        }

                        adapter.notifyDataSetChanged();

                        // Both completion calls run whichever gesture started the request, so one
                        // handler serves refresh and load-more.
                        listView.completeRefresh();
                        listView.completeLoadMore();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On any error both indicators stop and a toast appears; friendNews is
                        // untouched and pageIndex is not advanced, so a retry asks for the same
                        // page.
                        listView.completeRefresh();
                        listView.completeLoadMore();
                        Toast.makeText(getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Row views looked up once per inflated row and stored as that row's tag.
     */
    private class ViewHolder{
        TextView typeText;
        TextView titleText;
        TextView contentText;
        View eventLayout;
        TextView replyNamesText;
        TextView replyNamesDesc;
        TextView replyCountText;
        TextView viewCountText;
        ImageView portrait;
        TextView authorText;
    }
}
