/*
 * Shows system notifications as a paged list loaded from the forum server with caching turned off,
 * using the page counter in BaseBbsFragment. As with the praise list, the first refresh starts
 * when the fragment first becomes visible. refresh and loadMore call loadNotifications, whose
 * responses replace or extend the notifications list read by SystemNotificationAdapter. Each row
 * is one line of text built from the notification type. Tapping a type 1 row opens the topic
 * detail or the create-topic screen depending on its pass value, and tapping a type 4 row opens
 * the friend relation list.
 */
package com.kk.poem.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.kk.poem.R;
import com.kk.poem.activity.BBSCreateTopicActivity;
import com.kk.poem.activity.BBSFriendRelateActivity;
import com.kk.poem.activity.BBSTopicDetailActivity;
import com.kk.poem.activity.MineMessageNewFansActivity;
import com.kk.poem.net.netbean.SystemTopicRet;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.request.SystemTopicRequest;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.MultiListView.OnRefreshListener;

import java.util.ArrayList;

public class SystemNotificationFragment extends BaseBbsFragment {

    private static final String TOPIC_LIST_PATH = "api/message/othersMsgList.do";

    /**
     * Backing list for SystemNotificationAdapter: a refresh swaps it and a load-more appends to
     * it.
     */
    ArrayList<SystemTopicRet.SystemTopic> notifications = new ArrayList<SystemTopicRet.SystemTopic>();

    SystemNotificationAdapter adapter;

    MultiListView listView;

    /**
     * Ensures the automatic first refresh runs only once, on the first visible hint.
     */
    private boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ac_bbs_system_notification, null);
        initViews(view);
        return view;
    }

    /**
     * 初始化界面
     */
    private void initViews(View view) {

        listView = (MultiListView) view.findViewById(R.id.bbs_mine_message_system_notification_list);
        listView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // List positions run one above adapter indices, so position 1 maps to index 0.
                SystemTopicRet.SystemTopic topic = adapter.getNotification(position - 1);
                int type = topic.getTp();

                if (type == 1) {
                    // A pass value of 1 opens the topic's detail page; any other pass value opens
                    // the create-topic screen with the same topic.
                    if (topic.getPass() == 1) {
                        openTopicDetail(topic.getTopic());
                    } else {
                        openCreateTopic(topic.getTopic());
                    }

                } else if (type == 4) {
                    // Type 4 opens the friend relation list; other types do nothing when tapped.
                    openFriendRelate();
                }
            }
        });

        adapter = new SystemNotificationAdapter();
        listView.setAdapter(adapter);

        TextView titleView = (TextView) view.findViewById(R.id.bbs_mine_message_system_notification_title);

        FontUtil.applyFont(getActivity(), titleView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Loads only on the first time the fragment becomes visible, not when it is created.
        if (isVisibleToUser && firstLoad) {
            firstLoad = false;

            // trigger first auto-refresh
            listView.startRefresh();
        }

    }

    /**
     * listview适配器
     *
     */
    class SystemNotificationAdapter extends BaseAdapter {


        public Object getItem(int position) {
            return getNotification(position);
        }


        public int getCount() {
            return notifications.size();
        }


        public SystemTopicRet.SystemTopic getNotification(int position) {
            // Reads the notifications field at call time, so it follows the list loadNotifications
            // last stored.
            return notifications.get(position);
        }


        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            SystemNotificationViewHolder holder;
            if (convertView == null) {
                // Rows are inflated once and recycled afterwards; the holder keeps the single
                // message view, and the font is set only when a row is inflated.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_topic_notification, null);
                holder = new SystemNotificationViewHolder();

                holder.messageView = (TextView) convertView.findViewById(R.id.system_topic_msg_text);
                convertView.setTag(holder);

                FontUtil.applyFont(getActivity(), holder.messageView);
            } else {
                holder = (SystemNotificationViewHolder) convertView.getTag();
            }

            SystemTopicRet.SystemTopic notification = getNotification(position);
            // Type 1 rows report a topic check: pass 1 uses the pass template and any other value
            // uses the not-pass template, each filled with the topic title.
            if (notification.getTp() == 1) {
                if (notification.getPass() == 1) {
                    String tempTopicName = notification.getTopicTitle();
                    // A null or empty title becomes one space before formatting, so the message
                    // never shows the word null.
                    tempTopicName = TextUtils.isEmpty(tempTopicName) ? " " : tempTopicName;
                    String passMsg = String.format(getString(R.string.bbs_topic_check_pass_system_msg), tempTopicName);
                    holder.messageView.setText(passMsg);

                } else {
                    String tempTopicName = notification.getTopicTitle();
                    tempTopicName = TextUtils.isEmpty(tempTopicName) ? " " : tempTopicName;
                    String rejectMsg = String
                            .format(getString(R.string.bbs_topic_check_not_pass_system_msg), tempTopicName);
                    holder.messageView.setText(rejectMsg);
                }
            } else if (notification.getTp() == 2) {
                // Types 2 and 4 and any other type all show the message text as it is, with null
                // or empty turned into an empty string.
                String msgName = notification.getMsg();
                msgName = TextUtils.isEmpty(msgName) ? "" : msgName;
                holder.messageView.setText(msgName);
            } else if(notification.getTp() == 4){
                String msgName = notification.getMsg();
                msgName = TextUtils.isEmpty(msgName) ? "" : msgName;
                holder.messageView.setText(msgName);
            }else {
                String msgName = notification.getMsg();
                msgName = TextUtils.isEmpty(msgName) ? "" : msgName;
                holder.messageView.setText(msgName);
            }

            return convertView;
        }

    }

    /**
     * 系统通知条目持有者
     *
     */
    private class SystemNotificationViewHolder {

        TextView messageView;
    }

    /**
     * 获取系统通知
     *
     * @param pageNo 页码
     * @param more   是否更多
     */
    private void loadNotifications(final int pageNo, final boolean more) {

        // Requests page pageNo of PAGE_SIZE items; for example, pageNo 1 gives pageNo=1 and
        // pageSize=10.
        String url = UrlBuilder.addParam("http://bbs.example/" + TOPIC_LIST_PATH, "pageNo", "" + pageNo);
        url = UrlBuilder.addParam(url, "pageSize", "" + PAGE_SIZE);

        SystemTopicRequest request = new SystemTopicRequest(url, new Listener<SystemTopicRet>() {

            public void onResponse(SystemTopicRet response) {
                // Drops a response that arrives after the fragment has been detached.
                if (getActivity() == null) {
                    return;
                }

                ArrayList<SystemTopicRet.SystemTopic> lstNotifications = response.getTopicInfos();
                // A load-more appends the new page, while a refresh replaces the backing list with
                // the returned one.
                if (more) {
                    notifications.addAll(lstNotifications);
                } else {
                    notifications = lstNotifications;
                }

                adapter.notifyDataSetChanged();
                // A page shorter than PAGE_SIZE is treated as the last: 3 items call stopLoading,
                // while a full 10 do not.
                if (lstNotifications.size() < PAGE_SIZE) {
                    listView.stopLoading();
                }
            }
        }, new ErrorListener() {

            public void onErrorResponse(VolleyError error) {
                // Undoes loadMore's increment so the failed page is requested again next time. If
                // page 5 fails, page returns to 4. The check skips this if a refresh has reset the
                // counter meanwhile.
                if (more && page == pageNo) {
                    page--;
                }
                listView.stopLoading();
                Toast.makeText(getActivity(), R.string.loading_failed, Toast.LENGTH_LONG).show();
            }
        });
        // don't cache this request
        request.setShouldCache(false);
        // The shared tag lets BaseBbsFragment.onDestroy cancel the request if it is still pending.
        request.setTag(requestTag);
        request.start();
    }

    /**
     * 刷新
     */
    final void refresh() {
        // Restarts from the first page; its response replaces the list.
        page = PAGE_START;
        loadNotifications(page, false);
    }

    /** 加载更多 */
    final void loadMore() {
        // Advances first; a failed request rolls the counter back.
        page++;
        loadNotifications(page, true);
    }

    /**
     * 跳转到创建话题页面
     */
    private void openCreateTopic(Topic topic) {
        Intent intent = new Intent(getActivity(), BBSCreateTopicActivity.class);
        Bundle bundle = new Bundle();

        // Hands the whole topic to the create-topic screen under bbs_param_topic, the same key the
        // detail screen receives.
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 跳转话题详细信息页
     */
    final void openTopicDetail(Topic topic) {

        Intent intent = new Intent(getActivity(), BBSTopicDetailActivity.class);
        Bundle bundle = new Bundle();

        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 跳转到新的粉丝
     */
    private void openNewFans() {
        startActivity(new Intent(getActivity(), MineMessageNewFansActivity.class));
    }

    /**
     * 跳转到好友关系
     */
    final void openFriendRelate() {
        Intent intent = new Intent(getActivity(), BBSFriendRelateActivity.class);
        // Passes no topic data, only the list type extra with the value 10.
        intent.putExtra("bbs_param_list_type", 10);
        startActivity(intent);
    }
}
