/*
 * Shows a paged list of poems that match a filter Condition and restores the reader's place in it.
 * search resets the paging state and asks RequestDispatcher for rows (request code 5) with a limit
 * string of the form offset, count; onResult replaces or appends the rows and advances nextPage,
 * and LoadMoreListener calls loadNextPage for further pages of 40. On the first load, and again
 * after a new condition arrives by local broadcast, restorePosition scrolls to the last-read poem
 * reported by UserReadIndicator. A ChangeNotifier observer switches text between simplified and
 * traditional script.
 */
package com.kk.poem.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.bean.Condition;
import com.kk.poem.database.DataListenerHub;
import com.kk.poem.database.RequestDispatcher;
import com.kk.poem.dictionary.PoemQuery.Poem;
import com.kk.poem.user.UserReadIndicator;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.ConditionPrefs;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.MultiListView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class CollectionFragment extends Fragment implements DataListenerHub.ResultListener,
        Observer {

    private static final int MSG_REFRESH = 101;

    private static final String TAG = "PoemCollectionFragment";

    /**
     * Holds the fragment only weakly, so a queued refresh message does not keep a destroyed
     * fragment reachable; if the fragment is gone, the message does nothing.
     */
    private static class RefreshHandler extends Handler {

        private WeakReference<CollectionFragment> fragmentRef;

        public RefreshHandler(CollectionFragment fragment) {
            fragmentRef = new WeakReference<CollectionFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            CollectionFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case MSG_REFRESH:
                    fragment.restorePosition();
                    break;
                default:
                    break;
            }
        }
    }

    private RefreshHandler handler;
    private Context context;
    private MultiListView listView;
    private TextView emptyView;
    private PoemAdapter adapter;
    /**
     * Rows shown by PoemAdapter; search swaps in a new empty list, and PoemItemClickListener2
     * reads it to build the reading history and the playlist.
     */
    List<Poem> poems = new ArrayList<Poem>();
    /**
     * False until restorePosition has run for the current condition; while false, a result is
     * passed to the handler instead of refreshing the adapter directly.
     */
    private boolean initialPositionDone;
    private ConditionReceiver receiver;
    private final int pageSize = 40;
    /**
     * Used as a set of page numbers already requested or received, so loadNextPage asks for each
     * page at most once per search.
     */
    private SparseIntArray loadedPages = new SparseIntArray();
    /**
     * 1-based number of the next page to fetch; pageParam turns it into an offset.
     */
    private int nextPage = 1;
    private boolean useTraditional;
    private ChineseConverter converter;
    TextView tipsView;
    Condition condition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        handler = new RefreshHandler(this);
        converter = ChineseConverter.getInstance(getActivity().getApplicationContext());
        try {
            converter.load();
        } catch (IOException e) {
            // A failed converter load is reported with this file and line and otherwise ignored.
            StackTraceElement se = new Throwable().getStackTrace()[0];
            Analytics.reportError(se.getFileName() + ":"
                    + se.getLineNumber(), e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poem_collection,
                container, false);
        listView = (MultiListView) view.findViewById(R.id.poem_collect_list);
        listView.setOnRefreshListener(new LoadMoreListener(this));
        adapter = new PoemAdapter();
        listView.setAdapter(adapter);
        listView.setHeaderAble(false);
        emptyView = (TextView) view.findViewById(R.id.emptyView);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new PoemItemClickListener2(this));

        tipsView = (TextView) view
                .findViewById(R.id.poem_collect_tips_text);

        registerReceiver4();

        ChangeNotifier.getInstance().addObserver(this);
        if (LanguageUtil.isTraditional(getActivity().getApplicationContext())) {
            useTraditional = true;
            // In traditional mode the querying text shown while the list is empty is converted
            // right away.
            showQueryingText(true);
        }
        adapter.notifyDataSetInvalidated();
        FontUtil.applyFont(getActivity(), emptyView, tipsView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading the condition here starts the first query once listView, adapter and emptyView
        // exist.
        loadCondition();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the active filter again each time the fragment resumes.
        showCondition(condition);
    }

    private void registerReceiver4() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.poem.action.broadcast_condition_param");
        receiver = new ConditionReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(
                receiver, filter);
    }

    private void unregisterReceiver4() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .unregisterReceiver(receiver);
        }
    }

    public void search(Condition cond) {
        showCondition(cond);
        this.condition = cond;
        // A new search starts over: page counter back to 1, no pages recorded, and an empty list
        // shown until results arrive.
        nextPage = 1;
        loadedPages.clear();
        poems = new ArrayList<Poem>();
        adapter.notifyDataSetChanged();
        String limit = null;
        // 同一筛选条件时，一次取回上次已读到的所有页
        if (UserReadIndicator.getInstance(getActivity()).isReadIndicatorFound(condition)) {
            // Example: with 85 poems read under this condition, nextPage is 85 / 40 = 2 plus 1 for
            // the remainder, so 3, and the limit becomes 0, 120, which fetches all three pages in
            // one request.
            int totalRead = UserReadIndicator.getInstance(getActivity()).getPoemCount();
            if (totalRead <= pageSize) {
                nextPage = 1;
            } else {
                nextPage = totalRead / pageSize;
                if (totalRead % pageSize != 0) {
                    nextPage++;
                }
            }
            limit = 0 + ", " + (nextPage * pageSize);
        } else {
            // Otherwise only the first page is asked for, which pageParam(1) gives as 0, 40.
            limit = pageParam(nextPage);
        }
        requestPoems(condition, 5,
                limit);
    }

    /**
     * Passes the condition's filter fields and the limit to RequestDispatcher; the result comes
     * back in onResult under the given requestType.
     */
    private void requestPoems(Condition cond, int requestType, String limit) {
        RequestDispatcher.getInstance().requestItemsByFilters(
                requestType, cond.mChaodai, cond.mZuozhe,
                cond.mFenlei, cond.mCongshu, cond.mKeben, limit, 20519L,
                cond.mAll, this);
    }

    /**
     * With nothing cached, it falls back to a condition with mAll set to "all_poems". A load
     * exception is logged and uses the same fallback.
     */
    private void loadCondition() {
        Condition cond = null;
        try {
            cond = ConditionPrefs.loadCondition(context);
            if (cond == null) {
                cond = new Condition();
                cond.mAll = "all_poems";
            }
        } catch (Exception e) {
            StackTraceElement se = new Throwable().getStackTrace()[0];
            Analytics.reportError(se.getFileName() + ":"
                    + se.getLineNumber(), e.toString());
            cond = new Condition();
            cond.mAll = "all_poems";
        }
        search(cond);
    }

    final void loadNextPage() {
        // indexOfKey is negative only for pages not yet recorded, so repeated load-more events
        // while a page is pending send a single request; with nextPage 2 the limit is 40, 40.
        if (loadedPages.indexOfKey(nextPage) < 0) {
            loadedPages.put(nextPage, 1);
            String limit = pageParam(nextPage);
            requestPoems(condition, 5,
                    limit);
        }
    }

    private void showCondition(Condition cond) {
        if (tipsView == null || cond == null) {
            return;
        }
        // Builds prefix/part/part from the non-empty filter fields, then removes the first slash
        // so the prefix runs straight into the first part: prefix P with parts A and B gives
        // P/A/B, then PA/B.
        StringBuilder info = new StringBuilder();
        String prefix = getString(R.string.last_shaixuan);
        if (useTraditional) {
            prefix = converter.convert(prefix);
        }
        info.append(prefix);
        appendPart(info, cond.mChaodai);
        appendPart(info, cond.mZuozhe);
        appendPart(info, cond.mFenlei);
        appendPart(info, cond.mCongshu);
        appendPart(info, cond.mKeben);
        if ("all_poems".equals(cond.mAll)) {
            appendPart(info, getString(R.string.radiao_all));
        }
        int index = info.indexOf("/");
        // The slash is kept when it would be the first or the last character.
        if (index > 0 && index < info.length() - 1) {
            info.replace(index, index + 1, "");
        }
        if (!TextUtils.isEmpty(info)) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(info);
            // HideCondTipsRunnable hides the tip again after 5000 ms.
            tipsView.postDelayed(new HideCondTipsRunnable(this), 5000);
        }
    }

    private void appendPart(StringBuilder builder, String part) {
        // Empty parts are skipped, and a slash goes in only when something already precedes the
        // part.
        if (!TextUtils.isEmpty(part)) {
            if (!TextUtils.isEmpty(builder)) {
                builder.append('/');
            }
            builder.append(part);
        }
    }

    @Override
    public void onResult(int requestCode, Object result) {
        switch (requestCode) {
            case 5:
                // A null result shows the no-result text and stops the loading indicator without
                // recording the page.
                if (result == null) {
                    emptyView.setText(R.string.poems_no_result);
                    listView.stopLoading();
                    break;
                } else {
                    // Records the page as loaded, even when the request came from search rather
                    // than loadNextPage.
                    loadedPages.put(nextPage, 1);
                    // The first page replaces the list, and an empty first page shows the
                    // no-result text and stops here, so no position restore is queued for it.
                    if (nextPage == 1) {
                        poems = (List<Poem>) result;
                        if (poems.size() == 0) {
                            emptyView.setText(R.string.poems_no_result);
                            emptyView.setVisibility(View.VISIBLE);
                            listView.stopLoading();
                            break;
                        }
                    } else {
                        List poemList = (List<Poem>) result;
                        poems.addAll(poemList);
                    }
                    // nextPage moves on whenever the whole list holds at least 40 poems; with
                    // fewer, the same page number is kept.
                    if (poems.size() >= pageSize) {
                        nextPage = nextPage + 1;
                    }
                    listView.stopLoading();
                    // 首次加载后恢复上次阅读位置
                    if (initialPositionDone) {
                        adapter.notifyDataSetChanged();
                    } else {
                        // The message makes restorePosition run from the handler's queue rather
                        // than inside this callback.
                        handler.sendEmptyMessage(MSG_REFRESH);
                    }
                    break;
                }
            default:
                break;
        }
    }

    private String pageParam(int page) {
        // Page 1 gives 0, 40 and page 3 gives 80, 40; a page below 1 is clamped to offset 0.
        int offset = (page - 1) * pageSize;
        if (offset < 0) {
            offset = 0;
        }
        return offset + ", " + pageSize;
    }

    private void restorePosition() {
        if (!initialPositionDone) {
            int lastReadId = UserReadIndicator.getInstance(getActivity()).getPoemId();
            int position = 0;
            int size = poems.size();
            if (lastReadId > 0) {
                // The loop walks from the end down to index 1; with no match, or no last-read id,
                // position stays 0 and the list goes to the top.
                for (int i = size - 1; i > 0; i--) {
                    Poem p = poems.get(i);
                    if (p.id == lastReadId) {
                        position = i;
                        break;
                    }
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            if (position > 0) {
                int headCount = listView.getHeaderViewsCount();
                // Adding the header count and subtracting one selects the row just above the
                // last-read poem; with no headers, a match at index 10 selects row 9.
                listView.setSelection(position + headCount - 1);
            } else {
                listView.setSelection(0);
            }
            // Set after the first restore so later pages only refresh the adapter;
            // ConditionReceiver clears it for a new condition.
            initialPositionDone = true;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Fonts are reapplied on every notification, not only on script changes.
        FontUtil.applyFont(getActivity(), emptyView,
                tipsView);
        ChangeNotifier.NetworkState event = (ChangeNotifier.NetworkState) data;
        if (event != null) {
            if (event.getType() == 1) {
                useTraditional = true;
                showQueryingText(true);
            } else {
                useTraditional = false;
                showQueryingText(false);
            }
        }
        // Reattaching the adapter forces every row to rebind in the new script; the first visible
        // row is kept.
        int position = listView.getFirstVisiblePosition();
        listView.setAdapter(null);
        listView.setAdapter(adapter);
        if (position > 0) {
            listView.setSelection(position);
        }
    }

    /**
     * The parameter shadows the field, so the caller decides whether this text is converted.
     */
    private void showQueryingText(boolean useTraditional) {
        String queryString = getString(R.string.info_querying);
        if (useTraditional) {
            queryString = converter.convert(queryString);
        }
        emptyView.setText(queryString);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the broadcast and observer registrations made in onCreateView.
        unregisterReceiver4();
        ChangeNotifier.getInstance().deleteObserver(this);
    }

    private class ConditionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action
                    .equals("com.kk.poem.action.broadcast_condition_param")) {
                Condition con = (Condition) intent
                        .getParcelableExtra("condition");
                // Clearing the flag makes the results for the new condition restore the last-read
                // position again.
                initialPositionDone = false;
                search(con);
            }
        }
    }

    private class PoemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return poems == null ? 0 : poems.size();
        }

        public Poem getItemAt(int position) {
            return poems.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.poem_collect_item, parent, false);
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView
                        .findViewById(R.id.item_mingcheng);
                holder.authorView = (TextView) convertView
                        .findViewById(R.id.item_zuozhe);
                holder.digestView = (TextView) convertView
                        .findViewById(R.id.item_zhaiyao);
                convertView.setTag(holder);
                FontUtil.applyFont(getActivity(), holder.titleView,
                        holder.authorView, holder.digestView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Poem poem = getItemAt(position);
            String title = useTraditional ? converter.convert(poem.title) : poem.title;
            holder.titleView.setText(title);
            if (poem.playFlag == 1) {// 1 存在；0不存在
                // setCompoundDrawables draws with the bounds the drawable already has, so they are
                // set to its minimum size first.
                Drawable drawable = getResources().getDrawable(
                        R.drawable.poem_play_exist_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                holder.titleView.setCompoundDrawables(null, null, drawable,
                        null);
                holder.titleView.setCompoundDrawablePadding(10);
            } else {
                // Clearing the icon matters for recycled rows that showed it for another poem.
                holder.titleView.setCompoundDrawables(null, null, null, null);
            }

            String author = poem.author;
            String dynasty = poem.dynasty;
            // The author line comes from a format resource filled with author and dynasty, and is
            // converted as a whole in traditional mode.
            author = String.format(getResources().getString(
                    R.string.poems_item_zuozhe_formater), new Object[] { author, dynasty });
            author = useTraditional ? converter.convert(author) : author;
            holder.authorView.setText(author);

            String digest = useTraditional ? converter.convert(poem.summary) : poem.summary;
            holder.digestView.setText(digest);
            return convertView;
        }

        class ViewHolder {
            TextView titleView;
            TextView authorView;
            TextView digestView;
        }
    }
}
