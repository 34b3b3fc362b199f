/*
 * Shows a paged list of system messages of two types, 81 and 82, and opens the sender's profile
 * when a row is tapped. The list view's refresh and load-more callbacks both go through loadPage,
 * which sends one page request. Its reply fills the shared messages list that the adapter reads,
 * advances nextPage and records the page in pageCache so the same page is not requested twice.
 * Refresh clears that record and restarts at page 1, and its reply replaces the list instead of
 * appending to it. Requests carry pageCache's tag so onDestroy can cancel any still pending.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.net.ArticleRequestState;
import com.kk.poem.net.request.ListRequest;
import com.kk.poem.net.netbean.RongImNewMessageRet;
import com.kk.poem.net.netbean.RongImNewMessageRet.NewMessage;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.MultiListView;

import java.util.ArrayList;

public class ImSystemMessageActivity extends BaseActivity implements View.OnClickListener {
    private final String messageListPath = "api/message/imMsgList.do";
    /**
     * Rows of this type show a fixed description; type 82 rows instead show the group name and may
     * carry an apply id.
     */
    private final int focusType = 81;
    private final int joinGroupType = 82;
    private MultiListView messageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_rongim_new_message);
        initViews();
        // Runs the first load through the refresh listener set in initViews, so page 1 is fetched
        // when the screen opens.
        messageList.startRefresh();
    }

    private void initViews() {
        findViewById(R.id.image_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title_only_bar_name);
        title.setText(R.string.im_system_ntf);
        findViewById(R.id.title_only_bar_divider).setVisibility(View.VISIBLE);
        messageList = (MultiListView) findViewById(R.id.new_message_list);
        messageList.setOnRefreshListener(new MultiListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewMessage msg = (NewMessage) parent.getItemAtPosition(position);
                if (null != msg) {
                    boolean isApply = false;
                    // The apply id is passed on only for a type 82 message that has a non-empty
                    // one; otherwise null is passed and openUserInfo adds no apply extra.
                    if (msg.getTp() == joinGroupType && !TextUtils.isEmpty(msg.getApplyId())) {
                        isApply = true;
                    }
                    openUserInfo(msg.getUserId(), msg.getNickname(), isApply ? msg.getApplyId() : null);
                }
            }
        });
        // The adapter must exist before any reply arrives, because onResponse calls
        // notifyDataSetChanged on it.
        adapter = new MessageAdapter();
        messageList.setAdapter(adapter);

        FontUtil.applyFont(this, title);
    }

    private ArrayList<NewMessage> messages = new ArrayList<NewMessage>();
    private MessageAdapter adapter;
    private ArticleRequestState pageCache = new ArticleRequestState();
    /**
     * Page that the next loadMore requests; starts at 1 and rises by one after each reply with
     * status 200.
     */
    private int nextPage = 1;

    private class MessageAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getMessage(position);
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        public NewMessage getMessage(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the row view and its ViewHolder when convertView is given, so inflating and
            // font setup happen only for new rows.
            ViewHolder holder = null;
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_im_new_message, parent, false);
                holder.portrait = (CircleImageView) convertView.findViewById(R.id.msg_portrait);
                holder.nickname = (TextView) convertView.findViewById(R.id.msg_nickname);
                holder.desc = (TextView) convertView.findViewById(R.id.msg_desc);
                FontUtil.applyFont(getApplicationContext(), holder.nickname, holder.desc);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            NewMessage msg = getMessage(position);
            holder.nickname.setText(msg.getNickname());
            // Only types 81 and 82 set the description text.
            if (msg.getTp() == focusType) {
                holder.desc.setText(R.string.msg_focus_user_request);
            } else if (msg.getTp() == joinGroupType) {
                String content = String.format(getString(R.string.msg_join_group_request), msg.getGroupName());
                holder.desc.setText(content);
            }
            String portraitUrl = null;
            // A non-empty sportrait is used as given; otherwise portrait is expanded with
            // ImageLoader2.getFullUrl, and ic_launcher is the placeholder.
            if (!TextUtils.isEmpty(msg.getSportrait())) {
                portraitUrl = msg.getSportrait();
            } else {
                portraitUrl = ImageLoader2.getFullUrl(msg.getPortrait());
            }
            ImageLoader2.loadImage(getApplicationContext(), portraitUrl, holder.portrait, R.drawable.ic_launcher);
            return convertView;
        }

    }

    private class ViewHolder {
        CircleImageView portrait;
        TextView nickname;
        TextView desc;
    }

    private void refresh() {
        // Forgetting loaded pages lets page 1 be fetched again; otherwise the check in loadPage
        // would skip the request and completeRefresh would never be called.
        pageCache.pages.clear();
        nextPage = 1;
        // append=false makes the reply clear messages before adding, so a refresh replaces the
        // list.
        loadPage(nextPage, false);
    }

    private void loadMore() {
        loadPage(nextPage, true);
    }

    /**
     * Builds the URL from pageNo and a fixed page size of 10. Example: after a refresh loads page
     * 1, nextPage is 2, so loadMore asks for pageNo=2&pageSize=10.
     */
    private void loadPage(final int pageNo, final boolean append) {
        // skip pages that have already been loaded
        if (pageCache.pages.indexOfKey(pageNo) < 0) {
            String url = UrlBuilder.addParam(
                    UrlBuilder.addParam("http://bbs.example/api/message/imMsgList.do", "pageNo", "" + pageNo),
                    "pageSize", "10");
            ListRequest listReq = new ListRequest(url, new Response.Listener<RongImNewMessageRet>() {

                @Override
                public void onResponse(RongImNewMessageRet response) {
                    // Only status 200 marks the page loaded and advances nextPage; any other
                    // status leaves both unchanged, so the same page can be requested again.
                    if (response.getStatus() == 200) {
                        if (!append) {
                            messages.clear();
                        }

                        nextPage++;
                        pageCache.pages.put(pageNo, pageNo);

                        // Null or empty data still counts as a loaded page, so nextPage moves past
                        // it.
                        if (null != response.getData() && !response.getData().isEmpty()) {
                            messages.addAll(response.getData());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // Both indicators are ended on every reply and on error, since the same
                    // callback serves refresh and load-more.
                    messageList.completeRefresh();
                    messageList.finishLoadMore();
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    messageList.finishLoadMore();
                    messageList.completeRefresh();
                }
            });
            listReq.setTag(pageCache.requestTag);
            listReq.send();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.image_back:
            finish();
            break;
        default:
            break;
        }
    }

    private void openUserInfo(String userId, String nickname, String applyId) {
        if (!TextUtils.isEmpty(userId)) {
            UserInfo user = UserManager.getInstance(getApplicationContext()).getUserInfo();
            // If the tapped sender is the signed-in user, their own profile opens without a
            // network check; for anyone else a missing network shows a toast instead.
            if (null != user && userId.equals(user.getUserId())) {
                Intent intent = new Intent(this, MineInfoActivity.class);
                startActivity(intent);
            } else if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, NetUserInfoActivity.class);
                intent.putExtra("bbs_param_user_id", userId);
                // The nickname and apply id extras are added only when non-empty.
                if (!TextUtils.isEmpty(nickname)) {
                    intent.putExtra("bbs_param_user_nickname", nickname);
                }
                if (!TextUtils.isEmpty(applyId)) {
                    intent.putExtra("bbs_param_from_group_apply_id", applyId);
                }
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestQueue queue = RequestQueueHolder.getQueue();
        if (null != queue) {
            // Cancelling by the shared tag keeps pending page requests from delivering their
            // replies to this destroyed screen's list and adapter.
            queue.cancelAll(pageCache.requestTag);
        }
    }
}
