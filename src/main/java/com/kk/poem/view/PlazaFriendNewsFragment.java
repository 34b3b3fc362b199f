/*
 * Shows a paged feed of friends' activity in a MultiListView. The first refresh starts exactly
 * once, from either onCreateView or setUserVisibleHint, whichever runs when the view exists and
 * the page is visible. Pull-to-refresh calls reload, which resets page to 1, and scrolling calls
 * loadMore with the current page. loadNews requests ten items per page; its callback clears or
 * appends to newsList, advances page and tells the adapter to redraw. FriendNewsAdapter turns each
 * item's event code into a label, body text and type tag, and item clicks use the same code to
 * open a group, poetry or topic screen.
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
import com.kk.poem.activity.BBSViewGroupActivity;
import com.kk.poem.activity.BBSViewPoetryActivity;
import com.kk.poem.activity.LoginActivity;
import com.kk.poem.utils.ImageLoader2;
import analytics.Analytics;
import com.kk.poem.net.netbean.FriendNewsResp;
import com.kk.poem.net.netbean.Group;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.request.ApiGetRequest;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;

import java.io.IOException;
import java.util.ArrayList;

public class PlazaFriendNewsFragment extends BaseBbsFragment implements View.OnClickListener {
    private static final String LOG_TAG = "PlazaNewsFragment";

    private static final String EVENT_LIST_PATH = "api/event/list.do";

    MultiListView listView;
    FriendNewsAdapter adapter;
    View emptyView;
    /**
     * Set from LanguageUtil.isTraditional. When true, tips, titles and labels pass through
     * converter before display.
     */
    boolean loggedIn;
    /**
     * Loaded in onCreate and used only when loggedIn is true.
     */
    ChineseConverter converter;

    /**
     * Backing list read directly by the adapter; a fresh load replaces it and a load-more extends
     * it.
     */
    ArrayList<FriendNewsResp.FriendNewsInfo> newsList = new ArrayList<FriendNewsResp.FriendNewsInfo>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failed load is reported to analytics and the fragment carries on. new
        // Throwable().getStackTrace()[0] supplies this method's file and line as the report
        // location.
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
        View rootView = inflater.inflate(R.layout.fragment_plaza_news_friend, null);

        listView = (MultiListView) rootView.findViewById(R.id.bbs_plaza_friend_news);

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
                // Event 7 opens the group and events 2 and 5 open the poetry viewer. Every other
                // code, including unknown ones, opens topic detail with the item's topic.
                FriendNewsResp.FriendNewsInfo news = (FriendNewsResp.FriendNewsInfo) parent.getAdapter().getItem(position);
                if (news != null) {
                    int event = news.getEvent();
                    if (event == 7) {
                        openGroup(news.getGroup());
                    } else if (event == 2 || event == 5) {
                        openPoetry(news.getTopic());
                    } else {
                        openTopicDetail(news.getTopic());
                    }
                }
            }
        });

        emptyView = rootView.findViewById(R.id.emptyView);
        TextView tips = (TextView) emptyView.findViewById(R.id.emptyView_text);
        FontUtil.applyFont(getActivity(), tips);

        ImageButton emptyLoginBtn = (ImageButton) emptyView.findViewById(R.id.emptyView_login_btn);
        emptyLoginBtn.setOnClickListener(this);

        // loggedIn is decided here, before the adapter is created, so getView already sees the
        // final value.
        loggedIn = LanguageUtil.isTraditional(getActivity());
        FontUtil.applyFont(getActivity(), tips);
        if (loggedIn) {
            String notLoginTips = getString(R.string.bbs_not_login_tips);
            tips.setText(converter.convert(notLoginTips));
        }

        adapter = new FriendNewsAdapter();
        listView.setAdapter(adapter);
        // If the page is already visible when the view is built, the refresh starts now; otherwise
        // setUserVisibleHint starts it later. firstLoad ensures that only one of the two fires.
        if (firstLoad && getUserVisibleHint()) {
            firstLoad = false;
            listView.startRefresh();
        }

        return rootView;
    }

    /**
     * True until the first automatic refresh has started; nothing sets it back to true.
     */
    private boolean firstLoad = true;

    /**
     * This can run before onCreateView, while listView is still null. firstLoad is then left true
     * so that onCreateView does the first refresh instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && firstLoad) {
            if (listView != null) {
                firstLoad = false;
                listView.startRefresh();
            }
        }
    }


    /**
     * Both response callbacks check this first and drop the result once the fragment has left its
     * activity, because they use getActivity() and listView.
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
     * Resets paging: sparseCounts from the base class is emptied and page goes back to 1 before
     * page 1 is fetched as a fresh load.
     */
    final void reload() {
        sparseCounts.clear();
        page = 1;
        loadNews(page, false);
    }

    /**
     * Requests the page number that the last successful response advanced to, and appends the
     * results to the list.
     */
    final void loadMore() {
        loadNews(page, true);
    }

    /**
     * The page argument becomes the pageNo parameter, and pageSize is fixed at 10. The callback
     * only touches the list when the response code is 0; any other code just shows the server's
     * message.
     */
    private void loadNews(int page, final boolean loadMore) {

        String url = UrlBuilder.addParam("http://forum.example/api/event/list.do", "pageNo", page + "");
        url = UrlBuilder.addParam(url, "pageSize", "10");

        ApiGetRequest request = new ApiGetRequest(url,
                new Response.Listener<FriendNewsResp>() {
                    @Override
                    public void onResponse(FriendNewsResp response) {
                        if (!isAttached()) {
                            return;
                        }
                        if (response == null) {
                            //响应失败
                            Toast.makeText(getActivity(), R.string.general_error, Toast.LENGTH_SHORT).show();
                            listView.stopLoading();
                            return;
                        }

                        if (response.getCode() == 0) {
                            // The old items are cleared only inside a successful response, so a
                            // failed refresh keeps the rows already shown.
                            if (!loadMore) {
                                newsList.clear();
                            }
                            if (response.getNewsList() != null && !response.getNewsList().isEmpty()) {
                                newsList.addAll(response.getNewsList());
                                // A non-empty page keeps load-more enabled, while an empty page
                                // marks the list as ended.
                                listView.setIsEnd(false);
                            } else {
                                listView.setIsEnd(true);
                            }
                            adapter.notifyDataSetChanged();
                            if (!loadMore) {
                                // Only a fresh load makes the list visible; a load-more assumes it
                                // already is.
                                listView.setVisibility(View.VISIBLE);
                            }
                            // Incremented even when the page came back empty. For example, after
                            // pages 1 and 2 succeed, page is 3 and the next loadMore asks for
                            // pageNo 3.
                            PlazaFriendNewsFragment.this.page++;
                        } else {
                            Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        // Reached for both code 0 and other codes; the null response stops
                        // loading above.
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
        request.send();
    }


    /**
     * The topic travels as a Parcelable under bbs_param_topic; openPoetry uses the same key for a
     * different screen.
     */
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

    /**
     * Groups travel under their own key, bbs_param_group.
     */
    private void openGroup(Group group) {
        Intent intent = new Intent(getActivity(), BBSViewGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_group", group);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Adds bbs_param_login_close_flag, set to true, to the login intent and starts it from the
     * activity.
     */
    private void openLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("bbs_param_login_close_flag", true);
        getActivity().startActivity(intent);
    }

    /**
     * Reads newsList directly, so calling notifyDataSetChanged after changing that list is enough
     * to redraw; each item's id is its position.
     */
    class FriendNewsAdapter extends BaseAdapter {

        private FriendNewsAdapter() {}

        @Override
        public int getCount() {
            return newsList.size();
        }

        public FriendNewsResp.FriendNewsInfo getNews(int position) {
            return newsList.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getNews(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are inflated once and then recycled, and the holder stored as the view's
            // tag caches the child lookups.
            FriendNewsViewHolder holder = null;
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.bbs_topic_item, parent, false);
                holder = new FriendNewsViewHolder();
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

                // Every row in this feed shows the event line and hides its description, so these
                // are set once when the row is created rather than on each bind.
                holder.eventLayout.setVisibility(View.VISIBLE);
                holder.replyNamesDesc.setVisibility(View.GONE);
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
                holder = (FriendNewsViewHolder) convertView.getTag();
            }

            FriendNewsResp.FriendNewsInfo data = getNews(position);
            int event = data.getEvent();
            // The topic title is shown first, and for events 6 and 7 a non-empty group name
            // replaces it. For example, event 7 with a group name shows the group name, while
            // event 7 with an empty group name keeps the topic title.
            String title = data.getTopicTitle();
            if (loggedIn) {
                title = converter.convert(title);
            }
            holder.titleText.setText(title);
            if ((event == 6 || event == 7) &&
                    !TextUtils.isEmpty(data.getGroupName())) {
                title = data.getGroupName();
                if (loggedIn) {
                    title = converter.convert(title);
                }
                holder.titleText.setText(title);
            }
            String eventStr;
            // Cleared before the branches because a recycled row may still hold the previous
            // item's text, and several branches only write content when it is non-empty.
            holder.contentText.setText("");
            // Events 1 and 3 show the topic description; 2, 4, 5 and 6 show the article content; 7
            // shows the group description; any other code gets the unknown label and empty
            // content.
            if (event == 1) {
                eventStr = getString(R.string.bbs_friend_news_create_topic);
                holder.contentText.setText(data.getTopicDesc());
            } else if (event == 2) {
                eventStr = getString(R.string.bbs_friend_news_create_poetry);
                if (!TextUtils.isEmpty(data.getArticleContent())) {
                    holder.contentText.setText(data.getArticleContent());
                }
            } else if (event == 3) {
                eventStr = getString(R.string.bbs_friend_news_create_group_topic);
                holder.contentText.setText(data.getTopicDesc());
            } else if (event == 4) {
                eventStr = getString(R.string.bbs_friend_news_reply_topic);
                if (!TextUtils.isEmpty(data.getArticleContent())) {
                    holder.contentText.setText(data.getArticleContent());
                }
            } else if (event == 5) {
                eventStr = getString(R.string.bbs_friend_news_update_poetry);
                if (!TextUtils.isEmpty(data.getArticleContent())) {
                    holder.contentText.setText(data.getArticleContent());
                }
            } else if (event == 6) {
                eventStr = getString(R.string.bbs_friend_news_reply_group_topic);
                if (!TextUtils.isEmpty(data.getArticleContent())) {
                    holder.contentText.setText(data.getArticleContent());
                }
            } else if (event == 7) {
                eventStr = getString(R.string.bbs_friend_news_join_group);
                if (!TextUtils.isEmpty(data.getGroupDesc())) {
                    holder.contentText.setText(data.getGroupDesc());
                }
            } else {
                eventStr = getString(R.string.bbs_friend_news_unknown);
                holder.contentText.setText("");
            }

            if (loggedIn) {
                eventStr = converter.convert(eventStr);
            }
            // The chosen label, after optional conversion, is used as a format string and filled
            // with the acting user's nickname.
            String replyName = String.format(eventStr, data.getNickname());
            holder.replyNamesText.setText(replyName);
            // For codes above 7 the formatted line also fills the body, while codes of 0 or below
            // leave the body empty.
            if (event > 7) {
                holder.contentText.setText(replyName);
            }

            // The small portrait is preferred, and an empty one falls back to the full portrait
            // URL as given.
            String portraitUrl;
            if (!TextUtils.isEmpty(data.getCreatedSportrait())) {
                portraitUrl = data.getCreatedSportrait();
            } else {
                portraitUrl = data.getCreatedPortrait();
            }
            ImageLoader2.loadImage(getActivity(), portraitUrl, holder.portrait, R.drawable.ic_launcher);
            holder.authorText.setText(data.getCreatedNickname());
            holder.replyCountText.setText(String.valueOf(data.getTopicReply()));
            holder.viewCountText.setText(String.valueOf(data.getTopicView()));

            // Reset to visible on each bind because a recycled row may have been hidden by the
            // last else branch. Only the poetry label is converted when loggedIn; the other labels
            // are set from resources directly.
            holder.typeText.setVisibility(View.VISIBLE);
            if (event == 1 || event == 4) {
                holder.typeText.setText(R.string.bbs_topic_type_normal);
            } else if (event == 2 || event == 5) {
                String type = getString(R.string.bbs_topic_type_poetry);
                if (loggedIn) {
                    type = converter.convert(type);
                }
                holder.typeText.setText(type);
            } else if (event == 3 || event == 6 || event == 7) {
                holder.typeText.setText(R.string.bbs_topic_type_group);
            } else {
                holder.typeText.setVisibility(View.GONE);
            }

            return convertView;
        }

    }



    /**
     * Cached child views of one bbs_topic_item row, filled once when the row is inflated.
     */
    private class FriendNewsViewHolder {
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
