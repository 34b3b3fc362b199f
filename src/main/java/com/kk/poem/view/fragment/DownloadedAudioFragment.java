/*
 * Shows the poems whose audio has been downloaded and lets the user open, play or delete them.
 * When the view is created, it registers for language changes and for a local download-finished
 * broadcast, then starts a background task. That task reconciles the stored audio records with the
 * files in the audio directory: records whose file is gone are deleted, and numeric files without
 * a record gain one. Results merge into the shared downloadedPoems list that the swipe adapter
 * reads, and each later download is added to the top through LoadPoemTask. Tapping a row opens the
 * detail screen and hands the whole list to the media player as a playlist; swiping a row reveals
 * its delete button.
 */
package com.kk.poem.view.fragment;

import com.kk.poem.util.StoragePaths;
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.common.utils.FileUtils;
import com.kk.poem.R;
import com.kk.poem.activity.DetailActivity;
import com.kk.poem.db.poem.PoemDao;
import com.kk.poem.db.poem.PoemDao2.PoemInfo;
import com.kk.poem.download.DownloadHelper2;
import com.kk.poem.media.MediaPlayerManager;
import com.kk.poem.media.PlaylistBuilder;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.opensource.AndroidSwipeLayout.SwipeLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import analytics.Analytics;
import com.kk.poem.view.fragment.AudioRecords;
import com.kk.poem.view.fragment.AudioRecords.AudioRecord;

/**
 * Also observes ChangeNotifier, so language switches re-render the list and the empty text while
 * the view exists.
 */
public class DownloadedAudioFragment extends Fragment implements Observer {
	// View Components
	private ListView listView;
	private TextView emptyText;

	/**
	 * Backing list for the adapter, in display order and kept unique by poem id through hasPoemId.
	 * Background work builds its own list, and results are merged here in onPostExecute on the
	 * main thread.
	 */
	private LinkedList<PoemInfo> downloadedPoems = new LinkedList<PoemInfo>();
	/**
	 * The row whose swipe is currently open, tracked so that opening another row closes it first.
	 */
	private SwipeLayout openSwipe;
	private DownloadCompleteReceiver downloadReceiver;
	private ChineseConverter chineseConverter;
	/**
	 * When true, every displayed text passes through chineseConverter before it is set.
	 */
	private boolean traditionalChinese;
	private AudioListAdapter adapter;

	/**
	 * Load downloaded audio list.
	 */
	private class LoadDownloadedAudioTask extends
			AsyncTask<Void, Void, List<PoemInfo>> {

		LoadDownloadedAudioTask() {
		}

		@Override
		protected List<PoemInfo> doInBackground(Void... pars) {
			// The fragment can be detached while this runs, and getActivity() would then be null;
			// returning null makes onPostExecute add nothing.
			if (!isReady()) {
				return null;
			}

			// Get all downloaded audio records from database.
			List<AudioRecord> records = AudioRecords
					.queryAll(getActivity().getApplicationContext());

			// query poem detail.
			ArrayList<PoemInfo> poemList = new ArrayList<PoemInfo>();
			PoemInfo poemInfo = null;
			int poemId = 0;
			for (AudioRecord record : records) {
				if (!isReady()) {
					return null;
				}
				// Only a result whose id is above zero is treated as a found poem; anything else
				// is skipped without touching its record.
				poemInfo = PoemDao.getInstance().queryPoem(record.poemId,
						20519L);
				if (!isReady()) {
					return null;
				}
				poemId = poemInfo.id;
				if (poemId > 0) {
					// A record whose audio file is missing is dropped from the database and not
					// shown.
					if (DownloadHelper2.isAudioDownloaded(poemId)) {
						poemList.add(poemInfo);
					} else {
						// The audio file is missing, so remove its record.
						AudioRecords.deleteRecord(getActivity()
								.getApplicationContext(), poemInfo.id);
					}
				}
			}

			// Add audio files in the audio directory that have no record yet.
			File dir = new File(StoragePaths.rootDir
					+ "audio/");
			if (dir.exists() && dir.isDirectory()) {
				File[] list = dir.listFiles();
				if (list != null && list.length > 0) {
					for (File file : list) {
						if (file != null) {
							String fileName = file.getName();
							if (!TextUtils.isEmpty(fileName)) {
								try {
									// File names are the poem id plus 10000, so a file named 10042
									// gives poem id 42. A non-numeric name is reported and
									// skipped, and a name such as 9999 gives -1, which the check
									// below ignores.
									poemId = Integer.parseInt(fileName) - 10000;
								} catch (NumberFormatException e) {
									StackTraceElement e2 = new Throwable().getStackTrace()[0];
									Analytics.reportError(e2.getFileName() + ":" + e2.getLineNumber(), e.toString());
									continue;
								}
								if (poemId > 0) {
									// save the record.
									AudioRecord record = new AudioRecord();
									record.poemId = poemId;
									record.time = System.currentTimeMillis();
									// If the fragment detaches mid-scan, the poems collected so
									// far are still returned for merging.
									if (!isReady()) {
										return poemList;
									}
									poemInfo = PoemDao.getInstance().queryPoem(
											record.poemId,
											20519L);
									if (poemInfo.id > 0) {
										// Skips poems already collected from the records, and a
										// poem is listed only after its new record has been
										// inserted.
										if (!poemList.contains(poemInfo)) {
											if (AudioRecords.insertRecord(getActivity()
													.getApplicationContext(), record.poemId, record.time)) {
												poemList.add(poemInfo);
											}
										}
									}
								}
							}
						}
					}
				}
			}
			return poemList;
		}

		@Override
		protected void onPostExecute(List<PoemInfo> result) {
			super.onPostExecute(result);

			if (downloadedPoems != null) {
				// refresh ListView.
				if (result != null && result.size() > 0) {
					// Merges without duplicating ids, for example a poem that LoadPoemTask
					// prepended while this scan was still running.
					for (PoemInfo info : result) {
						if (!hasPoemId(info.id)) {
							downloadedPoems.add(info);
						}
					}
				}

				// The empty text is refreshed only when nothing at all was found.
				if (downloadedPoems.isEmpty()) {
					updateEmptyText(traditionalChinese);
				}

				// notify the adapter.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}

	}

	/**
	 * Load downloaded audio poem detail info.
	 */
	private class LoadPoemTask extends AsyncTask<Integer, Void, PoemInfo> {

		@Override
		protected PoemInfo doInBackground(Integer... params) {
			// The poem id taken from the download-finished broadcast.
			int poemId = params[0];
			if (poemId > 0) {
				PoemInfo info = PoemDao.getInstance().queryPoem(poemId,
						20519L);
				if (info.id > 0) {
					return info;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(PoemInfo result) {
			super.onPostExecute(result);
			if (result != null && result.id > 0) {
				if (downloadedPoems != null) {
					// filter repeated.
					if (!hasPoemId(result.id)) {
						// Added at the front, so the newest download appears at the top of the
						// list.
						downloadedPoems.addFirst(result);

						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		}

	}

	/**
	 * generateView inflates a row once and wires its swipe listener; fillValues binds poem data
	 * and the delete action for each position.
	 */
	private class AudioListAdapter extends
			com.opensource.AndroidSwipeLayout.adapters.BaseSwipeAdapter {

		public AudioListAdapter() {
			super();

		}

		@Override
		public int getCount() {
			if (downloadedPoems == null) {
				return 0;
			}
			return downloadedPoems.size();
		}

		@Override
		public PoemInfo getItem(int position) {
			return downloadedPoems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The item id is simply the position and is not stable across deletions.
			return position;
		}

		@Override
		public int getSwipeLayoutResourceId(int position) {
			return R.id.swipe_layout;
		}

		@Override
		public View generateView(final int position, ViewGroup parent) {
			View v = LayoutInflater.from(getActivity()).inflate(
					R.layout.item_readlist_swipe, parent, false);
			TextView poemName = (TextView) v
					.findViewById(R.id.item_mingcheng);
			TextView poemAuthor = (TextView) v
					.findViewById(R.id.item_zuozhe);
			TextView poemShort = (TextView) v
					.findViewById(R.id.item_zhaiyao);
			TextView delete = (TextView) v
					.findViewById(R.id.item_swipe_delete_text);
			FontUtil.applyFont(getActivity(), poemName, poemAuthor, poemShort,
					delete);

			SwipeLayout swipeLayout = (SwipeLayout) v
					.findViewById(getSwipeLayoutResourceId(position));
			swipeLayout.addSwipeListener(new com.opensource.AndroidSwipeLayout.SimpleSwipeListener() {

				@Override
				public void onStartOpen(SwipeLayout layout) {
					// Opening a second row closes the previously open one before recording the new
					// one.
					if (openSwipe != null && !openSwipe.equals(layout)) {
						openSwipe.close();
						openSwipe = layout;
					}
				}

				@Override
				public void onOpen(SwipeLayout layout) {
					// Recorded again here, so the first row ever opened, when openSwipe was still
					// null, is tracked too.
					openSwipe = layout;
				}

			});
			swipeLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}

			});
			return v;
		}

		@Override
		public void fillValues(final int position, View convertView) {
			TextView poemName = (TextView) convertView
					.findViewById(R.id.item_mingcheng);
			TextView poemAuthor = (TextView) convertView
					.findViewById(R.id.item_zuozhe);
			TextView poemShort = (TextView) convertView
					.findViewById(R.id.item_zhaiyao);

			PoemInfo itemInfo = getItem(position);
			// poem data.
			if (itemInfo != null) {
				String pName = itemInfo.title;
				String pAuthor = itemInfo.author;
				String pDynasty = itemInfo.dynasty;
				String pShort = itemInfo.summary;

				// In traditional mode each field is converted separately before it is formatted.
				if (traditionalChinese) {
					pName = chineseConverter.convert(pName);
					pAuthor = chineseConverter.convert(pAuthor);
					pDynasty = chineseConverter.convert(pDynasty);
					pShort = chineseConverter.convert(pShort);
				}

				// The resource format receives the author first and the dynasty second.
				String zuozhe = String.format(getResources().getString(R.string.poems_item_zuozhe_formater), pAuthor, pDynasty);
				poemName.setText(pName);
				poemAuthor.setText(zuozhe);
				poemShort.setText(pShort);
			}

			// Add listener to delete button.
			convertView.findViewById(R.id.item_swipe_delete_btn)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The record is deleted first; only when that succeeds are the audio
							// file and the list row removed.
							PoemInfo deleteInfo = getItem(position);
							if (deleteInfo != null) {
								if (AudioRecords.deleteRecord(getActivity()
										.getApplicationContext(), deleteInfo.id)) {
									// close the opened swipe.
									if (openSwipe.getOpenStatus() == SwipeLayout.Status.Open) {
										openSwipe.close();
									}

									String audioPath = DownloadHelper2.getAudioPath(deleteInfo.id);
									if (!TextUtils.isEmpty(audioPath)) {
										File audio = new File(audioPath);
										if (audio.exists() && audio.isFile()) {
											audio.delete();
										}
									}

									// Removes by the position captured when this row was bound.
									downloadedPoems.remove(position);

									if (downloadedPoems.isEmpty()) {
										String msg = getString(R.string.audio_download_empty);
										if (traditionalChinese) {
											msg = chineseConverter.convert(msg);
										}
										emptyText.setText(msg);
									}
									adapter.notifyDataSetChanged();
								}
							}
						}
					});
		}

	}

	/**
	 * The parameter, not the field, decides whether the string is converted.
	 */
	private void updateEmptyText(boolean traditionalChinese) {
		String text = getString(R.string.audio_download_empty);
		if (traditionalChinese) {
			text = chineseConverter.convert(text);
		}
		emptyText.setText(text);
	}

	/**
	 * Delete all the downloaded audio.
	 */
	private void deleteDownloadedAudio() {
		boolean success = false;
		// A single poem is deleted by id; several are deleted with the parenthesized id list from
		// buildIdList.
		if (downloadedPoems.size() == 1) {
			PoemInfo poemInfo = downloadedPoems.get(0);
			success = AudioRecords
					.deleteRecord(getActivity().getApplicationContext(),
							poemInfo.id);

		} else {
			String ids = buildIdList();
			if (!TextUtils.isEmpty(ids)) {
				success = AudioRecords
						.deleteRecords(getActivity().getApplicationContext(),
								ids);
			}
		}

		// The whole audio directory is removed only after the database deletion reports success.
		if (success) {// delete audio files
			File dir = new File(StoragePaths.rootDir
					+ "audio/");
			FileUtils.deleteDirectory(dir);

			downloadedPoems.clear();
			updateEmptyText(traditionalChinese);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Ids 3, 7 and 12 give "(3,7,12)", a single id 5 gives "(5)", and an empty list gives null.
	 */
	private String buildIdList() {
		if (downloadedPoems.isEmpty()) {
			return null;
		}

		StringBuffer idListSb = new StringBuffer();
		idListSb.append("(");
		for (int i = 0; i < downloadedPoems.size(); i++) {
			idListSb.append(downloadedPoems.get(i).id);
			if (i != downloadedPoems.size() - 1) {
				idListSb.append(",");
			} else {
				idListSb.append(")");
			}
		}
		return idListSb.toString();
	}

	private class DownloadCompleteReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the download-finished action is handled; any other action is ignored.
			if (intent.getAction().equals(
					"com.kk.poem.action.broadcast_download_voice_finished")) {
				boolean result = intent
						.getBooleanExtra(
								"param_download_voice_result",
								false);
				if (result) {
					int poemId = intent
							.getIntExtra(
									"param_download_voice_poem_id",
									0);
					// The extra defaults to 0 when it is absent, so no lookup starts without a
					// real id.
					if (poemId > 0) {
						// get poem info from database, then add the poem info
						// to local list, update the listView.
						new LoadPoemTask().execute(poemId);
					}
				}
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Initiate chinese converter.
		chineseConverter = ChineseConverter.getInstance(getActivity()
				.getApplicationContext());
		try {
			chineseConverter.load();
		} catch (IOException e) {
			StackTraceElement e2 = new Throwable().getStackTrace()[0];
			Analytics.reportError(e2.getFileName() + ":" + e2.getLineNumber(), e.toString());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater
				.inflate(R.layout.fragment_downloaded_audio, null);

		// Initiate ListView.
		listView = (ListView) v.findViewById(R.id.download_lsw);

		// add adapter.
		adapter = new AudioListAdapter();
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PoemInfo vh = (PoemInfo) parent
						.getItemAtPosition(position);
				// LinkedHashSet keeps insertion order, so the ids follow the list's display order
				// after the leading -1.
				Set<Integer> ids = new LinkedHashSet<Integer>();
				// first id to -1
				ids.add(-1);

				Intent intent = new Intent(getActivity(),
						DetailActivity.class);
				intent.putExtra("_id", vh.id);
				startActivity(intent);

				for (PoemInfo temp : downloadedPoems) {
					ids.add(temp.id);
				}
				// last id to -1
				ids.add(-1);
				// Stored in a static field on DetailActivity after the activity has been started.
				DetailActivity.poemIdHistory = ids;

				// Add playlist
				List audioList = PlaylistBuilder.build(
						getActivity(), downloadedPoems);
				if (!audioList.isEmpty()) {
					MediaPlayerManager.getInstance(
							getActivity()
									.getApplicationContext()).setPlaylist(audioList);
				}
			}
		});

		// initiate the empty text.
		emptyText = (TextView) v.findViewById(R.id.emptyView);
		// ListView shows emptyText whenever the adapter count is zero.
		listView.setEmptyView(emptyText);

		// Register to change language.
		ChangeNotifier.getInstance().addObserver(this);
		// The initial script is read from settings here; later switches arrive through update.
		if (LanguageUtil.isTraditional(getActivity()
				.getApplicationContext())) {
			traditionalChinese = true;
			updateEmptyText(true);
			adapter.notifyDataSetInvalidated();
		}

		// set font
		FontUtil.applyFont(getActivity().getApplicationContext(), emptyText);

		// register download result receiver.
		registerDownloadReceiver();

		// parse downloaded audio list asynchronously.
		loadDownloadedAudio();
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Undoes the two registrations made in onCreateView, so a recreated view does not register
		// a receiver or observer twice.
		unregisterDownloadReceiver();
		ChangeNotifier.getInstance().deleteObserver(this);
	}

	@Override
	public void update(Observable o, Object arg) {
		// Assumes every notification carries a NetworkState argument.
		onStateChanged((ChangeNotifier.NetworkState) arg);
	}

	private void registerDownloadReceiver() {
		IntentFilter f = new IntentFilter();
		f.addAction("com.kk.poem.action.broadcast_download_voice_finished");

		// Create download complete receiver.
		downloadReceiver = new DownloadCompleteReceiver();

		LocalBroadcastManager.getInstance(
				getActivity().getApplicationContext()).registerReceiver(
				downloadReceiver, f);
	}

	private void unregisterDownloadReceiver() {
		// Guards against an unregister call when registration never happened.
		if (downloadReceiver != null) {
			LocalBroadcastManager.getInstance(
					getActivity().getApplicationContext())
					.unregisterReceiver(downloadReceiver);
		}
	}

	private boolean hasPoemId(int id) {
		if (downloadedPoems == null || downloadedPoems.isEmpty()) {
			return false;
		}
		for (PoemInfo info : downloadedPoems) {
			if (info.id == id) {
				return true;
			}
		}
		return false;
	}

	private boolean isReady() {
		// Both conditions are required before any task step that uses getActivity().
		return isAdded() && getActivity() != null;
	}

	private void loadDownloadedAudio() {
		new LoadDownloadedAudioTask().execute();
	}

	private void onStateChanged(
			com.kk.poem.utils.ChangeNotifier.NetworkState argNS) {
		FontUtil.applyFont(getActivity().getApplicationContext(), emptyText);
		// state 1 switches to traditional Chinese
		if (argNS.getType() == 1) {
			traditionalChinese = true;
			updateEmptyText(true);
		} else {
			traditionalChinese = false;
			updateEmptyText(false);
		}
		// Detaching and reattaching the adapter forces every row to be rebuilt in the new script;
		// the first visible position is restored afterwards.
		final int curPos = listView.getFirstVisiblePosition();
		listView.setAdapter(null);
		listView.setAdapter(adapter);
		if (curPos > 0) {
			listView.setSelection(curPos);
		}
	}
}
