/*
 * Shows praise messages as a paged list loaded from the forum server, using the page counter
 * inherited from BaseBbsFragment. The first load waits until the fragment first becomes visible,
 * which firstLoad guards. After that, the list view's refresh and load-more callbacks drive
 * refresh and loadMore, which call loadPraises. PraiseAdapter reads the praises field on each
 * call, so swapping the list on refresh is enough for it to follow. Row taps open the actor's
 * profile or the praised article, and avatar taps open the profile.
 */
package com.kk.poem.view;

import android.content.Intent;
import com.kk.poem.utils.TimeUtil;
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
import com.kk.poem.user.UserManager;
import com.kk.poem.user.UserInfo;
import com.kk.poem.activity.BBSArticleDetailActivity;
import com.kk.poem.activity.MineInfoActivity;
import com.kk.poem.activity.NetUserInfoActivity;
import com.kk.poem.net.netbean.Article;
import com.kk.poem.net.netbean.MessagePraiseRet;
import com.kk.poem.net.request.PraiseMessageRequest;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.MultiListView.OnRefreshListener;

import java.util.ArrayList;

/**
 * 点赞页面
 */
public class PraiseFragment extends BaseBbsFragment {

    private static final String TAG = "MineMesssagePraiseFragment";

    private static final String PRAISE_LIST_PATH = "api/message/praiseMsgList.do";

    /**
     * Backing list for PraiseAdapter: replaced on refresh and appended to on load-more.
     */
    ArrayList<MessagePraiseRet.MessagePraise> praises = new ArrayList<MessagePraiseRet.MessagePraise>();

    PraiseAdapter adapter;

    MultiListView listView;

    /**
     * Cleared on the first visible hint, so the automatic refresh runs once per fragment instance.
     */
    private boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ac_mine_message_praise, null);
        initViews(view);
        return view;
    }

    /**
     * 初始化界面
     */
    private void initViews(View view) {
        listView = (MultiListView) view.findViewById(R.id.bbs_message_praise_list);
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // List positions run one above adapter indices, so position 1 is the first praise.
                MessagePraiseRet.MessagePraise praise = adapter.getPraise(position - 1);
                int type = praise.getTp();
                // Type 3 opens the actor's profile and type 1 opens the article; other types do
                // nothing on tap.
                if (type == 3) {
                    openUserProfile(praise.getCreatedId(), praise.getCreatedNickname(), praise.getCreatedPortrait());
                } else if (type == 1) {
                    // The Article carries the message content rather than a title, with
                    // shouldLoadFromNetwork set to 1. Unlike the comment list, no comment id is
                    // passed on.
                    Article article = new Article();
                    article.setArticleId(praise.getArticleId());
                    article.setContent(praise.getContent());
                    article.setCreatedUserId(praise.getCreatedId());
                    article.setCreatedNickname(praise.getCreatedNickname());
                    article.setCreatedPortrait(praise.getArticlePortrait());
                    article.setShouldLoadFromNetwork(1);
                    openArticleDetail(article);
                }
            }
        });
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

        adapter = new PraiseAdapter();
        listView.setAdapter(adapter);

        TextView titleView = (TextView) view.findViewById(R.id.bbs_message_praise_title);

        FontUtil.applyFont(getActivity(), titleView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs the refresh the first time the fragment becomes visible to the user rather than
        // when it is created, so loading waits until this page is first seen.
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
    class PraiseAdapter extends BaseAdapter {

        public Object getItem(int position) {
            return getPraise(position);
        }

        public int getCount() {
            return praises.size();
        }

        public MessagePraiseRet.MessagePraise getPraise(int position) {
            // Reads the praises field at call time, so it follows whichever list loadPraises last
            // stored.
            return praises.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            PraiseViewHolder holder;
            // Rows are inflated once and recycled afterwards. The holder caches the views, and
            // fonts are set only when a row is inflated.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.praise_list_item, null);
                holder = new PraiseViewHolder();

                holder.avatar = (CircleImageView) convertView.findViewById(R.id.bbs_praise_item_portrait);
                holder.nameView = (TextView) convertView.findViewById(R.id.bbs_praise_item_name);
                holder.timeView = (TextView) convertView.findViewById(R.id.bbs_praise_item_time);
                // In this layout the ref-title view holds the praise content.
                holder.contentView = (TextView) convertView.findViewById(R.id.bbs_praise_item_ref_title);
                convertView.setTag(holder);

                FontUtil.applyFont(getActivity(), holder.nameView, holder.timeView, holder.contentView);
            } else {
                holder = (PraiseViewHolder) convertView.getTag();
            }

            final MessagePraiseRet.MessagePraise praise = getPraise(position);

            holder.nameView.setText(praise.getCreatedNickname());

            String time = TimeUtil.formatTime(praise.getCreatedTime(), getActivity());
            holder.timeView.setText(time);

            // Uses the sportrait value as given when present; otherwise ImageLoader2 builds a full
            // URL from the portrait path.
            String portraitUrl = !TextUtils.isEmpty(praise.getCreatedSportrait()) ? praise.getCreatedSportrait()
                    : ImageLoader2.getFullUrl(praise.getCreatedPortrait());

            /* 设置默认图片 */
            ImageLoader2.loadImage(getActivity(), portraitUrl, holder.avatar, R.drawable.ic_launcher/* default image */);
            holder.contentView.setText(praise.getContent());

            // Rebound on every getView, so a recycled row's avatar follows the praise it shows
            // now.
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessagePraiseRet.MessagePraise info = praise;
                    openUserProfile(info.getCreatedId(), info.getCreatedNickname(), info.getCreatedPortrait());
                }
            });

            return convertView;
        }

    }

    /**
     * 点赞layout持有者
     *
     */
    private class PraiseViewHolder {

        CircleImageView avatar;

        TextView nameView;

        TextView timeView;

        TextView contentView;
    }

    /**
     * 处理数据
     */
    private void loadPraises(final int pageNo, final boolean more) {

        // Asks for page pageNo of PAGE_SIZE items; for example, pageNo 2 gives pageNo=2 and
        // pageSize=10 as query parameters.
        String url = UrlBuilder.addParam("http://bbs.example/" + PRAISE_LIST_PATH, "pageNo", "" + pageNo);
        url = UrlBuilder.addParam(url, "pageSize", "" + PAGE_SIZE);

        PraiseMessageRequest request = new PraiseMessageRequest(url, new Listener<MessagePraiseRet>() {

            public void onResponse(MessagePraiseRet response) {
                // Drops a response that arrives after the fragment has been detached.
                if (getActivity() == null) {
                    return;
                }

                ArrayList<MessagePraiseRet.MessagePraise> lstPraises = response.getPraiseInfos();
                // A load-more appends the new page, while a refresh makes the returned list the
                // backing list.
                if (more) {
                    praises.addAll(lstPraises);
                } else {
                    praises = lstPraises;
                }

                adapter.notifyDataSetChanged();
                // Fewer than PAGE_SIZE items marks the last page: 4 items call stopLoading, while
                // 10 leave loading open.
                if (lstPraises.size() < PAGE_SIZE) {
                    listView.stopLoading();
                }
            }
        }, new ErrorListener() {

            public void onErrorResponse(VolleyError error) {
                // Rolls back loadMore's increment so a failed page is retried on the next
                // load-more. If page 4 fails, page returns to 3. The counter is left alone if a
                // refresh has moved it since.
                if (more && page == pageNo) {
                    page--;
                }
                listView.stopLoading();
                Toast.makeText(getActivity(), R.string.loading_failed, 1).show();
            }
        });
        // Tagged so BaseBbsFragment.onDestroy can cancel it while it is pending.
        request.setTag(requestTag);
        request.start();
    }

    /**
     * 刷新
     */
    final void refresh() {
        // Restarts from the first page and replaces the list.
        page = PAGE_START;
        loadPraises(page, false);
    }

    /** 加载更多 */
    final void loadMore() {
        // Advances before requesting; a failed request undoes this in the error handler.
        page++;
        loadPraises(page, true);
    }

    /**
     * 跳转帖子详细信息
     */
    private void openArticleDetail(Article article) {

        Intent intent = new Intent(getActivity(), BBSArticleDetailActivity.class);
        Bundle bundle = new Bundle();

        // Only the open flag and the article are passed.
        bundle.putBoolean("bbs_param_topic_open_flag", true);
        bundle.putParcelable("bbs_param_article", article);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 跳转到个人信息页
     *
     * @param userId     用户id唯一标示
     * @param nickName   用户昵称
     * @param headImgUrl 用户头像地址
     */
    final void openUserProfile(String userId, String nickName, String headImgUrl) {
        // A praise without a user id opens nothing.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        UserManager userIdentity = UserManager.getInstance(getActivity());
        UserInfo userInfo = userIdentity.getUserInfo();
        // A user's own id opens the local profile screen instead of the network one.
        if (userInfo != null && userId.equals(userInfo.getUserId())) {
            startActivity(new Intent(getActivity(), MineInfoActivity.class));
            return;
        }

        Intent intent = new Intent(getActivity(), NetUserInfoActivity.class);
        intent.putExtra("bbs_param_user_id", userId);
        // The nickname and avatar extras are added only when non-empty.
        if (!TextUtils.isEmpty(nickName)) {
            intent.putExtra("bbs_param_user_nickname", nickName);
        }
        if (!TextUtils.isEmpty(headImgUrl)) {
            intent.putExtra("bbs_param_user_portrait", headImgUrl);
        }

        this.startActivity(intent);
    }
}
