/*
 * Shows either the reading history or the favorite poems, chosen by the LIST_TYPE extra, as a list
 * with optional deletion. loadData starts a LoadPoemsTask, which reads records from
 * HistoryProvider or FavoriteProvider and looks up each poemId in PoemDatabase off the main
 * thread. onPostExecute stores the result in poems, and PoemsAdapter draws its rows from that
 * list. The delete checkbox shows or hides the per-row delete icons and the delete-all button, and
 * every delete reloads the list. The activity observes ChangeNotifier from onCreate until
 * onDestroy, and a NetworkState of type 1 switches traditional-character conversion on for labels
 * and rows.
 */
package com.kk.poem.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.data.db.PoemDatabase;
import com.kk.poem.data.db.PoemTable.Poem;
import analytics.Analytics;
import com.kk.poem.provider.FavoriteProvider;
import com.kk.poem.provider.HistoryProvider;
import com.kk.poem.provider.Records.PoemRecord;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.ChangeNotifier.NetworkState;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class PoemsHistory extends BaseActivity implements
		OnClickListener, OnCheckedChangeListener, Observer {
    /**
     * Intent extra key read in onCreate. Its value is compared against HISTORY_TYPE or
     * FAVORITE_TYPE.
     */
    public static final String LIST_TYPE_EXTRA = "LIST_TYPE";
    private static final String TAG = PoemsHistory.class.getSimpleName();
    public static int HISTORY_TYPE = 1;
    public static int FAVORITE_TYPE = 2;

    private int listType;
    private TextView emptyView;
    private TextView titleView;
    private ListView poemsListView;
    private PoemsAdapter adapter;
    private boolean selectionMode;
    /**
     * Set to this in onCreate. The nested classes use it as their Context.
     */
    Activity activity;
    private Button deleteAllButton;

    CheckBox deleteCheck;
    
    /**
     * Both pending fields start at -1 and are not read anywhere in this class.
     */
    int pendingIndex = -1;
    int pendingPosition = -1;
    /**
     * True while rows and labels are shown through converter. onCreate sets it from the locale,
     * and onStateChanged sets it from notifications.
     */
    private boolean convertEnabled;
    private ChineseConverter converter;
    
    /**
     * Null until the first LoadPoemsTask finishes. getCount guards against that, but the other
     * readers assume the list is set.
     */
    List<Poem> poems;
    private View backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.history_main);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// An intent without the extra falls back to HISTORY_TYPE.
		listType = getIntent().getIntExtra(LIST_TYPE_EXTRA, HISTORY_TYPE);

        converter = ChineseConverter.getInstance(getApplicationContext());
        try {
            converter.load();
        } catch (IOException e) {
            // Frame 0 of a new Throwable is this onCreate call, so the report names this file and
            // line. Setup continues after a load failure.
            StackTraceElement element = new Throwable().getStackTrace()[0];
            Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString());
        }

        // Registered here and removed in onDestroy, so notifications reach this activity only
        // while it exists.
        ChangeNotifier.getInstance().addObserver(this);

		emptyView = (TextView) findViewById(R.id.emptyView);

		deleteCheck = (CheckBox) findViewById(R.id.delete_check);
		deleteAllButton = (Button) findViewById(R.id.delete_all);
		deleteAllButton.setOnClickListener(this);
		deleteCheck.setOnCheckedChangeListener(this);

		// Hidden until the delete checkbox is checked, as onCheckedChanged decides.
		deleteAllButton.setVisibility(View.GONE);
		
		backButton = findViewById(R.id.image_back);
		backButton.setOnClickListener(this);
		
		selectionMode = false;
		activity = this;
		
		poemsListView = (ListView) findViewById(R.id.poems_lsw);
		adapter = new PoemsAdapter();
		poemsListView.setAdapter(adapter);
		poemsListView.setOnItemClickListener(new HistoryItemClickListener(this));

		titleView = (TextView) findViewById(R.id.title_tv);
		if (listType == FAVORITE_TYPE) {
			titleView.setText(R.string.slid_fav);
			emptyView.setText(R.string.fav_null);
		} else {
			titleView.setText(R.string.slid_history);
			emptyView.setText(R.string.history_null);
		}
        // The ListView shows emptyView by itself whenever the adapter count is 0, including before
        // the first load finishes.
        poemsListView.setEmptyView(emptyView);
        
		    // In a traditional-Chinese locale, updateTexts overwrites the titles set just above
		    // with converted text.
		    if (LanguageUtil.isTraditional(getApplicationContext())) {
            convertEnabled = true;
            updateTexts(true);
        }

        // Applied after the texts are set, so the labels get the app font whether or not they were
        // converted.
        FontUtil.applyFont(activity.getApplicationContext(), titleView, emptyView, deleteAllButton);
        
        // Runs last, so every view the task's onPostExecute touches already exists.
        loadData();
    }

	@Override
	public void onResume() {
		super.onResume();
		ActivityTracker.track(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

    @Override
    public void onDestroy() {
        ChangeNotifier.getInstance().deleteObserver(this);

        super.onDestroy();
    }

    @Override
	public void onClick(View arg0) {
        // Delete-all removes every poem currently loaded, not just checked ones. A single poem
        // uses deleteById, and more than one uses the "(id,id,...)" string from buildIdList.
        if (arg0.getId() == R.id.delete_all) {
            // Nothing to delete, so no provider call and no reload.
            if (poems.isEmpty()) {
                return;
            }
			if (listType == HISTORY_TYPE) {
                if (poems.size() == 1) {
                    HistoryProvider.deleteById(activity, poems.get(0).id);
                } else {
                    HistoryProvider.deleteByIds(activity, buildIdList());
                }
			} else {
				if (poems.size() == 1) {
                    FavoriteProvider.deleteById(activity, poems.get(0).id);
                } else {
                    FavoriteProvider.deleteByIds(activity, buildIdList());
                }
			}
            
            // Reloads from the provider so the list reflects what the delete left.
            loadData();
        } else if (arg0.getId() == R.id.image_back) {
            onBackPressed();
        }
	}
	
	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		// update ListView
		adapter.notifyDataSetChanged();
		if (arg1) {
			deleteAllButton.setVisibility(View.VISIBLE);
		} else {
			deleteAllButton.setVisibility(View.GONE);
		}
	}

    /**
     * Always rereads the strings from resources, so passing false restores the unconverted text
     * even after an earlier conversion. The title and empty text depend on listType, and the
     * button text is the same for both lists.
     */
    private void updateTexts(boolean enabled) {
        String fav, empty, deleteAll;
        if (listType == FAVORITE_TYPE) {
            fav = getString(R.string.slid_fav);
            empty = getString(R.string.fav_null);
        } else {
            fav = getString(R.string.slid_history);
            empty = getString(R.string.history_null);
        }
        deleteAll = getString(R.string.clean_all);

        if (enabled) {
            fav = converter.convert(fav);
            empty = converter.convert(empty);
            deleteAll = converter.convert(deleteAll);
        }

        titleView.setText(fav);
        emptyView.setText(empty);
        deleteAllButton.setText(deleteAll);
    }

    private void onStateChanged(NetworkState event) {
        FontUtil.applyFont(activity.getApplicationContext(), titleView, emptyView, deleteAllButton);

        // Type 1 turns conversion on, and any other type turns it off.
        if (event.getType() == 1) {
            convertEnabled = true;
            updateTexts(true);
        } else {
            convertEnabled = false;
            updateTexts(false);
        }

        // Reset the adapter so every row is rebuilt with the new settings.
        poemsListView.setAdapter(null);
        poemsListView.setAdapter(adapter);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Assumes every notification carries a NetworkState. Other data would fail the cast.
        onStateChanged((NetworkState) data);
    }

	private void loadData() {
		LoadPoemsTask task = new LoadPoemsTask();
		// From API 11, execute() queues tasks one after another. The thread pool lets this load
		// run alongside other AsyncTasks.
		if (Build.VERSION.SDK_INT > 10) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}

    /**
     * Builds a parenthesized, comma-separated id list for the providers' deleteByIds. For ids 3, 7
     * and 9 it returns "(3,7,9)". The closing ")" is only added after the last element, so an
     * empty list would give just "(". onClick calls this only when there are at least two poems.
     */
    private String buildIdList() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("(");
        for (int i = 0; i < poems.size(); i++) {
            buffer.append(poems.get(i).id);
			if (i != (poems.size() - 1)) {
                buffer.append(",");
            } else {
                buffer.append(")");
            }
        }
        return buffer.toString();
    }

    /**
     * Reads the current listType when it runs, so each execution loads whichever list this
     * activity shows.
     */
    class LoadPoemsTask extends AsyncTask<Void, Void, List<Poem>> {
        @Override
        protected List<Poem> doInBackground(Void... params) {
            List<Poem> querys = new ArrayList<Poem>();
            List<PoemRecord> entrys;
            if (listType == HISTORY_TYPE) {
                entrys = HistoryProvider.queryAll(activity);
            } else {
                entrys = FavoriteProvider.queryAll(activity);
            }

            for (int i = 0; i < entrys.size(); i++) {
                // Each record becomes one Poem, in record order. The second argument is a fixed
                // constant passed on every lookup.
                Poem poem = PoemDatabase.getInstance().getPoem(entrys.get(i).poemId, 20519L);
                querys.add(poem);
            }

            return querys;
        }

        @Override
        protected void onPostExecute(List<Poem> result) {
            // Swapped in on the main thread, so the adapter never sees a list that is still being
            // filled.
            poems = result;
			// When result is null, the short-circuit skips poems.size(). The empty text is then
			// reset from resources for the current list type.
			if (result == null || poems.size() == 0) {
				if (listType == HISTORY_TYPE) {
					emptyView.setText(R.string.history_null);
				} else {
					emptyView.setText(R.string.fav_null);
				}
				emptyView.setVisibility(View.VISIBLE);
	            adapter.notifyDataSetChanged();
            } else {                
                adapter.notifyDataSetChanged();
            }
        }
    }
	
    /**
     * Reads poems directly, so the row count and content follow whatever onPostExecute last
     * stored.
     */
    private class PoemsAdapter extends BaseAdapter {
        @Override
		public Object getItem(int arg0) {
			return getPoem(arg0);
		}

		@Override
		public int getCount() {
			return poems == null ? 0 : poems.size();
		}

        public Poem getPoem(int position) {
            return poems.get(position);
        }

		@Override
		public long getItemId(int arg0) {
			// Every row reports id 0, so ids do not tell poems apart.
			return 0;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup arg2) {
            Poem poem = getPoem(pos);
			ViewHolder holder;
			// A new row is inflated and its views are cached in a ViewHolder tag. Recycled rows
			// reuse the tag, and the font is applied only once, at inflation.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.poems_item_delete, arg2, false);
				holder = new ViewHolder();

				holder.titleView = (TextView) convertView
						.findViewById(R.id.item_mingcheng);
				holder.authorView = (TextView) convertView
						.findViewById(R.id.item_zuozhe);
				holder.summaryView = (TextView) convertView
						.findViewById(R.id.item_zhaiyao);
				holder.deleteButton = (ImageView) convertView
						.findViewById(R.id.delete_btn);

				convertView.setTag(holder);
                FontUtil.applyFont(activity.getApplicationContext(), holder.titleView, holder.authorView, holder.summaryView);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The checkbox state is read on every bind. Recycled rows get a fresh listener bound
			// to this row's poem id, so an icon never deletes the poem of an earlier row.
			if (deleteCheck.isChecked()) {
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.deleteButton.setOnClickListener(new DeleteClickListener(
                            poem.id));
			} else {
				holder.deleteButton.setVisibility(View.GONE);
			}

            String title = poem.title;
            // Conversion is skipped for empty or null text. The title, author line and summary all
            // follow this same rule.
            if (convertEnabled && !TextUtils.isEmpty(title)) {
                title = converter.convert(title);
            }
			holder.titleView.setText(title);

            // Only hasAudio 1 gets the play icon. setCompoundDrawables uses the drawable's
            // bounds, so they are set first. The else branch clears icons left on recycled rows.
            if (poem.hasAudio == 1) {
                Drawable img = getResources().getDrawable(R.drawable.poem_play_exist_icon);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());

                holder.titleView.setCompoundDrawables(null, null, img, null);
                holder.titleView.setCompoundDrawablePadding(10);
            } else {
                holder.titleView.setCompoundDrawables(null, null, null, null);
            }

            // Fills the format resource with the dynasty first and the author second. The whole
            // formatted line is then converted.
            String author = String.format(getResources().getString(R.string.poems_item_zuozhe_formater),
                    poem.dynasty, poem.author);
            if (convertEnabled && !TextUtils.isEmpty(author)) {
                author = converter.convert(author);
            }
            holder.authorView.setText(author);

            String summary = poem.summary;
            if (convertEnabled && !TextUtils.isEmpty(summary)) {
                summary = converter.convert(summary);
            }
			holder.summaryView.setText(summary);

			return convertView;
		}

		class ViewHolder {
			TextView titleView;
			TextView authorView;
			TextView summaryView;
			ImageView deleteButton;
		}
	}

	/**
	 * Deletes one record from the provider that matches listType, then reloads the list.
	 */
	class DeleteClickListener implements OnClickListener {

		/**
		 * Despite its name, it holds the poem id passed from getView, and that id is what
		 * deleteById receives.
		 */
		int position;

		public DeleteClickListener(int pos) {
			position = pos;
		}

		@Override
		public void onClick(View arg0) {
			if (listType == HISTORY_TYPE) {
				HistoryProvider.deleteById(PoemsHistory.this, position);
			} else {
				FavoriteProvider.deleteById(PoemsHistory.this, position);
			}
			
			loadData();
		}
	}
}
