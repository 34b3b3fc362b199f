/*
 * Shows a selectable list of chaodai entries loaded asynchronously through RequestDispatcher. It
 * highlights the entry last chosen, read from ClassifiedConditionStore, and can display names
 * converted through ChineseConverter. onViewCreated loads the saved choice and sends the request,
 * and onResult stores the list and applies the highlight. ChaodaiItemClickListener handles taps.
 * From view creation to view destruction the fragment observes ChangeNotifier, and each notice may
 * flip conversion and then rebuilds the visible rows.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.bean.ClassifiedCondition;
import com.kk.poem.database.DataListenerHub;
import com.kk.poem.database.RequestDispatcher;
import com.kk.poem.dictionary.BookQuery;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.ClassifiedConditionStore;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.LanguageUtil;

import java.io.IOException;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ClassifiedChaodaiFragment extends Fragment implements DataListenerHub.ResultListener, Observer {
    @SuppressWarnings("unused")
    private static final String TAG = "PoemClassifiedChaodai";

    /**
     * Null until the request answers; getCount reports zero rows in the meantime.
     */
    private List<BookQuery.Book> chaodaiList;
    ChaodaiAdapter adapter;
    private ListView listView;
    /**
     * True when row text passes through the converter. It is set from LanguageUtil when the view
     * is created and changed by ChangeNotifier events.
     */
    private boolean convertText;
    private ChineseConverter converter;
    /**
     * The saved selection, loaded in onViewCreated. A null value or an empty chaodai means no row
     * is highlighted.
     */
    private ClassifiedCondition condition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        converter = ChineseConverter.getInstance(getActivity().getApplicationContext());
        try {
            // A load failure is only reported to analytics; the fragment carries on without
            // rethrowing.
            converter.load();
        } catch (IOException e) {
            // Frame 0 of a freshly made Throwable is this method, so the report names this file
            // and line as its location.
            StackTraceElement trace = new Throwable().getStackTrace()[0];
            Analytics.reportError(trace.getFileName() + ":" + trace.getLineNumber(), e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params declared on the layout's root element are
        // not applied.
        View view = inflater.inflate(R.layout.fragment_poem_classified_chaodai, null);
        listView = (ListView)view.findViewById(R.id.list_content);
        listView.setOnItemClickListener(new ChaodaiItemClickListener(this));

        adapter = new ChaodaiAdapter();
        listView.setAdapter(adapter);
        // Removed again in onDestroyView, so notifications arrive only while the view exists and
        // listView is set.
        ChangeNotifier.getInstance().addObserver(this);

        if (LanguageUtil.isTraditional(getActivity())) {
            convertText = true;
        } else {
            convertText = false;
        }

        adapter.notifyDataSetInvalidated();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        condition = ClassifiedConditionStore.load(getActivity());
        // The condition must be loaded before the request goes out, so that highlightSelection,
        // run from onResult, can find the saved chaodai.
        requestChaodaiList();
    }

    /**
     * Searches the list in order and scrolls to and marks the first entry whose chaodai equals the
     * saved one. If a saved value is not in the list, the previous selected index is kept.
     */
    private void highlightSelection() {
        if (adapter == null) {
            return;
        }

        if (condition != null && !TextUtils.isEmpty(condition.mChaodai)) {
            String selection = condition.mChaodai;
            if (chaodaiList != null) {
                int size = chaodaiList.size();
                for (int i = 0; i < size; i++) {
                    if (selection.equals(chaodaiList.get(i).chaodai)) {
                        listView.setSelection(i);
                        adapter.setSelectedIndex(i);
                        break;
                    }
                }
            }
        } else {
            // -1 matches no position, so every row is drawn gray.
            adapter.setSelectedIndex(-1);
        }

        adapter.notifyDataSetChanged();
    }

    private void requestChaodaiList() {
        // Request code 7 must match the case handled in onResult.
        RequestDispatcher.getInstance().requestItemByTime(7, 65535L, this);
    }

    /**
     * Clears the highlight and scrolls to the top, without touching the stored condition. The null
     * checks let it be called before the view exists.
     */
    public void reset() {
        if (adapter != null) {
            adapter.setSelectedIndex(-1);
            adapter.notifyDataSetChanged();
        }
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    @Override
    public void onResult(int requestCode, Object result) {
        // A null result is ignored, leaving any earlier list in place.
        if (result != null) {
            switch (requestCode) {
                case 7:
                    // Unchecked cast: the dispatcher must deliver a List of BookQuery.Book for
                    // request code 7.
                    chaodaiList = (List<BookQuery.Book>)result;
                    highlightSelection();
                    break;
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // data must be a NetworkState or null. Type 1 turns conversion on and any other type turns
        // it off, while null leaves the setting unchanged but still rebuilds the rows.
        ChangeNotifier.NetworkState event = (ChangeNotifier.NetworkState)data;
        if (event != null) {
            if (event.getType() == 1) {
                convertText = true;
            } else {
                convertText = false;
            }
        }

        // Detaching and reattaching the adapter forces every visible row to be rebuilt with the
        // current text setting. The first visible position is saved beforehand and restored
        // afterwards so the list does not jump to the top.
        int pos = listView.getFirstVisiblePosition();
        listView.setAdapter(null);
        listView.setAdapter(adapter);
        if (pos > 0) {
            listView.setSelection(pos);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ChangeNotifier.getInstance().deleteObserver(this);
    }

    class ChaodaiAdapter extends BaseAdapter {
        /**
         * -1 means no row is selected.
         */
        private int selectedIndex = -1;

        private ChaodaiAdapter() {}

        @Override
        public Object getItem(int position) {
            return getChaodaiItem(position);
        }

        final void setSelectedIndex(int index) {
            selectedIndex = index;
        }

        @Override
        public int getCount() {
            return chaodaiList == null ? 0 : chaodaiList.size();
        }

        public BookQuery.Book getChaodaiItem(int position) {
            // There is no bounds check, so callers must pass a position below getCount.
            return chaodaiList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChaodaiViewHolder holder;
            if (convertView == null) {
                // The row is inflated and its font applied only when no recycled view is given;
                // recycled views reuse the holder stored in their tag.
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.item_classified_chaodai, parent, false);
                holder = new ChaodaiViewHolder();
                holder.label = (TextView)convertView.findViewById(R.id.item_text);
                convertView.setTag(holder);
                FontUtil.applyFont(getActivity(), holder.label);
            } else {
                holder = (ChaodaiViewHolder)convertView.getTag();
            }

            String chaodai = getChaodaiItem(position).chaodai;
            if (convertText) {
                // Conversion happens at draw time, so flipping convertText only needs a redraw.
                chaodai = converter.convert(chaodai);
            }

            holder.label.setText(chaodai);
            // Both branches set a colour, so a recycled row never keeps the highlight of its
            // earlier position.
            if (position == selectedIndex) {
                holder.label.setTextColor(getResources().getColor(R.color.yellow_cead53));
            } else {
                holder.label.setTextColor(getResources().getColor(R.color.text_gray_3d3d3d));
            }

            return convertView;
        }
    }

    private class ChaodaiViewHolder {
        TextView label;
    }
}
