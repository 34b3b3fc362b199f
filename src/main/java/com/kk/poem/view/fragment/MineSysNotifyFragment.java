/*
 * Shows a paged list of system notices from the message API, with pull-to-refresh and load-more on
 * the list driving the requests. The list's refresh listener calls reloadFirstPage or
 * loadNextPage, and both go through requestTopics, which replaces or appends to the shared topics
 * list that the adapter renders by notice type. Item clicks send type 1 and type 4 notices to
 * other screens. The first load starts from setUserVisibleHint, so onCreateView must have run
 * before the page first becomes visible. Paging state is the inherited pageIndex.
 */
package com.kk.poem.view.fragment;

import android.content.Intent;
import io.reactivex.functions.Consumer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.activity.BBSCreateTopicActivity;
import com.kk.poem.activity.BBSFriendRelateActivity;
import com.kk.poem.activity.BBSTopicDetailActivity2;
import com.kk.poem.activity.MineMessageNewFansActivity;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.SystemTopicRet;
import com.kk.poem.net.netbean.SystemTopicRet.SystemTopic;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.view.MultiListView;
import com.kk.poem.view.MultiListView.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;

/**
 * 系统通知
 */
public class MineSysNotifyFragment extends NetFragment {

    private static final String MESSAGE_LIST_PATH = "api/message/othersMsgList.do";

    private MultiListView listView;

    /**
     * The only data the adapter reads. Only the success callback of requestTopics changes it, and
     * pages are kept in arrival order, so the first page is on top. Being a field, it outlives the
     * view, so a recreated view shows the items already loaded.
     */
    private ArrayList<SystemTopic> topics = new ArrayList<SystemTopic>();
    private SystemNotifyAdapter adapter;
    /**
     * Guards the one automatic refresh. It is cleared before the refresh starts, so repeated
     * visibility changes never load again.
     */
    private boolean firstLoad = true;

    /**
     * The field is incremented before the request is sent. A failed load rolls it back.
     */
    private void loadNextPage() {
        // Example: after the first page the field is 1, so load-more sends 2. If that fails while
        // the field is still 2, it drops back to 1 and the next load-more asks for page 2 again.
        requestTopics(++pageIndex, true);
    }

    /**
     * Resets paging to firstPage (1) so the next load-more asks for page 2.
     */
    private void reloadFirstPage() {
        // The field is reset before the request. A failed refresh is not rolled back, because
        // requestTopics only rolls back appends.
        pageIndex = firstPage;
        requestTopics(firstPage, false);
    }

    /**
     * Both topic launch helpers pass the topic under the same "bbs_param_topic" key.
     */
    private void startCreateTopicActivity(Topic topic) {
        Intent intent = new Intent(getActivity(), BBSCreateTopicActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("bbs_param_topic", topic);
        intent.putExtras(b);
        startActivity(intent);
    }

    private void startFriendRelateActivity() {
        Intent intent = new Intent(getActivity(), BBSFriendRelateActivity.class);
        intent.putExtra("bbs_param_list_type", 10);
        startActivity(intent);
    }

    private void startNewFansActivity() {
        Intent intent = new Intent(getActivity(), MineMessageNewFansActivity.class);
        startActivity(intent);
    }

    private void startTopicDetailActivity(Topic topic) {
        Intent intent = new Intent(getActivity(), BBSTopicDetailActivity2.class);
        Bundle b = new Bundle();
        b.putParcelable("bbs_param_topic", topic);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's XML layout params are not resolved against the container.
        View view = inflater.inflate(R.layout.ac_bbs_system_notification, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // Must be set before setUserVisibleHint can call startRefresh on it.
        listView = (MultiListView) view.findViewById(R.id.bbs_mine_message_system_notification_list);
        listView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                reloadFirstPage();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The notice type decides the screen. Type 1 opens the topic and type 4 opens the
                // friend list. Other types are ignored on click.
                SystemTopic notice = (SystemTopic) adapterView.getItemAtPosition(position);
                if (notice != null) {
                    if (notice.getTp() == 1) {
                        // Only the id, title and description are copied into a fresh Topic. Other
                        // fields keep their defaults.
                        Topic topic = new Topic();
                        topic.setTopicId(notice.getTopicId());
                        topic.setTitle(notice.getTopicTitle());
                        topic.setDescription(notice.getTopicDesc());
                        // Pass 0 reopens the topic in the create screen. Any other value shows it
                        // as published and loads it from the network.
                        if (notice.getPass() == 0) {
                            startCreateTopicActivity(topic);
                        } else {
                            topic.setShouldLoadFromNetwork(1);
                            startTopicDetailActivity(topic);
                        }
                    } else if (notice.getTp() == 4) {
                        startFriendRelateActivity();
                    }

                }
            }
        });
        // The adapter reads topics directly, so rows already loaded appear as soon as it is
        // attached.
        adapter = new SystemNotifyAdapter();
        listView.setAdapter(adapter);

        // title
        TextView title = (TextView) view.findViewById(R.id.bbs_mine_message_system_notification_title);
        FontUtil.applyFont(getActivity(), title);
    }

    /**
     * This parameter shadows the field. Callers pass the page they want, and the page size stays
     * at 10.
     */
    private void requestTopics(int pageIndex, final boolean append) {
        // Binding to DESTROY_VIEW ends the subscription when the view goes away, so neither
        // callback touches a stale listView or adapter.
        ApiClient.getInstance(getActivity()).create(ApiService.class)
                .getOthersMsgList(pageIndex, 10)
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<SystemTopicRet>() {
                    @Override
                    public void accept(SystemTopicRet systemTopicRet) throws Exception {
                        // The list is cleared only once the reply arrives, so old items stay
                        // visible while a refresh is in flight.
                        if (!append) {
                            topics.clear();
                        }
                        // A null or empty page adds nothing, but the refresh and load-more states
                        // are still ended below.
                        if (systemTopicRet.getData() != null && !systemTopicRet.getData().isEmpty()) {
                            topics.addAll(systemTopicRet.getData());
                        }
                        // Both indicators are ended whichever gesture started the request, so a
                        // refresh overlapping a load-more stops both.
                        listView.completeRefresh();
                        listView.completeLoadMore();
                        // Must follow the changes to topics so the list redraws from the new
                        // contents.
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Example: a load-more for page 3 is in flight and a refresh resets the
                        // field to 1. When page 3 fails, the field (1) no longer equals 3, so the
                        // reset is kept.
                        if (append && MineSysNotifyFragment.this.pageIndex == pageIndex) {
                            MineSysNotifyFragment.this.pageIndex = pageIndex - 1;
                        }
                        // Old rows stay on screen, and no message is shown.
                        listView.completeRefresh();
                        listView.completeLoadMore();
                    }
                });
    }

    /**
     * Item ids are just positions, so they change when the list is cleared or reordered.
     */
    private class SystemNotifyAdapter extends BaseAdapter {

        @Override
        public SystemTopic getItem(int position) {
            return topics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return topics.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // The holder is stored in the tag, so recycled rows skip the lookup and the font
                // setup.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_topic_notification, null);

                viewHolder = new ViewHolder();
                viewHolder.msgText = (TextView) convertView.findViewById(R.id.system_topic_msg_text);

                convertView.setTag(viewHolder);
                FontUtil.applyFont(getActivity(), viewHolder.msgText);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            SystemTopicRet.SystemTopic notice = getItem(position);
            // Type 1 fills a string resource with the topic title, choosing the resource by pass.
            // An empty title becomes a single space before formatting.
            if (notice.getTp() == 1) {
                if (notice.getPass() == 1) {
                    viewHolder.msgText.setText(String.format(getString(R.string.bbs_topic_check_pass_system_msg),
                            TextUtils.isEmpty(notice.getTopicTitle()) ? " " : notice.getTopicTitle()));
                } else {
                    viewHolder.msgText.setText(String.format(getString(R.string.bbs_topic_check_not_pass_system_msg),
                            TextUtils.isEmpty(notice.getTopicTitle()) ? " " : notice.getTopicTitle()));
                }
            } else if (notice.getTp() == 2) {
                // Types 2, 4 and any other type all show the raw message, or an empty string when
                // it is missing.
                viewHolder.msgText.setText(TextUtils.isEmpty(notice.getMsg()) ? "" : notice.getMsg());
            } else if (notice.getTp() == 4) {
                viewHolder.msgText.setText(TextUtils.isEmpty(notice.getMsg()) ? "" : notice.getMsg());
            } else {
                viewHolder.msgText.setText(TextUtils.isEmpty(notice.getMsg()) ? "" : notice.getMsg());
            }

            return convertView;
        }

    }

    /**
     * Caches the row's single text view between getView calls.
     */
    private class ViewHolder {
        TextView msgText;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only on the first time the page becomes visible; later visits keep the loaded
        // list. listView must already be set here.
        if (isVisibleToUser && firstLoad) {
            firstLoad = false;
            // Asks the list to start its refresh, which is expected to reach onRefresh and so load
            // the first page.
            listView.startRefresh();
        }
    }

}
