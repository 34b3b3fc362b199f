/*
 * Shows a list of keben entries read from the database, with a vertical letter bar for jumping
 * through it. Tapping an entry records it and opens CategoryDetailActivity. onViewCreated loads
 * the saved ClassifiedCondition and starts query 11. onDataBack stores the rows, builds the
 * letter-bar sections and highlights the saved entry. The adapter reads the shared items list and
 * the traditional flag, and ChangeNotifier updates flip that flag and rebind the adapter so every
 * row is redrawn.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import analytics.Analytics;

import com.kk.poem.R;
import com.kk.poem.bean.ClassifiedCondition;
import com.kk.poem.bean.Condition;
import com.kk.poem.db.DatabaseManager2;
import com.kk.poem.db.PoemQueryHelper;
import com.kk.poem.db.poem.KebenTable;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.ClassifiedConditionStore;
import com.kk.poem.utils.ConditionPrefs;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.LetterListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class PoemClassifiedKebenFrament extends Fragment implements PoemQueryHelper.DataCallback, Observer {
    private static final String TAG = "PoemClassifiedKebenFrament";

    private ListView listView;
    private LetterListView letterView;
    private KebenAdapter adapter;

    /**
     * Rows from query 11, null until onDataBack runs; the adapter reports zero rows while it is
     * null, and onDataBack rewrites each row's letter field in place.
     */
    private List<KebenTable.PoemItem> items;

    private ChineseConverter converter;

    /**
     * When true, row names pass through converter before display; it is set from LanguageUtil in
     * onCreateView and from ChangeNotifier updates.
     */
    private boolean traditional;

    /**
     * Saved selection loaded in onViewCreated; its mKeben names the row to highlight once the data
     * arrives.
     */
    private ClassifiedCondition classifiedCondition;

    /**
     * Both plan fields are filled by setPlan and forwarded as extras on tap; if setPlan is never
     * called the intent carries 0 and null.
     */
    private int planId;
    private ArrayList<Integer> planDetailList;

    private class KebenAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public KebenTable.PoemItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * -1 means no row is highlighted; only the row at this position gets the yellow text
         * color.
         */
        private int selectedIndex = -1;

        private void setSelectedIndex(int i) {
            selectedIndex = i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflate and apply the font only for fresh views; recycled views reuse the holder
            // kept in their tag, so each view gets its font once.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.item_classified_chaodai, parent, false);

                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.item_text);

                convertView.setTag(holder);
                FontUtil.applyFont(getActivity(),
                        holder.text);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final String text = getItem(position).name;
            String newText;
            if (traditional) {
                newText = converter.convert(text);
            } else {
                newText = text;
            }
            holder.text.setText(newText);

            // Both branches set a color because a recycled view may still carry the highlight from
            // the row it showed before.
            if (position == selectedIndex) {
                holder.text.setTextColor(getResources().getColor(R.color.yellow_cead53));
            } else {
                holder.text.setTextColor(getResources().getColor(R.color.text_gray_3d3d3d));
            }

            return convertView;
        }
    }

    private class ViewHolder {
        TextView text;
    }

    /**
     * Drops the highlight and scrolls to the top; the null checks let it run before onCreateView
     * has built the list.
     */
    public void clearSelection() {
        if (adapter != null) {
            adapter.setSelectedIndex(-1);
            adapter.notifyDataSetChanged();
        }
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    public void setPlan(int planId, ArrayList<Integer> planDetailList) {
        this.planId = planId;
        this.planDetailList = planDetailList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        converter = ChineseConverter.getInstance(
                getActivity().getApplicationContext());
        // If loading fails, the error is reported with the file and line of this method's own
        // frame, and the fragment carries on without rethrowing.
        try {
            converter.load();
        } catch (IOException e) {
            StackTraceElement ste = new Throwable().getStackTrace()[0];
            String location = ste.getFileName() + ":" + ste.getLineNumber();
            Analytics.reportError(location, e
                    .toString());

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_poem_classified_chaodai, null);

        listView = (ListView) v.findViewById(R.id.list_content);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KebenTable.PoemItem kebenItem = (KebenTable.PoemItem) parent.getItemAtPosition(position);
                if (kebenItem == null) {
                    return;
                }
                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();

                // The tapped name is stored twice: as a Condition passed to the detail screen, and
                // as a fresh ClassifiedCondition holding only mKeben so updateSelection can find
                // it again later.
                Condition condition = new Condition();
                condition.mKeben = kebenItem.name;
                ConditionPrefs.save(getActivity(),
                        condition);

                ClassifiedCondition classifiedCondition = new ClassifiedCondition();
                classifiedCondition.mKeben = kebenItem.name;
                ClassifiedConditionStore.save(getActivity(), classifiedCondition);

                Intent intent = new Intent(getActivity(), CategoryDetailActivity.class);
                intent.putExtra("param_poem_plan_id", planId);
                intent.putExtra("param_poem_plan_detail_list", planDetailList);
                Bundle bundle = new Bundle();
                bundle.putParcelable("condition", condition);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(
                        R.anim.in_from_right, R.anim.out_to_left);

            }
        });

        adapter = new KebenAdapter();
        listView.setAdapter(adapter);

        letterView = (LetterListView) v.findViewById(R.id.letterView);
        letterView.setVisibility(View.VISIBLE);

        // Registered here and removed in onDestroyView, so updates reach this fragment only while
        // its view exists.
        ChangeNotifier.getInstance().addObserver(this);
        if (LanguageUtil.isTraditional(getActivity())) {
            traditional = true;
        } else {
            traditional = false;
        }

        // Makes the list redraw using the traditional flag that was just read.
        adapter.notifyDataSetInvalidated();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ChangeNotifier.getInstance().deleteObserver(this);

    }

    private void loadData() {
        // Results come back through onDataBack on this fragment, which handles only query id 11.
        DatabaseManager2.getInstance().queryKebenList(11,
                65535L, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The saved selection is loaded before the query starts so that updateSelection can match
        // it when the results arrive.
        classifiedCondition = ClassifiedConditionStore.load(getActivity());
        loadData();
    }

    @Override
    public void onDataBack(int queryId, Object result) {
        // A null result is ignored, which leaves any earlier items and letter bar in place.
        if (result == null) {
            return;
        }
        switch (queryId) {
            case 11:
                items = (List<KebenTable.PoemItem>) result;

                // Maps each letter-bar label to the index of the first row that carries it. For
                // example, letters A, A, B give {A:0, B:2}, so touching A jumps to the start of
                // its run.
                final java.util.Map<String, Integer> map = new java.util.LinkedHashMap<String, Integer>();
                for (int index = 0; index < items.size(); index++) {
                    KebenTable.PoemItem kebenItem = items.get(index);
                    // Put each character of the key on its own line for the vertical letter bar
                    StringBuilder sb = new StringBuilder();
                    // Turns the letter into one character per line, so "AB" becomes "A\nB" and a
                    // single character stays as it is. Because the field itself is overwritten,
                    // the map keys and the labels sent back by the touch listener both use this
                    // multi-line form.
                    for (int subIndex = 0; subIndex < kebenItem.letter.length(); ++subIndex) {
                        sb.append(kebenItem.letter.charAt(subIndex));
                        if (subIndex < kebenItem.letter.length() - 1) {
                            sb.append("\n");
                        }
                    }
                    kebenItem.letter = sb.toString();

                    if (!map.containsKey(kebenItem.letter)) {
                        map.put(kebenItem.letter, index);
                    }
                }
                // LinkedHashMap keeps insertion order, so the sections follow list order.
                String[] sections = map.keySet().toArray(new String[0]); // 有几个首字母
                letterView.setListData(sections);
                letterView.setVisibility(View.VISIBLE);

                letterView
                        .setOnTouchingLetterChangedListener(new LetterListView.OnTouchingLetterChangedListener() {

                            @Override
                            public void onTouchingLetterChanged(String s) {
                                // A label with no map entry is ignored; otherwise the list scrolls
                                // so the first row with that label is at the top.
                                if (map.get(s) == null)
                                    return;

                                int position = map.get(s);
                                listView.setSelection(position);
                            }
                        });

                // Runs only after items is set, so the saved keben can be matched against the
                // fresh rows.
                updateSelection();
                break;
        }
    }

    /**
     * Scrolls to and highlights the row whose name equals the saved mKeben. With no saved name it
     * clears the highlight. With no match the previous selectedIndex stays, and the adapter is
     * refreshed in both cases.
     */
    private void updateSelection() {
        if (adapter == null || classifiedCondition == null ||
                TextUtils.isEmpty(classifiedCondition.mKeben)) {
            if (adapter != null) {
                adapter.setSelectedIndex(-1);
                adapter.notifyDataSetChanged();
            }
            return;
        }
        String keben = classifiedCondition.mKeben;
        if (items != null) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                if (keben.equals(items.get(i).name)) {
                    listView.setSelection(i);
                    adapter.setSelectedIndex(i);
                    break;
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        ChangeNotifier.NetworkState state = (ChangeNotifier.NetworkState) data;
        if (state != null) {
            if (state.getType() == 1) {
                traditional = true;
            } else {
                traditional = false;
            }
        }
        int firstVisibleIndex = listView.getFirstVisiblePosition();
        listView.setAdapter(null);
        listView.setAdapter(adapter);
        if (firstVisibleIndex > 0) {
            listView.setSelection(firstVisibleIndex);
        }
    }
}
