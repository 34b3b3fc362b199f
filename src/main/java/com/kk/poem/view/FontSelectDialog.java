/*
 * Shows a bottom-anchored list of fonts, lets the user tick one that is available, and on confirm
 * saves the choice and its simplified or traditional mode. The constructor builds the fixed rows,
 * then scans the font directory. Each file it finds marks its row downloaded and, except for
 * font_ksj.ttf, gets a traditional copy inserted just below it. currentFont, compared with each
 * row's fontPath, drives the check mark. refreshCurrentFont rebuilds currentFont from LanguageUtil
 * whenever show opens the dialog, while a row click sets it together with selectedItem. The
 * confirm button hands selectedItem to applySelectedFont, which may restart MainTabActivity.
 */
package com.kk.poem.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.activity.MainTabActivity;
import com.kk.poem.audio.FontDownloadChecker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.StoragePaths;
import com.kk.poem.util.TypefaceCache;

import java.io.File;
import java.util.ArrayList;

public class FontSelectDialog implements View.OnClickListener {
    private static final String TAG = "PoemReadSettingDialog";

    private Dialog dialog;
    private TextView styleText;

    // 字体列表
    private ListView fontListView;
    private TextView confirmButton;

    FontAdapter fontAdapter;
    // 当前使用的字体
    String currentFont;
    // 字体条目
    private ArrayList<FontItem> fontItems = new ArrayList<FontItem>();
    // 已下载的字体
    private ArrayList<String> downloadedFonts = new ArrayList<String>();
    // 已经选择的字体
    FontItem selectedItem;

    Context context;

    // 字体状态
    private static final int STATE_NOT_DOWNLOADED = 0;
    private static final int STATE_PENDING = 1;
    private static final int STATE_DOWNLOADING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_DOWNLOADED = 4;
    private static final int STATE_FAILED = 5;


    // 变体：简体/繁体
    private static int SIMPLIFIED_TAG = 1;
    static int TRADITIONAL_TAG = 2;
    /**
     * Prefixed to a file name to form the fontPath of a traditional row, so the two rows of one
     * file share fileName but differ in fontPath; refreshCurrentFont applies the same prefix so
     * that currentFont matches exactly one of them.
     */
    private static final String TRADITIONAL_PREFIX = "FANTI_";

    /**
     * 字体条目
     */
    class FontItem {
        String name;
        String altName;
        /**
         * Key compared with currentFont for the check mark; it equals fileName except on
         * traditional rows, which carry the FANTI_ prefix.
         */
        String fontPath;
        /**
         * Bare file name or built-in key, looked up in downloadedFonts and, for downloaded fonts,
         * joined to getFontDir() to form the saved path.
         */
        String fileName;
        String styleKey;
        int downloadState;
        Typeface typeface;
        /**
         * -1 marks a row with no simplified/traditional split: getView hides its tag, and
         * applySelectedFont treats choosing it as simplified.
         */
        int variant = -1;

        FontItem(String name, String altName, String fileName, String fontPath, String styleKey, int downloadState, Typeface typeface) {
            this.name = name;
            this.altName = altName;
            this.fileName = fileName;
            this.fontPath = fontPath;
            this.styleKey = styleKey;
            this.downloadState = downloadState;
            this.typeface = typeface;
        }
    }

    public FontSelectDialog(Context context) {
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.poem_font_select_dialog_layout);
        dialog.setCancelable(true);
        this.context = context;
        initViews();
        // Must run after initViews: updateFontState searches fontItems, so scanning before the
        // rows exist would update nothing and insert no traditional copies.
        scanDownloadedFonts();// 扫描已下载的字体
    }

    private void initViews() {
        styleText = (TextView) dialog.findViewById(R.id.font_style_text);
        confirmButton = (TextView) dialog.findViewById(R.id.font_select_confirm_btn);
        confirmButton.setOnClickListener(this);
        FontUtil.applyFont(context, styleText, confirmButton);
        fontListView = (ListView) dialog.findViewById(R.id.font_select_lsw);
        fontAdapter = new FontAdapter();
        fontListView.setAdapter(fontAdapter);
        fontListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Recorded only for downloaded rows, together with currentFont, which drives
                // the check mark.
                FontItem item = fontAdapter.getFontItem(position);

                if (position != 0) { // 首项为系统默认字体，并不是字体文件
                    // 判断状态
                    int state = getFontState(item.fileName, position);
                    // Rows still downloading, paused or not downloaded are ignored, and the
                    // previous selection and check mark stay as they were.
                    if (state != STATE_DOWNLOADED) {
                        return;
                    }
                }

                selectedItem = item;
                // Uses the same form as refreshCurrentFont, so the tick moves to this row at once;
                // nothing is saved until the confirm button is pressed.
                currentFont = item.fontPath;
                fontAdapter.notifyDataSetChanged();
            }
        });
        // 初始化所有字体条目
        Typeface typeface = TypefaceCache.getAssetTypeface(context.getAssets(),"fonts/font_hwzs.ttf");
        Typeface fontksj = TypefaceCache.getAssetTypeface(context.getAssets(),"fonts/font_cut_ksj.ttf");
         Typeface SentyZHAO = TypefaceCache.getAssetTypeface(context.getAssets(),"fonts/font_cut_SentyZHAO.ttf");
        Typeface RuiFS = TypefaceCache.getAssetTypeface(context.getAssets(),"fonts/font_cut_ruifs.ttf");
        Typeface RuiKT= TypefaceCache.getAssetTypeface(context.getAssets(),"fonts/font_cut_ruikt.ttf");
        Typeface RuiNB = TypefaceCache.getAssetTypeface(context.getAssets(),"fonts/font_cut_ruinb.ttf");
        Typeface RuiYT = TypefaceCache.getAssetTypeface(context.getAssets(),"fonts/font_cut_ruiyt.ttf");


        // 默认字体
        fontItems.add(new FontItem("系统默认字体", "", "system", "system", "", STATE_DOWNLOADED, null));
        // 华文中宋 ships in assets and is listed as downloaded in both variants from the start; its
        // fileName doubles as the saved path.
        FontItem item = new FontItem("华文中宋", "", "fonts/font_hwzs.ttf", "fonts/font_hwzs.ttf", "", STATE_DOWNLOADED, typeface);
        item.variant = SIMPLIFIED_TAG;
        fontItems.add(item);
        item = new FontItem("华文中宋", "", "fonts/font_hwzs.ttf", "FANTI_" + "fonts/font_hwzs.ttf", "", STATE_DOWNLOADED, typeface);
        item.variant = TRADITIONAL_TAG;
        fontItems.add(item);
        // font_ksj.ttf never gets a traditional copy (see updateFontState), so its row keeps
        // variant -1.
        fontItems.add(new FontItem("全新硬笔楷书", "", "font_ksj.ttf", "font_ksj.ttf", "font_ksj", STATE_NOT_DOWNLOADED, fontksj));
        // name carries the (简/繁) suffix while the row stands alone; getView switches to altName
        // once the file is present, because the split rows then carry their own tags.
        fontItems.add(new FontItem("新蒂赵孟頫字体(简/繁)", "新蒂赵孟頫字体", "font_SentyZHAO.ttf", "font_SentyZHAO.ttf", "font_SentyZHAO", STATE_NOT_DOWNLOADED, SentyZHAO));
        fontItems.add(new FontItem("锐字云字库仿宋体(简/繁)", "锐字云字库仿宋体", "font_ruifs.ttf", "font_ruifs.ttf", "font_ruifs", STATE_NOT_DOWNLOADED, RuiFS));
        fontItems.add(new FontItem("锐字云字库楷体(简/繁)", "锐字云字库楷体", "font_ruikt.ttf", "font_ruikt.ttf", "font_ruikt", STATE_NOT_DOWNLOADED, RuiKT));
        fontItems.add(new FontItem("锐字云字库隶变体(简/繁)", "锐字云字库隶变体", "font_ruinb.ttf", "font_ruinb.ttf", "font_ruinb", STATE_NOT_DOWNLOADED, RuiNB));
        fontItems.add(new FontItem("锐字云字库姚体(简/繁)", "锐字云字库姚体", "font_ruiyt.ttf", "font_ruiyt.ttf", "font_ruiyt", STATE_NOT_DOWNLOADED, RuiYT));
        refreshCurrentFont();// 更新当前使用的字体
    }

    /**
     * Anchors the dialog to the bottom edge at full width, with height fitting the content and
     * decor padding removed so it spans the screen edge to edge.
     */
    private void configureWindow() {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * When jianTiMode is true the header string passes through converter; otherwise the resource
     * string is shown as it is.
     */
    public void setStyleText(boolean jianTiMode, ChineseConverter converter) {
        FontUtil.applyFont(context, styleText);
        String s = context.getString(R.string.font_style_set);
        if (jianTiMode) {
            s = converter.convert(s);
        }
        styleText.setText(s);
    }

    /**
     * 显示对话框
     */
    public void show() {
        // Acts only when the dialog is not already showing; refreshCurrentFont here discards any
        // unconfirmed tick from an earlier opening, so the list reflects the saved font.
        if (dialog != null && !dialog.isShowing()) {
            configureWindow();
            refreshCurrentFont();
            dialog.show();
        }
    }

    /**
     * 关闭正在显示的对话框
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 扫描已下载字体
     */
    private void scanDownloadedFonts() {
        // The two built-in entries have no file in the font directory, so they are recorded by
        // key; the contains checks keep them from being added twice.
        if (!downloadedFonts.contains("system")) { // 系统默认字体
            downloadedFonts.add("system");
        }
        // 华文中宋字体
        if (!downloadedFonts.contains("fonts/font_hwzs.ttf")) {
            downloadedFonts.add("fonts/font_hwzs.ttf");
        }
        // 扫描字体文件目录
        String fontDirPath = getFontDir();
        File fontDir = new File(fontDirPath);
        // A missing path, a path that is not a directory, or a null listing leaves only the
        // built-in entries.
        if (fontDir.isDirectory()) {
            File[] files = fontDir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    String fontName = file.getName();
                    // Every new file name goes into downloadedFonts even if no row uses it, in
                    // which case updateFontState finds no match. Example, with no earlier
                    // insertions: font_ruifs.ttf matches row 5, which is marked downloaded and
                    // gets a traditional copy at 6, pushing font_ruikt.ttf to 7.
                    if (!downloadedFonts.contains(fontName)) {
                        downloadedFonts.add(fontName);
                        updateFontState(fontName, STATE_DOWNLOADED);
                    }
                }
            }
        }
        // Runs after the scan, so its loop also covers the inserted traditional rows; a row it
        // marks as downloading still reads as downloaded in getFontState if its file was found.
        markDownloadedFonts();
        if (fontAdapter != null) {
            fontAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新当前在使用的字体
     */
    private void refreshCurrentFont() {
        // The saved path is either a built-in key or a full path under the font directory.
        // Example: an existing saved file ending in font/font_ruifs.ttf, in traditional mode,
        // gives FANTI_font_ruifs.ttf, which is the fontPath of the inserted traditional row.
        String path = LanguageUtil.getFontPath(context);
        if (path.equals("system") || path.equals("fonts/font_hwzs.ttf")) {
            currentFont = path;
            if (LanguageUtil.isTraditional(context)) {
                currentFont = TRADITIONAL_PREFIX + path;
            }
        } else {
            if (new File(path).exists()) {
                currentFont = new File(path).getName();
                if (LanguageUtil.isTraditional(context)) {
                    currentFont = TRADITIONAL_PREFIX + currentFont;
                }
            } else {
                // A saved file that no longer exists falls back to the simplified 华文中宋 key; only
                // currentFont changes, not the saved setting.
                currentFont = "fonts/font_hwzs.ttf";
            }
        }
        // Clears any pending choice, so confirm does nothing until a row is clicked again.
        selectedItem = null;
        fontAdapter.notifyDataSetChanged();
    }

    /**
     * 更新字体状态
     */
    private void updateFontState(String fileName, int state) {
        // Stops at the first row whose fileName matches; the inserted copy shares that fileName,
        // but break exits before the loop reaches it.
        int length = fontItems.size();
        for (int i = 0; i < length; i++) {
            FontItem item = fontItems.get(i);
            if (item.fileName.equals(fileName)) {
                item.downloadState = state;
                if (state == STATE_DOWNLOADED && !fileName.contains("font_ksj.ttf")) { // 如果当前字体下载完毕,生成一个繁体式的Item
                    addTraditionalCopy(fontItems.get(i), i);
                }
                break;
            }
        }
    }

    // 检测正在下载的字体并标识
    private void markDownloadedFonts() {
        int availableFontItemCount = fontItems.size();
        // Starts at 3 to skip the system row and both 华文中宋 rows, whose styleKey is empty;
        // FontDownloadChecker is asked by styleKey.
        for (int i = 3; i < availableFontItemCount; i++) {
            FontItem item = fontItems.get(i);
            if (FontDownloadChecker.isDownloading(item.styleKey)) {
                item.downloadState = STATE_DOWNLOADING;
            }
        }
    }

    /**
     * 获取字体条目的状态
     */
    final int getFontState(String fileName, int index) {
        // Membership in downloadedFonts overrides the row's stored state. index must be the row's
        // current position in fontItems, which shifts when copies are inserted.
        if (downloadedFonts.contains(fileName)) {
            return STATE_DOWNLOADED;
        }
        return (fontItems.get(index)).downloadState;
    }

    /**
     * 添加繁体式的条目
     */
    private void addTraditionalCopy(FontItem simplifiedItem, int index) {
        // Marks the original as simplified so both rows show a tag; the copy shares name, altName,
        // fileName, styleKey and typeface and differs only in fontPath and variant.
        simplifiedItem.variant = SIMPLIFIED_TAG;
        FontItem tranditionalItem = new FontItem(simplifiedItem.name, simplifiedItem.altName, simplifiedItem.fileName, TRADITIONAL_PREFIX + simplifiedItem.fileName, simplifiedItem.styleKey, STATE_DOWNLOADED, simplifiedItem.typeface);
        tranditionalItem.variant = TRADITIONAL_TAG;
        fontItems.add(index + 1, tranditionalItem);
    }

    /**
     * 字体目录
     */
    private String getFontDir() {
        // Scanned for downloaded fonts, and put in front of a downloaded font's fileName when that
        // font is applied.
        return StoragePaths.rootDir + "font/";
    }

    /**
     * Saves the traditional flag, then the font path, then sets the ChangeNotifier mode: 1 for
     * traditional, 2 otherwise, including the system row. previousPath is read before the path is
     * overwritten, so a move away from font_ksj.ttf can still be detected.
     */
    private void applySelectedFont() {
        if (selectedItem != null) {
            FontItem item = selectedItem;
            boolean traditional = item.variant == TRADITIONAL_TAG;
            String path = item.fileName;
            // 进行选择操作
            if (traditional) {
                LanguageUtil.setTraditional(context, true);
            } else {
                LanguageUtil.setTraditional(context, false);
            }
            String previousPath = LanguageUtil.getFontPath(context);
            if (path.equals("system") || path.equals("fonts/font_hwzs.ttf")) {
                FontUtil.selectFont(context, path);
                LanguageUtil.setFontPath(context, path);
                // Leaving font_ksj.ttf resets ChangeNotifier, broadcasts a text size reset and
                // restarts MainTabActivity with CLEAR_TOP. The return skips the mode switch below.
                if (previousPath.contains("font_ksj.ttf")){
                    ChangeNotifier.getInstance().deleteObservers();
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.kk.poem.action.broadcast_text_size_reset_by_configuration"));
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                        Intent intent = new Intent(context, MainTabActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        return;
                    }
                }
            } else {
                // For downloaded fonts the saved value is the full path getFontDir() + fileName;
                // refreshCurrentFont later reduces it back to the bare name.
                if (item.downloadState == STATE_DOWNLOADED) {
                    FontUtil.selectFont(context, getFontDir() + path);

                    LanguageUtil.setFontPath(context, getFontDir() + path);
                    // Switching to or from font_ksj.ttf takes the same restart path as the
                    // built-in branch and returns before the mode switch.
                    if (path.contains("font_ksj.ttf")||previousPath.contains("font_ksj.ttf")){
                        ChangeNotifier.getInstance().deleteObservers();
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.kk.poem.action.broadcast_text_size_reset_by_configuration"));
                        ((Activity) context).finish();
                        Intent intent = new Intent(context, MainTabActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        return;
                    }
                }
            }
            // 切换简繁模式
            if (traditional) {
                ChangeNotifier.getInstance().setMode(1);
            } else {
                ChangeNotifier.getInstance().setMode(2);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Applies the choice before dismissing; on the font_ksj.ttf path the activity is already
        // finishing by the time dismiss runs.
        if (v.getId() == R.id.font_select_confirm_btn) { // 字体选择确定按钮
            applySelectedFont();
            dismiss();
        }
    }

    /**
     * 字体列表适配
     */
    class FontAdapter extends BaseAdapter {
        private FontAdapter() {
        }

        @Override
        public Object getItem(int position) {
            return getFontItem(position);
        }

        @Override
        public int getCount() {
            return fontItems.size();
        }

        public FontItem getFontItem(int position) {
            return fontItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FontItemHolder holder;
            if (convertView == null) {
                // Rows are inflated once and reused through a FontItemHolder stored as the view
                // tag, so each field below is set on every path; otherwise a recycled row would
                // keep stale values.
                convertView = LayoutInflater.from(context).inflate(R.layout.poem_font_select_item, null);
                holder = new FontItemHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.font_set_name_txt);
                holder.tagText = (TextView) convertView.findViewById(R.id.font_jianfan_tag_text);
                holder.statusText = (TextView) convertView.findViewById(R.id.font_set_downloaded_text);
                holder.selectedIcon = (ImageView) convertView.findViewById(R.id.font_set_select_img);
                convertView.setTag(holder);
            } else {
                holder = (FontItemHolder) convertView.getTag();
            }
            FontItem item = getFontItem(position);
            // Only the system row has a null typeface; it falls back to Typeface.DEFAULT so that a
            // recycled row does not keep another row's font.
            if (item.typeface != null) {
                holder.nameText.setTypeface(item.typeface);
                holder.tagText.setTypeface(item.typeface);
            } else {
                holder.nameText.setTypeface(Typeface.DEFAULT);
                holder.tagText.setTypeface(Typeface.DEFAULT);
            }
            holder.nameText.setText(item.name);
            // 设置下载状态
            int state = getFontState(item.fileName, position);
            if (state == STATE_DOWNLOADED) {
                if (!TextUtils.isEmpty(item.altName)) {
                    holder.nameText.setText(item.altName);
                }
                holder.statusText.setText("已下载");
            } else {
                if (state == STATE_DOWNLOADING) {
                    holder.statusText.setText("下载中");
                } else if (state == STATE_PAUSED) {
                    holder.statusText.setText("暂停下载");
                } else {
                    holder.statusText.setText("未下载");
                }
            }
            // 设置简繁标识
            if (item.variant == -1) {
                holder.tagText.setVisibility(View.GONE);
            } else if (item.variant == SIMPLIFIED_TAG) {
                holder.tagText.setText("(简体)");
                holder.tagText.setVisibility(View.VISIBLE);
            } else if (item.variant == TRADITIONAL_TAG) {
                holder.tagText.setText("(繁体)");
                holder.tagText.setVisibility(View.VISIBLE);
            }
            // Compares with fontPath, not fileName, so only one row of a simplified/traditional
            // pair is ticked.
            if (currentFont.equals(item.fontPath)) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    class FontItemHolder {
        TextView nameText, tagText, statusText;
        ImageView selectedIcon;
    }
}
