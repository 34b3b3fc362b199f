/*
 * Shows a list of leixing entries from the database and, on tap, saves the name as the fenlei
 * condition and opens CategoryDetailActivity. onViewCreated loads the saved ClassifiedCondition
 * and starts query 9. onDataBack stores the rows in items and highlights the row whose name
 * matches the saved mFenlei. The adapter reads items and the traditional flag, and ChangeNotifier
 * updates flip that flag and rebind the adapter so names are converted again.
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
import com.kk.poem.db.poem.LeixingTable;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.ClassifiedConditionStore;
import com.kk.poem.utils.ConditionPrefs;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class PoemClassifiedLeixingFrament extends Fragment implements PoemQueryHelper.DataCallback, Observer {
    private static final String TAG = "PoemClassifiedChaodai";

    private ListView listView;
    private LeixingAdapter adapter;

    /**
     * Rows from query 9, null until onDataBack runs; the adapter reports zero rows while it is
     * null.
     */
    private List<LeixingTable.PoemItem> items;

    private ChineseConverter converter;

    /**
     * When true, each row name is converted before display; it is set in onCreateView and by
     * update.
     */
    private boolean traditional;

    /**
     * Loaded in onViewCreated; its mFenlei selects which row gets highlighted after the data
     * loads.
     */
    private ClassifiedCondition classifiedCondition;

    /**
     * Both plan fields are filled by setPlan and put into the detail intent on tap; they stay 0
     * and null if setPlan is never called.
     */
    private int planId;
    private ArrayList<Integer> planDetailList;

    private class LeixingAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public LeixingTable.PoemItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * -1 means nothing is highlighted; only this position is drawn in yellow.
         */
        private int selectedIndex = -1;

        private void setSelectedIndex(int i) {
            selectedIndex = i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Only new views are inflated and given the font; recycled ones get their holder back
            // from the tag.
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

            // Both branches set a color, so a recycled view never keeps another row's highlight.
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
     * Clears the highlight and scrolls to the top; the null checks make it safe to call before the
     * view exists.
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
        // A failed load is reported with the file and line of this method's frame, and creation
        // continues.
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
        View v = inflater.inflate(com.kk.poem.R.layout.fragment_poem_classified_chaodai, null);

        listView = (ListView) v.findViewById(R.id.list_content);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LeixingTable.PoemItem item = (LeixingTable.PoemItem) parent.getItemAtPosition(position);
                if (item == null) {
                    return;
                }
                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();

                // The name is saved as a Condition for the detail screen and as a new
                // ClassifiedCondition holding only mFenlei, which updateSelection reads after the
                // next load.
                Condition condition = new Condition();
                condition.mFenlei = item.name;
                ConditionPrefs.save(getActivity(),
                        condition);

                ClassifiedCondition classifiedCondition = new ClassifiedCondition();
                classifiedCondition.mFenlei = item.name;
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

        adapter = new LeixingAdapter();
        listView.setAdapter(adapter);

        // Paired with deleteObserver in onDestroyView, so the fragment is notified only while its
        // view exists.
        ChangeNotifier.getInstance().addObserver(this);
        if (LanguageUtil.isTraditional(getActivity())) {
            traditional = true;
        } else {
            traditional = false;
        }

        // Makes the list redraw with the traditional flag that was just read.
        adapter.notifyDataSetInvalidated();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ChangeNotifier.getInstance().deleteObserver(this);

    }

    private void loadData() {
        // The id 9 passed here is the only query id that onDataBack acts on.
        DatabaseManager2.getInstance().queryLeixingList(9,
                65535L, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before the query starts so that the saved fenlei is ready when results arrive.
        classifiedCondition = ClassifiedConditionStore.load(getActivity());
        loadData();
    }

    @Override
    public void onDataBack(int queryId, Object result) {
        // A null result leaves the current items untouched.
        if (result == null) {
            return;
        }
        switch (queryId) {
            case 9:
                items = (List<LeixingTable.PoemItem>) result;
                updateSelection();
                break;
        }
    }

    /**
     * Finds the first row whose name equals the saved mFenlei, then scrolls to it and highlights
     * it. An empty or missing saved name clears the highlight, and if no row matches, the old
     * selectedIndex is kept.
     */
    private void updateSelection() {
        if (adapter == null ||
                classifiedCondition == null ||
                TextUtils.isEmpty(classifiedCondition.mFenlei)) {
            if (adapter != null) {
                adapter.setSelectedIndex(-1);
                adapter.notifyDataSetChanged();
            }
            return;
        }
        String fenlei = classifiedCondition.mFenlei;
        if (items != null) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                if (fenlei.equals(items.get(i).name)) {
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
