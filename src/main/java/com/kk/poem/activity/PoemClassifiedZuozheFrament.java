/*
 * Shows a scrollable list of authors with a letter index bar beside it, and opens
 * CategoryDetailActivity for the author the user taps. The first time the fragment is both visible
 * and has a view, requestZuozheData checks the state of the "poem_zuozhe" package and either
 * queries the authors or offers a download. The query result arrives in onDataBack, which sorts
 * the authors, builds the letter-to-row index and re-applies the saved selection. A ChangeNotifier
 * observer, registered in onCreateView and removed in onDestroyView, toggles storageAccessible and
 * rebuilds the rows so getView renders the names again.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import analytics.Analytics;

import com.kk.common.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.poem.R;
import com.kk.poem.bean.ClassifiedCondition;
import com.kk.poem.bean.Condition;
import com.kk.poem.db.DatabaseManager;
import com.kk.poem.db.PoemQueryHelper;
import com.kk.poem.db.author.AuthorTable.Author;
import com.kk.poem.download.DownloadManager;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.ClassifiedConditionStore;
import com.kk.poem.utils.ConditionPrefs;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.LetterListView;
import com.kk.poem.view.dialog.ConfirmDialog;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class PoemClassifiedZuozheFrament extends Fragment implements PoemQueryHelper.DataCallback, Observer {

    private static final int STATE_NONE = 0;
    private static final int STATE_MISSING = 1;
    private static final int STATE_INCOMPLETE = 2;
    private static final int STATE_OUTDATED = 3;
    private static final int STATE_DOWNLOADING = 4;
    private static final int STATE_PARTIAL = 5;
    private static final int STATE_READY = 6;

    private ListView listView;
    private AuthorAdapter adapter;
    private TextView tipsView;
    private LetterListView letterView;

    private List<Author> authors;
    private ChineseConverter dataManager;

    /**
     * Plan values set by setPlanInfo and only forwarded as extras when an author is tapped.
     */
    private int planId;
    private ArrayList<Integer> planDetailList;

    /**
     * Stored selection read in onViewCreated; restoreSelection highlights the author whose name
     * equals its mZuozhe.
     */
    private ClassifiedCondition condition;
    /**
     * Makes requestZuozheData run at most once, whether from onViewCreated or setUserVisibleHint.
     */
    private boolean firstLoad = true;
    /**
     * When true, getView passes each name through dataManager.convert before showing it.
     */
    private boolean storageAccessible;

    /**
     * Removes the highlight and scrolls to the top; both views are null-checked so this is
     * harmless before onCreateView.
     */
    public void clearSelection() {
        if (adapter != null) {
            adapter.setSelectedPosition(-1);
            adapter.notifyDataSetChanged();
        }
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /**
     * The checks run in a fixed order, so the first match wins: incomplete, then partial, then
     * downloaded (ready or still downloading), and only otherwise outdated versus missing.
     */
    private int getPackageState(String packageName) {
        if (DownloadManager.isIncomplete(packageName)) return STATE_INCOMPLETE;
        if (DownloadManager.isPartial(packageName)) return STATE_PARTIAL;
        if (DownloadManager.isDownloaded(packageName)) {
            return DownloadManager.isReady(packageName) ? STATE_READY : STATE_DOWNLOADING;
        }
        return DownloadManager.isOutdated(getActivity(), packageName) ? STATE_OUTDATED : STATE_MISSING;
    }

    /**
     * Only READY and DOWNLOADING query the database and only MISSING asks to download; INCOMPLETE,
     * PARTIAL and OUTDATED all fall to the final branch, which just shows the downloading toast.
     */
    private void requestZuozheData() {
        int state = getPackageState("poem_zuozhe");
        if (state == STATE_READY) {
            loadAuthors();
        } else if (state == STATE_DOWNLOADING) {
            loadAuthors();
        } else if (state == STATE_MISSING) {
            ConfirmDialog dialog = new ConfirmDialog(getActivity());
            dialog.setMessage(R.string.wifi_download_zuozhe_package);
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The download starts only on Android Q or later or when storage permission is
                    // granted; otherwise the dialog stays open and a denial toast is shown.
                    if (AppUtils.androidQ_Or_Higher() || TimeUtil.hasStoragePermission()) {
                        DownloadActivity.startDownload("poem_zuozhe", getActivity());
                        Toast.makeText(getActivity(), R.string.setting_download_downloading_text, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    } else {
                        UIUtil.showShortToast(getActivity(), R.string.rationale_permissions_storage_deny);
                    }

                }
            });

            dialog.show();
        } else {
            Toast.makeText(getActivity(), R.string.setting_download_downloading_text, Toast.LENGTH_SHORT).show();
        }
    }

    private void loadAuthors() {
        // The result comes back through onDataBack with query id 8, the only id that method
        // handles.
        DatabaseManager.getInstance().query(8, 6L, this);
    }

    /**
     * Only an exact name match changes the highlight; if no author matches, the previous
     * selectedPosition is left as it was, and notifyDataSetChanged still redraws the rows.
     */
    private void restoreSelection() {
        if (adapter != null) {
            if (condition == null || TextUtils.isEmpty(condition.mZuozhe)) {
                adapter.setSelectedPosition(-1);
            } else {
                String selected = condition.mZuozhe;
                int count = authors != null ? authors.size() : 0;
                for (int i = 0; i < count; i++) {
                    if (selected.equals(authors.get(i).name)) {
                        listView.setSelection(i);
                        adapter.setSelectedPosition(i);
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Call before the user taps an author, since the click handler reads these fields at that
     * moment.
     */
    public void setPlanInfo(int planId, ArrayList<Integer> planDetailList) {
        this.planId = planId;
        this.planDetailList = planDetailList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = ChineseConverter.getInstance(getActivity().getApplicationContext());
        try {
            dataManager.load();
        } catch (IOException e) {
            // The error is reported with the file and line of the top frame of a new Throwable,
            // which points into this method.
            StackTraceElement e1 = new Throwable().getStackTrace()[0];
            Analytics.reportError(e1.getFileName() + ":" + e1.getLineNumber(), e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_poem_classified_chaodai, null);
        listView = contentView.findViewById(R.id.list_content);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped author twice, as a Condition for ConditionPrefs and as a
                // ClassifiedCondition for ClassifiedConditionStore, then passes the Condition as
                // the "condition" parcelable to the detail screen.
                Author author = (Author) parent.getItemAtPosition(position);
                if (author == null) {
                    return;
                }
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                Condition con = new Condition();
                con.mZuozhe = author.name;
                ConditionPrefs.save(getActivity(), con);
                ClassifiedCondition cond = new ClassifiedCondition();
                cond.mZuozhe = author.name;
                ClassifiedConditionStore.save(getActivity(), cond);

                Intent intent = new Intent(getActivity(),
                        CategoryDetailActivity.class);
                intent.putExtra("param_poem_plan_id", planId);
                intent.putExtra("param_poem_plan_detail_list", planDetailList);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("condition", con);
                intent.putExtras(mBundle);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        adapter = new AuthorAdapter();
        listView.setAdapter(adapter);
        tipsView = (TextView) contentView.findViewById(R.id.letter_tips);
        letterView = (LetterListView) contentView
                .findViewById(R.id.letterView);
        letterView.setVisibility(View.VISIBLE);

        // Paired with deleteObserver in onDestroyView so update never touches a destroyed
        // listView.
        ChangeNotifier.getInstance().addObserver(this);
        storageAccessible = LanguageUtil.isTraditional(getActivity());

        adapter.notifyDataSetInvalidated();
        return contentView;
    }

    @Override
    public void onDataBack(int queryId, Object data) {
        // A null result is ignored, leaving any previously loaded list in place.
        if (data == null) {
            return;
        }
        switch (queryId) {
            case 8:
                authors = (List<Author>) data;
                // The list must be sorted by letter before indexing, so that each letter's first
                // index is where its group starts.
                Collections.sort(authors, new AuthorComparator());
                // Insertion order keeps the keys in sorted letter order; for sorted letters A, A,
                // B the map is {A=0, B=2}, and the bar shows A and B.
                final Map<String, Integer> indexByLetter = new LinkedHashMap<String, Integer>();
                for (int i = 0; i < authors.size(); i++) {
                    Author author = authors.get(i);
                    if (!indexByLetter.containsKey(author.letter)) {
                        indexByLetter.put(author.letter, i);
                    }
                }
                letterView.setListData(indexByLetter.keySet()
                        .toArray(new String[0]));
                letterView.setOnTouchingLetterChangedListener(new LetterListView.OnTouchingLetterChangedListener() {

                    @Override
                    public void onTouchingLetterChanged(String s) {
                        // Letters with no authors are ignored; otherwise the letter shows in
                        // tipsView for 500 ms and the list jumps to that letter's first row.
                        if (indexByLetter.get(s) == null) {
                            return;
                        } else {
                            tipsView.setVisibility(View.VISIBLE);
                            tipsView.setText(s);
                            tipsView.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    tipsView.setVisibility(View.GONE);
                                }

                            }, 500L);

                            int index = indexByLetter.get(s);
                            listView.setSelection(index);
                        }
                    }

                });

                restoreSelection();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ChangeNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loaded before requestZuozheData so that restoreSelection, which runs once the query
        // result arrives, matches against the current stored condition.
        condition = ClassifiedConditionStore.load(getActivity());
        if (getUserVisibleHint() && firstLoad) {
            firstLoad = false;
            requestZuozheData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the case where the fragment becomes visible only after its view exists; before
        // that, onViewCreated makes the first request.
        if (isVisibleToUser && firstLoad && getView() != null) {
            firstLoad = false;
            requestZuozheData();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        ChangeNotifier.NetworkState state = (ChangeNotifier.NetworkState) data;
        if (state != null) {
            // Only a non-null state changes the flag; a type of 1 sets it true and any other type
            // sets it false.
            storageAccessible = state.getType() == 1;
        }

        // ListView需要重新加载数据，否则文字不会更新
        int pos = listView.getFirstVisiblePosition();
        // Setting the adapter again throws away the recycled rows, so the scroll offset is read
        // beforehand and re-applied.
        listView.setAdapter(null);
        listView.setAdapter(adapter);
        if (pos > 0) {
            listView.setSelection(pos);
        }
    }

    /**
     * Reads the fragment's authors list directly, so a new result only shows after a notify call;
     * getCount returns 0 while the list is null, so getItem is not reached then.
     */
    private class AuthorAdapter extends BaseAdapter {

        /**
         * -1 means no row is highlighted; any other value is a row index into authors.
         */
        private int selectedPosition = -1;

        private void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public int getCount() {
            return authors == null ? 0 : authors.size();
        }

        @Override
        public Author getItem(int position) {
            return authors.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row index as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = PoemClassifiedZuozheFrament.this.getActivity().getLayoutInflater()
                        .inflate(R.layout.item_classified_chaodai, parent, false);
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.item_text);
                convertView.setTag(holder);
                // The font is set only when a row is inflated; recycled rows keep the font on
                // their cached text view.
                FontUtil.applyFont(PoemClassifiedZuozheFrament.this.getActivity(), holder.titleView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Author author = getItem(position);
            String content = author.name;

            String text = storageAccessible ? dataManager.convert(content) : content;
            holder.titleView.setText(text);

            // The selected row gets the yellow color and every other row the gray one, so a
            // recycled row never keeps a stale highlight.
            if (position == selectedPosition) {
                holder.titleView.setTextColor(PoemClassifiedZuozheFrament.this.getResources().getColor(R.color.yellow_cead53));
            } else {
                holder.titleView.setTextColor(PoemClassifiedZuozheFrament.this.getResources().getColor(R.color.text_gray_3d3d3d));
            }
            return convertView;
        }
    }

    /**
     * Sorts first by the letter field using plain String.compareTo, and only within one letter by
     * name using a Collator for Locale.CHINA; authors with letters "B" and "A" therefore order A
     * before B whatever their names.
     */
    class AuthorComparator implements Comparator {

        private Collator collator = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(Object obj1, Object obj2) {
            Author item1 = (Author) obj1;
            Author item2 = (Author) obj2;
            if (!item1.letter.equals(item2.letter)) {
                return item1.letter.compareTo(item2.letter);
            } else {
                return collator.compare(item1.name, item2.name);
            }
        }

    }

    /**
     * Caches the row's text view in the row's tag so getView skips findViewById on recycled rows.
     */
    private class ViewHolder {
        TextView titleView;
    }

}
