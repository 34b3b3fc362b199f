/*
 * Shows authors grouped by dynasty in a list with a side index. It requests the author list
 * (request code 8), sorts it by dynasty then name, and maps each dynasty to the row where its run
 * starts so LetterScrollListener can jump there. The author saved in ClassifiedConditionStore is
 * loaded in onViewCreated and highlighted once the list arrives. As an Observer of ChangeNotifier
 * it switches names between simplified and traditional script and rebuilds the rows; the observer
 * is added in onCreateView and removed in onDestroyView.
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
import com.kk.poem.dictionary.AuthorQuery.Author;
import com.kk.poem.bean.ClassifiedCondition;
import com.kk.poem.database.RequestDispatcher;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.ClassifiedConditionStore;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.LanguageUtil;
import analytics.Analytics;
import com.kk.poem.database.DataListenerHub;
import com.kk.poem.view.LetterListView;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class ClassifiedChaodaiFragment2 extends Fragment implements DataListenerHub.ResultListener, Observer {

    private static final String TAG = "PoemClassifiedChaodai";
    private List<Author> chaodaiList;
    ChaodaiAdapter adapter;
    ListView listView;
    TextView tipsView;
    private ClassifiedCondition condition;
    /**
     * When true, getView passes each name through converter before showing it; it is set from the
     * language setting when the view is created and from ChangeNotifier events afterwards.
     */
    private boolean useTraditional;
    private ChineseConverter converter;
    private LetterListView letterListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        converter = ChineseConverter.getInstance(getActivity().getApplicationContext());
        try {
            converter.load();
        } catch (IOException e) {
            // Frame 0 of a fresh Throwable is onCreate itself, so the report names this file and
            // line; a failed load is only reported and the fragment carries on.
            StackTraceElement se = new Throwable().getStackTrace()[0];
            Analytics.reportError(se.getFileName() + ":"
                    + se.getLineNumber(), e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poem_classified_chaodai, null);
        listView = (ListView) view.findViewById(R.id.list_content);
        listView.setOnItemClickListener(new ChaodaiItemClickListener2(this));

        adapter = new ChaodaiAdapter();
        listView.setAdapter(adapter);

        tipsView = (TextView) view.findViewById(R.id.letter_tips);

        letterListView = (LetterListView) view.findViewById(R.id.letterView);
        letterListView.setVisibility(View.VISIBLE);

        // Paired with deleteObserver in onDestroyView, so a destroyed view stops receiving script
        // changes.
        ChangeNotifier.getInstance().addObserver(this);

        if (LanguageUtil.isTraditional(getActivity())) {
            useTraditional = true;
        } else {
            useTraditional = false;
        }

        adapter.notifyDataSetInvalidated();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The saved condition must be in place before loadData, since updateSelection reads it
        // when the author list comes back.
        condition = ClassifiedConditionStore.load(getActivity());
        loadData();
    }

    /**
     * Highlights and scrolls to the first row whose name equals the saved author; with no saved
     * author the highlight is cleared, and a saved name that is not in the list leaves the current
     * highlight as it was.
     */
    private void updateSelection() {
        if (adapter != null) {
            if (condition != null && !TextUtils.isEmpty(condition.mZuozhe)) {
                String zuozhe = condition.mZuozhe;
                if (chaodaiList != null) {
                    for (int i = 0, size = chaodaiList.size(); i < size; i++) {
                        if (zuozhe.equals(chaodaiList.get(i).name)) {
                            listView.setSelection(i);
                            adapter.setSelectedPosition(i);
                            break;
                        }
                    }
                }
            } else {
                adapter.setSelectedPosition(-1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void loadData() {
        RequestDispatcher.getInstance().requestItemsByTime(
                8, 6L, this);
    }

    /**
     * 重置选中项
     */
    public void resetSelection() {
        // Clears the highlight and scrolls back to the first row; each step is skipped if its view
        // has not been created yet.
        if (adapter != null) {
            adapter.setSelectedPosition(-1);
            adapter.notifyDataSetChanged();
        }
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    @Override
    public void onResult(int requestCode, Object result) {
        // A null result leaves any list already shown untouched.
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case 8:
                chaodaiList = (List<Author>) result;
                // Sorting by dynasty first keeps each dynasty's authors contiguous, which the
                // first-index map below relies on.
                Collections.sort(chaodaiList, new AuthorComparator());
                // 每个索引字母对应的第一个位置
                Map letterMap = new LinkedHashMap();
                Author author;
                // Only the first index per dynasty is kept: for sorted dynasties X, X, Y the map
                // is {X=0, Y=2}, and LinkedHashMap keeps the keys in that sorted order for the
                // index bar.
                for (int i = 0; i < chaodaiList.size(); i++) {
                    author = chaodaiList.get(i);
                    if (!letterMap.containsKey(author.dynasty)) {
                        letterMap.put(author.dynasty, i);
                    }
                }
                letterListView.setListData((String[]) letterMap.keySet().toArray(new String[0]));
                letterListView.setOnTouchingLetterChangedListener(new LetterScrollListener(this, letterMap));
                // Runs after the list is replaced, so the saved author's new row index is the one
                // used.
                updateSelection();
                break;
            default:
                break;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Type 1 means traditional script and any other type means simplified; a null event keeps
        // the current setting but still rebuilds the rows.
        ChangeNotifier.NetworkState event = (ChangeNotifier.NetworkState) data;
        if (event != null) {
            if (event.getType() == 1) {
                useTraditional = true;
            } else {
                useTraditional = false;
            }
        }

        int position = listView.getFirstVisiblePosition();
        // Detaching and reattaching the adapter drops recycled rows so every visible name is
        // redrawn in the new script; the first visible row is then restored.
        listView.setAdapter(null);
        listView.setAdapter(adapter);
        if (position > 0) {
            listView.setSelection(position);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ChangeNotifier.getInstance().deleteObserver(this);
    }

    class ChaodaiAdapter extends BaseAdapter {
        /**
         * -1 means no row is highlighted; set by ChaodaiItemClickListener2, updateSelection and
         * resetSelection.
         */
        private int selectedPosition = -1;

        final void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public int getCount() {
            return chaodaiList == null ? 0 : chaodaiList.size();
        }

        public Author getItemAt(int position) {
            return chaodaiList.get(position);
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.item_classified_chaodai, parent, false);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView
                        .findViewById(R.id.item_text);
                convertView.setTag(holder);
                // The font is applied only when a row is inflated, because a recycled row keeps
                // the font it already has.
                FontUtil.applyFont(getActivity(), holder.textView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String text = getItemAt(position).name;
            if (useTraditional) {
                text = converter.convert(text);
            }
            holder.textView.setText(text);

            // Every bind sets one of the two colors, so a recycled row never keeps an old
            // highlight.
            if (position == selectedPosition) {
                holder.textView.setTextColor(getResources().getColor(
                        R.color.yellow_cead53));
            } else {
                holder.textView.setTextColor(getResources().getColor(
                        R.color.text_gray_3d3d3d));
            }
            return convertView;
        }

    }

    private class ViewHolder {
        TextView textView;
    }

    class AuthorComparator implements Comparator {
        @Override
        public int compare(Object arg0, Object arg1) {
            Author user1 = (Author) arg0;
            Author user2 = (Author) arg1;
            // Dynasty strings are compared with String.compareTo, which orders by UTF-16 code
            // units; names break ties within a dynasty.
            if (!user1.dynasty.equals(user2.dynasty)) {
                return user1.dynasty.compareTo(user2.dynasty);
            } else {
                return user1.name.compareTo(user2.name);
            }
        }
    }
}
