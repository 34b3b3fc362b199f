/*
 * Shows a paged, pull-to-refresh list of topic events fetched from the network, converting visible
 * text to traditional Chinese when the device language calls for it. onCreateView wires the list's
 * refresh and load-more callbacks to refresh and loadMore, and both go through loadPage. loadPage
 * skips pages already recorded in requestCounts, fetches ten events per page, and on success adds
 * them to the shared events list that TopicAdapter renders. A first page with status -597 or with
 * no data swaps in the empty view, and the login button shows only for -597. Tapping an item
 * builds a Topic and opens either the poetry screen or the topic detail screen.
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

import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.activity.BBSTopicDetailActivity2;
import com.kk.poem.activity.BBSViewPoetryActivity;
import com.kk.poem.activity.LoginActivity;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.netbean.TopicEventRet;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.MultiListView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import analytics.Analytics;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlazaTopicNewsFragment extends NetFragment implements View.OnClickListener {
    private MultiListView listView;
    private TopicAdapter adapter;
    /**
     * Backing list for TopicAdapter: a non-append response clears it, and each successful page is
     * then appended to it.
     */
    private ArrayList<TopicEventRet.TopicEvent> events = new ArrayList<>();
    private ChineseConverter chineseConverter;
    /**
     * Set in onCreateView from LanguageUtil.isTraditional; while true, every string below that is
     * shown passes through chineseConverter before display.
     */
    private boolean chineseConvertEnabled;
    /**
     * Shared empty-state view; loadPage rewrites its text and login-button visibility before
     * attaching it to the list.
     */
    private View emptyView;

    /**
     * Requests pageIndex, which loadPage advances only after a non-null response, so a failed
     * load-more retries the same page next time.
     */
    private void loadMore() {
        loadPage(pageIndex, true);
    }

    /**
     * requestCounts must be cleared first, or loadPage would see page 1 as already loaded and
     * return without fetching.
     */
    private void refresh() {
        requestCounts.clear();
        pageIndex = 1;
        loadPage(pageIndex, false);
    }

    /**
     * Joins names with a full-width comma and no trailing separator, e.g. ["a","b","c"] gives
     * "a，b，c"; a null event, a null list or an empty list all give an empty string.
     */
    private String joinUserNames(TopicEventRet.TopicEvent topicEvent) {
        if (topicEvent != null) {
            List<String> userNames = topicEvent.getUserList();
            if (userNames != null) {
                int size = userNames.size();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    builder.append(userNames.get(i));
                    if (i != size - 1) {
                        builder.append('，');
                    }
                }
                return builder.toString();
            }
        }
        return "";
    }

    private void startLoginActivity() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * The detail screen and the poetry screen both receive the topic under the same
     * "bbs_param_topic" key.
     */
    private void startTopicDetailActivity(Topic topic) {
        Intent intent = new Intent(getActivity(), BBSTopicDetailActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void startPoetryActivity(Topic topic) {
        Intent intent = new Intent(getActivity(), BBSViewPoetryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Guards callbacks that may arrive after the fragment has left its activity, since the code
     * after it calls getString and touches views.
     */
    private boolean isReady() {
        return isAdded() && getActivity() != null;
    }

    private void loadPage(final int page, final boolean append) {
        // indexOfKey is non-negative when the page was already recorded; returning here keeps the
        // same page from being appended twice.
        int count = requestCounts.indexOfKey(page);
        if (count >= 0) {
            return;
        }
        ApiService api = ApiClient.getInstance(getActivity()).create(ApiService.class);
        // Fetches page-size 10 off the main thread and delivers on the main thread; binding to
        // DESTROY_VIEW stops delivery once listView and emptyView are gone.
        Observable<TopicEventRet> observable =
                api.getTopicEvents(page, 10)
                   .compose(RxUtil.observable_io2main())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
                observable.subscribe(new Consumer<TopicEventRet>() {
                    @Override
                    public void accept(TopicEventRet topicEventRet) throws Exception {
                        if (!isReady())
                            return;
                        // Clearing happens only when the response arrives, so old rows stay
                        // visible while a refresh is in flight.
                        if (!append) {
                            events.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // Only page 1 can trigger the not-logged-in state; the page is not
                        // recorded, so the next refresh tries it again.
                        if (page == 1 && topicEventRet != null && topicEventRet.getStatus() == -597) {
                            // 没有登陆
                            TextView textView = (TextView) emptyView.findViewById(R.id.emptyView_text);
                            String notLoginText = getString(R.string.bbs_not_login_tips);
                            String showText = chineseConvertEnabled ? chineseConverter.convert(notLoginText) : notLoginText;
                            textView.setText(showText);
                            emptyView.findViewById(R.id.emptyView_login_btn).setVisibility(View.VISIBLE);
                            listView.setEmptyView(emptyView);
                            listView.completeRefresh();
                            listView.completeLoadMore();
                            return;
                        }

                        // An empty first page shows the empty message without the login button; a
                        // missing body (null response) skips this and falls through.
                        if (page == 1 && topicEventRet != null && (topicEventRet.getData() == null || topicEventRet.getData().isEmpty())) {
                            TextView textView = (TextView) emptyView.findViewById(R.id.emptyView_text);
                            String notLoginText = getString(R.string.bbs_plaza_topic_news_empty);
                            String showText = chineseConvertEnabled ? chineseConverter.convert(notLoginText) : notLoginText;
                            textView.setText(showText);
                            emptyView.findViewById(R.id.emptyView_login_btn).setVisibility(View.GONE);
                            listView.setEmptyView(emptyView);
                            listView.completeRefresh();
                            listView.completeLoadMore();
                            return;
                        }

                        // pageIndex and requestCounts advance even when a later page returns no
                        // data, so the next load-more asks for the page after it.
                        if (topicEventRet != null) {
                            pageIndex++;
                            requestCounts.put(page, page);
                            if (topicEventRet.getData() != null && !topicEventRet.getData().isEmpty()) {
                                List<TopicEventRet.TopicEvent> r = topicEventRet.getData();
                                events.addAll(r);
                                // Page 1 attaches the adapter again, while later pages only notify
                                // it of the appended rows.
                                if (page == 1) {
                                    listView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // Both completion calls run on every path, because either a refresh or a
                        // load-more may have started this request.
                        listView.completeRefresh();
                        listView.completeLoadMore();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only a failed first page shows the network toast; failed later pages end
                        // silently, and because nothing is recorded they can be requested again.
                        if (page == 1) {
                            if (getActivity() != null) {
								Toast.makeText(getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
							}
                        }
                        listView.completeRefresh();
                        listView.completeLoadMore();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the activity is attached at this point; the converter is loaded here so that it
        // is ready before onCreateView and the adapter use it.
        chineseConverter = ChineseConverter.getInstance(getActivity().getApplicationContext());
        try {
            chineseConverter.load();
        } catch (IOException e) {
            // The top frame of a new Throwable is this method, so the report carries its file and
            // line; the fragment keeps running with the converter unloaded.
            StackTraceElement caller = new Throwable().getStackTrace()[0];
            String position = caller.getFileName() + ':' + caller.getLineNumber();
            Analytics.reportError(position, e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_plaza_news_topic, null);
        listView = (MultiListView) root.findViewById(R.id.bbs_plaza_news_topic);
        listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onRefresh() {
                refresh();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item is read through the parent view rather than the events list, and a null
                // item is ignored.
                TopicEventRet.TopicEvent event = (TopicEventRet.TopicEvent) parent.getItemAtPosition(position);
                if (event != null) {
                    // The Topic carries only the fields copied here; type 1 opens the poetry
                    // screen and any other type opens the topic detail screen.
                    Topic topic = new Topic();
                    topic.setShouldLoadFromNetwork(1);
                    topic.setTopicId(event.getTopicId());
                    topic.setTitle(event.getTitle());
                    topic.setDescription(event.getDescription());
                    topic.setReply(event.getReply());
                    topic.setView(event.getView());
                    topic.setType(event.getType());
                    topic.setShouldLoadFromNetwork(1);
                    if (topic.getType() == 1) {
                        startPoetryActivity(topic);
                    } else {
                        startTopicDetailActivity(topic);
                    }
                }
            }
        });
        emptyView = root.findViewById(R.id.emptyView);
        TextView emptyTextView = (TextView) emptyView.findViewById(R.id.emptyView_text);
        ImageButton loginBtn = (ImageButton) emptyView.findViewById(R.id.emptyView_login_btn);
        loginBtn.setOnClickListener(this);
        // Decided here rather than in onCreate, and before the adapter is built, so every row and
        // empty-state text uses the same setting.
        if (LanguageUtil.isTraditional(getActivity())) {
            chineseConvertEnabled = true;
        } else {
            chineseConvertEnabled = false;
        }
        FontUtil.applyFont(getActivity(), emptyTextView);
        // Only the traditional case rewrites the initial empty text; otherwise the layout's own
        // text is kept until loadPage changes it.
        if (chineseConvertEnabled) {
            String emptyText = getString(R.string.bbs_not_login_tips);
            String emptyTextShow = chineseConverter.convert(emptyText);
            emptyTextView.setText(emptyTextShow);
        }
        adapter = new TopicAdapter();
        listView.setAdapter(adapter);
        // Starts the initial load through the list's refresh callback, so the first fetch follows
        // the same path as a user pull.
        listView.startRefresh();
        return root;
    }

    /**
     * Reads the fragment's events field directly; item ids are simply positions, so they change
     * when the list is refreshed.
     */
    private class TopicAdapter extends BaseAdapter {
        @Override
        public TopicEventRet.TopicEvent getItem(int position) {
            return events.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return events.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.bbs_topic_item, parent, false);
                vh.type = convertView.findViewById(R.id.bbs_topic_item_type_text);
                vh.title = convertView.findViewById(R.id.bbs_topic_item_title_text);
                vh.content = convertView.findViewById(R.id.bbs_topic_item_content_text);
                vh.eventLayout = convertView.findViewById(R.id.bbs_topic_item_event_layout);
                vh.replyNames = convertView.findViewById(R.id.bbs_topic_item_event_reply_names_text);
                vh.replyNamesDesc = convertView.findViewById(R.id.bbs_topic_item_event_reply_names_desc);
                vh.replyCount = convertView.findViewById(R.id.bbs_topic_item_replycount_text);
                vh.viewCount = convertView.findViewById(R.id.bbs_topic_item_viewcount_text);
                vh.portrait = convertView.findViewById(R.id.bbs_topic_item_portrait);
                vh.author = convertView.findViewById(R.id.bbs_topic_item_author_text);
                FontUtil.applyFont(getActivity(), vh.type, vh.title, vh.content, vh.replyNames, vh.replyNamesDesc, vh.replyCount, vh.viewCount, vh.author);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            TopicEventRet.TopicEvent events = getItem(position);
            String title = events.getTitle();
            String titleShow = chineseConvertEnabled ? chineseConverter.convert(title) : title;
            vh.title.setText(titleShow);

            String content = events.getDescription();
            String contentShow = chineseConvertEnabled ? chineseConverter.convert(content) : content;
            vh.content.setText(contentShow);

            // Empty or null names are written as "" explicitly so a recycled row never keeps a
            // previous author.
            String author = events.getCreatedNickname();
            if (!TextUtils.isEmpty(author)) {
                vh.author.setText(author);
            } else {
                vh.author.setText("");
            }

            // The small portrait URL is preferred; otherwise a thumbnail URL is derived from the
            // full portrait, with a placeholder while loading.
            String portraitUrl;
            if (!TextUtils.isEmpty(events.getCreatedSportrait())) {
                portraitUrl = events.getCreatedSportrait();
            } else {
                portraitUrl = ImageLoader2.getThumbnailUrl(events.getCreatedPortrait());
            }
            ImageLoader2.loadImage(getActivity(), portraitUrl, R.drawable.image_placeholder_portrait, vh.portrait);

            vh.eventLayout.setVisibility(View.VISIBLE);
            // The wording next to the reply names depends on whether the event is type 1 or any
            // other type.
            if (events.getType() == 1) {
                String replyTip2 = getString(R.string.bbs_topic_event_names_desc_2);
                String replyTip2Show = chineseConvertEnabled ? chineseConverter.convert(replyTip2) : replyTip2;
                vh.replyNamesDesc.setText(replyTip2Show);
            } else {
                String replyTip1 = getString(R.string.bbs_topic_event_names_desc_1);
                String replyTip1Show = chineseConvertEnabled ? chineseConverter.convert(replyTip1) : replyTip1;
                vh.replyNamesDesc.setText(replyTip1Show);
            }
            // As with the author, an empty result clears the field so recycled rows do not show
            // stale names.
            String replyNames = joinUserNames(events);
            if (!TextUtils.isEmpty(replyNames)) {
                vh.replyNames.setText(replyNames);
            } else {
                vh.replyNames.setText("");
            }
            vh.replyCount.setText(String.valueOf(events.getReply()));
            vh.viewCount.setText(String.valueOf(events.getView()));
            // Type labels map 1 to poetry, 2 to group, 5 to goods and anything else to normal;
            // only the type 1 label is passed through the converter.
            if (events.getType() == 1) {
                String normal = getString(R.string.bbs_topic_type_poetry);
                String normalShow = chineseConvertEnabled ? chineseConverter.convert(normal) : normal;
                vh.type.setText(normalShow);
            } else if (events.getType() == 2) {
                vh.type.setText(R.string.bbs_topic_type_group);
            } else if (events.getType() == 5){
                vh.type.setText(R.string.bbs_topic_type_goods);
            } else {
                vh.type.setText(R.string.bbs_topic_type_normal);
            }
            return convertView;
        }
    }

    /**
     * Holds one row's views, stored as the row's tag so getView can skip repeated lookups.
     */
    private class ViewHolder {
        TextView type;
        TextView title;
        TextView content;
        View eventLayout;
        TextView replyNames;
        TextView replyNamesDesc;
        TextView replyCount;
        TextView viewCount;
        ImageView portrait;
        TextView author;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emptyView_login_btn:
                startLoginActivity();
                break;
        }
    }
}
