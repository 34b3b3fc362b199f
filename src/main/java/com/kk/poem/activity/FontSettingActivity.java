/*
 * Shows the font picker screen: a list of a system font, a bundled font in simplified and
 * traditional rows, and downloadable fonts, plus a preview and a save button. initViews builds the
 * fixed rows and works out the current selection, then loadFontList marks fonts already in the
 * font directory as downloaded and adds a traditional twin row after each one. Download and delete
 * broadcasts reach FontDownloadReceiver, which calls updateProgress and updateDownloadState to
 * change row state and redraw. On save, the chosen row's path and traditional flag are written
 * through LanguageUtil and FontUtil. Certain font changes restart MainTabActivity; otherwise the
 * screen just closes.
 */
package com.kk.poem.activity;

import android.app.Activity;
import com.kk.poem.utils.TimeUtil;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.audio.FontDownloadChecker;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.StoragePaths;
import com.kk.poem.util.TypefaceCache;
import com.kk.poem.view.CustomAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The activity is itself the click listener for the back and save buttons. Row taps, long presses
 * and row buttons go to separate listener classes that call back into its package-private methods.
 */
public class FontSettingActivity extends BaseActivity implements
        View.OnClickListener {
    private String TAG = FontSettingActivity.class.getSimpleName();
    private Context appContext;
    /**
     * File names taken to be on disk. "system" and the bundled path are always added, so both
     * count as downloaded. resolveState checks this list before a row's own state field, so it
     * wins over that field.
     */
    ArrayList<String> downloadedFontNames = new ArrayList<String>();
    /**
     * Holds the fontPath of the selected row, with the "FANTI_" prefix when the traditional
     * variant is chosen. getView compares it with each row's fontPath to show the tick, and
     * revertIfSelected compares it to tell whether a deleted font is in use.
     */
    String currentFontName;

    public static final String KSJ_FONT_PATH = "fonts/font_cut_ksj.ttf";
    public static final String SENTY_FONT_PATH = "fonts/font_cut_SentyZHAO.ttf";
    public static final String RUIFS_FONT_PATH = "fonts/font_cut_ruifs.ttf";
    public static final String RUIKT_FONT_PATH = "fonts/font_cut_ruikt.ttf";
    public static final String RUINB_FONT_PATH = "fonts/font_cut_ruinb.ttf";
    public static final String RUIYT_FONT_PATH = "fonts/font_cut_ruiyt.ttf";

    /**
     * Prefix that sets a traditional twin's fontPath apart from its simplified row's, since both
     * share one fileName. The code below writes the literal "FANTI_" instead of this constant.
     */
    private static final String TRADITIONAL_PREFIX = "FANTI_";
    /**
     * Rows 0 to 2 are the system font and the two bundled rows; downloadable fonts start at this
     * index, which markBundledFonts relies on.
     */
    private static final int FIRST_CUSTOM_INDEX = 3;
    private static final int MODE_NONE = 0;
    private static final int MODE_SIMPLIFIED = 1;
    private static final int MODE_TRADITIONAL = 2;
    private static int SIMPLIFIED_VARIANT = MODE_SIMPLIFIED;
    static int TRADITIONAL_VARIANT = MODE_TRADITIONAL;

    private TextView titleText;
    private Button saveButton;
    private TextView previewNameText;
    private TextView previewContentText;
    /**
     * Set outside this class's shown methods, presumably by the row click listener.
     * saveFontSelection returns at once while it is null.
     */
    FontItem selectedItem;
    FontListAdapter fontAdapter;
    private ListView fontListView;
    /**
     * Order matters: each traditional twin sits right after its simplified row, and
     * revertIfSelected and addTraditionalVariant both index by that position.
     */
    ArrayList<FontItem> fontItems = new ArrayList<FontItem>();
    /**
     * State values in use: 0 for a row that has never been checked, 1 after a delete, 2
     * downloading, 3 paused, 4 downloaded and 5 deleted. Only 4 and 5 have names; getView shows 2
     * and 3 as the in-progress and paused states.
     */
    private static final int STATE_DOWNLOADED = 4;
    private static final int STATE_DELETED = 5;

    private ChineseConverter chineseConverter;
    private FontDownloadReceiver downloadReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.font_setting);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        appContext = getApplicationContext();
        // The converter must load before initViews, because initViews may call
        // applyPreviewText(true), which converts strings with it. A load failure is only reported,
        // and start-up continues.
        chineseConverter = ChineseConverter.getInstance(getApplicationContext());
        try {
            chineseConverter.load();
        } catch (IOException e) {
            StackTraceElement l = new Throwable().getStackTrace()[0];
            Analytics.reportError(l.getFileName() + ":" + l.getLineNumber(),
                    e.toString());
        }
        // initViews must run before loadFontList, since setItemState searches fontItems and those
        // rows are created in initViews. The receiver is registered in between so download events
        // can update the rows as soon as they exist.
        initViews();
        registerDownloadReceiver();
        loadFontList();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.font_select_title);
        titleText.setText(R.string.setting_font_select_text);

        saveButton = (Button) findViewById(R.id.font_select_save_btn);
        saveButton.setOnClickListener(this);
        previewNameText = (TextView) findViewById(R.id.font_select_preview_mingcheng_id);
        previewContentText = (TextView) findViewById(R.id.font_select_preview_content_id);
        View backButton = findViewById(R.id.image_back);
        backButton.setOnClickListener(this);
        // With a null typeface, the title, preview texts and save button are styled through
        // FontUtil.applyFont rather than a fixed face.
        applyPreviewTypeface(null);

        fontListView = (ListView) findViewById(R.id.font_content_lsw);
        fontAdapter = new FontListAdapter();
        fontListView.setAdapter(fontAdapter);
        fontListView.setOnItemClickListener(new FontSettingItemClickListener(this));
        fontListView.setOnItemLongClickListener(new FontItemLongClickListener(this));
        Typeface systemTypeface = null;
        Typeface hwzsTypeface = TypefaceCache.getAssetTypeface(
                getApplicationContext().getAssets(), "fonts/font_hwzs.ttf");
        Typeface ksjTypeface = TypefaceCache.getAssetTypeface(
                getApplicationContext().getAssets(), "fonts/font_cut_ksj.ttf");
        Typeface sentyTypeface = TypefaceCache.getAssetTypeface(
                getApplicationContext().getAssets(), "fonts/font_cut_SentyZHAO.ttf");
        Typeface ruifsTypeface = TypefaceCache.getAssetTypeface(
                getApplicationContext().getAssets(), "fonts/font_cut_ruifs.ttf");
        Typeface ruiktTypeface = TypefaceCache.getAssetTypeface(
                getApplicationContext().getAssets(), "fonts/font_cut_ruikt.ttf");
        Typeface ruinbTypeface = TypefaceCache.getAssetTypeface(
                getApplicationContext().getAssets(), "fonts/font_cut_ruinb.ttf");
        Typeface ruiytTypeface = TypefaceCache.getAssetTypeface(
                getApplicationContext().getAssets(), "fonts/font_cut_ruiyt.ttf");
        // The system row uses "system" as its file name, which loadFontList puts in
        // downloadedFontNames, so it always shows as downloaded.
        fontItems.add(new FontItem("系统默认字体", "", "system", "system", "", STATE_DOWNLOADED,systemTypeface));
        FontItem hwzsItem = new FontItem("华文中宋", "", "fonts/font_hwzs.ttf",
                "fonts/font_hwzs.ttf", "", STATE_DOWNLOADED, hwzsTypeface);
        hwzsItem.variant = SIMPLIFIED_VARIANT;
        fontItems.add(hwzsItem);
        // Shares fileName with the row above but its fontPath has the "FANTI_" prefix, so the tick
        // in getView can tell the two bundled rows apart.
        FontItem hwzsitem1 = new FontItem("华文中宋", "", "fonts/font_hwzs.ttf",
                "FANTI_fonts/font_hwzs.ttf", "", STATE_DOWNLOADED, hwzsTypeface);
        hwzsitem1.variant = TRADITIONAL_VARIANT;
        fontItems.add(hwzsitem1);

        // Downloadable rows start with state 0 and an empty subtitle slot replaced by a short
        // name. Their fileName is a bare name inside getFontDirectory, and resName is the key used
        // by FontDownloadChecker and in broadcasts.
        fontItems.add(new FontItem("全新硬笔楷书", "", "font_ksj.ttf",
                "font_ksj.ttf", "font_ksj",
                0, ksjTypeface));
        fontItems.add(new FontItem("新蒂赵孟頫字体(简/繁)", "新蒂赵孟頫字体",
                "font_SentyZHAO.ttf", "font_SentyZHAO.ttf", "font_SentyZHAO",
                0, sentyTypeface));
        fontItems.add(new FontItem("锐字云字库仿宋体(简/繁)", "锐字云字库仿宋体",
                "font_ruifs.ttf", "font_ruifs.ttf", "font_ruifs",
                0, ruifsTypeface));
        fontItems.add(new FontItem("锐字云字库楷体(简/繁)", "锐字云字库楷体",
                "font_ruikt.ttf", "font_ruikt.ttf", "font_ruikt",
                0, ruiktTypeface));
        fontItems.add(new FontItem("锐字云字库隶变体(简/繁)", "锐字云字库隶变体",
                "font_ruinb.ttf", "font_ruinb.ttf", "font_ruinb",
                0, ruinbTypeface));
        fontItems.add(new FontItem("锐字云字库姚体(简/繁)", "锐字云字库姚体",
                "font_ruiyt.ttf", "font_ruiyt.ttf", "font_ruiyt",
                0, ruiytTypeface));
        // The rows are now in place. loadFontList runs later and may mark some of them downloaded
        // and insert twin rows.
        fontAdapter.notifyDataSetChanged();

        // Rebuilds currentFontName from the stored path. For example, a stored path of the font
        // directory plus "font_ruikt.ttf" with the traditional flag set gives
        // "FANTI_font_ruikt.ttf", which is the fontPath of that font's twin row.
        String selectedFont = LanguageUtil.getFontPath(getApplicationContext());
        boolean fontType = LanguageUtil.isTraditional(getApplicationContext());
        // true==traditional Chinese
        if (selectedFont.equals("system")
                || selectedFont.equals("fonts/font_hwzs.ttf")) {
            // The system path keeps no prefix even when the traditional flag is set, because the
            // system font has no twin row; only the preview text is converted.
            currentFontName = selectedFont;
            if (fontType) {
                if (selectedFont.equals("fonts/font_hwzs.ttf")) {
                    currentFontName = "FANTI_" + currentFontName;
                }
                applyPreviewText(true);
            }
        } else {
            // Downloaded fonts are stored as full paths, but rows match on bare file names, so
            // only the name part is kept.
            File file = new File(selectedFont);
            if (file.exists()) {
                currentFontName = new File(selectedFont).getName();
                if (fontType) {
                    currentFontName = "FANTI_" + currentFontName;
                    applyPreviewText(true);
                }
            } else {
                // If the stored file is gone, the tick moves to the bundled simplified row. The
                // stored preference itself is not changed here.
                currentFontName = "fonts/font_hwzs.ttf";
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.track(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.font_select_save_btn:
                saveFontSelection();
                break;
        }
    }

    /**
     * Writes the chosen row's traditional flag and font, then closes. Certain changes (see the
     * comment below) also restart MainTabActivity and skip the mode update at the end.
     */
    private void saveFontSelection() {
        if (selectedItem == null) {
            return;
        }
        // The traditional flag is written for every row that reaches this point, including a row
        // whose state field is not STATE_DOWNLOADED. Such a row changes only the flag and the
        // mode.
        boolean isTraditional = false;
        if (selectedItem.variant == TRADITIONAL_VARIANT) {
            isTraditional = true;
        }

        // For downloaded fonts this is a bare name, so it gets the font directory prefix before it
        // is stored, matching the full-path form that initViews reads back.
        String fontPath = selectedItem.fileName;
        if (isTraditional) {
            LanguageUtil.setTraditional(appContext, true);
        } else {
            LanguageUtil.setTraditional(appContext, false);
        }
        // Read before setFontPath below, so the font_ksj.ttf checks compare against the previous
        // font, not the new one.
        String oldFileName = LanguageUtil.getFontPath(getApplicationContext());

        if (fontPath.equals("system") || fontPath.equals("fonts/font_hwzs.ttf")) {
            FontUtil.selectFont(appContext, fontPath);

            LanguageUtil.setFontPath(appContext, fontPath);
            // Leaving or entering font_ksj.ttf clears locale observers, broadcasts a text size
            // reset and restarts MainTabActivity with CLEAR_TOP instead of just applying the locale.
            // The same sequence appears below for downloaded fonts and in revertIfSelected.
            if (oldFileName.contains("font_ksj.ttf")) {
                ChangeNotifier.getInstance().deleteObservers();
                LocalBroadcastManager
                        .getInstance(getApplicationContext())
                        .sendBroadcast(
                                new Intent(
                                        "com.kk.poem.action.broadcast_text_size_reset_by_configuration"));
                finish();

                Intent intent = new Intent(this, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return;
            }

        } else if (selectedItem.state == STATE_DOWNLOADED) {
            // The branch depends on the row's own state field; resolveState and
            // downloadedFontNames are not checked here.
            FontUtil.selectFont(appContext, getFontDirectory() + fontPath);
            LanguageUtil
                    .setFontPath(appContext, getFontDirectory() + fontPath);

            // Covers both moving onto font_ksj.ttf and, in the branch below, leaving it for
            // another downloaded font. Both paths return before the mode update, so setMode is not
            // called when the app restarts.
            if (fontPath.contains("font_ksj.ttf")) {
                ChangeNotifier.getInstance().deleteObservers();
                LocalBroadcastManager
                        .getInstance(getApplicationContext())
                        .sendBroadcast(
                                new Intent(
                                        "com.kk.poem.action.broadcast_text_size_reset_by_configuration"));

                finish();
                Intent intent = new Intent(this, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return;
            } else if (oldFileName.contains("font_ksj.ttf")) {
                ChangeNotifier.getInstance().deleteObservers();
                LocalBroadcastManager
                        .getInstance(getApplicationContext())
                        .sendBroadcast(
                                new Intent(
                                        "com.kk.poem.action.broadcast_text_size_reset_by_configuration"));
                finish();
                Intent intent = new Intent(this, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return;
            }
        }
        // Mode 1 is sent for a traditional choice and mode 2 otherwise.
        if (isTraditional) {
            ChangeNotifier.getInstance().setMode(1);
        } else {
            ChangeNotifier.getInstance().setMode(2);
        }
        finish();
    }

    /**
     * Safe to call more than once: the contains checks keep each name once, and only newly seen
     * files get setItemState, so no row gets a second traditional twin.
     */
    private void loadFontList() {
        if (!downloadedFontNames.contains("system")) {
            downloadedFontNames.add("system");
        }
        if (!downloadedFontNames.contains("fonts/font_hwzs.ttf")) {
            downloadedFontNames.add("fonts/font_hwzs.ttf");
        }
        String fontPath = getFontDirectory();
        File fontFileDir = new File(fontPath);
        // A missing or unreadable font directory leaves only the two built-in names, and all
        // downloadable rows keep their current state.
        if (fontFileDir.isDirectory()) {
            File[] fileSubs = fontFileDir.listFiles();
            if (fileSubs != null) {
                for (int i = 0; i < fileSubs.length; i++) {
                    File fontFile = fileSubs[i];
                    // Any file name counts here, but setItemState only changes a row whose
                    // fileName matches exactly, so other files in the directory just go into the
                    // list.
                    if (!downloadedFontNames.contains(fontFile.getName())) {
                        downloadedFontNames.add(fontFile.getName());
                        setItemState(fontFile.getName(), STATE_DOWNLOADED);
                    }
                }
            }
        }
        // Runs after twin rows may have been inserted. It checks every row from FIRST_CUSTOM_INDEX
        // onward, twins included, against FontDownloadChecker.
        markBundledFonts();
        if (fontAdapter != null) {
            fontAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called on a delete before the row is reset. It hides the variant tag of the first row with
     * this resName and removes the traditional twin right after it. If either row was selected, it
     * switches the app back to the bundled simplified font.
     */
    private void revertIfSelected(String resName) {
        int foundIndex = -1;
        for (int i = 0, len = fontItems.size(); i < len; i++) {
            FontItem fontItem = fontItems.get(i);
            if (resName.equals(fontItem.resName)) {
                foundIndex = i;
                break;
            }
        }

        boolean matched = false;
        FontItem traditionalVariant = null;

        // A resName with no row leaves matched false, so nothing changes.
        if (foundIndex != -1) {
            FontItem item = fontItems.get(foundIndex);
            item.variant = -1;
            // The next row counts as the twin only if it shares this row's fileName; otherwise a
            // different font's row would be removed. updateDownloadState found the same simplified
            // row earlier, and it sits before the removed twin, so its index stays valid after the
            // removal.
            if ((foundIndex + 1) < fontItems.size()) {
                traditionalVariant = fontItems.get(foundIndex + 1);
                if (!traditionalVariant.fileName.equals(item.fileName)) {
                    traditionalVariant = null;
                }
            }
            // The match is read before the twin is removed, so a selected traditional twin is
            // still found.
            if (currentFontName.equals(item.fontPath)
                    || ((traditionalVariant != null) && currentFontName
                            .equals(traditionalVariant.fontPath))) {
                matched = true;
            }
            if (traditionalVariant != null) {
                removeItem(traditionalVariant);
            }
        }

        // The fallback is written to FontUtil, LanguageUtil and the traditional flag together, and
        // the preview is redrawn in simplified text with the saved font.
        if (matched) {
            currentFontName = "fonts/font_hwzs.ttf";
            String oldFontName = LanguageUtil.getFontPath(getApplicationContext());
            FontUtil.selectFont(getApplicationContext(),
                    "fonts/font_hwzs.ttf");
            LanguageUtil.setFontPath(getApplicationContext(),
                    "fonts/font_hwzs.ttf");
            LanguageUtil.setTraditional(getApplicationContext(), false);
            applyPreviewText(false);
            if (fontAdapter != null) {
                fontAdapter.notifyDataSetChanged();
            }
            applyPreviewTypeface(null);

            // The same restart sequence as in saveFontSelection runs when the deleted font was
            // font_ksj.ttf. Otherwise only mode 2 is set, matching the simplified choice just
            // written.
            if (oldFontName.contains("font_ksj.ttf")) {
                ChangeNotifier.getInstance().deleteObservers();
                LocalBroadcastManager
                        .getInstance(getApplicationContext())
                        .sendBroadcast(
                                new Intent(
                                        "com.kk.poem.action.broadcast_text_size_reset_by_configuration"));
                finish();
                Intent intent = new Intent(this, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                ChangeNotifier.getInstance().setMode(2);
            }
        }
    }

    /**
     * Marks the item as simplified and inserts its traditional twin right after it.
     */
    private void addTraditionalVariant(FontItem targetItem, int index) {
        // The twin copies every field except fontPath, which gets the "FANTI_" prefix, and
        // variant. Sharing fileName means resolveState reports it downloaded along with the
        // original row.
        targetItem.variant = SIMPLIFIED_VARIANT;

        FontItem customItem = new FontItem(targetItem.displayName,
                targetItem.subtitle, targetItem.fileName, "FANTI_"
                        + targetItem.fileName, targetItem.resName,
                STATE_DOWNLOADED, targetItem.typeface);
        customItem.variant = TRADITIONAL_VARIANT;
        // Inserted right after the original, for example at index 4 for a row at 3, so every later
        // row moves down by one.
        fontItems.add(index + 1, customItem);
    }

    private void removeItem(FontItem item) {
        if (fontItems.contains(item)) {
            fontItems.remove(item);
        }
    }

    /**
     * Marks rows from index 3 onward as downloading (state 2) when FontDownloadChecker reports an
     * active download, so a download started earlier shows its progress layout when the screen
     * opens. Rows not downloading keep their state.
     */
    private void markBundledFonts() {
        int len = fontItems.size();
        for (int i = FIRST_CUSTOM_INDEX; i < len; i++) {
            FontItem item = fontItems.get(i);
            if (FontDownloadChecker.isDownloading(item.resName)) {
                item.state = 2;
            }
        }
    }

    private void setStateByResName(String resName, int state) {
        for (int i = 0, len = fontItems.size(); i < len; i++) {
            FontItem item = fontItems.get(i);
            if (resName.equals(item.resName)) {
                // Only the first row with this resName changes. A traditional twin shares the
                // resName but keeps its own state, and resolveState's list check covers it.
                item.state = state;
                break;
            }
        }
    }

    /**
     * Downloaded fonts live under StoragePaths.rootDir in "font/". The same prefix is used for
     * stored font paths and typeface cache keys.
     */
    final String getFontDirectory() {
        return StoragePaths.rootDir + "font/";

    }

    /**
     * A given typeface goes straight onto the four views. Null passes them to FontUtil.applyFont
     * instead, which is how the preview goes back to the app's saved font.
     */
    void applyPreviewTypeface(Typeface typeface) {
        if (typeface != null) {
            titleText.setTypeface(typeface);
            previewNameText.setTypeface(typeface);
            previewContentText.setTypeface(typeface);
            saveButton.setTypeface(typeface);
        } else {
            FontUtil.applyFont(appContext, titleText,
                    previewNameText, previewContentText, saveButton);
        }
    }

    /**
     * Looks up the row by fileName, not resName, because loadFontList only knows file names on
     * disk. The loop breaks right after the possible insertion, so its stale length never matters
     * and the twin is never matched in turn.
     */
    private void setItemState(String fileName, int state) {
        for (int i = 0, len = fontItems.size(); i < len; i++) {
            FontItem item = fontItems.get(i);
            if (item.fileName.equals(fileName)) {
                item.state = state;
                // font_ksj.ttf gets no traditional twin, matching the "font_ksj" check in
                // updateDownloadState.
                if ((state == STATE_DOWNLOADED)
                        && (!fileName.contains("font_ksj.ttf"))) {
                    addTraditionalVariant(fontItems.get(i), i);
                }
                break;
            }
        }
    }

    /**
     * Central handler for download and delete events. It finds the first row with this resName,
     * changes state or rows by event type, then redraws the list. Events for an unknown resName do
     * nothing.
     */
    private void updateDownloadState(String resName, int state) {
        int foundIndex = -1;

        for (int i = 0, len = fontItems.size(); i < len; i++) {
            FontItem item = fontItems.get(i);
            if (resName.equals(item.resName)) {
                foundIndex = i;
                break;
            }
        }

        if ((foundIndex >= 0) && (foundIndex < fontItems.size())) {
            switch (state) {
                case 2:
                case 3:
                    setStateByResName(resName, state);
                    break;

                // Records the file name so resolveState reports the row and its coming twin as
                // downloaded, then adds the twin for every font except font_ksj.
                case STATE_DOWNLOADED:
                    downloadedFontNames.add(fontItems.get(foundIndex).fileName);
                    setStateByResName(resName, STATE_DOWNLOADED);
                    if (!resName.equals("font_ksj")) {
                        addTraditionalVariant(fontItems.get(foundIndex),
                                foundIndex);
                    }
                    break;

                // revertIfSelected must run first, while the row's twin and currentFontName still
                // show whether the deleted font was in use. The row then falls back to state 1,
                // which getView shows as not downloaded.
                case STATE_DELETED:
                    revertIfSelected(resName);
                    downloadedFontNames
                            .remove(fontItems.get(foundIndex).fileName);
                    // The cache key is the full path in the font directory, so the next download
                    // loads a fresh typeface instead of one kept for the deleted file.
                    TypefaceCache.evictTypeface(getFontDirectory()
                            + fontItems.get(foundIndex).fileName);
                    setStateByResName(resName, 1);
                    break;
            }
            fontAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes the percentage straight onto a row's view, skipping a full redraw on every step. Rows
     * scrolled off screen are skipped; getView does not set this text.
     */
    private void updateProgress(String resName, int step) {
        int foundIndex = -1;

        for (int i = 0, len = fontItems.size(); i < len; i++) {
            FontItem item = fontItems.get(i);
            if (resName.equals(item.resName)) {
                foundIndex = i;
                break;
            }
        }

        if ((foundIndex >= 0) && (foundIndex < fontItems.size())) {
            int firstVisible = fontListView.getFirstVisiblePosition();
            int lastVisible = fontListView.getLastVisiblePosition();
            if ((foundIndex >= firstVisible) && (foundIndex <= lastVisible)) {
                // ListView children are indexed from the first visible row, so the list position
                // is shifted. For example, with first visible position 2, row 5 is child 3.
                View targetView = fontListView.getChildAt(foundIndex
                        - firstVisible);
                FontItemViewHolder viewHolder = (FontItemViewHolder) targetView
                        .getTag();
                viewHolder.stepText.setText("" + step + "%");
            }
        }
    }

    /**
     * Handles the download button of a row: pauses a running download or
     * starts one for a font that is not downloaded yet.
     */
    void onFontButtonClick(int position) {
        // Uses resolveState, so rows whose file is in downloadedFontNames ignore the button even
        // if their own state field says otherwise.
        int fontState = resolveState(fontItems.get(position).fileName, position);
        String resName = fontItems.get(position).resName;
        // State 2 (downloading) pauses. States 0, 1 and 3 start or resume through the network
        // check in startDownloadWithPrompt. Rows with an empty resName, such as the built-in ones,
        // are skipped.
        if (fontState != STATE_DOWNLOADED) {
            if (fontState == 2) {
                FontDownloadChecker.pauseDownload(resName);
            } else {
                FontItem item = fontItems.get(position);
                if (!TextUtils.isEmpty(resName)) {
                    startDownloadWithPrompt(resName, this);
                }
            }
        }
    }

    class FontListAdapter extends BaseAdapter {

        private FontListAdapter() {
        }

        @Override
        public Object getItem(int index) {
            return getFontItem(index);
        }

        @Override
        public int getCount() {
            return fontItems.size();
        }

        public FontItem getFontItem(int index) {
            return fontItems.get(index);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        /**
         * Reuses a recycled row view through its FontItemViewHolder tag. Every visible attribute
         * is reset on each bind, so nothing from the row the view last showed carries over.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FontItemViewHolder viewHolder = null;

            if (convertView == null) {
                convertView = LayoutInflater.from(FontSettingActivity.this)
                        .inflate(R.layout.font_set_item, null);
                viewHolder = new FontItemViewHolder();
                viewHolder.nameText = (TextView) convertView
                        .findViewById(R.id.font_set_name_txt);
                viewHolder.variantTagText = (TextView) convertView
                        .findViewById(R.id.font_jianfan_tag_text);
                viewHolder.statusText = (TextView) convertView
                        .findViewById(R.id.font_set_downloaded_text);
                viewHolder.selectImage = (ImageView) convertView
                        .findViewById(R.id.font_set_select_img);
                viewHolder.downloadImage = (ImageView) convertView
                        .findViewById(R.id.font_set_download_font);
                viewHolder.continueImage = (ImageView) convertView
                        .findViewById(R.id.font_set_continue_download);
                viewHolder.progressBar = (ProgressBar) convertView
                        .findViewById(R.id.font_set_progress_download);
                viewHolder.stepText = (TextView) convertView
                        .findViewById(R.id.font_set_download_step);
                viewHolder.buttonLayout = (FrameLayout) convertView
                        .findViewById(R.id.font_button_layout);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (FontItemViewHolder) convertView.getTag();
            }

            // A row without its own typeface is shown in Typeface.DEFAULT.
            FontItem fontItem = getFontItem(position);
            if (fontItem.typeface != null) {
                viewHolder.nameText.setTypeface(fontItem.typeface);
                viewHolder.variantTagText.setTypeface(fontItem.typeface);
            } else {
                viewHolder.nameText.setTypeface(Typeface.DEFAULT);
                viewHolder.variantTagText.setTypeface(Typeface.DEFAULT);
            }
            viewHolder.nameText.setText(fontItem.displayName);
            // Picks one of four layouts from resolveState: downloaded (4), downloading (2), paused
            // (3), or not downloaded for any other value. Afterwards, the frame around the
            // download and continue icons is given the same visibility as each icon.
            int fontState = resolveState(fontItem.fileName, position);
            if (fontState == STATE_DOWNLOADED) {
                // A downloaded row shows its short subtitle, for example "新蒂赵孟頫字体" without the
                // "(简/繁)" suffix, because the variant tag now marks each row.
                if (!TextUtils.isEmpty(fontItem.subtitle)) {
                    viewHolder.nameText.setText(fontItem.subtitle);
                }
                viewHolder.statusText.setText("已下载");
                viewHolder.downloadImage.setVisibility(View.GONE);
                viewHolder.continueImage.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.stepText.setVisibility(View.GONE);
            } else if (fontState == 2) {
                viewHolder.statusText.setText("下载中");
                viewHolder.downloadImage.setVisibility(View.GONE);
                viewHolder.continueImage.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.stepText.setVisibility(View.VISIBLE);
            } else if (fontState == 3) {
                viewHolder.statusText.setText("暂停下载");
                viewHolder.downloadImage.setVisibility(View.GONE);
                viewHolder.continueImage.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.stepText.setVisibility(View.GONE);
            } else {
                viewHolder.statusText.setText("未下载");
                viewHolder.downloadImage.setVisibility(View.VISIBLE);
                viewHolder.continueImage.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.stepText.setVisibility(View.GONE);
            }
            ((View) viewHolder.downloadImage.getParent()).setVisibility(viewHolder.downloadImage.getVisibility());
            ((View) viewHolder.continueImage.getParent()).setVisibility(viewHolder.continueImage.getVisibility());

            // variant -1 hides the tag, 1 shows the simplified tag and 2 the traditional one. Any
            // other value leaves the tag as the recycled view had it.
            if (fontItem.variant == -1) {
                viewHolder.variantTagText.setVisibility(View.GONE);
            } else if (fontItem.variant == 1) {
                viewHolder.variantTagText.setText("(简体)");
                viewHolder.variantTagText.setVisibility(View.VISIBLE);
            } else if (fontItem.variant == 2) {
                viewHolder.variantTagText.setText("(繁体)");
                viewHolder.variantTagText.setVisibility(View.VISIBLE);
            }
            // Exactly one row shows the tick when currentFontName equals a fontPath. The prefix on
            // twin rows keeps a simplified row and its twin from both showing it.
            if (currentFontName.equals(fontItem.fontPath)) {
                viewHolder.selectImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectImage.setVisibility(View.GONE);
            }

            // A new listener is made on each bind because the recycled view may now show a
            // different position.
            viewHolder.buttonLayout
                    .setOnClickListener(new FontItemButtonClickListener(this,
                            position));

            return convertView;
        }
    }

    /**
     * One row of the list. fileName links the row to disk and downloadedFontNames, resName links
     * it to downloads, and fontPath identifies it for the selection tick.
     */
    class FontItem {
        String displayName;
        String fileName;
        String resName;
        Typeface typeface;
        /**
         * Unique per row: the bundled path, "system", a bare file name, or one of these with the
         * "FANTI_" prefix for a traditional twin.
         */
        String fontPath;
        String subtitle;
        /**
         * -1 for rows without a simplified/traditional split; otherwise SIMPLIFIED_VARIANT or
         * TRADITIONAL_VARIANT.
         */
        int variant;
        int state;

        FontItem(String name, String subtitle, String fileName,
                 String fontPath, String resName, int state, Typeface typeface) {
            // Every row starts untagged; the bundled rows and addTraditionalVariant set variant
            // afterwards.
            this.variant = -1;
            this.displayName = name;
            this.subtitle = subtitle;
            this.fileName = fileName;
            this.fontPath = fontPath;
            this.resName = resName;
            this.state = state;
            this.typeface = typeface;
        }
    }

    /**
     * Static, so any activity can start a font download with the same network rules. On mobile
     * data it asks first, with the choice handled by the dialog listeners. With no network it only
     * shows a toast.
     */
    public static void startDownloadWithPrompt(String resName, Activity activity) {
        if (NetworkUtils.isMobile(activity)) {
            String promptText = activity
                    .getString(R.string.mobiledata_download_audio);
            CustomAlertDialog promptDialog = new CustomAlertDialog(activity);
            promptDialog.setTitle(promptText);
            promptDialog.setCancelText(R.string.no);
            promptDialog.setOkText(R.string.yes);
            promptDialog
                    .setCancelListener(new DownloadPromptCancelListener(
                            promptDialog));
            promptDialog
                    .setOkListener(new DownloadPromptConfirmListener(resName,
                            activity, promptDialog));
            promptDialog.show();
        } else if (NetworkUtils.isNetworkAvailable(activity)) {
            // A second request while one is running, or one refused by TimeUtil.canDownload, is
            // silently dropped.
            if (!FontDownloadChecker.isDownloading(resName)
                    && TimeUtil.canDownload(activity, resName)) {
                FontDownloadChecker.startDownload(activity, resName, false);
            }
        } else {
            Toast.makeText(activity, R.string.without_network_to_download,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a yes/no dialog with the given message. The confirm listener gets the font's resName
     * and this activity, so it can act on the chosen font.
     */
    void showDeleteConfirm(int messageResId, String resName) {
        CustomAlertDialog confirmDialog = new CustomAlertDialog(this);
        confirmDialog.setTitle(messageResId);
        confirmDialog.setCancelText(R.string.no);
        confirmDialog.setOkText(R.string.yes);
        confirmDialog.setCancelListener(new DeletePromptCancelListener(this,
                confirmDialog));
        confirmDialog.setOkListener(new DeletePromptConfirmListener(this,
                resName, confirmDialog));
        confirmDialog.show();
    }

    /**
     * Row status for display and button handling. Membership in downloadedFontNames overrides the
     * row's own state, which covers the built-in rows and traditional twins whose state field was
     * never set.
     */
    final int resolveState(String fileName, int index) {
        if (downloadedFontNames.contains(fileName)) {
            return STATE_DOWNLOADED;
        }
        return fontItems.get(index).state;
    }

    /**
     * Always starts from the simplified resource strings and converts them when needed, so calling
     * it with false after true restores the original text.
     */
    void applyPreviewText(boolean isTraditional) {
        String titleStr = this.getString(R.string.setting_font_select_text);
        String previewNameStr = this
                .getString(R.string.font_select_preview_mingcheng);
        String previewContentStr = this
                .getString(R.string.font_select_preview_content);
        if (isTraditional) {
            titleStr = chineseConverter.convert(titleStr);
            previewNameStr = chineseConverter.convert(previewNameStr);
            previewContentStr = chineseConverter.convert(previewContentStr);
        }
        titleText.setText(titleStr);
        previewNameText.setText(previewNameStr);
        previewContentText.setText(previewContentStr);
    }

    /**
     * Registered locally, so only broadcasts sent inside this app through LocalBroadcastManager
     * arrive. It stays registered until onDestroy.
     */
    private void registerDownloadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.poem.action.broadcast_download_start");
        filter.addAction("com.kk.poem.action.broadcast_download_step");
        filter.addAction("com.kk.poem.action.broadcast_download_paused");
        filter.addAction("com.kk.poem.action.broadcast_download_finished");
        filter.addAction("com.kk.poem.action.broadcast_delete_finished");
        downloadReceiver = new FontDownloadReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(
                downloadReceiver, filter);

    }

    private void unregisterDownloadReceiver() {
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(
                    downloadReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so a late broadcast cannot reach rows or views of a
        // finished activity.
        unregisterDownloadReceiver();
        super.onDestroy();
    }

    /**
     * Holds a row's views, found once when the row is inflated and kept as the view's tag.
     */
    class FontItemViewHolder {
        TextView nameText;
        TextView variantTagText;
        TextView statusText;
        ImageView selectImage;
        ImageView downloadImage;
        ImageView continueImage;
        ProgressBar progressBar;
        TextView stepText;
        FrameLayout buttonLayout;
    }

    /**
     * Maps each broadcast to progress and state updates. A start shows 0% and then state 2, a step
     * only updates progress, a pause sets state 3, and only a successful delete is acted on.
     */
    private class FontDownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.kk.poem.action.broadcast_download_start")) {
                String resName = intent
                        .getStringExtra("param_download_resname");
                FontSettingActivity.this.updateProgress(resName, 0);
                FontSettingActivity.this.updateDownloadState(resName, 2);
            } else if (action
                    .equals("com.kk.poem.action.broadcast_download_step")) {
                String resName = intent
                        .getStringExtra("param_download_resname");
                // A step broadcast without a value shows 0%.
                int step = intent.getIntExtra("param_download_step", 0);
                FontSettingActivity.this.updateProgress(resName, step);
            } else if (action
                    .equals("com.kk.poem.action.broadcast_download_paused")) {
                String resName = intent
                        .getStringExtra("param_download_resname");
                FontSettingActivity.this.updateDownloadState(resName, 3);
            } else if (action
                    .equals("com.kk.poem.action.broadcast_download_finished")) {
                String resName = intent
                        .getStringExtra("param_download_resname");
                boolean result = intent.getBooleanExtra(
                        "param_download_result", false);
                // A failed download is treated as paused (state 3), so the row offers continue
                // instead of the download icon.
                if (result) {
                    FontSettingActivity.this.updateProgress(resName, 100);
                }

                FontSettingActivity.this.updateDownloadState(resName,
                        result ? STATE_DOWNLOADED : 3);
            } else if (action
                    .equals("com.kk.poem.action.broadcast_delete_finished")) {
                // Delete results use a different extra key for the resName than download events
                // do.
                String resName = intent.getStringExtra("param_delete_param");
                boolean result = intent.getBooleanExtra("param_delete_result",
                        false);

                if (result) {
                    FontSettingActivity.this.updateDownloadState(resName,
                            STATE_DELETED);
                }
            }
        }
    }
}
