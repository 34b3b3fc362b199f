/*
 * Shows a paged list of system notifications loaded from the forum message endpoint. onCreate sets
 * up the list and requests page 1 in replace mode. refresh() and loadNextPage() are
 * package-visible entry points that share the pageNo field and call loadPage with append off or
 * on. Each request carries requestTag, so onDestroy can cancel them together. The inner adapter
 * draws the shared topics list. openCreateTopic and openTopicDetail start their screens with the
 * Topic as a parcelable extra under the same key.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.net.netbean.SystemTopicRet;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.request.PoemRequest;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.MultiListView;

import java.util.ArrayList;

public class BBsSystemNotificationActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BBSTopicNotificationActivity";
    private static final String MESSAGE_PATH = "api/message/othersMsgList.do";

    MultiListView listView;
    NotificationAdapter adapter;

    /**
     * Rows read directly by NotificationAdapter; after any change to this list,
     * notifyDataSetChanged must be called before the list shows it.
     */
    ArrayList<SystemTopicRet.SystemTopic> topics = new ArrayList<SystemTopicRet.SystemTopic>();

    private final int START_PAGE = 1;
    private final int PAGE_SIZE = 10;
    /**
     * Last page requested. It starts at 1, and only refresh() and loadNextPage() change it.
     */
    private int pageNo = START_PAGE;

    /**
     * One tag shared by every request made here; it is the handle onDestroy uses to cancel them
     * all at once.
     */
    private Object requestTag = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_bbs_system_notification);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initViews();

        ActivityTracker.track(this);

        // The first load replaces the content. pageNo already equals START_PAGE, so the field
        // needs no reset here.
        loadPage(START_PAGE, false);
    }

    private void initViews() {
        findViewById(R.id.image_back).setOnClickListener(this);

        listView = (MultiListView) findViewById(R.id.bbs_mine_message_system_notification_list);
        listView.setOnRefreshListener(new SystemNotificationListListener(this));

        listView.setOnItemClickListener(new SystemNotificationItemClickListener(this));

        adapter = new NotificationAdapter();
        listView.setAdapter(adapter);

        TextView titleText = (TextView) findViewById(R.id.bbs_mine_message_system_notification_title);
        FontUtil.applyFont(getApplicationContext(), titleText);
    }

    /**
     * Adds pageNo and PAGE_SIZE to the endpoint URL and submits the request. For example, page 3
     * carries pageNo=3 and pageSize=10. The append flag goes to the response listener, which
     * receives it to choose between replacing and extending the list. The parameter shadows the
     * field of the same name.
     */
    private void loadPage(final int pageNo, final boolean append) {
        String url = "http://bbs.example/api/message/othersMsgList.do";
        url = UrlBuilder.addParam(url, "pageNo", pageNo + "");
        url = UrlBuilder.addParam(url, "pageSize", PAGE_SIZE + "");

        PoemRequest request = new PoemRequest(url, new SystemNotificationResponseListener(this, append),
                new SystemNotificationErrorListener(this));

        // With caching off, a reload fetches fresh data rather than an earlier stored response.
        request.setShouldCache(false);
        request.setTag(requestTag);
        request.submit();
    }

    /**
     * Goes back to page 1 and asks for the list to be replaced rather than extended.
     */
    final void refresh() {
        pageNo = START_PAGE;
        loadPage(pageNo, false);
    }

    /**
     * Advances before loading, so after the first page, two calls request pages 2 and 3, each
     * appended.
     */
    final void loadNextPage() {
        pageNo++;
        loadPage(pageNo, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }

    void openCreateTopic(Topic topic) {
        Intent intent = new Intent(this, BBSCreateTopicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    void openTopicDetail(Topic topic) {
        Intent intent = new Intent(this, BBSTopicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bbs_param_topic", topic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with requestTag before teardown, so their responses are not
        // delivered to listeners built on this finished screen.
        com.android.volley.RequestQueue rq = RequestQueueHolder.getQueue();
        if (rq != null) {
            rq.cancelAll(requestTag);
        }
        super.onDestroy();
    }

    class NotificationAdapter extends BaseAdapter {
        private NotificationAdapter() {}

        @Override
        public Object getItem(int position) {
            return getTopic(position);
        }

        @Override
        public int getCount() {
            return topics.size();
        }

        public SystemTopicRet.SystemTopic getTopic(int position) {
            return topics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when none is recycled. Its TextView is kept in a
            // NotificationHolder set as the view tag, so reused rows skip findViewById.
            NotificationHolder holder = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_topic_notification, null);
                holder = new NotificationHolder();
                holder.contentText = (TextView) convertView.findViewById(R.id.system_topic_msg_text);
                convertView.setTag(holder);
            } else {
                holder = (NotificationHolder) convertView.getTag();
            }

            SystemTopicRet.SystemTopic topic = getTopic(position);
            // A tp of 1 gets a formatted message around the topic title, using the check-pass
            // string when pass is 1 and the not-pass string otherwise. Any other tp shows the
            // topic's own msg.
            if (topic.getTp() == 1) {
                if (topic.getPass() == 1) {
                    String topicTitle = topic.getTopicTitle();
                    // A null or empty title becomes a single space, so String.format never writes
                    // the word null into the message.
                    topicTitle = TextUtils.isEmpty(topicTitle) ? " " : topicTitle;
                    String formatMsg = String.format(getString(R.string.bbs_topic_check_pass_system_msg), topicTitle);
                    holder.contentText.setText(formatMsg);
                } else {
                    String topicTitle = topic.getTopicTitle();
                    topicTitle = TextUtils.isEmpty(topicTitle) ? " " : topicTitle;
                    String formatMsg = String.format(getString(R.string.bbs_topic_check_not_pass_system_msg), topicTitle);
                    holder.contentText.setText(formatMsg);
                }
            } else {
                String msg = topic.getMsg();
                // A null or empty msg is shown as an empty string.
                msg = TextUtils.isEmpty(msg) ? "" : msg;
                holder.contentText.setText(msg);
            }

            return convertView;
        }
    }

    private class NotificationHolder {
        TextView contentText;
    }
}
