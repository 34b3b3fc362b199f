/*
 * Shows a pull-to-refresh list of recorded poem recitations. The rows come either from requestUrl
 * page by page or, in mine mode, from local recordings in the database followed by the user's
 * uploaded ones, with an optional grid of recommended users as a list header. RecordAdapter binds
 * rows from the shared articles list, and each row button carries a reusable TagInfo that
 * itemClickListener reads to play, share, praise, open or upload that entry. Playback goes through
 * the MediaController singleton: startPlayback chooses between pause, resume and a new play, and
 * mediaListener feeds state changes back into playState and the visible row's icon. The setters
 * must run before the view is created, because initViews, refreshList and loadArticles read
 * showRecommend, recordType, requestUrl and extraParams; onDestroyView cancels every tagged
 * request and undoes the observer and receiver registrations.
 */
package com.kk.poem.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import analytics.Analytics;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.common.utils.StrUtil;
import com.kk.poem.R;
import com.kk.poem.activity.MineInfoActivity;
import com.kk.poem.activity.NetUserInfoActivity;
import com.kk.poem.activity.PoemArticleDetailActivity;
import com.kk.poem.bean.LocalRecordInfo;
import com.kk.poem.db.DataLoader;
import com.kk.poem.db.PoemQueryHelper;
import com.kk.poem.db.poem.PoemDao2;
import com.kk.poem.media.MediaController;
import com.kk.poem.media.MediaItem;
import com.kk.poem.media.MediaListener;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.ArticleRequestState;
import com.kk.poem.net.Article.ArticleApi;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.FocusUserListRet;
import com.kk.poem.net.netbean.PoemArticle;
import com.kk.poem.net.netbean.PoemArticleRet;
import com.kk.poem.net.netbean.RelatedUser;
import com.kk.poem.net.request.ArticleListRequest;
import com.kk.poem.net.request.BasicRequest;
import com.kk.poem.net.request.FocusUserListRequest;
import com.kk.poem.presenter.PraiseCallback;
import com.kk.poem.presenter.PraisePresenter;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.cache.PoemIdCache;
import com.kk.poem.user.cache.UmengTokenCache;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.ConnectionUtil;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.utils.ShareHelper;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.MultiListView;
import com.kk.poem.view.ScrollableGridView;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.kk.poem.view.dialog.RecordInfoDialog;
import com.kk.poem.view.dialog.ShareDialog;
import com.kk.poem.http.RequestQueueHolder;

import preferences.FloatWindowConfig;
import data.LocalRecordDao;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class PoemRecordListFragment extends NetFragment
        implements View.OnClickListener, PraiseCallback, PoemQueryHelper.DataCallback,
        RecordInfoDialog.DialogResultListener, Observer {
    /**
     * Record types passed to setRecordType. TYPE_MINE also switches on mineMode, TYPE_NET_USER
     * hides the author header on each row, and TYPE_LOCAL shows the author's nickname, avatar and
     * time.
     */
    public static final int TYPE_MINE = 1;
    public static final int TYPE_NET_USER = 2;
    public static final int TYPE_LOCAL = 3;
    private PoemIdCache poemIdCache;
    private MultiListView listView;
    private ShareHelper shareHelper;
    private PraisePresenter praisePresenter;
    private ChineseConverter chineseConverter;
    private RecordAdapter poemAdapter;
    private UserInfo currentUser;
    /**
     * Read in initViews and refreshList: when true, a header with the recommend grid is added once
     * and the recommended users are fetched again on every refresh outside mine mode.
     */
    private boolean showRecommend;
    /**
     * Read once in onCreate; when false the comment count is made INVISIBLE rather than GONE, so
     * the row keeps its layout spacing.
     */
    private boolean commentEnabled;
    private DeleteReceiver deleteReceiver;
    private RecommendAdapter recommendAdapter;
    /**
     * Appended to ApiConfig's base URL, with the articleId added as a query parameter, by
     * showDeleteConfirm.
     */
    private final String deleteUrlPath = "api/article/delete.do";
    public int recordType;
    /**
     * Base address for every list page; loadArticles adds extraParams, the token, pageNo, pageSize
     * and a random parameter to it on each call.
     */
    public String requestUrl;
    /**
     * A LinkedHashMap, so the parameters are added to the URL in insertion order.
     */
    private LinkedHashMap<String, String> extraParams;
    private ScrollableGridView recommendGrid;
    private TextView recommendUserText;
    private TextView recommendHotText;
    /**
     * Path of the recommend endpoint, fetched with a page size of 6 by loadRecommendUsers.
     */
    private final String recommendUrlPath = "api/reciterecom/list.do";
    /**
     * Only set by setRecordType(TYPE_MINE). It merges local recordings with uploaded ones, enables
     * long-click delete and makes first-page loads append.
     */
    private boolean mineMode;
    /**
     * When true, content, poem titles and the praise failure tip are run through chineseConverter
     * before display. onCreate, onCreateView and update all set it.
     */
    private boolean useSimplifiedChinese;
    private ArrayList<RelatedUser> recommendUsers = new ArrayList<RelatedUser>();
    private TextView emptyView;
    /**
     * Single backing list for the adapter, the click tags, praise updates and deletes. Indexes
     * here never include list headers, so header counts must be subtracted from ListView
     * positions.
     */
    private ArrayList<PoemArticle> articles = new ArrayList<PoemArticle>();
    /**
     * pages records which page numbers have loaded successfully so loadArticles skips repeats;
     * requestTag is put on every request so onDestroyView can cancel them together.
     */
    private ArticleRequestState pageState = new ArticleRequestState();
    /**
     * Next page to request; starts at 1, is reset by reloadFirstPage and grows by one only on a
     * response with status 200.
     */
    private int pageNo = 1;
    /**
     * Shared by RecordAdapter, updateListPlayState, playAudio and mediaListener to mark which
     * article is active and its last reported player state.
     */
    private PlayState playState = new PlayState();

    /**
     * Rows read poem titles from poemIdCache while binding, so redrawing the whole list lets every
     * visible row pick up the changed info.
     */
    private PoemIdCache.OnPoemIdListener poemIdListener = new PoemIdCache.OnPoemIdListener() {
        /**
         * 诗词Id改变的回调
         */
        @Override
        public void onPoemIdChange(int id, PoemDao2.PoemInfo info) {
            if (poemAdapter != null) {
                poemAdapter.notifyDataSetChanged();
            }
        }

    };

    /**
     * Handles the per-row buttons. Each button's TagInfo is rewritten on every bind, so
     * tag.position always indexes the article currently shown in that row.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TagInfo tag = (TagInfo) view.getTag();
            if (tag == null) {
                return;
            }
            PoemArticle article = articles.get(tag.position);
            int action = tag.action;
            if (action == TagInfo.TAG_PLAY) {
                poemIdCache.getPoemInfo(article.getPoemId());
                startPlayback(article, tag.position);
                // Play reports are sent only for server articles; local recordings have no server
                // id to report against.
                if (!article.isLocalRecord()) {
                    ArticleApi.reportPlay(article.getArticleId());
                }
            } else if (action == TagInfo.TAG_SHARE) {
                showShareDialog(tag.position);
            } else if (action == TagInfo.TAG_PRAISE) {
                if (praisePresenter == null) {
                    praisePresenter = new PraisePresenter(getActivity());
                }
                praisePresenter.setCallback(PoemRecordListFragment.this);
                // Praise acts as a toggle: a status of 1 sends -1 to withdraw it, anything else
                // sends 1. The list changes only when onPraiseChanged reports back.
                if (article.getPraiseStatus() == 1) {
                    praisePresenter.praise(article.getArticleId(), -1);
                } else {
                    praisePresenter.praise(article.getArticleId(), 1);
                }
                Analytics.onEvent(getActivity(), "poem_record_praise_click");
            } else if (action == TagInfo.TAG_COMMENT) {
                openArticleDetail(article);
            } else if (action == TagInfo.TAG_UPLOAD) {
                // Upload copies the local row's database id, file path and poem id into a
                // LocalRecordInfo and opens the record dialog in upload mode, with this fragment
                // as its result listener; the poem name is set only when the cache has a non-empty
                // title.
                LocalRecordInfo info = new LocalRecordInfo();
                info.mId = article.getLocalRecordId();
                info.localFile = article.getAudio();
                info.poemId = article.getPoemId();
                PoemDao2.PoemInfo poemInfo = poemIdCache.getPoemInfo(article.getPoemId());
                RecordInfoDialog dialog = new RecordInfoDialog(getActivity());
                if (poemInfo != null && !TextUtils.isEmpty(poemInfo.title)) {
                    dialog.setPoemName(poemInfo.title);
                }
                dialog.setRecordInfo(info);
                dialog.setUploadMode(true);
                dialog.setResultListener(PoemRecordListFragment.this);
                dialog.show();
            }
        }
    };

    @Override
    public void onClick(View view) {

    }

    /**
     * state holds the numeric codes reported by the player; article is compared with equals
     * against each bound article in getView, so only that row shows the pause icon or spinner.
     */
    private static class PlayState {
        int state;
        PoemArticle article;
    }

    private class RecommendViewHolder {
        ImageView avatarView;
        TextView nicknameView;
    }

    /**
     * 推荐好友适配器
     */
    private class RecommendAdapter extends BaseAdapter {

        @Override
        public RelatedUser getItem(int position) {
            return recommendUsers.get(position);
        }

        @Override
        public int getCount() {
            return recommendUsers.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Standard view recycling: a new view gets a holder and font setup once, and a reused view
         * takes its holder back from the tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecommendViewHolder holder = null;
            View view;
            if (convertView == null) {

                holder = new RecommendViewHolder();
                view = getActivity().getLayoutInflater().inflate(R.layout.item_recomm_author_layout, parent, false);
                holder.avatarView = (ImageView) view.findViewById(R.id.record_author_portrait);
                holder.nicknameView = (TextView) view.findViewById(R.id.record_author_nickname_text);
                FontUtil.applyFont(getActivity(), holder.nicknameView);
                view.setTag(holder);

            } else {
                view = convertView;
                holder = (RecommendViewHolder) view.getTag();
            }
            RelatedUser user = getItem(position);
            holder.nicknameView.setText(user.getNickname());

            String avatarUrl;
            // Prefers the small portrait URL and falls back to a thumbnail URL derived from the
            // full portrait.
            if (!TextUtils.isEmpty(user.getSportrait())) {
                avatarUrl = user.getSportrait();
            } else {
                avatarUrl = ImageLoader2.getThumbnailUrl(user.getPortrait());
            }
            ImageLoader2.loadImage(getActivity(), avatarUrl,
                    R.drawable.image_placeholder_portrait, holder.avatarView);
            return view;
        }
    }

    /**
     * One instance is attached to each button of a row when the row view is first inflated.
     * getView rewrites action and position on every bind rather than allocating new tags.
     */
    private class TagInfo {
        public static final int TAG_PLAY = 10;
        public static final int TAG_SHARE = 11;
        public static final int TAG_PRAISE = 12;
        public static final int TAG_COMMENT = 13;
        public static final int TAG_UPLOAD = 14;

        int action;
        int position;

        public TagInfo(int action, int position) {
            this.action = action;
            this.position = position;
        }
    }

    private class RecordViewHolder {
        View userInfoLayout;
        ImageView portraitView;
        TextView nicknameView;
        TextView timeView;
        View spaceView;
        ImageView playButton;
        ProgressBar playLoading;
        TextView contentView;
        TextView poemNameView;
        TextView uploadButton;
        TextView playCountView;
        ImageView shareButton;
        TextView praiseCountView;
        TextView commentCountButton;
    }

    /**
     * Adapter over articles; its rows look at mineMode, recordType, commentEnabled,
     * useSimplifiedChinese and playState each time they are bound, so any change to those needs
     * notifyDataSetChanged or an adapter reset to show.
     */
    private class RecordAdapter extends BaseAdapter {

        @Override
        public PoemArticle getItem(int position) {
            return articles.get(position);
        }

        @Override
        public int getCount() {
            return articles.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecordViewHolder holder = null;
            View view = convertView;

            if (view == null) {
                holder = new RecordViewHolder();

                view = getActivity().getLayoutInflater().inflate(R.layout.item_poem_record_article, parent, false);
                holder.userInfoLayout = view.findViewById(R.id.userInfoLayout);
                holder.portraitView = (ImageView) view.findViewById(R.id.record_article_portrait);
                holder.nicknameView = (TextView) view.findViewById(R.id.record_article_nickname);
                holder.timeView = (TextView) view.findViewById(R.id.record_article_time);
                holder.spaceView = view.findViewById(R.id.spaceVew);
                holder.playButton = (ImageView) view.findViewById(R.id.record_play_btn);
                holder.playLoading = (ProgressBar) view.findViewById(R.id.record_play_loading_progressbar);
                holder.contentView = (TextView) view.findViewById(R.id.record_article_content);
                holder.poemNameView = (TextView) view.findViewById(R.id.record_article_poem_name);
                holder.uploadButton = (TextView) view.findViewById(R.id.record_article_upload_btn);
                holder.playCountView = (TextView) view.findViewById(R.id.record_article_play_count_text);
                holder.shareButton = (ImageView) view.findViewById(R.id.record_article_share_btn);
                holder.praiseCountView = (TextView) view.findViewById(R.id.record_article_praise_count_text);
                holder.commentCountButton = (TextView) view.findViewById(R.id.record_article_comment_count_btn);

                view.setTag(holder);
                // Tags and listeners are attached only when the view is first inflated; the
                // positions stored here go stale once the view is recycled, which is why they are
                // rewritten at the end of getView.
                TagInfo tag = null;

                tag = createTag(TagInfo.TAG_PLAY, position);
                holder.playButton.setTag(tag);

                tag = createTag(TagInfo.TAG_SHARE, position);
                holder.shareButton.setTag(tag);

                tag = createTag(TagInfo.TAG_PRAISE, position);
                holder.praiseCountView.setTag(tag);

                tag = createTag(TagInfo.TAG_COMMENT, position);
                holder.commentCountButton.setTag(tag);

                tag = createTag(TagInfo.TAG_UPLOAD, position);
                holder.uploadButton.setTag(tag);

                holder.playButton.setOnClickListener(itemClickListener);
                holder.shareButton.setOnClickListener(itemClickListener);
                holder.praiseCountView.setOnClickListener(itemClickListener);
                holder.commentCountButton.setOnClickListener(itemClickListener);
                holder.uploadButton.setOnClickListener(itemClickListener);
                FontUtil.applyFont(getActivity(), holder.nicknameView, holder.timeView, holder.contentView, holder.poemNameView,
                        holder.playCountView, holder.praiseCountView, holder.commentCountButton, holder.uploadButton);
            } else {
                holder = (RecordViewHolder) view.getTag();
            }

            PoemArticle article = getItem(position);

            // Mine mode and the net user type hide the author block, TYPE_LOCAL shows it, and any
            // other type leaves whatever visibility the recycled view already had.
            if (mineMode || recordType == TYPE_NET_USER) {
                holder.userInfoLayout.setVisibility(View.GONE);
                holder.spaceView.setVisibility(View.GONE);
            } else if (recordType == TYPE_LOCAL) {
                holder.userInfoLayout.setVisibility(View.VISIBLE);
                holder.spaceView.setVisibility(View.VISIBLE);
            }

            String content = article.getContent();
            if (useSimplifiedChinese) {
                content = chineseConverter.convert(content);
            }
            holder.contentView.setText(content);

            // The title shows blank when the cache returns no info or an empty title, so a
            // recycled row never keeps the previous poem's name.
            PoemDao2.PoemInfo poemInfo = null;
            poemInfo = poemIdCache.getPoemInfo(article.getPoemId());
            if (poemInfo != null) {
                if (!TextUtils.isEmpty(poemInfo.title)) {
                    String poemName = poemInfo.title;
                    if (useSimplifiedChinese) {
                        poemName = chineseConverter.convert(poemName);
                    }
                    holder.poemNameView.setText(poemName);
                } else {
                    holder.poemNameView.setText("");
                }
            } else {
                holder.poemNameView.setText("");
            }
            // The upload button is shown only for local recordings, which also disables share,
            // praise and comment further down.
            boolean localRecord = article.isLocalRecord();
            if (localRecord) {
                holder.uploadButton.setVisibility(View.VISIBLE);
            } else {
                holder.uploadButton.setVisibility(View.GONE);
            }

            // The play count is put through the format string in R.string.record_play_count with
            // article.getView() as its argument.
            final String PLAY_COUNT_FMT = getString(R.string.record_play_count);
            content = String.format(PLAY_COUNT_FMT, article.getView());
            holder.playCountView.setText(content);
            holder.praiseCountView.setText(String.valueOf(article.getPraise()));
            Drawable drawable;
            // setCompoundDrawables needs explicit bounds, so the drawable is given its minimum
            // width and height first; without this the icon would not be drawn.
            if (article.getPraiseStatus() == 1) {
                drawable = getResources().getDrawable(R.drawable.poem_like_pressed);
            } else {
                drawable = getResources().getDrawable(R.drawable.poem_like_normal);
            }

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.praiseCountView.setCompoundDrawables(drawable, null, null, null);
            holder.commentCountButton.setText(String.valueOf(article.getComment()));

            if (commentEnabled) {
                holder.commentCountButton.setVisibility(View.VISIBLE);
            } else {
                holder.commentCountButton.setVisibility(View.INVISIBLE);
            }

            // Only the article matching playState.article uses the stored state: 101 shows the
            // pause icon, 100 hides the button and shows the spinner, and anything else shows the
            // play icon. Every other row is reset to the play icon.
            if (playState != null && article.equals(playState.article)) {
                if (playState.state == 101) {
                    holder.playButton.setVisibility(View.VISIBLE);
                    holder.playButton.setImageResource(R.drawable.record_article_list_pause_slt);
                    holder.playLoading.setVisibility(View.GONE);
                } else if (playState.state == 100) {
                    holder.playButton.setVisibility(View.GONE);
                    holder.playLoading.setVisibility(View.VISIBLE);
                } else {
                    holder.playButton.setVisibility(View.VISIBLE);
                    holder.playButton.setImageResource(R.drawable.record_article_list_play_slt);
                    holder.playLoading.setVisibility(View.GONE);
                }
            } else {
                holder.playButton.setVisibility(View.VISIBLE);
                holder.playButton.setImageResource(R.drawable.record_article_list_play_slt);
                holder.playLoading.setVisibility(View.GONE);
            }

            // Local recordings have no server article, so share, praise and comment are disabled
            // for them; the else branch re-enables them on recycled views.
            if (localRecord) {
                holder.shareButton.setEnabled(false);
                holder.praiseCountView.setEnabled(false);
                holder.commentCountButton.setEnabled(false);
            } else {
                holder.shareButton.setEnabled(true);
                holder.praiseCountView.setEnabled(true);
                holder.commentCountButton.setEnabled(true);
            }

            // Author nickname, avatar and time are filled only for TYPE_LOCAL, which is also the
            // only type whose author block is set VISIBLE above.
            if (recordType == TYPE_LOCAL) {
                holder.nicknameView.setText(article.getCreatedNickname());

                String avatarUrl;
                if (!TextUtils.isEmpty(article.getCreatedSportrait())) {
                    avatarUrl = article.getCreatedSportrait();
                } else {
                    avatarUrl = ImageLoader2.getThumbnailUrl(article.getCreatedPortrait());
                }
                ImageLoader2.loadImage(getActivity(), avatarUrl,
                        R.drawable.image_placeholder_portrait, holder.portraitView);

                String timeStr = TimeUtil.formatTime(
                        article.getCreatedTime(), getActivity());
                holder.timeView.setText(timeStr);
            }

            // Rewrites the tags created at inflate time so a recycled row's buttons act on the
            // article now shown rather than on the one they were first built for.
            TagInfo info = null;
            info = (TagInfo) holder.playButton.getTag();
            info.action = TagInfo.TAG_PLAY;
            info.position = position;

            info = (TagInfo) holder.shareButton.getTag();
            info.action = TagInfo.TAG_SHARE;
            info.position = position;

            info = (TagInfo) holder.praiseCountView.getTag();
            info.action = TagInfo.TAG_PRAISE;
            info.position = position;

            info = (TagInfo) holder.commentCountButton.getTag();
            info.action = TagInfo.TAG_COMMENT;
            info.position = position;

            info = (TagInfo) holder.uploadButton.getTag();
            info.action = TagInfo.TAG_UPLOAD;
            info.position = position;

            return view;
        }

        /**
         * 行为标签包装代码
         */
        private TagInfo createTag(int action, int position) {
            TagInfo tag = new TagInfo(action, position);
            tag.action = action;
            tag.position = position;
            return tag;
        }
    }

    /**
     * Same three-way icon choice as in getView, applied straight to one holder so a single visible
     * row can change without rebinding the whole list.
     */
    private void updatePlayIcon(int playState, RecordViewHolder holder) {
        if (playState == 101) {
            holder.playButton.setVisibility(View.VISIBLE);
            holder.playButton.setImageResource(R.drawable.record_article_list_pause_slt);
            holder.playLoading.setVisibility(View.GONE);
        } else if (playState == 100) {
            holder.playButton.setVisibility(View.GONE);
            holder.playLoading.setVisibility(View.VISIBLE);
        } else {
            holder.playButton.setVisibility(View.VISIBLE);
            holder.playButton.setImageResource(R.drawable.record_article_list_play_slt);
            holder.playLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the row whose audio path equals the media item's and updates just that row's icon. The
     * first matching path wins, and nothing changes when the item has no path or no row matches.
     */
    private void updateListPlayState(MediaItem mediaItem, int state) {
        if (mediaItem == null || TextUtils.isEmpty(mediaItem.getAudioPath())) {
            return;
        }
        int index = -1;
        PoemArticle article;
        int size = articles.size();
        for (int i = 0; i < size; i++) {
            article = articles.get(i);
            if (mediaItem.getAudioPath().equals(article.getAudio())) {
                index = i;
                break;
            }
        }
        if (index < 0 || index >= articles.size()) {
            return;
        }

        // The state is stored before the visibility check, so a row that is off screen still shows
        // the right icon when it is bound later.
        playState.state = state;
        // Visible positions include list headers, so the header count is taken off. Example: one
        // header, first visible position 3 and last 8 give firstPosition 2 and lastPosition 7; an
        // article at index 4 is child 4 - 2 = 2.
        int firstPosition = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        int lastPosition = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
        if (index < firstPosition || index > lastPosition) {
            return;
        }

        // getChildAt counts from the first visible child, header included. With one header and the
        // list at the top, firstPosition is -1, so index 0 maps to child 1, just below the header.
        RecordViewHolder holder = (RecordViewHolder) listView.getChildAt(index - firstPosition).getTag();
        if (holder != null) {
            updatePlayIcon(state, holder);
        } else {
            DebugUtil.assertFalse();
        }
    }

    /**
     * Updates the praise status and count locally from the server's result rather than reloading.
     * Articles not in the list are ignored, and any value other than 1 or -1 changes nothing but
     * still redraws.
     */
    private void applyPraiseChange(String articleId, int praise) {
        PoemArticle article = null;
        for (PoemArticle item : articles) {
            if (articleId.equals(item.getArticleId())) {
                article = item;
                break;
            }
        }
        if (article == null) {
            return;
        }
        if (praise == 1) {
            article.setPraiseStatus(1);

            // A negative count is clamped to 0 before adding, so a stored -3 becomes 1, not -2.
            int count = article.getPraise();
            if (count < 0) {
                count = 0;
            }
            article.setPraise(count + 1);
        } else if (praise == -1) {
            article.setPraiseStatus(0);
            // The count never drops below 0: withdrawing from a count of 0 gives -1, which is
            // clamped to 0.
            int count = article.getPraise() - 1;
            if (count < 0) {
                count = 0;
            }
            article.setPraise(count);
        }

        poemAdapter.notifyDataSetChanged();
    }

    /**
     * Callback from PraisePresenter; the argument order is swapped to fit applyPraiseChange.
     */
    @Override
    public void onPraiseChanged(int praiseValue, String articleId) {
        applyPraiseChange(articleId, praiseValue);
    }

    @Override
    public void onPraiseFailed(int praiseValue) {
        // Only a failed praise (value 1) shows a tip; a failed withdrawal is silent.
        if (praiseValue == 1) {
            String tip = getString(R.string.bbs_praise_failed);
            if (useSimplifiedChinese) {
                tip = chineseConverter.convert(tip);
            }
            showToast(tip);
        }
    }

    /**
     * Opens the share picker for one row. It stops early with a toast when the network is down,
     * and silently when the position is out of range.
     */
    private void showShareDialog(int position) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToastRes(R.string.network_disabled);
            return;
        }
        PoemArticle article = null;
        if (position >= 0 && position < articles.size()) {
            article = articles.get(position);
        }
        if (article == null) {
            return;
        }

        // Copied into finals because the share listener runs later, after the list could have
        // changed.
        final int poemId = article.getPoemId();
        final String articleId = article.getArticleId();

        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShare(ShareHelper.SharePlatform platform) {
                // The share target is built from the poem id and article id, so it points at this
                // recitation rather than at the poem alone.
                String targetUrl = "https://share.example/poembbs/recite/index.html?poemId=" + poemId + "&articleId=" + articleId;
                // Most branches use the poem title as the share title, falling back to the app
                // name, with the shared description text and the target URL.
                if (platform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
                    String imageTitle = getString(R.string.app_name);
                    PoemDao2.PoemInfo poemInfo = poemIdCache.getPoemInfo(poemId);
                    if (poemInfo != null && !TextUtils.isEmpty(poemInfo.title)) {
                        imageTitle = poemInfo.title;
                    }
                    String imageDesc = getString(R.string.record_share_mine_desc_text);
                    shareHelper.share(platform, imageTitle, imageDesc,
                            R.drawable.share_image, targetUrl);
                } else if (platform == ShareHelper.SharePlatform.WEIXIN) {
                    String imageTitle = getString(R.string.app_name);
                    PoemDao2.PoemInfo poemInfo = poemIdCache.getPoemInfo(poemId);
                    if (poemInfo != null && !TextUtils.isEmpty(poemInfo.title)) {
                        imageTitle = poemInfo.title;
                    }
                    String imageDesc = getString(R.string.record_share_mine_desc_text);
                    shareHelper.share(platform, imageTitle, imageDesc,
                            R.drawable.share_image, targetUrl);
                } else if (platform == ShareHelper.SharePlatform.SINA) {
                    String desc = getString(R.string.record_share_mine_desc_text);
                    desc = desc + targetUrl;
                    shareHelper.share(platform, "", desc,
                            R.drawable.share_image, "");
                } else if (platform == ShareHelper.SharePlatform.QZONE) {
                    String imageTitle = getString(R.string.app_name);
                    PoemDao2.PoemInfo poemInfo = poemIdCache.getPoemInfo(poemId);
                    if (poemInfo != null && !TextUtils.isEmpty(poemInfo.title)) {
                        imageTitle = poemInfo.title;
                    }
                    String imageDesc = getString(R.string.record_share_mine_desc_text);
                    shareHelper.share(platform,
                            imageTitle, imageDesc, R.drawable.share_image, targetUrl);
                } else if (platform == ShareHelper.SharePlatform.QQ) {
                    String imageTitle = getString(R.string.app_name);
                    PoemDao2.PoemInfo poemInfo = poemIdCache.getPoemInfo(poemId);
                    if (poemInfo != null && !TextUtils.isEmpty(poemInfo.title)) {
                        imageTitle = poemInfo.title;
                    }
                    String imageDesc = getString(R.string.record_share_mine_desc_text);
                    shareHelper.share(platform,
                            imageTitle, imageDesc, R.drawable.share_image_qq, targetUrl);
                }
                // Logged for every platform choice, including one that matches no branch and
                // shares nothing.
                Analytics.onEvent(getActivity(), "poem_record_share_click");
            }
        });
        shareDialog.show();
    }

    /**
     * Deletes a server article after confirmation. The row is removed only when the server answers
     * status 200; the row is found again by id at response time, since positions may have shifted.
     */
    private void showDeleteConfirm(final String articleId) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage(R.string.bbs_delete_confirm);
        dialog.setPositiveText(R.string.yes);
        dialog.setNegativeText(R.string.no);
        dialog.setPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String url = ApiConfig.getBaseUrl() + deleteUrlPath;

                url = StrUtil.setUrlParam(url, "articleId", articleId);

                BasicRequest request = new BasicRequest(url, new Response.Listener<BasicResp>() {

                    @Override
                    public void onResponse(BasicResp result) {
                        if (result.getStatus() == 200) {
                            int position = -1;
                            int size = articles.size();
                            PoemArticle article = null;
                            for (int i = 0; i < size; i++) {
                                article = articles.get(i);
                                if (TextUtils.equals(articleId, article.getArticleId())) {
                                    position = i;
                                    break;
                                }
                            }
                            if (position >= 0 && position < articles.size()) {
                                articles.remove(position);
                                poemAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showToastRes(R.string.bbs_delete_fail);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToastRes(R.string.network_disabled);
                    }
                });
                // Tagged with the shared request tag so a delete still in flight is cancelled with
                // the rest in onDestroyView.
                request.setTag(pageState.requestTag);
                request.send();
            }
        });
        dialog.show();
    }

    /**
     * 删除文章
     */
    private void removeArticleById(String articleId) {
        // Called from DeleteReceiver. Empty ids are ignored, only the first row with that id is
        // removed, and nothing happens when none matches.
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        int size = articles.size();
        PoemArticle tempArticle = null;
        int pos = -1;

        for (int i = 0; i < size; i++) {
            tempArticle = articles.get(i);
            if (TextUtils.equals(articleId, tempArticle.getArticleId())) {
                pos = i;
                break;
            }
        }
        if (pos > -1) {
            articles.remove(pos);
            poemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Deletes a local recording after confirmation: first the database row, then the audio file,
     * then the list entry. The position is the one captured at long-click time, so the bounds
     * check guards against a list that changed while the dialog was open.
     */
    private void confirmDeleteLocalRecord(final PoemArticle article, final int position) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessage(R.string.bbs_delete_confirm);
        confirmDialog.setPositiveText(R.string.yes);
        confirmDialog.setNegativeText(R.string.no);
        confirmDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean localRecord = article.isLocalRecord();
                if (localRecord) {
                    // A non-positive local id deletes nothing and shows no message.
                    if (article.getLocalRecordId() > 0) {
                        boolean deleted = LocalRecordDao.delete(getActivity(), article.getLocalRecordId());
                        if (deleted) {
                            // The file is removed only after the database delete succeeds, so a
                            // failed delete keeps both the row and its audio.
                            File audioFile = new File(article.getAudio());
                            if (audioFile.exists()) {
                                audioFile.delete();
                            }
                            if (position >= 0 && position < articles.size()) {
                                articles.remove(position);
                                poemAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showToastRes(R.string.bbs_delete_fail);
                        }
                    }
                } else {
                    DebugUtil.assertFalse();
                    confirmDialog.dismiss();
                }
            }
        });
        confirmDialog.show();
    }

    /**
     * Pull-to-refresh entry. In mine mode it clears the list and loads local recordings first,
     * whose callback then reloads the server pages; otherwise it refreshes the recommend header if
     * shown and reloads page one directly.
     */
    private void refreshList() {
        if (mineMode) {
            articles.clear();
            loadLocalRecords();
        } else {
            if (showRecommend) {
                loadRecommendUsers();
            }
            reloadFirstPage();
        }
    }

    /**
     * Load-more entry: requests pageNo, which already points past the last loaded page, and always
     * appends.
     */
    private void loadNextPage() {
        loadArticles(pageNo, true);
    }

    /**
     * Clearing pages lets page 1 be fetched again, since loadArticles skips page numbers it has
     * already seen.
     */
    private void reloadFirstPage() {
        pageState.pages.clear();
        pageNo = 1;

        // Mine mode appends even for page 1 because the local recordings are already in articles
        // by the time this runs from onDataBack; other modes replace the whole list on the first
        // page.
        if (mineMode) {
            loadArticles(pageNo, true);
        } else {
            loadArticles(pageNo, false);
        }
    }

    /**
     * 进入用户信息界面
     */
    private void openUserProfile(String userId, String nickname, String portraitUrl) {
        // Opens the user's own profile screen when the id matches the signed-in user, else the
        // other-user screen with id and any non-empty nickname and portrait. An empty id does
        // nothing.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        UserInfo userInfo = UserManager.getInstance(
                getActivity().getApplicationContext()).getUserInfo();
        if (userInfo != null && userId.equals(userInfo.getUserId())) {
            Intent intent = new Intent(getActivity(), MineInfoActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), NetUserInfoActivity.class);
            intent.putExtra("bbs_param_user_id", userId);
            if (!TextUtils.isEmpty(nickname)) {
                intent.putExtra("bbs_param_user_nickname", nickname);
            }
            if (!TextUtils.isEmpty(portraitUrl)) {
                intent.putExtra("bbs_param_user_portrait", portraitUrl);
            }
            startActivity(intent);
        }

    }

    /**
     * 打开诗文帖子详情
     */
    private void openArticleDetail(PoemArticle article) {
        // The article is passed whole as a Parcelable, so the detail screen starts from the row's
        // current data.
        Intent intent = new Intent(getActivity(), PoemArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("param_poem_article", article);
        intent.putExtras(bundle);
        startActivity(intent);
        Analytics.onEvent(getActivity(), "poem_record_comment_click");
    }

    /**
     * Listens through LocalBroadcastManager for article-delete broadcasts from elsewhere in the
     * app; unregisterDeleteReceiver undoes this in onDestroyView.
     */
    private void registerDeleteReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.poem.action.broadcast_delete_poem_article");

        deleteReceiver = new DeleteReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(deleteReceiver, filter);
    }

    /**
     * 初始化视图控件
     */
    private void initViews(LayoutInflater inflater, View root) {
        // Wires the list, adds the optional recommend header, then sets the adapter and empty
        // view. The header is added before setAdapter.
        listView = (MultiListView) root.findViewById(R.id.poem_record_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                PoemArticle article = (PoemArticle) parent.getItemAtPosition(position);
                if (article != null) {
                    // Local recordings have no detail page, so tapping them does nothing.
                    if (article.isLocalRecord()) {

                        return;
                    }

                    openArticleDetail(article);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                // getItemAtPosition counts headers too, so it returns null for the header row,
                // which is then ignored.
                PoemArticle article = (PoemArticle) parent.getItemAtPosition(position);
                if (mineMode && article != null) {
                    // If the row's recording is the one playing, playback stops before the delete
                    // dialog opens; both the poem id and the audio path must match.
                    MediaItem mediaItem = MediaController.getInstance(getActivity()).getCurrentItem();
                    if (mediaItem != null && mediaItem.getPoemId() == article.getPoemId()
                            && mediaItem.getAudioPath().equals(article.getAudio())) {
                        MediaController.getInstance(getActivity()).stop();
                    }
                    if (article.isLocalRecord()) {
                        // The ListView position includes headers while articles does not. Example:
                        // with one header, position 3 is articles index 2.
                        int realPostion = position - listView.getHeaderViewsCount();
                        confirmDeleteLocalRecord(article, realPostion);
                    } else {
                        String articleId = article.getArticleId();
                        showDeleteConfirm(articleId);
                    }

                }
                // Always consumes the long click, so a normal item click never follows it, even
                // outside mine mode.
                return true;
            }
        });
        listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        // Built only when showRecommend was set before onCreateView, so recommendUserText,
        // recommendHotText, recommendGrid and recommendAdapter stay null otherwise.
        if (showRecommend) {
            View headView = inflater.inflate(R.layout.recommend_record_headview, null);
            recommendUserText = (TextView) headView.findViewById(R.id.recommend_record_user_text);
            recommendHotText = (TextView) headView.findViewById(R.id.recommend_record_hot_text);
            recommendGrid = (ScrollableGridView) headView.findViewById(R.id.recommend_record_gridview);
            recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    RelatedUser user = (RelatedUser) parent.getItemAtPosition(position);
                    if (user != null && !TextUtils.isEmpty(user.getUserId())) {
                        openUserProfile(user.getUserId(), user.getNickname(), user.getPortrait());
                    }
                }
            });
            recommendAdapter = new RecommendAdapter();
            recommendGrid.setAdapter(recommendAdapter);
            listView.addHeaderView(headView);
        }

        poemAdapter = new RecordAdapter();
        listView.setAdapter(poemAdapter);

        emptyView = (TextView) root.findViewById(R.id.emptyView);
        // The empty view shows when the adapter has no rows; loadArticles changes its text
        // depending on the outcome and the record type.
        listView.setEmptyView(emptyView);

        FontUtil.applyFont(getActivity(), emptyView);
        if (recommendUserText != null) {
            FontUtil.applyFont(getActivity(), recommendUserText);
        }
        if (recommendHotText != null) {
            FontUtil.applyFont(getActivity(), recommendHotText);
        }
    }

    /**
     * 加载诗文列表
     */
    private void loadArticles(int page, final boolean append) {
        // Skips pages already loaded. A page that failed is not recorded, so it can be requested
        // again.
        if (pageState.pages.indexOfKey(page) >= 0) {
            return;
        }

        String url = requestUrl;
        if (extraParams != null && !extraParams.isEmpty()) {
            // Extra parameters go in first, then the token, the paging values and a random
            // parameter; the same page therefore never yields the same URL twice.
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                url = StrUtil.setUrlParam(url, entry.getKey(), entry.getValue());
            }
        }

        // The token is added as uuid only when the cache returns a non-empty value.
        String uuid = UmengTokenCache.getUmentToken(getActivity().getApplicationContext());
        if (!TextUtils.isEmpty(uuid)) {
            url = StrUtil.setUrlParam(url, "uuid", uuid);
        }
        url = StrUtil.setUrlParam(url, "pageNo", String.valueOf(page));
        url = StrUtil.setUrlParam(url, "pageSize", "10");
        url = StrUtil.appendRandomParam(url);

        // The page number is copied into a final so the response records the page that was
        // requested, even if pageNo changed in the meantime.
        final int pageNumber = page;
        ArticleListRequest request = new ArticleListRequest(url, new Response.Listener<PoemArticleRet>() {
            @Override
            public void onResponse(PoemArticleRet result) {
                // On status 200 the page is recorded and pageNo advances even when it returns no
                // rows; a non-200 status leaves both unchanged, so the same page is asked for next
                // time.
                if (result.getStatus() == 200) {
                    // A replacing load clears the old rows only once the new page has arrived, so
                    // a failed refresh keeps the current list on screen.
                    if (!append) {
                        articles.clear();
                    }
                    pageNo++;
                    pageState.pages.put(pageNumber, pageNumber);
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        articles.addAll(result.getData());
                        poemAdapter.notifyDataSetChanged();
                    }
                }

                // The empty text is chosen by type outside mine mode; in mine mode it is always
                // the mine text.
                if (!mineMode) {
                    if (recordType == TYPE_MINE) {
                        emptyView.setText(R.string.mine_record_empty);
                    } else if (recordType == TYPE_NET_USER) {
                        emptyView.setText(R.string.netuser_record_empty);
                    } else if (recordType == TYPE_LOCAL) {
                        emptyView.setText(R.string.load_record_empty);
                    }
                } else {
                    emptyView.setText(R.string.mine_record_empty);
                }

                // Both are called whichever way the load went, so the refresh and load-more
                // indicators always stop.
                listView.completeRefresh();
                listView.completeLoadMore();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error nothing is recorded, so the page can be requested again.
                listView.completeRefresh();
                listView.completeLoadMore();
                emptyView.setText(R.string.network_disable_text);
                showToastRes(R.string.network_disabled);
            }
        });
        request.setTag(pageState.requestTag);
        request.send();
    }

    /**
     * 加载本地录音
     */
    private void loadLocalRecords() {
        // Type 16 is also the only type onDataBack accepts; the result arrives there with this
        // fragment as the callback.
        DataLoader.getInstance().load(16, getActivity(), this);
    }

    /**
     * Fetches up to 6 recommended users for the header grid. The old list is replaced only on
     * status 200, and the adapter is notified either way.
     */
    private void loadRecommendUsers() {
        String url = ApiConfig.getBaseUrl() + recommendUrlPath;
        url = StrUtil.setUrlParam(url, "pageSize", "6");
        url = StrUtil.appendRandomParam(url);
        FocusUserListRequest request = new FocusUserListRequest(url,
                new Response.Listener<FocusUserListRet>() {

                    @Override
                    public void onResponse(FocusUserListRet result) {
                        if (result.getStatus() == 200) {
                            recommendUsers.clear();
                            recommendUsers.addAll(result.getData());
                        }
                        // recommendAdapter exists only when showRecommend was true in initViews,
                        // which is the only case refreshList calls this method.
                        recommendAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                showToastRes(R.string.network_disabled);
            }
        });
        request.setTag(pageState.requestTag);
        request.send();
    }

    /**
     * Resets to state 99 with no article, which makes every row show the plain play icon on its
     * next bind.
     */
    private void clearPlayState() {
        playState.state = 99;
        playState.article = null;
    }

    /**
     * Starts a fresh play of the article's audio. Rows without audio are ignored, and the poem
     * name falls back to an empty string when the cache has no title.
     */
    private void playAudio(PoemArticle article, int position) {
        if (article == null || TextUtils.isEmpty(article.getAudio())) {
            return;
        }
        PoemDao2.PoemInfo poemInfo = poemIdCache.getPoemInfo(article.getPoemId());
        String poemName = "";
        if (poemInfo != null && !TextUtils.isEmpty(poemInfo.title)) {
            poemName = poemInfo.title;
        }
        MediaItem mediaItem = new MediaItem(article.getPoemId(), poemName, article.getAudio());
        mediaItem.setNickname(article.getCreatedNickname());
        // playState is set before play() so the listener's callbacks, which check
        // playState.article, are already accepted for this item.
        playState.article = article;
        playState.state = 99;

        MediaController.getInstance(getActivity()).play(mediaItem);
    }

    /**
     * Reacts to player state changes for the active article. It matches on poem id here, and
     * updateListPlayState then matches rows by audio path.
     */
    private MediaListener mediaListener = new MediaListener() {

        @Override
        public void onStateChanged(int state, int progress, int duration, int percent, MediaItem mediaItem) {
            if (playState == null || playState.article == null) {
                return;
            }
            // Events for a different poem are ignored, so another screen's playback does not
            // change this list.
            if (playState.article.getPoemId() != mediaItem.getPoemId()) {
                return;
            }
            switch (state) {
                // 106 shows a failure toast and then falls through to refresh the row like the
                // other listed states.
                case 106:
                    showToastRes(R.string.poem_play_fail);
                case 99:
                case 100:
                case 101:
                case 103:
                case 104:
                    updateListPlayState(mediaItem, state);
                    break;
                default:
                    break;
            }

            // After 106, 104 or 99 the play state is cleared and the listener detached, so later
            // events from the player no longer reach this list until startPlayback attaches it
            // again.
            if (state == 106 || state == 104 || state == 99) {
                clearPlayState();
                MediaController.getInstance(getActivity()).setListener(null);
            }
        }
    };

    /**
     * 开始播放
     */
    private void startPlayback(PoemArticle article, int position) {
        // Decides what a play tap does: pause or resume the same audio, stop a different one and
        // play this one, or start fresh. It attaches mediaListener first so every later branch
        // reports back to this list.
        if (article == null || TextUtils.isEmpty(article.getAudio())) {
            return;
        }
        MediaController mediaController = MediaController.getInstance(getActivity());
        mediaController.setListener(mediaListener);
        if (mediaController.isPlaying()) {
            MediaItem mediaItem = mediaController.getCurrentItem();
            if (mediaItem != null) {
                // A different recording is stopped and cleared, then execution falls through to
                // play the tapped one.
                if (!mediaItem.getAudioPath().equals(article.getAudio())) {
                    clearPlayState();
                    mediaController.stop();
                } else {
                    // States 101 and 102 pause and 103 resumes the same audio; any other state for
                    // the same audio falls through and restarts it.
                    if (mediaController.getState() == 101
                            || mediaController.getState() == 102) {
                        mediaController.pause();
                        return;
                    } else if (mediaController.getState() == 103) {
                        mediaController.resume();
                        return;
                    }
                }
            }
        } else {
            // When not playing, state 100 makes the tap do nothing, so repeated taps do not start
            // a second request.
            if (mediaController.getState() == 100) {
                return;
            }
        }

        // This check runs for every new play, local recordings included.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToastRes(R.string.network_disabled);
            return;
        }
        playAudio(article, position);
    }

    private void unregisterDeleteReceiver() {
        if (deleteReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(deleteReceiver);
        }
    }

    /**
     * Replaces the first row whose audio path equals the given one with the new article, then
     * redraws. A row with a null audio path would throw here.
     */
    @Override
    public void onArticleReplaced(String audio, PoemArticle article) {
        int size = articles.size();

        for (int i = 0; i < size; i++) {
            if (articles.get(i).getAudio().equals(audio)) {
                articles.set(i, article);
                break;
            }
        }
        poemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards results to ShareHelper so returns from the sharing flows reach it.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates the helpers and reads settings once; the list view is built later, in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chineseConverter = ChineseConverter.getInstance(getActivity().getApplicationContext());
        try {
            chineseConverter.load();
        } catch (IOException e) {
            // Frame 0 of a new Throwable is this method, so the report carries the file name and
            // line of the failed load.
            StackTraceElement element = new Throwable().getStackTrace()[0];
            Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(),
                    e.toString());

        }

        shareHelper = new ShareHelper(getActivity());
        // The flag is true exactly when LanguageUtil reports a traditional setting; onCreateView
        // checks it again with the application context.
        useSimplifiedChinese = LanguageUtil.isTraditional(getActivity()) ? true : false;

        commentEnabled = ConnectionUtil.isCommentEnabled(getActivity());
        // Each fragment keeps its own cache and listener, so title lookups and redraws are scoped
        // to this list.
        poemIdCache = new PoemIdCache(getActivity());
        poemIdCache.setOnPoemIdListener(poemIdListener);

        // Read once here; onDataBack uses it as the author of every local row, so it must be
        // non-null when local recordings are loaded.
        currentUser = UserManager.getInstance(getActivity().getApplicationContext()).getUserInfo();
    }

    /**
     * Inflates with a null parent and registers the change observer and delete receiver;
     * onDestroyView removes both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_poem_record_list, null);
        initViews(inflater, root);

        ChangeNotifier.getInstance().addObserver(this);

        if (LanguageUtil.isTraditional(getActivity().getApplicationContext())) {
            useSimplifiedChinese = true;
        }

        registerDeleteReceiver();
        return root;
    }

    /**
     * Turns each local recording into a PoemArticle marked local, with the signed-in user as
     * author, then reloads the server pages so they append after the local rows.
     */
    @SuppressWarnings({"unchecked"})
    @Override
    public void onDataBack(int type, Object data) {
        if (type == 16) {
            List<LocalRecordInfo> temp = (List<LocalRecordInfo>) data;
            for (LocalRecordInfo info : temp) {
                PoemArticle article = new PoemArticle();
                // equals compares articleIds, so a local row gets one of its own.
                article.setArticleId("local_" + info.mId);
                article.setLocalRecordId(info.mId);
                article.setPoemId(info.poemId);
                article.setContent(info.rename);
                article.setAudio(info.localFile);

                // All local rows use the current user's nickname and portrait URL, the latter as
                // the small portrait.
                article.setCreatedUserId(currentUser.getUserId());
                article.setCreatedNickname(currentUser.getNickname());
                article.setCreatedSportrait(currentUser.getPortraitUrl());
                // A record time that is not a number leaves the created time unset instead of
                // failing the whole load.
                try {
                    article.setCreatedTime(Long.parseLong(info.recordTime));
                } catch (NumberFormatException e) {
                }
                article.setTopicType(4);
                article.setLocalRecord(true);
                articles.add(article);
            }
            poemAdapter.notifyDataSetChanged();
            // Called after the local rows are added, so in mine mode page 1 is appended after them
            // rather than replacing them.
            reloadFirstPage();
        } else {
            DebugUtil.assertFalse();
        }
    }

    /**
     * Observer callback from ChangeNotifier. Event type 1 sets the flag and any other type clears
     * it; a null event leaves it as it was.
     */
    @Override
    public void update(Observable observable, Object data) {
        ChangeNotifier.NetworkState event = (ChangeNotifier.NetworkState) data;
        if (event != null) {
            if (event.getType() == 1) {
                useSimplifiedChinese = true;
            } else {
                useSimplifiedChinese = false;
            }
        }
        // Resetting the adapter makes every row be rebuilt with the new flag; the first visible
        // position is put back afterwards so the list does not jump to the top.
        int firstPosition = listView.getFirstVisiblePosition();
        listView.setAdapter(null);
        listView.setAdapter(poemAdapter);
        if (firstPosition > 0) {
            listView.setSelection(firstPosition);
        }
    }

    /**
     * Undoes onCreateView's registrations and stops outstanding requests. With the float window
     * on, playback continues and only this list's listener is detached; otherwise the player is
     * released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterDeleteReceiver();

        RequestQueue requestQueue = RequestQueueHolder.getRequestQueue();
        if (requestQueue != null) {
            // List, delete and recommend requests all carry pageState.requestTag, so this one call
            // cancels all of them.
            requestQueue.cancelAll(pageState.requestTag);
        }

        ChangeNotifier.getInstance().deleteObserver(this);

        MediaController mediaController = MediaController.getInstance(getActivity());

        if (FloatWindowConfig.isFloatWindowEnabled(getActivity())) {
            MediaItem mediaItem = mediaController.getCurrentItem();
            // The listener is detached only when the current item is this list's active poem,
            // matched by poem id.
            if (mediaItem != null && playState != null && playState.article != null
                    && playState.article.getPoemId() == mediaItem.getPoemId()) {
                MediaController.getInstance(getActivity()).setListener(null);
            }
        } else {
            mediaController.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Begins the first load once the view exists; until then listView would be null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView.startRefresh();
    }

    public void onEmptyAction() {
    }

    /**
     * Removes a row when another screen broadcasts that the article was deleted; broadcasts
     * without an id are ignored.
     */
    private class DeleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.kk.poem.action.broadcast_delete_poem_article")) {
                String articleId = intent.getStringExtra("param_poem_article_id");
                if (!TextUtils.isEmpty(articleId)) {
                    removeArticleById(articleId);
                }
            }
        }
    }

    /**
     * Only TYPE_MINE sets mineMode, and no call clears it again. The type must be set before the
     * first load because loadArticles and getView read it.
     */
    public void setRecordType(int recordType) {
        this.recordType = recordType;
        if (recordType == TYPE_MINE) {
            mineMode = true;
        }
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setExtraParams(LinkedHashMap<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * Must be called before onCreateView; initViews builds the recommend header only if this is
     * already true.
     */
    public void setShowRecommend(boolean showRecommend) {
        this.showRecommend = showRecommend;
    }

}
