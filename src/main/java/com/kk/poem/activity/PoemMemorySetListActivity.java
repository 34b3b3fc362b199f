/*
 * Shows a paged, pull-to-refresh list of poem sets fetched from the server, and opens a detail
 * screen when a set is tapped. onCreate binds the views, wires the refresh and load-more
 * listeners, then requests page 1 directly. Both later paths go through loadPoemSets: a refresh
 * asks for page 1 again and a load-more asks for currentPage + 1. On a successful response the
 * activity records the page, replaces or appends to the shared poemSets list, and clears hasMore
 * when a page comes back short. The inner adapter reads poemSets and hasMore directly, so rows
 * match the data only after notifyDataSetChanged.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import analytics.Analytics;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.bean.OnRecyclerItemClickListener;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.PoemSetBean;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.view.LoadMoreAdapter;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 背诵计划合集列表
 */

public class PoemMemorySetListActivity extends UserAfkActivity {

    /**
     * These views are filled in by ButterKnife.bind in onCreate, so nothing may read them before
     * that call.
     */
    @BindView(R.id.poem_set_top_title)
    public TextView mTopTitle;
    @BindView(R.id.poem_swipeRefreshLayout)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.poem_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.poem_plan_mine_btn)
    public View mPoemPlanMineBtn;
    @BindView(R.id.poem_plan_mine_text)
    public TextView mPoemPlanMineText;
    private PoemSetAdapter poemSetAdapter;
    /**
     * The 1-based page most recently loaded. It is reset to firstPage on refresh and advanced
     * by a successful load-more.
     */
    private int currentPage;
    /**
     * Page numbers start at 1, so a refresh and the first load both request page 1.
     */
    private final int firstPage = 1;
    /**
     * Sent as the page size with every request.
     */
    private final int pageSize = 10;
    /**
     * Backing list shared by the adapter and the click handler; an adapter position indexes
     * straight into it, so each row is exactly one entry.
     */
    private List<PoemSetBean.PoemSet> poemSets = new ArrayList<>();
    /**
     * Returned by canLoadMore; starts true, is set back to true by each successful replacing load,
     * and becomes false after a short page.
     */
    private boolean hasMore = true;

    @OnClick(R.id.image_back)
    public void onClickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_memory_set_list);
        // Must come before initViews, which dereferences every bound field.
        ButterKnife.bind(this);
        initViews();
        // setRefreshing(true) does not fire the OnRefreshListener, so the spinner is shown by hand
        // and the first load is started directly; the visible spinner also blocks load-more until
        // page 1 arrives.
        mRefreshLayout.setRefreshing(true);
        currentPage = firstPage;
        loadPoemSets(currentPage, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onEvent(this, "poem_memory_system_plan_resume");
    }

    private void initViews() {
        FontUtil.applyFont(this, mTopTitle);
        FontUtil.applyFont(this, mPoemPlanMineText);
        mRefreshLayout.setColorSchemeResources(R.color.const_white);
        mRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.yellow_cead53);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The old items stay on screen until the response arrives, because the list is
                // cleared only in the success callback.
                currentPage = firstPage;
                loadPoemSets(currentPage, false);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        poemSetAdapter = new PoemSetAdapter(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // getAbsoluteAdapterPosition gives -1 (RecyclerView.NO_POSITION) for a holder that
                // is no longer bound, so such clicks are ignored instead of indexing poemSets with
                // -1.
                if (position >= 0) {
                    int poemSetId = poemSets.get(position).getId();
                    Intent startIntent = new Intent(PoemMemorySetListActivity.this,
                            PoemMemorySetDetailActivity.class);
                    startIntent.putExtra("param_poem_set_id", poemSetId);
                    startIntent.putExtra("param_poem_set_title", poemSets.get(position).getName());
                    startIntent.putExtra("param_poem_set_add", poemSets.get(position).getAdded());
                    startActivity(startIntent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        poemSetAdapter.setLoadMoreEnabled(true);
        poemSetAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skipping load-more while a refresh runs keeps an append from racing a replacing
                // load. For example, if the user scrolls to the footer during the first load, no
                // second request is made.
                if (!mRefreshLayout.isRefreshing()) {
                    // currentPage advances only on success, so a failed request for page 3 leaves
                    // currentPage at 2 and the next load-more asks for page 3 again.
                    loadPoemSets(currentPage + 1, true);
                }
            }
        });
        mRecyclerView.setAdapter(poemSetAdapter);
        mPoemPlanMineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login first; after logging in they must tap again
                // to reach their plans.
                if (!UserManager.getInstance(PoemMemorySetListActivity.this).isLogined()) {
                    Intent loginIntent = new Intent(PoemMemorySetListActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    Intent intent = new Intent(PoemMemorySetListActivity.this, PoemMemoryPlanListActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * pageId is the 1-based page to fetch. With loadMore true the results are appended to
     * poemSets; with false they replace it, and hasMore is reset.
     */
    private void loadPoemSets(final int pageId, final boolean loadMore) {
        ApiService apiService = ApiClient.getInstance(this).create(ApiService.class);
        // The callbacks below touch views, so observable_io2main must deliver them on the main
        // thread. bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so a
        // late response never reaches a dead screen.
        apiService.getPoemSets(pageId, pageSize)
                .compose(RxUtil.<ConvertBasicBean<PoemSetBean>>observable_io2main())
                .compose(this.<ConvertBasicBean<PoemSetBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<PoemSetBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<PoemSetBean> result) throws Exception {
                        // The spinner is cleared on every outcome, both here and in the error
                        // consumer, so a failed load does not leave it spinning.
                        mRefreshLayout.setRefreshing(false);
                        if (result.getStatus() == 200) {
                            // The page is recorded only once the server accepts it, which keeps
                            // the next load-more pointed at the right page.
                            currentPage = pageId;
                            if (!loadMore) {
                                hasMore = true;
                                poemSets.clear();
                            }
                            // This local holds the number of items returned and hides the pageSize
                            // field. With 10 items hasMore keeps its value; with 7, or with 0, it
                            // becomes false and the footer stops asking for more.
                            int pageSize = result.getData().getPoemSets().size();
                            // a page shorter than the requested size is the last one
                            if (pageSize < 10) {
                                hasMore = false;
                            }
                            poemSets.addAll(result.getData().getPoemSets());
                            // A full refresh is used because a replacing load can change every
                            // row.
                            poemSetAdapter.notifyDataSetChanged();
                        } else {
                            // On a non-200 status the list and currentPage are left unchanged. The
                            // server's message is shown if present; otherwise the generic network
                            // text is shown with the status, e.g. "… code(500)".
                            if (!TextUtils.isEmpty(result.getMessage())) {
                                UIUtil.showShortToast(PoemMemorySetListActivity.this, result.getMessage());
                            } else {
                                UIUtil.showShortToast(PoemMemorySetListActivity.this, getString(
                                        R.string.network_disabled) + " code(" + result.getStatus() + ")");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A transport failure leaves poemSets, currentPage and hasMore unchanged,
                        // so the user can simply retry.
                        mRefreshLayout.setRefreshing(false);
                        UIUtil.showShortToast(PoemMemorySetListActivity.this, getString(R.string.network_disabled));
                    }
                });
    }

    /**
     * Caches the three views of one row layout so binding does not repeat the lookups.
     */
    private class PoemSetViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TextView title;
        public TextView nickname;

        public PoemSetViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.poem_set_frame);
            title = (TextView) itemView.findViewById(R.id.poem_set_title);
            nickname = (TextView) itemView.findViewById(R.id.poem_set_nickname);
        }
    }

    /**
     * Supplies the set rows to LoadMoreAdapter, which is asked through canLoadMore, showFooter and
     * getDataItemCount. All of the data comes from the activity's poemSets and hasMore.
     */
    private class PoemSetAdapter extends LoadMoreAdapter {

        private OnRecyclerItemClickListener itemClickListener;

        public PoemSetAdapter(OnRecyclerItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_poem_memory_set, parent, false);
            return new PoemSetViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            final PoemSetViewHolder viewHolder = (PoemSetViewHolder) holder;
            PoemSetBean.PoemSet set = poemSets.get(position);
            ImageLoader2.loadImage(PoemMemorySetListActivity.this, set.getCover(), viewHolder.cover, R.drawable
                    .bbs_loading_img_shanzi);
            FontUtil.applyFont(PoemMemorySetListActivity.this, viewHolder.title, viewHolder.nickname);
            viewHolder.title.setText(set.getName());
            // The format string takes the set's nickname as its single argument.
            String upperStr = String.format(getString(R.string.poem_memory_system_plan_upper), set.getNickname());
            viewHolder.nickname.setText(upperStr);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after the list changes. It may be -1, which the listener
                    // filters out.
                    itemClickListener.onItemClick(v, viewHolder.getAbsoluteAdapterPosition());
                }
            });
        }

        @Override
        protected boolean canLoadMore() {
            // Once a short page has arrived this returns false, which stops further onLoadMore
            // calls until a refresh resets hasMore.
            return hasMore;
        }

        @Override
        protected boolean showFooter() {
            // The footer stays visible whether or not more pages remain.
            return true;
        }

        @Override
        public int getDataItemCount() {
            // Counts data rows only; any footer row is outside this count.
            return poemSets.size();
        }
    }
}
