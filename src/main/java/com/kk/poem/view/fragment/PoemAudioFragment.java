/*
 * Lists poems whose recitation audio is not yet downloaded, grouped under category header rows,
 * and drops a row when a local broadcast reports a successful download for that poem. onCreateView
 * builds the ListView, registers this fragment with ChangeNotifier and registers the download
 * receiver, then starts LoadPoemsTask. That task queries categories and poems off the main thread
 * and publishes each non-empty category as one block, which is appended to the shared items list.
 * Tapping a poem row opens DetailActivity, stores the listed poem ids in
 * DetailActivity.poemIdHistory and hands the poems with voice 1 to MediaPlayerManager as a
 * playlist. ChangeNotifier updates switch traditional-character conversion on or off and force
 * every row to rebind, and onDestroyView undoes both registrations.
 */
package com.kk.poem.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.common.utils.DebugUtil;
import com.kk.poem.R;
import com.kk.poem.activity.DetailActivity;
import com.kk.poem.db.poem.CategoryTable;
import com.kk.poem.db.poem.PoemDao;
import com.kk.poem.db.poem.PoemDao2;
import com.kk.poem.download.DownloadHelper2;
import com.kk.poem.media.MediaPlayerManager;
import com.kk.poem.media.PlaylistBuilder;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import com.kk.poem.view.fragment.AudioRecords;
import analytics.Analytics;

public class PoemAudioFragment extends Fragment implements Observer {

    /**
     * Backing list for the adapter, read and changed on the main thread by onProgressUpdate,
     * removePoemById and the click handler; fragment fields outlive the view, so onCreateView
     * clears it before reloading.
     */
    private ArrayList<AudioItem> items = new ArrayList<AudioItem>();
    /**
     * Replaced in doInBackground and read by isVoiceDownloaded on the same background thread; it
     * holds every stored audio record.
     */
    private List<AudioRecords.AudioRecord> voiceList = new ArrayList<AudioRecords.AudioRecord>();
    private ListView poemListView;
    private PoemAudioAdapter adapter;

    /**
     * Both ids start at -1 and are added to the id history on each poem click.
     */
    private int currentPoemId = -1;
    private int playingPoemId = -1;

    private TextView emptyView;

    private DownloadFinishReceiver receiver;
    /**
     * When true, the adapter passes the topic, title, author line and summary through
     * textConverter, and the empty text is converted too.
     */
    private boolean convertEnabled;
    private ChineseConverter textConverter;

    /**
     * One list row. type is TYPE_TOPIC or TYPE_POEM, and topic holds the topic text for both kinds.
     * poem is set only on poem rows and stays null on topic rows.
     */
    private static class AudioItem {
        public static final int TYPE_TOPIC = 1;
        public static final int TYPE_POEM = 2;
        public int type;
        public String topic;
        public PoemDao2.PoemInfo poem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textConverter = ChineseConverter.getInstance(getActivity().getApplicationContext());
        try {
            // A failed load is only reported; textConverter is still used later whenever
            // conversion is enabled.
            textConverter.load();
        } catch (IOException e) {
            // Frame 0 of a Throwable created here is onCreate itself, so the report names this
            // file and line.
            StackTraceElement stackElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackElement.getFileName() + ":" + stackElement.getLineNumber(),
                    e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_poem_audio, null);
        poemListView = (ListView) rootView.findViewById(R.id.poem_audio_lsw);
        adapter = new PoemAudioAdapter();
        poemListView.setAdapter(adapter);
        poemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parentView, View view, int position,
                                    long itemId) {
                // getItemAtPosition returns adapter.getItem, which is the AudioItem at that index
                // in items.
                AudioItem item = (AudioItem) parentView.getItemAtPosition(position);
                if (item.type == AudioItem.TYPE_TOPIC) {
                    return;
                }
                if (item.poem == null) {
                    return;
                }

                // LinkedHashSet keeps insertion order and drops repeats: with poem rows 5 and 9
                // and both tracked ids at -1, the set ends as [-1, 5, 9], because the second -1 is
                // ignored.
                Set<Integer> ids = new LinkedHashSet<Integer>();

                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("_id", item.poem.id);
                startActivity(intent);
                ids.add(currentPoemId);
                ArrayList<PoemDao2.PoemInfo> infos = new ArrayList<PoemDao2.PoemInfo>();
                for (AudioItem poemItem : items) {
                    if (poemItem.type == AudioItem.TYPE_POEM && poemItem.poem != null) {
                        ids.add(poemItem.poem.id);
                        // Only poems with a recitation (voice 1) go into the playlist, but every listed poem
                        // still goes into ids.
                        if (poemItem.poem.voice == 1) {
                            infos.add(poemItem.poem);
                        }
                    }
                }
                ids.add(playingPoemId);
                DetailActivity.poemIdHistory = ids;

                // When no poem qualifies, the builder's result is empty and the player keeps its
                // current playlist.
                List entries = PlaylistBuilder.build(getActivity(), infos);
                if (!entries.isEmpty()) {
                    MediaPlayerManager.getInstance(getActivity().getApplicationContext())
                            .setPlaylist(entries);
                }
            }
        });
        emptyView = (TextView) rootView.findViewById(R.id.emptyView);
        poemListView.setEmptyView(emptyView);

        // Paired with deleteObserver in onDestroyView, so update only arrives while the view
        // exists.
        ChangeNotifier.getInstance().addObserver(this);
        // Picks the starting conversion mode; later changes arrive through update and
        // onConvertModeChanged.
        if (LanguageUtil.isTraditional(getActivity().getApplicationContext())) {
            convertEnabled = true;
            updateEmptyText(true);
            adapter.notifyDataSetInvalidated();
        }
        FontUtil.applyFont(getActivity().getApplicationContext(), emptyView);

        // The receiver is paired with unregisterDownloadReceiver in onDestroyView.
        registerDownloadReceiver();
        // Without this, a recreated view would get a second copy of every block appended to the
        // surviving list.
        items.clear();
        loadPoems();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterDownloadReceiver();
        ChangeNotifier.getInstance().deleteObserver(this);
    }

    private void updateEmptyText(boolean traditional) {
        String text = getString(R.string.audio_download_empty);
        if (traditional) {
            text = textConverter.convert(text);
        }
        emptyView.setText(text);
    }

    private void registerDownloadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.poem.action.broadcast_download_voice_finished");
        receiver = new DownloadFinishReceiver();
        LocalBroadcastManager
                .getInstance(getActivity().getApplicationContext())
                .registerReceiver(receiver, filter);
    }

    private void unregisterDownloadReceiver() {
        // receiver is null only if registerDownloadReceiver never ran.
        if (receiver != null) {
            LocalBroadcastManager
                    .getInstance(getActivity().getApplicationContext())
                    .unregisterReceiver(receiver);
        }
    }

    private class DownloadFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A failed download, or a missing result extra, which defaults to false, leaves the
            // list unchanged.
            if (intent.getAction().equals("com.kk.poem.action.broadcast_download_voice_finished")
                    && intent.getBooleanExtra("param_download_voice_result",
                    false)) {
                // A missing id defaults to 0 and is then rejected by the poemId > 0 test.
                int poemId = intent.getIntExtra("param_download_voice_poem_id",
                        0);
                if (poemId > 0) {
                    removePoemById(poemId);
                }
            }
        }
    }

    private void loadPoems() {
        new LoadPoemsTask().execute();
    }

    /**
     * The progress type is one category block: a header row followed by the category's
     * not-yet-downloaded poems.
     */
    private class LoadPoemsTask extends AsyncTask<Void, List<AudioItem>, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // isAttachedToActivity is checked again after each query, because the fragment can
            // detach while this thread works and getActivity would then return null.
            if (!isAttachedToActivity()) {
                return null;
            }
            voiceList = AudioRecords.queryAll(getActivity().getApplicationContext());
            // Each returned category name is used for its own queryByCategory call below.
            List<CategoryTable.Category> poems = PoemDao.getInstance().queryCategories(65535L);
            if (!isAttachedToActivity()) {
                return null;
            }
            for (CategoryTable.Category poem : poems) {
                if (!isAttachedToActivity()) {
                    break;
                }
                List<PoemDao2.PoemInfo> poemInfos = PoemDao.getInstance().queryByCategory(poem.name, 1, 20519L);
                if (!isAttachedToActivity()) {
                    break;
                }

                if (poemInfos.size() > 0) {
                    // This local list shadows the field, so each block is built apart and the
                    // shared items list changes only on the main thread in onProgressUpdate.
                    ArrayList<AudioItem> items = new ArrayList<AudioItem>();
                    AudioItem topicItem = new AudioItem();
                    topicItem.type = AudioItem.TYPE_TOPIC;
                    topicItem.topic = poem.name;
                    items.add(topicItem);

                    for (PoemDao2.PoemInfo poemInfo : poemInfos) {
                        if (!isVoiceDownloaded(poemInfo.id)) {
                            AudioItem item = new AudioItem();
                            item.type = AudioItem.TYPE_POEM;
                            item.topic = poem.name;
                            item.poem = poemInfo;
                            items.add(item);
                        }
                    }
                    // Only blocks that keep at least one poem are published: a category of 3 poems
                    // with 2 downloaded gives header plus 1 poem, size 2, and is shown, while one
                    // with all 3 downloaded stays size 1 and is skipped, header included.
                    if (items.size() > 1) {
                        publishProgress(items);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(List<AudioItem>... values) {
            List<AudioItem> topics = values[0];
            if (topics != null && !topics.isEmpty()) {
                // Blocks from doInBackground always start with their header row, so each published
                // block is appended whole.
                if (topics.get(0).type == AudioItem.TYPE_TOPIC && items != null) {
                    items.addAll(topics);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                super.onProgressUpdate(values);
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A final refresh after the last block, or after the task stopped early because the
            // fragment detached.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Poems whose voice is already downloaded are left out of the list.
    private boolean isVoiceDownloaded(int poemId) {
        // With no stored records, no poem counts as downloaded, so every poem is listed.
        if (voiceList == null || voiceList.isEmpty()) {
            return false;
        }
        // A linear scan per poem, so loading costs poems times records.
        for (AudioRecords.AudioRecord record : voiceList) {
            // A stored record alone is not enough: DownloadHelper2.isAudioDownloaded must also return true for the
            // id.
            if (record.poemId == poemId && DownloadHelper2.isAudioDownloaded(poemId)) {
                return true;
            }
        }
        return false;
    }

    private boolean isAttachedToActivity() {
        // Called from the background thread before each use of getActivity there.
        return isAdded() && getActivity() != null;
    }

    private void removePoemById(int poemId) {
        int size = items.size();
        // The loop stops after the first match, because removing shifts later rows down while size
        // was fixed before the loop began.
        for (int i = 0; i < size; i++) {
            PoemDao2.PoemInfo poemInfo = items.get(i).poem;
            if ((poemInfo != null && poemInfo.id == poemId)) {
                items.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Two row kinds: topic headers use view type 0 and poem rows use view type 1, mapped from
     * AudioItem.type by getItemViewType.
     */
    private class PoemAudioAdapter extends BaseAdapter {
        private final int topicViewType = 0;
        private final int poemViewType = 1;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public AudioItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids are not stable when rows are removed.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types make the ListView hand back only recycled views of the same kind,
            // which keeps the holder casts from getTag valid.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            AudioItem item = items.get(position);
            if (item.type == AudioItem.TYPE_TOPIC) {
                return topicViewType;
            } else {
                return poemViewType;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            TopicHolder topicHolder = null;
            PoemItemHolder poemItemHolder = null;

            int viewType = getItemViewType(position);
            // A new row is inflated and its holder stored as the tag; a recycled row reuses the
            // holder it already carries.
            if (view == null) {
                if (viewType == topicViewType) {
                    topicHolder = new TopicHolder();
                    view = getActivity().getLayoutInflater().inflate(
                            R.layout.item_group_topic, parent, false);
                    topicHolder.topicText = (TextView) view.findViewById(R.id.item_group_topic_text);
                    view.setTag(topicHolder);
                    FontUtil.applyFont(getActivity(), topicHolder.topicText);
                } else if (viewType == poemViewType) {
                    poemItemHolder = new PoemItemHolder();
                    view = getActivity().getLayoutInflater().inflate(
                            R.layout.poem_collect_item, parent, false);
                    poemItemHolder.titleText = (TextView) view.findViewById(R.id.item_mingcheng);
                    poemItemHolder.authorText = (TextView) view.findViewById(R.id.item_zuozhe);
                    poemItemHolder.summaryText = (TextView) view.findViewById(R.id.item_zhaiyao);
                    FontUtil.applyFont(getActivity().getApplicationContext(), poemItemHolder.titleText,
                            poemItemHolder.authorText,
                            poemItemHolder.summaryText);
                    view.setTag(poemItemHolder);
                } else {
                    DebugUtil.assertFalse();
                }
            } else {
                if (viewType == topicViewType) {
                    topicHolder = (TopicHolder) view.getTag();
                } else if (viewType == poemViewType) {
                    poemItemHolder = (PoemItemHolder) view.getTag();
                } else {
                    DebugUtil.assertFalse();
                }
            }

            AudioItem item = getItem(position);

            if (viewType == topicViewType) {
                String content = item.topic;
                if (convertEnabled) {
                    content = textConverter.convert(item.topic);
                }
                topicHolder.topicText.setText(content);
            } else if (viewType == poemViewType) {
                String title = item.poem.title;
                String content = title;
                // The title is converted only when it is non-empty; the topic text above is
                // converted unconditionally.
                if (convertEnabled && !TextUtils.isEmpty(title)) {
                    content = textConverter.convert(title);
                }
                poemItemHolder.titleText.setText(content);

                String format = getResources()
                        .getString(R.string.poems_item_zuozhe_formater);
                // The format receives the author first and the dynasty second.
                String poemText = String.format(format, item.poem.author, item.poem.dynasty);
                if (convertEnabled && !TextUtils.isEmpty(poemText)) {
                    poemText = textConverter.convert(poemText);
                }
                poemItemHolder.authorText.setText(poemText);

                String zhaiyao = item.poem.summary;
                poemText = zhaiyao;

                // Every field is reset on each bind, because recycled rows still show the previous
                // poem's text.
                if (convertEnabled && !TextUtils.isEmpty(poemText)) {
                    poemText = textConverter.convert(poemText);
                }
                poemItemHolder.summaryText.setText(poemText);
            } else {
                DebugUtil.assertFalse();
            }
            return view;
        }
    }

    private class TopicHolder {
        TextView topicText;
    }

    private class PoemItemHolder {
        TextView titleText;
        TextView authorText;
        TextView summaryText;
    }

    /**
     * State type 1 turns conversion on and any other type turns it off; the empty text is updated
     * to match.
     */
    private void onConvertModeChanged(ChangeNotifier.NetworkState state) {
        FontUtil.applyFont(getActivity().getApplicationContext(), emptyView);
        if (state.getType() == 1) {
            convertEnabled = true;
            updateEmptyText(true);
        } else {
            convertEnabled = false;
            updateEmptyText(false);
        }
        int pos = poemListView.getFirstVisiblePosition();
        // Setting the adapter to null and back makes the ListView drop its recycled rows and
        // rebind all of them; the first visible position is then restored, and position 0 needs no
        // setSelection.
        poemListView.setAdapter(null);
        poemListView.setAdapter(adapter);
        if (pos > 0) {
            poemListView.setSelection(pos);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // ChangeNotifier must pass a NetworkState as data, or the cast throws ClassCastException.
        onConvertModeChanged((ChangeNotifier.NetworkState) data);
    }
}
