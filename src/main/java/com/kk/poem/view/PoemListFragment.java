/*
 * Shows poems from the favourites or history provider, chosen by the type stored in the fragment's
 * arguments. Each resume runs load(), which reads the records on a background thread, looks up
 * each poem through PoemDao and hands the result to the UI thread, which replaces the shared poems
 * list. PoemAdapter draws from that list, and onModeChanged flips deleteMode so every row's delete
 * button is shown or hidden on the next bind. A delete calls the matching provider and then
 * reloads the whole list.
 */
package com.kk.poem.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kk.poem.R;
import com.kk.poem.activity.DetailActivity;
import com.kk.poem.activity.PoemsHistoryActivity;
import com.kk.poem.db.poem.PoemDao;
import com.kk.poem.db.poem.PoemDao2;
import com.kk.poem.provider.FavoriteProvider;
import com.kk.poem.provider.HistoryProvider;
import com.kk.poem.provider.Records;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One page of PoemsHistoryActivity: the favourites (type 2) or the reading history (type 1). In
 * delete mode every row shows a button that removes it.
 */
public class PoemListFragment extends Fragment implements PoemsHistoryActivity.DeleteModeListener {

    private static final String ARG_TYPE = "type";

    private final List<PoemDao2.PoemInfo> poems = new ArrayList<PoemDao2.PoemInfo>();
    private PoemAdapter adapter;
    private boolean deleteMode;

    public static PoemListFragment newInstance(int type) {
        PoemListFragment fragment = new PoemListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Falls back to 1 (history) when there are no arguments or no type key, so only an explicit 2
     * selects favourites.
     */
    public int getType() {
        return getArguments() == null ? 1 : getArguments().getInt(ARG_TYPE, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        ListView listView = new ListView(context);
        TextView emptyView = new TextView(context);
        emptyView.setText(getType() == 2 ? R.string.fav_null : R.string.history_null);
        root.addView(listView);
        root.addView(emptyView);
        // The list shows emptyView instead of rows whenever the adapter count is 0, including
        // before the first load finishes.
        listView.setEmptyView(emptyView);
        adapter = new PoemAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A LinkedHashSet keeps the list order but collapses repeated ids; for ids [5, 3,
                // 5] the detail screen receives [5, 3].
                Set<Integer> ids = new LinkedHashSet<Integer>();
                for (PoemDao2.PoemInfo poem : poems) {
                    ids.add(poem.id);
                }
                // The ids go through a static field, not the intent, so they are read from
                // DetailActivity.poemIdHistory rather than from the extras.
                DetailActivity.poemIdHistory = ids;
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("_id", poems.get(position).id);
                startActivity(intent);
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made on other screens, such as a poem
        // favourited or read from the detail view.
        load();
    }

    @Override
    public void onModeChanged(boolean open) {
        // The flag is kept even when the adapter is still null, and the next getView call applies
        // it.
        deleteMode = open;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void load() {
        // Captured on the calling thread, so the background task never touches the fragment
        // itself.
        final Context context = getActivity().getApplicationContext();
        final int type = getType();
        new AsyncTask<Void, Void, List<PoemDao2.PoemInfo>>() {
            @Override
            protected List<PoemDao2.PoemInfo> doInBackground(Void... params) {
                List<Records.PoemRecord> records = type == 2 ? FavoriteProvider.queryAll(context)
                        : HistoryProvider.queryAll(context);
                List<PoemDao2.PoemInfo> list = new ArrayList<PoemDao2.PoemInfo>();
                for (Records.PoemRecord record : records) {
                    PoemDao2.PoemInfo poem = PoemDao.getInstance().queryPoem(record.poemId, 0x6027L);
                    // Records whose lookup returns an id of 0 or below are dropped, so the list
                    // can be shorter than the stored records.
                    if (poem.id > 0) {
                        list.add(poem);
                    }
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<PoemDao2.PoemInfo> result) {
                // The list is replaced as a whole, so a delete followed by load() leaves no stale
                // row.
                poems.clear();
                poems.addAll(result);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class PoemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return poems.size();
        }

        @Override
        public Object getItem(int position) {
            return poems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, and every field below is rewritten, so nothing stale
            // remains.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.poems_item_delete, parent, false);
            }
            final PoemDao2.PoemInfo poem = poems.get(position);
            ((TextView) convertView.findViewById(R.id.item_mingcheng)).setText(poem.title);
            ((TextView) convertView.findViewById(R.id.item_zuozhe)).setText(
                    String.format(getString(R.string.poems_item_zuozhe_formater), poem.dynasty, poem.author));
            ((TextView) convertView.findViewById(R.id.item_zhaiyao)).setText(poem.summary);
            View deleteButton = convertView.findViewById(R.id.delete_btn);
            deleteButton.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
            // The listener is reattached on each bind and captures this row's poem, so a recycled
            // row deletes the poem it currently shows.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getType() == 2) {
                        FavoriteProvider.deleteById(v.getContext(), poem.id);
                    } else {
                        HistoryProvider.deleteById(v.getContext(), poem.id);
                    }
                    // Rather than removing the row in place, the list is rebuilt from the provider
                    // after the delete.
                    load();
                }
            });
            return convertView;
        }
    }
}
