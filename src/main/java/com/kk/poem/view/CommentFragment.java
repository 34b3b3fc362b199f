/*
 * Shows comment messages as a paged list fetched from the forum server with Volley, starting with
 * a refresh once the activity is created. The list view's refresh and load-more callbacks call
 * refresh and loadMore, which set the inherited page counter and call loadComments. Its responses
 * replace or extend the comments list, which CommentAdapter reads on every call. When the locale
 * is traditional, text passes through ChineseConverter first. Tapping a row or an avatar opens a
 * user profile or an article detail screen, depending on the message type.
 */
package com.kk.poem.view;

import android.content.Intent;
import com.kk.poem.utils.TimeUtil;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import analytics.Analytics;
import com.kk.poem.net.netbean.Article;
import com.kk.poem.net.netbean.MessageCommentRet;
import com.kk.poem.net.request.CommentMessageRequest;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.MultiListView.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 评论页面
 *
 */
public class CommentFragment extends BaseBbsFragment {

    private static final String MESSAGE_LIST_PATH = "api/message/commentMsgList.do";
    /**
     * Backing list for CommentAdapter. A refresh replaces it wholesale and a load-more appends to
     * it, so the adapter reads this field on every call rather than keeping its own reference.
     */
    ArrayList<MessageCommentRet.MessageComment> comments = new ArrayList<MessageCommentRet.MessageComment>();

    CommentAdapter adapter;
    MultiListView listView;

    /**
     * Set once in onCreate from LanguageUtil.isTraditional. When true, the comment, reply and
     * article text pass through textConverter before display.
     */
    private boolean useTextConversion;

    private ChineseConverter textConverter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        textConverter = ChineseConverter.getInstance(getActivity().getApplicationContext());
        try {
            // A load failure does not stop the fragment: the error is reported with the file and
            // line of the current stack frame, and creation continues.
            textConverter.load();
        } catch (IOException e) {
            StackTraceElement stack = new Throwable().getStackTrace()[0];
            Analytics.reportError(stack.getFileName() + ":" + stack.getLineNumber(), e.toString());
        }

        // Fixed for the fragment's lifetime, so a language change only takes effect once the
        // fragment is created again.
        if (LanguageUtil.isTraditional(getActivity())) {
            useTextConversion = true;
        } else {
            useTextConversion = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ac_mine_message_comment, null);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load happens when the activity is created, unlike the praise and notification
        // fragments, which wait until they first become visible. listView is already set by
        // initViews at this point.
        listView.startRefresh();
    }

    /*
     * 初始化界面
     */
    private void initViews(View view) {

        listView = (MultiListView) view.findViewById(R.id.bbs_mine_message_comment_list);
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
                // List positions run one above adapter indices, so position 1 is the first comment
                // and position 0 is ignored.
                int realPosition = position - 1;
                if (realPosition < 0) {
                    return;
                }
                MessageCommentRet.MessageComment comment = adapter.getComment(realPosition);
                int type = comment.getTp();
                // Type 3 opens the commenter's profile. Type 2 opens the commented article along
                // with the comment id and nickname. Any other type does nothing on tap.
                if (type == 3) {
                    openUserProfile(comment.getCreatedId(), comment.getCreatedNickname(), comment.getCreatedPortrait());
                } else if (type == 2) {

                    // Builds a partial Article from the message: the title comes from the
                    // message's article title, the portrait from its article portrait, and
                    // shouldLoadFromNetwork is set to 1.
                    Article article = new Article();
                    article.setArticleId(comment.getArticleId());
                    article.setTopicTitle(comment.getArticleTitle());
                    article.setCreatedUserId(comment.getCreatedId());
                    article.setCreatedNickname(comment.getCreatedNickname());
                    article.setCreatedPortrait(comment.getArticlePortrait());
                    article.setShouldLoadFromNetwork(1);
                    openArticleDetail(article, comment.getCommentId(), comment.getCreatedNickname());
                }
            }
        });

        adapter = new CommentAdapter();
        listView.setAdapter(adapter);

        TextView titleView = (TextView) view.findViewById(R.id.bbs_mine_message_comment_title);

        FontUtil.applyFont(getActivity(), titleView);
    }

    /**
     * 刷新评论列表
     */
    private void loadComments(final int pageNo, final boolean more) {

        // Requests page pageNo of PAGE_SIZE items. For example, pageNo 3 adds pageNo=3 and
        // pageSize=10 to the URL through UrlBuilder.addParam.
        String url = UrlBuilder.addParam("http://bbs.example/" + MESSAGE_LIST_PATH, "pageNo", "" + pageNo);
        url = UrlBuilder.addParam(url, "pageSize", "" + PAGE_SIZE);

        CommentMessageRequest request = new CommentMessageRequest(url, new Listener<MessageCommentRet>() {

            public void onResponse(MessageCommentRet response) {
                // The response can arrive after the fragment has been detached; in that case
                // nothing is touched.
                if (getActivity() == null) {
                    return;
                }

                ArrayList<MessageCommentRet.MessageComment> lstComments = response.getCommentInfos();
                // A load-more appends the new page to the current list. A refresh swaps in the
                // returned list as the new backing list, dropping the older pages.
                if (more) {
                    comments.addAll(lstComments);
                } else {
                    comments = lstComments;
                }

                adapter.notifyDataSetChanged();

                // The list is made visible only once it holds something; an empty result leaves
                // its visibility as it was.
                if (comments.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                }
                // A page shorter than PAGE_SIZE is taken as the last one. A reply of 7 items calls
                // stopLoading, while a full 10 leaves loading open for another page.
                if (lstComments.size() < PAGE_SIZE) {
                    listView.stopLoading();
                }
            }
        }, new ErrorListener() {

            public void onErrorResponse(VolleyError error) {
                // Undoes the increment made by loadMore so the same page is requested again. If
                // page 3 fails, page goes back to 2 and the next loadMore asks for 3 again. The
                // page == pageNo check leaves the counter alone if a refresh or another load has
                // moved it since.
                if (more && page == pageNo) {
                    page--;
                }
                listView.stopLoading();
                Toast.makeText(getActivity(), R.string.loading_failed, 1).show();
            }
        });
        // The shared tag lets BaseBbsFragment.onDestroy cancel this request if it is still
        // pending.
        request.setTag(requestTag);
        request.start();
    }

    /**
     * 刷新
     */
    final void refresh() {
        // Goes back to the first page; its response replaces the whole list.
        page = PAGE_START;
        loadComments(page, false);
    }

    /**
     * 加载更多
     */
    final void loadMore() {
        // Advances before requesting; the error handler rolls this back if the request fails.
        page++;
        loadComments(page, true);
    }

    /**
     * 打开个人信息
     */
    private void openUserProfile(String userId, String nickName, String portrait) {
        // A row without a creator id opens nothing.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        UserManager userIdentity = UserManager.getInstance(getActivity());
        UserInfo userInfo = userIdentity.getUserInfo();
        // A user's own entry opens the local profile screen instead of the network profile.
        if (userInfo != null && userId.equals(userInfo.getUserId())) {
            startActivity(new Intent(getActivity(), MineInfoActivity.class));
            return;
        }

        Intent intent = new Intent(getActivity(), NetUserInfoActivity.class);
        intent.putExtra("bbs_param_user_id", userId);
        // The nickname and portrait extras are added only when non-empty, so otherwise the
        // receiver finds them absent.
        if (!TextUtils.isEmpty(nickName)) {
            intent.putExtra("bbs_param_user_nickname", nickName);
        }
        if (!TextUtils.isEmpty(portrait)) {
            intent.putExtra("bbs_param_user_portrait", portrait);
        }
        startActivity(intent);
    }

    /**
     * 跳转文章详细信息
     */
    private void openArticleDetail(Article article, String commentId, String commentNick) {
        // Sends the comment id and nickname along with the article, and sets the topic open flag
        // to true.
        Intent intent = new Intent(getActivity(), BBSArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bbs_param_comment_id", commentId);
        bundle.putString("bbs_param_comment_nickname", commentNick);
        bundle.putBoolean("bbs_param_topic_open_flag", true);
        bundle.putParcelable("bbs_param_article", article);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 评论的ViewHolder
     *
     */
    private class CommentViewHolder {

        CircleImageView avatar;

        TextView nameView;

        TextView timeView;

        TextView contentView;

        TextView refTitleView;
    }

    /**
     * 适配器
     *
     */
    class CommentAdapter extends BaseAdapter {

        public Object getItem(int position) {
            return getComment(position);
        }

        public int getCount() {
            return comments.size();
        }

        /**
         * Reads the comments field at call time, so it follows whichever list loadComments last
         * stored.
         */
        public MessageCommentRet.MessageComment getComment(int position) {
            return comments.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            CommentViewHolder holder;
            // Rows are inflated once and then recycled. The holder caches the child views, and
            // fonts are applied only when a row is inflated, since a recycled row keeps them.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.bbs_article_comment_item, null);
                holder = new CommentViewHolder();

                holder.avatar = (CircleImageView) convertView.findViewById(R.id.bbs_article_comment_item_portrait);
                holder.nameView = (TextView) convertView.findViewById(R.id.bbs_article_comment_item_name);
                holder.timeView = (TextView) convertView.findViewById(R.id.bbs_article_comment_item_time);
                holder.contentView = (TextView) convertView.findViewById(R.id.bbs_article_comment_item_content);
                holder.refTitleView = (TextView) convertView.findViewById(R.id.bbs_article_comment_item_ref_title);
                convertView.setTag(holder);

                FontUtil.applyFont(getActivity(), holder.nameView, holder.timeView, holder.contentView,
                        holder.refTitleView);
            } else {
                holder = (CommentViewHolder) convertView.getTag();
            }

            final MessageCommentRet.MessageComment comment = getComment(position);

            holder.nameView.setText(comment.getCreatedNickname());

            String time = TimeUtil.formatTime(comment.getCreatedTime(), getActivity());
            holder.timeView.setText(time);

            // A comment that replies to someone fills the reference_comment template with the
            // referenced nickname and the content.
            if (!TextUtils.isEmpty(comment.getRefNickname())) {
                String replyText = String.format(getString(R.string.reference_comment), comment.getRefNickname(),
                        comment.getContent());

                // Conversion runs on the whole formatted string before the span offsets are
                // applied to it.
                if (useTextConversion) {
                    replyText = textConverter.convert(replyText);
                }

                // The gray span runs from 0 to the referenced nickname's length plus 4. For a
                // 2-character nickname, characters 0 to 6 are gray. SPAN_EXCLUSIVE_INCLUSIVE lets
                // the span grow if text is inserted at its end.
                int start = comment.getRefNickname().length() + 3 + 1;
                int end = 0;
                if (start > 0 && end < start) {
                    SpannableStringBuilder style = new SpannableStringBuilder(replyText);
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_gray_999999)), end,
                            start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.contentView.setText(style);
                } else {
                    holder.contentView.setText(replyText);
                }
            } else {
                String contentText = comment.getContent();
                if (useTextConversion) {
                    contentText = textConverter.convert(contentText);
                }

                holder.contentView.setText(contentText);
            }

            // The quoted article text under each comment is converted the same way.
            String refText = comment.getArticleContent();
            if (useTextConversion) {
                refText = textConverter.convert(refText);
            }
            holder.refTitleView.setText(refText);

            // Uses the sportrait value as given when present; otherwise ImageLoader2 expands the
            // portrait path into a full URL.
            String portraitUrl = !TextUtils.isEmpty(comment.getCreatedSportrait()) ? comment.getCreatedSportrait()
                    : ImageLoader2.getFullUrl(comment.getCreatedPortrait());

            ImageLoader2.loadImage(getActivity(), portraitUrl, holder.avatar, R.drawable.ic_launcher/* default image */);

            // Set on every bind, so a recycled row's avatar opens the profile for the comment it
            // shows now, not the one it was first built for.
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageCommentRet.MessageComment info = comment;
                    openUserProfile(info.getCreatedId(), info.getCreatedNickname(), info.getCreatedPortrait());
                }
            });

            return convertView;
        }
    }
}
