/*
 * Shows the user's purchase history as a paged list with pull-to-refresh and load-more. A refresh
 * resets pageIndex to 1 and replaces the rows, while a load-more advances pageIndex first and
 * appends, rolling it back if that page fails. Both paths fill the shared histories list that
 * HistoryAdapter reads. Every response, success or not, ends both the refresh and the load-more
 * indicators. Loading starts as soon as the view is created.
 */
package com.kk.poem.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BuyVoiceHistory;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.MultiListView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 权限购买历史记录
 */
public class BuyPrivilegeHistoryFragment extends NetFragment {
    private MultiListView listView;
    private HistoryAdapter adapter;
    /**
     * Backing data for HistoryAdapter: replaced on reload, extended on load-more, and followed by
     * notifyDataSetChanged after each successful response.
     */
    private List<BuyVoiceHistory.HistoryBean> histories = new ArrayList<>();

    /**
     * Increments pageIndex before the request so the request asks for the page after the last one
     * loaded; requestHistories lowers it again if that page fails.
     */
    private void loadNextPage() {
        requestHistories(++pageIndex, true);
    }

    /**
     * Goes back to page 1 with append false, so a successful response replaces every row rather
     * than adding to them.
     */
    private void reloadHistories() {
        pageIndex = 1;
        requestHistories(pageIndex, false);
    }

    private final int pageSize2 = 100;

    /**
     * Fetches one page and either appends it (load-more) or replaces the list (refresh);
     * bindUntilEvent disposes the subscription at DESTROY_VIEW, so neither callback touches
     * listView or adapter after the views are gone.
     */
    private void requestHistories(int page, boolean append) {
        ApiClient.getInstance(getActivity())
                .create(ApiService.class)
                .getBuyHistory(page, 10, "kkpoem")
                .compose(RxUtil.<ConvertBasicBean<BuyVoiceHistory>>observable_io2main())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<BuyVoiceHistory>>() {
                    @Override
                    public void accept(ConvertBasicBean<BuyVoiceHistory> bean) throws Exception {
                        // Only status 200 counts as success; any other status leaves the current
                        // rows untouched.
                        if (bean.getStatus() == 200) {
                            // Clearing happens only on a reload, so rows from earlier pages stay
                            // during load-more.
                            if (!append) {
                                histories.clear();
                            }
                            // A 200 with null data or a null list still refreshes the adapter, so
                            // a reload with no data leaves the list empty.
                            if (bean.getData() != null && bean.getData().getHistorys() != null) {
                                histories.addAll(bean.getData().getHistorys());
                            }
                            adapter.notifyDataSetChanged();
                        } else if (append && pageIndex == page) {
                            // Undoes the increment from loadNextPage so the next load-more retries
                            // the same page: pageIndex 2 becomes 3 on load-more, and a failure
                            // sets it back to 2. The pageIndex == page check skips the rollback if
                            // a reload has meanwhile reset pageIndex to 1.
                            pageIndex = page - 1;
                        }
                        // Both indicators are stopped whichever gesture started the request.
                        listView.completeRefresh();
                        listView.completeLoadMore();
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network errors get the same page rollback as a non-200 status.
                        if (append && pageIndex == page) {
                            pageIndex = page - 1;
                        }
                        listView.completeRefresh();
                        listView.completeLoadMore();
                    }
                });
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_privilege_history, container, false);
        listView = (MultiListView) view.findViewById(R.id.history_listView);
        listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadHistories();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        adapter = new HistoryAdapter();
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the list's refresh as soon as the view exists, instead of waiting for the user to
        // pull.
        listView.startRefresh();
    }

    private class HistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return histories.size();
        }

        @Override
        public BuyVoiceHistory.HistoryBean getItem(int position) {
            return histories.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HistoryViewHolder holder;
            if (convertView == null) {
                holder = new HistoryViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_buy_privilege_history, parent, false);
                holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
                holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
                holder.feeText = (TextView) convertView.findViewById(R.id.fee_text);
                FontUtil.applyFont(getActivity(), holder.nameText, holder.timeText, holder.feeText);
                convertView.setTag(holder);
            } else {
                holder = (HistoryViewHolder) convertView.getTag();
            }
            BuyVoiceHistory.HistoryBean item = getItem(position);
            String typeStr = "";
            // Types 1, 3 and 20 get a label prefix; any other type shows the bare name.
            if (item.getType() == 1) {
                typeStr = "语音功能 ";
            } else if (item.getType() == 3) {
                typeStr = "去广告 ";
            } else if (item.getType() == 20) {
                typeStr = "会员 ";
            }
            holder.nameText.setText(typeStr + item.getName());
            // A zero or negative time gets blank text, which also clears text left on a recycled
            // row.
            if (item.getCreateTime() > 0) {
                holder.timeText.setText(TimeUtil.formatDate(item.getCreateTime()));
            } else {
                holder.timeText.setText("");
            }
            // The fee is divided by 100 before formatting, e.g. 1990 becomes 19.9 and "19.9" is
            // passed to formatPrice.
            float priceYuan = item.getFee() / 100.0f;
            holder.feeText.setText(TimeUtil.formatPrice(String.valueOf(priceYuan)));
            return convertView;
        }
    }

    private class HistoryViewHolder {
        public TextView nameText;
        public TextView timeText;
        public TextView feeText;
    }

}
