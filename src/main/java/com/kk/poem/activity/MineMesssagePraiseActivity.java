/*
 * Shows a paged list of praise messages fetched as JSON from the forum server, and lets the user
 * open the praised article or the praiser's profile. onCreate builds the views and requests page
 * one. Pull-to-refresh resets to the first page and replaces the list, while load-more advances
 * pageNo and appends. Each response callback updates the shared praises list and pageNo, then
 * stops the list's loading state; a failed load-more rolls pageNo back so the next attempt asks
 * for the same page again. Every request carries one tag, so onDestroy can cancel any still
 * pending.
 */
package com.kk.poem.activity;

import android.content.Intent;
import com.kk.poem.utils.TimeUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.net.netbean.Article;
import com.kk.poem.net.netbean.MessagePraiseRet;
import com.kk.poem.net.netbean.MessagePraiseRet.MessagePraise;
import com.kk.poem.net.request.NetJsonRequest;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.MultiListView;

import org.json.JSONObject;

import java.util.ArrayList;

public class MineMesssagePraiseActivity extends BaseActivity implements
        OnClickListener {
    private static final String PRAISE_LIST_PATH = "api/message/praiseMsgList.do";
    private static final String TAG = "MsgPraiseActivity";

    /**
     * Backing list read directly by the adapter; only loadPage's success path clears or extends
     * it.
     */
    ArrayList<MessagePraise> praises = new ArrayList<MessagePraiseRet.MessagePraise>();
    PraiseAdapter adapter;
    MultiListView listView;

    private final int PAGE_START = 1;
    private final int PAGE_SIZE = 10;

    /**
     * Page most recently requested: loadNextPage increments it before sending and refreshList
     * resets it to PAGE_START.
     */
    private int pageNo = PAGE_START;

    /**
     * One shared identity object tags every request, so all of them can be cancelled together.
     */
    private Object requestTag = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_mine_message_praise);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initViews();
        ActivityTracker.track(this);
        // 先加载第一页
        loadPage(pageNo, false);
    }

    private void initViews() {
        findViewById(R.id.image_back).setOnClickListener(this);
        listView = (MultiListView) findViewById(R.id.bbs_message_praise_list);
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                Object obj = parent.getItemAtPosition(position);
                // Rows whose item is not a MessagePraise, including a null item, are ignored.
                if (obj instanceof MessagePraise) {
                    // 跳转到文章详情页
                    openArticle(((MessagePraise) obj).getTopic());
                }
            }
        });
        listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新
                refreshList();
            }

            @Override
            public void onLoadMore() {
                // 加载下一页
                loadNextPage();
            }
        });
        adapter = new PraiseAdapter();
        listView.setAdapter(adapter);

        TextView titleView = (TextView) findViewById(R.id.bbs_message_praise_title);
        FontUtil.applyFont(getApplicationContext(), titleView);
    }

    /**
     * 加载第{@code arg}页的数据
     * 
     * @param arg
     *            页码数
     * @param more
     *            是否追加到现有列表之后
     */
    private void loadPage(final int arg, final boolean more) {
        // For example, arg 3 appends pageNo=3 and pageSize=10 to the praise-list path.
        final String url = UrlBuilder.addParam(UrlBuilder.addParam("http://forum.example/" + PRAISE_LIST_PATH, "pageNo", arg+""), "pageSize", PAGE_SIZE +"");
        NetJsonRequest req = new NetJsonRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                MessagePraiseRet ret = new MessagePraiseRet();
                try {
                    // A parse failure is only logged, and the return-code check below then decides
                    // what happens.
                    ret.parseNetResponse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ret.isReturnCodeOk()) {
                    MessagePraiseRet.Data data = (MessagePraiseRet.Data) ret.getData();
                    // An ok response with no data or no list leaves both the items and pageNo
                    // unchanged.
                    if (data != null && data.getList() != null) {
                        // A refresh replaces the items, while a load-more appends to them.
                        if (!more) {
                            // 先清空原数据
                            praises.clear();
                        }
                        praises.addAll(data.getList());
                        adapter.notifyDataSetChanged();
                    }
                } else if (more && pageNo == arg) {
                    pageNo = arg - 1;
                }
                // This runs on every response path, so the refresh or load-more indicator always
                // stops.
                listView.stopLoading();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors end the loading state and undo a load-more page advance; the
                // current items stay.
                if (more && pageNo == arg) {
                    pageNo = arg - 1;
                }
                listView.stopLoading();
            }
        });
        // The tag is what lets onDestroy cancel this request by requestTag.
        req.setTag(requestTag);
        req.submit();
    }

    /** 刷新列表 */
    final void refreshList() {
        // Once pageNo is reset, a pending load-more response for a later page no longer matches
        // pageNo, so it cannot roll pageNo back.
        pageNo = PAGE_START;
        loadPage(pageNo, false);
    }

    /** 加载下一页 */
    final void loadNextPage() {
        // pageNo is advanced before sending so the callbacks can compare it with the requested
        // page and undo the step on failure.
        ++pageNo;
        loadPage(pageNo, true);
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.image_back:
            this.finish();
            break;

        default:
            break;
        }
    }

    /**
     * 打开某用户的用户资料页
     * 
     * @param userId
     *            某用户
     * @param name
     *            用户昵称
     * @param avatarUrl
     *            头像链接
     */
    final void openUserProfile(String userId, String name, String avatarUrl) {
        // userId must not be null, since equals is called on it. The logged-in user's own id opens
        // MineInfoActivity with no extras.
        UserInfo ui = UserManager.getInstance(getApplicationContext())
                .getUserInfo();
        if (ui != null && userId.equals(ui.getUserId())) {
            startActivity(new Intent(this, MineInfoActivity.class));
        } else {
            Intent intent = new Intent(this, NetUserInfoActivity.class);
            intent.putExtra("bbs_param_user_id", userId);
            // An empty nickname or portrait is left out of the intent rather than passed as an
            // empty string.
            if (!TextUtils.isEmpty(name)) {
                intent.putExtra("bbs_param_user_nickname", name);
            }
            if (!TextUtils.isEmpty(avatarUrl)) {
                intent.putExtra("bbs_param_user_portrait", avatarUrl);
            }
            startActivity(intent);
        }
    }

    private void openArticle(Article topic) {
        Intent intent = new Intent(this, BBSArticleDetailActivity.class);
        Bundle data = new Bundle();
        data.putString("bbs_param_topic_title", topic.getTopicTitle());
        // The detail screen gets the whole Article as a Parcelable, with its title also stored
        // separately.
        data.putParcelable("bbs_param_article", topic);
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        RequestQueue q = RequestQueueHolder.getQueue();
        // If the holder has no queue, nothing is cancelled. Otherwise, cancelling by tag keeps
        // Volley from delivering late callbacks to this destroyed activity.
        if (q != null) {
            q.cancelAll(requestTag);
        }
        super.onDestroy();
    }

    /**
     * Reads praises directly, so notifyDataSetChanged must follow every change to that list.
     */
    class PraiseAdapter extends BaseAdapter {
        private PraiseAdapter() {
        }

        @Override
        public Object getItem(int position) {
            return getPraise(position);
        }

        @Override
        public int getCount() {
            return praises.size();
        }

        public MessagePraise getPraise(int position) {
            return praises.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids change whenever the list is refreshed or
            // reordered.
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {
            final PraiseViewHolder holder;
            // New rows inflate the layout and cache their child views in the tag, and recycled
            // rows reuse that cache.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.praise_list_item, null);
                holder = new PraiseViewHolder();
                holder.avatarView = (CircleImageView) convertView.findViewById(R.id.bbs_praise_item_portrait);
                holder.nameView = (TextView) convertView.findViewById(R.id.bbs_praise_item_name);
                holder.timeView = (TextView) convertView.findViewById(R.id.bbs_praise_item_time);
                holder.contentView = (TextView) convertView.findViewById(R.id.bbs_praise_item_ref_title);
                convertView.setTag(holder);
            } else {
                holder = (PraiseViewHolder) convertView.getTag();
            }
            final MessagePraise praise = getPraise(position);
            holder.nameView.setText(praise.getCreatedNickname());
            String time = TimeUtil.formatTime(praise.getCreatedTime(), getApplicationContext());
            holder.timeView.setText(time);
            ImageLoader2.loadImage(getApplicationContext(), praise.getCreatedPortrait(), holder.avatarView, R.drawable.ic_launcher);
            holder.contentView.setText(praise.getContent());
            // The listener is rebuilt on every bind so that a recycled row opens the profile of
            // the praise it shows now, not the first one it held.
            holder.avatarView.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    openUserProfile(praise.getCreatedUid(),
                            praise.getCreatedNickname(),
                            praise.getCreatedPortrait());
                }
            });
            return convertView;
        }

        class PraiseViewHolder {
            CircleImageView avatarView;
            TextView nameView;
            TextView timeView;
            TextView contentView;
        }
    }
}
