/*
 * Shows a paged list of topic events in a MultiListView and starts refreshing as soon as the view
 * is created. reload resets page and sparseCounts and fetches page 1, while loadMore fetches the
 * current page. loadEvents skips any page already recorded in sparseCounts and requests ten
 * events. On success it records the page's size, replaces or appends to eventList, and advances
 * page only when the page held events. TopicAdapter renders each event with converted text, a
 * joined list of user names and a type label, and item clicks open the poetry viewer for type 1
 * and topic detail otherwise.
 */
package com.kk.poem.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;
import com.kk.poem.activity.BBSTopicDetailActivity;
import com.kk.poem.activity.BBSViewPoetryActivity;
import com.kk.poem.activity.LoginActivity;
import com.kk.poem.utils.ImageLoader2;
import analytics.Analytics;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.netbean.TopicEventRet;
import com.kk.poem.net.request.TopicEventRequest;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlazaTopicNewsFragment extends BaseBbsFragment implements View.OnClickListener {
    private static final String LOG_TAG = "PlazaTopicNewsFragment";

    private static final String EVENT_LIST_PATH = "api/event/topicEventList.do";

    MultiListView listView;
    TopicAdapter adapter;
    View emptyView;
    /**
     * Taken from LanguageUtil.isTraditional; when true, titles, descriptions and some labels go
     * through converter.
     */
    boolean loggedIn;
    ChineseConverter converter;

    /**
     * Backing list for TopicAdapter; a fresh successful load clears it and every non-empty page is
     * appended.
     */
    ArrayList<TopicEventRet.TopicEvent> eventList = new ArrayList<TopicEventRet.TopicEvent>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failed converter load is only reported, with this method's file and line taken from a
        // new Throwable's first stack frame.
        converter = ChineseConverter.getInstance(getActivity().getApplicationContext());
        try {
            converter.load();
        } catch (IOException e) {
            StackTraceElement[] ste = new Throwable().getStackTrace();
            Analytics.reportError(ste[0].getFileName() + ":" + ste[0].getLineNumber(), e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_plaza_news_topic, null);

        listView = (MultiListView) rootView.findViewById(R.id.bbs_plaza_news_topic);

        listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items without a topic are ignored. Type 1 opens the poetry viewer and every
                // other type opens topic detail.
                TopicEventRet.TopicEvent topicEvent = (TopicEventRet.TopicEvent) parent.getAdapter().getItem(position);
                if (topicEvent != null && topicEvent.getTopic() != null) {
                    Topic topic = topicEvent.getTopic();
                    if (topicEvent.getType() == 1) {
                        openPoetry(topic);
                    } else {
                        openTopicDetail(topicEvent.getTopic());
                    }
                }
            }
        });

        emptyView = rootView.findViewById(R.id.emptyView);
        TextView tips = (TextView) emptyView.findViewById(R.id.emptyView_text);

        ImageButton emptyLoginBtn = (ImageButton) emptyView.findViewById(R.id.emptyView_login_btn);
        emptyLoginBtn.setOnClickListener(this);

        loggedIn = LanguageUtil.isTraditional(getActivity());

        FontUtil.applyFont(getActivity(), tips);
        if (loggedIn) {
            String notLoginTips = getString(R.string.bbs_not_login_tips);
            tips.setText(converter.convert(notLoginTips));
        }

        adapter = new TopicAdapter();
        listView.setAdapter(adapter);

        // Unlike the friend feed, this refresh runs every time the view is created, whether or not
        // the page is visible.
        listView.startRefresh();

        return rootView;
    }


    /**
     * Callbacks check this first so that a response arriving after the fragment has left its
     * activity does not touch getActivity() or listView.
     */
    final boolean isAttached() {
        return isAdded() && (getActivity() != null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.emptyView_login_btn) {
            openLogin();
        }
    }

    /**
     * Clearing sparseCounts here is what allows page 1 and later pages to be requested again.
     */
    final void reload() {
        sparseCounts.clear();
        page = 1;
        loadEvents(page, false);
    }

    final void loadMore() {
        loadEvents(page, true);
    }

    /**
     * Trace: reload sets page to 1, and page 1 returns 10 events, so sparseCounts gets 1→10 and
     * page becomes 2. loadMore then asks for page 2; if it is empty, 2→0 is stored, the list is
     * marked ended and page stays 2, so a further loadMore stops at the guard without sending a
     * request. A network error or a non-zero code records nothing, so that page can be requested
     * again.
     */
    private void loadEvents(final int pageIndex, final boolean loadMore) {
        // each page is requested only once until the counts are cleared
        if (sparseCounts.indexOfKey(pageIndex) >= 0) {
            return;
        }
        String url = UrlBuilder.addParam("http://forum.example/api/event/topicEventList.do", "pageNo", "" + pageIndex);
        url = UrlBuilder.addParam(url, "pageSize", "10");
        // The whole URL goes through UrlBuilder.encode after both parameters have been added.
        url = UrlBuilder.encode(url);

        TopicEventRequest request = new TopicEventRequest(url,
                new Response.Listener<TopicEventRet>() {
                    @Override
                    public void onResponse(TopicEventRet response) {
                        if (!isAttached()) {
                            return;
                        }
                        if (response == null) {
                            Toast.makeText(getActivity(), R.string.general_error, Toast.LENGTH_SHORT).show();
                            listView.stopLoading();
                            return;
                        }

                        if (response.getCode() == 0) {
                            // The old events are cleared only when the response code is 0, so a
                            // failed refresh keeps the rows already shown.
                            if (!loadMore) {
                                eventList.clear();
                            }
                            if (response.getEventList() != null && !response.getEventList().isEmpty()) {
                                sparseCounts.append(pageIndex, response.getEventList().size());
                                eventList.addAll(response.getEventList());
                                listView.setIsEnd(false);
                                page++;

                            } else {
                                sparseCounts.append(pageIndex, 0);
                                listView.setIsEnd(true);
                            }
                        } else {
                            Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs for both success and non-zero codes, so the list is redrawn and
                        // loading stops either way.
                        adapter.notifyDataSetChanged();
                        if (!loadMore) {
                            listView.setVisibility(View.VISIBLE);
                        }
                        listView.stopLoading();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAttached()) {
                            return;
                        }
                        Toast.makeText(getActivity(), R.string.general_error, Toast.LENGTH_SHORT).show();
                        listView.stopLoading();

                    }
                });
        // Tagged with requestTag from the base class before the request is sent.
        request.setTag(requestTag);
        request.send();
    }

    /**
     * Joins the event's user names with a full-width comma and no trailing separator. For example,
     * [A, B, C] gives "A，B，C" and a single name gives just that name. A null item, a null list or
     * an empty list gives an empty string.
     */
    private String joinUserNames(TopicEventRet.TopicEvent item) {
        String names = "";
        if (item != null) {
            List<String> userNames = item.getUserList();
            if (userNames != null) {
                StringBuilder sb = new StringBuilder();
                int size = userNames.size();
                for (int i = 0; i < size; i++) {
                    sb.append(userNames.get(i));
                    if (i != size - 1) {
                        sb.append("，");
                    }
                }
                names = sb.toString();
            }
        }
        return names;
    }


    private void openTopicDetail(Topic bbsTopic) {
        Intent intent = new Intent(getActivity(), BBSTopicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", bbsTopic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    final void openPoetry(Topic topic) {
        Intent intent = new Intent(getActivity(), BBSViewPoetryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    private void openLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("bbs_param_login_close_flag", true);
        getActivity().startActivity(intent);
    }

    /**
     * Reads eventList directly, so notifyDataSetChanged after a change to that list redraws it;
     * each item's id is its position.
     */
    class TopicAdapter extends BaseAdapter {

        public TopicAdapter() {}

        @Override
        public int getCount() {
            return eventList.size();
        }

        public TopicEventRet.TopicEvent getEvent(int position) {
            return eventList.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getEvent(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows are inflated once and given a holder as their tag; recycled rows reuse that
            // holder.
            TopicViewHolder holder = null;
            if (convertView == null) {
                holder = new TopicViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.bbs_topic_item, parent, false);
                holder.typeText = (TextView) convertView.findViewById(R.id.bbs_topic_item_type_text);
                holder.titleText = (TextView) convertView.findViewById(R.id.bbs_topic_item_title_text);
                holder.contentText = (TextView) convertView.findViewById(R.id.bbs_topic_item_content_text);
                holder.eventLayout = convertView.findViewById(R.id.bbs_topic_item_event_layout);
                holder.replyNamesText = (TextView) convertView.findViewById(R.id.bbs_topic_item_event_reply_names_text);
                holder.replyNamesDesc = (TextView) convertView.findViewById(R.id.bbs_topic_item_event_reply_names_desc);
                holder.replyCountText = (TextView) convertView.findViewById(R.id.bbs_topic_item_replycount_text);
                holder.viewCountText = (TextView) convertView.findViewById(R.id.bbs_topic_item_viewcount_text);
                holder.portrait = (CircleImageView) convertView.findViewById(R.id.bbs_topic_item_portrait);
                holder.authorText = (TextView) convertView.findViewById(R.id.bbs_topic_item_author_text);

                // Fonts are applied once per inflated row and carry over when the row is recycled.
                FontUtil.applyFont(getActivity(),
                        holder.typeText,
                        holder.titleText,
                        holder.contentText,
                        holder.replyNamesText,
                        holder.replyNamesDesc,
                        holder.replyCountText,
                        holder.viewCountText,
                        holder.authorText);

                convertView.setTag(holder);
            } else {
                holder = (TopicViewHolder) convertView.getTag();
            }

            TopicEventRet.TopicEvent topicEvent = getEvent(position);

            // Title and description are converted when loggedIn. Every field is rewritten on each
            // bind, so a recycled row carries nothing over from its previous item.
            String title = topicEvent.getTitle();
            if (loggedIn) {
                title = converter.convert(title);
            }
            holder.titleText.setText(title);
            String desc = topicEvent.getDescription();
            if (loggedIn) {
                desc = converter.convert(desc);
            }
            holder.contentText.setText(desc);

            // The author is set when the nickname is not empty and cleared otherwise.
            if (!TextUtils.isEmpty(topicEvent.getCreatedNickname())) {
                holder.authorText.setText(topicEvent.getCreatedNickname());
            } else {
                holder.authorText.setText("");
            }

            String portraitUrl;
            // The small portrait is used as given. The full-portrait fallback is passed through
            // ImageLoader2.getFullUrl(String) before loading.
            if (!TextUtils.isEmpty(topicEvent.getCreatedSportrait())) {
                portraitUrl = topicEvent.getCreatedSportrait();
            } else {
                portraitUrl = topicEvent.getCreatedPortrait();
                portraitUrl = ImageLoader2.getFullUrl(portraitUrl);
            }
            ImageLoader2.loadImage(getActivity().getApplicationContext(), portraitUrl, holder.portrait, R.drawable.ic_launcher);

            // The event line is always shown. Type 1 uses the second names description and every
            // other type uses the first, both converted when loggedIn.
            holder.eventLayout.setVisibility(View.VISIBLE);
            if (topicEvent.getType() == 1) {
                String eventDesc = getString(R.string.bbs_topic_event_names_desc_2);
                if (loggedIn) {
                    eventDesc = converter.convert(eventDesc);
                }
                holder.replyNamesDesc.setText(eventDesc);
            } else {
                String eventDesc = getString(R.string.bbs_topic_event_names_desc_1);
                if (loggedIn) {
                    eventDesc = converter.convert(eventDesc);
                }
                holder.replyNamesDesc.setText(eventDesc);
            }
            // The names are written when at least one name was joined and cleared otherwise.
            String replyNames = joinUserNames(topicEvent);
            if (!TextUtils.isEmpty(replyNames)) {
                holder.replyNamesText.setText(replyNames);
            } else {
                holder.replyNamesText.setText("");
            }
            holder.replyCountText.setText(String.valueOf(topicEvent.getReply()));
            holder.viewCountText.setText(String.valueOf(topicEvent.getView()));

            // Type 1 shows the poetry label, type 2 the group label, and any other type the normal
            // label; only the poetry label passes through converter.
            if (topicEvent.getType() == 1) {
                String type = getString(R.string.bbs_topic_type_poetry);
                if (loggedIn) {
                    type = converter.convert(type);
                }
                holder.typeText.setText(type);
            } else if (topicEvent.getType() == 2) {
                holder.typeText.setText(R.string.bbs_topic_type_group);
            } else {
                holder.typeText.setText(R.string.bbs_topic_type_normal);
            }
            return convertView;
        }

    }



    /**
     * Cached child views of one bbs_topic_item row, filled once when the row is inflated.
     */
    private class TopicViewHolder {
        TextView typeText; // 分类标签
        TextView titleText;
        TextView contentText;
        View eventLayout;
        TextView replyNamesText; // 回复人的名称
        TextView replyNamesDesc; // 回复的描述
        TextView replyCountText; // 参与人数
        TextView viewCountText; // 浏览次数
        CircleImageView portrait; // 创建者头像
        TextView authorText;

    }
}
