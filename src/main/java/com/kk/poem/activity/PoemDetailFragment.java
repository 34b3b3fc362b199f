/*
 * Shows one reading view of a single poem in a fragment: the poem text, notes, translation,
 * appreciation or the author's biography, chosen by the type argument. onCreateView starts a
 * database query tagged with a request key, and onDataBack sends each result by that key to a show
 * method, which caches the entry and renders it, converting it first when traditional mode is on.
 * If the poem text comes back empty, the text is fetched from the network instead; if that fails,
 * the user is offered a full-package download, and a local broadcast receiver asks for the poem
 * again when that download finishes. The host gets swipes, taps, author clicks and loaded poem
 * data through PoemDetailListener. setChineseConverter must be called before anything renders in
 * traditional mode, because every conversion calls the converter without a null check.
 */
package com.kk.poem.activity;

import android.app.Activity;
import com.kk.poem.provider.FontSizePrefs;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.common.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.db.DatabaseManager;
import com.kk.poem.db.DatabaseManager2;
import com.kk.poem.db.PoemQueryHelper;
import com.kk.poem.db.ShangxiDb;
import com.kk.poem.db.YiwenDb;
import com.kk.poem.db.ZhujieDb;
import com.kk.poem.db.author.AuthorTable;
import com.kk.poem.db.poem.PoemDao2;
import com.kk.poem.db.shangxi.bean.ShangxiEntry;
import com.kk.poem.db.yiwen.bean.YiwenEntry;
import com.kk.poem.db.zhujie.bean.ZhujieEntry;
import com.kk.poem.download.DownloadManager;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.PoemApi;
import com.kk.poem.net.netbean.PoemYuanwenRet;
import com.kk.poem.utils.AppConstants;
import com.kk.poem.utils.ChangeNotifier.NetworkState;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.ClickerTextView;
import com.kk.poem.view.MyScrollView;
import com.kk.poem.view.SingleClickTextView;
import com.kk.poem.view.TextPopup;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;
import io.reactivex.functions.Consumer;

public class PoemDetailFragment extends RxFragment implements PoemQueryHelper.DataCallback, View.OnClickListener {

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_POEM_TYPE = "poem_type";
    private static final String ARG_POEM_ID = "poem_id";

    private ClickerTextView poemNameView;
    private SingleClickTextView poemAuthorView;
    private ClickerTextView poemContentView;

    /**
     * Stays -1 when the fragment has no arguments, and onCreateView then starts no query at all.
     */
    private int poemId = -1;
    private String poemType;
    /**
     * Key passed to the author query. It is set only from a key-52 result, so it is normally still
     * empty on the first onCreateView, and the author tab then looks up the poem first.
     */
    private String fullPackageId;
    /**
     * Kept apart from the views so that a title given to updateTitle before the view exists can
     * still be applied in onCreateView and shown again in applyReadingSettings.
     */
    private String poemTitle;

    /**
     * Last rendered entries, one for each reading type. applyReadingSettings redraws from these
     * without querying again. The prose show methods cache an entry only when its text is
     * non-empty.
     */
    private PoemDao2.PoemInfo poemEntry;
    private ShangxiEntry shangxiEntry;
    private ZhujieEntry zhujieEntry;
    private YiwenEntry yiwenEntry;
    private AuthorTable.Author zuozheEntry;

    private PoemDetailListener listener;
    private FullDownloadReceiver fullDownloadReceiver;
    private ChineseConverter chineseConverter;
    /**
     * True when rendered text goes through chineseConverter; applyReadingSettings,
     * setTraditionalMode and the host set it.
     */
    private boolean traditionalMode;

    /**
     * Created on the first word tap and reused after that.
     */
    private TextPopup wordPopup;
    /**
     * Only the clicked text is used; the index arguments are ignored, so performWordSearch can
     * pass 0, 0.
     */
    private ClickerTextView.OnTextClickListener wordSearchCallback = new ClickerTextView.OnTextClickListener() {
        @Override
        public void onTextClick(View v, String clickText, int startIdx, int endIdx) {
            if (wordPopup == null) {
                wordPopup = new TextPopup(getActivity());
            }
            wordPopup.show(clickText);
        }
    };
    private SingleClickTextView.OnTextClickListener authorClickCallback = new SingleClickTextView.OnTextClickListener() {
        @Override
        public void onTextClick(View v) {
            if (listener != null) {
                listener.onAuthorClick();
            }
        }
    };

    public PoemDetailFragment() {
    }

    /**
     * Uses the required empty constructor plus arguments, so the id and type come back when the
     * system recreates the fragment.
     */
    public static PoemDetailFragment newInstance(int poemId, String poemType) {
        PoemDetailFragment fragment = new PoemDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POEM_ID, poemId);
        args.putString(ARG_POEM_TYPE, poemType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps the stored size level to a dimension: 1 is small, 2 is mid, 3 is big, and any other
     * value, for example 5, keeps the mid default. Only the content view is resized. The size is
     * given in pixels because getDimension already returns pixels.
     */
    public void applyTextSize(int textSize) {
        if (!isViewReady()) {
            return;
        }
        float size = getResources().getDimension(R.dimen.text_size_mid);
        switch (textSize) {
            case 3:
                size = getResources().getDimension(R.dimen.text_size_big);
                break;
            case 2:
                size = getResources().getDimension(R.dimen.text_size_mid);
                break;
            case 1:
                size = getResources().getDimension(R.dimen.text_size_small);
                break;
        }
        poemContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * A state whose type is 1 turns traditional mode on, and any other type turns it off. The
     * current tab is then drawn again from its cached entry. For the prose tabs, a cache that is
     * still null shows the empty-placeholder text, while a null poem entry leaves the views
     * unchanged.
     */
    public void applyReadingSettings(NetworkState state) {
        if (!isViewReady()) {
            // can not update
            return;
        }

        if (state == null) {
            return;
        }
        // Fonts are applied again so the three views pick up the current font setting.
        FontUtil.applyFont(getActivity(), poemNameView, poemAuthorView, poemContentView);
        if (state.getType() == 1) {
            traditionalMode = true;
        } else {
            traditionalMode = false;
        }
        // update title first
        updateTitle(poemTitle, traditionalMode);
        if ("read_type_wen".equals(poemType)) {
            showPoemEntry(poemEntry, traditionalMode);
        } else if ("read_type_zhu".equals(poemType)) {
            showZhujie(zhujieEntry, traditionalMode);
        } else if ("read_type_yi".equals(poemType)) {
            showYiwen(yiwenEntry, traditionalMode);
        } else if ("read_type_shang".equals(poemType)) {
            showShangxi(shangxiEntry, traditionalMode);
        } else if ("read_type_zuo".equals(poemType)) {
            showZuozhe(zuozheEntry, traditionalMode);
        }
    }

    /**
     * Must be set before traditional rendering; every show method and updateTitle call convert on
     * it directly.
     */
    public void setChineseConverter(ChineseConverter chineseConverter) {
        this.chineseConverter = chineseConverter;
    }

    public void setTraditionalMode(boolean traditionalMode) {
        this.traditionalMode = traditionalMode;
    }

    /**
     * The title is stored before the readiness check, so a title that arrives before the view
     * exists is not lost. Empty titles are ignored and keep the previous one.
     */
    public void updateTitle(String title, boolean traditionalMode) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        poemTitle = title;
        if (!isViewReady()) {
            return;
        }
        if (poemNameView != null) {
            String displayTitle = traditionalMode ? chineseConverter.convert(title) : title;
            poemNameView.setText(displayTitle);
        }
    }

    /**
     * The listener is taken from the activity unless the fragment implements the interface itself.
     * A failed cast is reported through DebugUtil and leaves listener null, and every callback
     * below checks for that.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = this instanceof PoemDetailListener ? (PoemDetailListener) this : (PoemDetailListener) activity;
        } catch (ClassCastException e) {
            DebugUtil.assertFalse("must implement OnDetailFgmListener");
        }
    }

    /**
     * The download receiver is registered only for the poem-text tab, the only tab whose content
     * can be filled by the full package; onDestroy unregisters it under the same condition.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            poemId = arg.getInt(ARG_POEM_ID);
            poemType = arg.getString(ARG_POEM_TYPE);
        }
        if ("read_type_wen".equals(poemType)) {
            registerDownloadReceiver();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poem_detail_layout, container, false);
        poemNameView = view.findViewById(R.id.poem_name_tv);
        poemAuthorView = view.findViewById(R.id.poem_author_tv);
        poemContentView = view.findViewById(R.id.poem_content_tv);
        // ActionMode.Callback2 needs API 23, so older devices keep the default selection menu.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            poemNameView.setCustomSelectionActionModeCallback(new SelectionActionCallback(poemNameView));
            poemAuthorView.setCustomSelectionActionModeCallback(new SelectionActionCallback(poemAuthorView));
            poemContentView.setCustomSelectionActionModeCallback(new SelectionActionCallback(poemContentView));
        }
        // Tapping the title or the poem text looks up the tapped word, while tapping the author
        // line goes to the host instead.
        poemNameView.setOnTextClickListener(wordSearchCallback);
        poemAuthorView.setOnTextClickListener(authorClickCallback);
        poemContentView.setOnTextClickListener(wordSearchCallback);

        MyScrollView scrollView = view.findViewById(R.id.content_layout);
        scrollView.setOnGestureListener(new MyScrollView.OnGestureListener() {
            @Override
            public void onSlideNext() {
                if (listener != null) {
                    listener.onSwipeLeft();
                }
            }

            @Override
            public void onSlidePrev() {
                if (listener != null) {
                    listener.onSwipeRight();
                }
            }

            @Override
            public void onSingleTap() {
                if (listener != null) {
                    listener.onSingleTap();
                }
            }
        });
        // Applied before any text arrives, so the first render already uses the saved size.
        int textSize = FontSizePrefs.getFontSize(getActivity());
        applyTextSize(textSize);

        // Each query passes a request key (1, 2, 3, 4, 51 or 52) that onDataBack switches on to
        // pick the renderer. The hex arguments are passed through unchanged.
        if (poemId != -1) {
            if ("read_type_wen".equals(poemType)) {
                // The author line is shown only for the poem-text tab.
                poemAuthorView.setVisibility(View.VISIBLE);
                DatabaseManager2.getInstance().queryPoem(1, poemId, 0x6027L, this);
            } else if ("read_type_zhu".equals(poemType)) {
                // 注释
                ZhujieDb.getInstance().query(3, poemId, 0x2, this);
            } else if ("read_type_yi".equals(poemType)) {
                // 译文
                YiwenDb.getInstance().query(2, poemId, 0x2, this);
            } else if ("read_type_shang".equals(poemType)) {
                // 赏析
                ShangxiDb.getInstance().query(4, poemId, 0x2, this);
            } else if ("read_type_zuo".equals(poemType)) {
                // 作者简介
                if (!TextUtils.isEmpty(fullPackageId)) {
                    // Author tab: with a known package key the author is queried directly as key
                    // 51. Otherwise the poem is queried as key 52, and onDataBack takes the author
                    // from it and then issues the key-51 query.
                    DatabaseManager.getInstance().queryAuthor(51, fullPackageId, 0x43, this);
                } else {
                    DatabaseManager2.getInstance().queryPoem(52, poemId, 0x5, this);
                }
            }
        }
        // The raw title is set here; if the app language is traditional, applyReadingSettings
        // below converts it.
        if (!TextUtils.isEmpty(poemTitle)) {
            poemNameView.setText(poemTitle);
        }
        FontUtil.applyFont(getActivity(), poemNameView, poemAuthorView, poemContentView);
        // Traditional app language is passed on as a state of type 1, which turns traditionalMode
        // on and redraws the cached content. This runs before any asynchronous result has arrived.
        if (LanguageUtil.isTraditional(getActivity().getApplicationContext())) {
            NetworkState state = new NetworkState(1);
            applyReadingSettings(state);
        }
        return view;
    }

    /**
     * Each case renders only when the result has the expected class, so null or mismatched results
     * are silently dropped. Key 52 renders nothing itself and only chains the author query.
     */
    @Override
    public void onDataBack(int requestKey, Object entry) {
        switch (requestKey) {
            case 1: {
                if (entry != null && entry instanceof PoemDao2.PoemInfo) {
                    showPoemEntry((PoemDao2.PoemInfo) entry, traditionalMode);
                }
                break;
            }
            case 2: {
                if (entry != null && entry instanceof YiwenEntry) {
                    showYiwen((YiwenEntry) entry, traditionalMode);
                }
                break;
            }
            case 3: {
                if (entry != null && entry instanceof ZhujieEntry) {
                    showZhujie((ZhujieEntry) entry, traditionalMode);
                }
                break;
            }
            case 4: {
                if (entry != null && entry instanceof ShangxiEntry) {
                    showShangxi((ShangxiEntry) entry, traditionalMode);
                }
                break;
            }
            case 51: {
                if (entry != null && entry instanceof AuthorTable.Author) {
                    showZuozhe((AuthorTable.Author) entry, traditionalMode);
                }
                break;
            }
            case 52: {
                if (entry != null && entry instanceof PoemDao2.PoemInfo) {
                    // The poem's author field is used as the package key for the author table.
                    String authorPackage = ((PoemDao2.PoemInfo)entry).author;
                    if (!TextUtils.isEmpty(authorPackage)) {
                        fullPackageId = authorPackage;
                        DatabaseManager.getInstance().queryAuthor(51, fullPackageId,0x43,this);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if ("read_type_wen".equals(poemType)) {
            unregisterDownloadReceiver();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Same query as the poem-text branch of onCreateView, used again once the full package is
     * downloaded.
     */
    private void requestPoem() {
        DatabaseManager2.getInstance().queryPoem(1, poemId, 0x6027L, this);
    }

    /**
     * Three paths depend on the network. On mobile data a confirm dialog comes first; on any other
     * available network the download starts at once; with no network only a toast is shown. Both
     * download paths skip starting when the package is already downloading or TimeUtil.canDownload
     * refuses it.
     */
    private void showFullDownloadDialog(final String packageName, final Activity activity) {

        if (NetworkUtils.isMobile(activity)) {
            final ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setMessage(R.string.mobiledata_download_poem_full_package_continue);
            dialog.setNegativeText(R.string.no);
            dialog.setPositiveText(R.string.yes);
            dialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!DownloadManager.isDownloading(packageName)
                        && TimeUtil.canDownload(activity, packageName)) {
                        // check if need to ask permission
                        boolean allowed = AppUtils.androidQ_Or_Higher() || TimeUtil.hasStoragePermission();
                        if (!allowed) {
                            UIUtil.showShortToast(getActivity(), R.string.rationale_permissions_storage_deny);
                        } else {
                            DownloadManager.startDownload(activity, packageName, false);
                            Toast.makeText(getActivity(),
                                R.string.setting_download_download_start_text,
                                Toast.LENGTH_SHORT).show();
                        }
                    }

                    // The dialog closes on every outcome, whether or not a download started.
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (NetworkUtils.isNetworkAvailable(activity)) {
            if (!DownloadManager.isDownloading(packageName)
                && TimeUtil.canDownload(activity, packageName)) {
                Toast.makeText(getActivity(), R.string.setting_download_download_start_text, Toast.LENGTH_SHORT).show();
                DownloadManager.startDownload(activity, packageName, false);
            }
        } else {
            // 没有网络
            Toast.makeText(activity, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A LocalBroadcastManager receiver hears only broadcasts sent inside this app's process.
     */
    private void registerDownloadReceiver() {
        // 完整包下载完成时，若诗词详情为空，需要自动加载
        IntentFilter pn_filter =
                new IntentFilter();
        pn_filter.addAction("com.kk.poem.action.broadcast_functionpackage_poem_full_download_finish");

        fullDownloadReceiver = new FullDownloadReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(fullDownloadReceiver, pn_filter);
    }

    /**
     * True while the fragment is attached to an activity; every renderer checks it before touching
     * views or resources.
     */
    private boolean isViewReady() {
        return isAdded() && getActivity() != null;
    }

    /**
     * Fetches the poem text from the server when the local entry has none. Non-positive ids and a
     * null target view are ignored. The subscription is bound to DESTROY_VIEW, so a response that
     * arrives after the view is gone is dropped.
     */
    private void loadYuanwen(int poemId, final TextView contentView) {
        if (poemId <= 0 || contentView == null) {
            return;
        }

        // request signature: md5 of the poem id followed by the signing salt
        String txt = poemId + "YOUR_SIGN_SALT";
        // The request is signed with the MD5 of the decimal poem id followed by a fixed suffix
        // string.
        String md5 = AppUtils.getMD5(txt.getBytes());
        ApiClient.getInstance(getActivity()).create(PoemApi.class)
                .getYuanwen(poemId, md5)
                .compose(RxUtil.<PoemYuanwenRet>observable_io2main())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<PoemYuanwenRet>() {
                    @Override
                    public void accept(PoemYuanwenRet ret) throws Exception {
                        // The do-while(false) lets each failed check break out to one shared
                        // fallback: anything other than status 200 with non-empty text ends in the
                        // download prompt.
                        boolean valid = false;
                        do {
                            if (ret.getStatus() != 200 || ret.getData() == null) {
                                break;
                            }
                            PoemYuanwenRet.Yuanwen yuanwen = ret.getData();
                            if (!TextUtils.isEmpty(yuanwen.getYuanwen())) {
                                String text = yuanwen.getYuanwen();
                                // If no database entry exists yet, a new one is built from the
                                // response. The id comes from the field because the parameter
                                // hides it.
                                if (poemEntry == null) {
                                    poemEntry = new PoemDao2.PoemInfo();
                                }
                                poemEntry.id = PoemDetailFragment.this.poemId;
                                poemEntry.content = text;
                                poemEntry.author = yuanwen.getZuozhe();
                                poemEntry.dynasty = yuanwen.getChaodai();
                                poemEntry.title = yuanwen.getMingcheng();

                                poemTitle = poemEntry.title;
                                String title = poemEntry.title;
                                if (traditionalMode) {
                                    title = chineseConverter.convert(title);
                                }
                                poemNameView.setText(title);

                                // The dynasty and author format strings are joined into one line,
                                // the same way showPoemEntry does it.
                                String author = String.format(getString(R.string.format_chaodai), poemEntry.dynasty)
                                        + String.format(getString(R.string.format_zuozhe), poemEntry.author);

                                if (traditionalMode) {
                                    author = chineseConverter.convert(author);
                                }
                                poemAuthorView.setText(author);

                                // Five trailing newlines, the same padding every renderer adds
                                // after its content.
                                text += "\n\n\n\n\n";
                                if (traditionalMode) {
                                    text = chineseConverter.convert(text);
                                }
                                contentView.setText(text);
                                if (listener != null) {
                                    // The host gets the raw author name here, while showPoemEntry
                                    // passes the formatted, possibly converted dynasty and author
                                    // line.
                                    listener.onPoemLoaded(poemEntry.title, poemEntry.author, poemEntry.content);
                                }
                                valid =true;
                            }
                        } while (false);
                        if (!valid) {
                            promptWifiDownload();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        Toast.makeText(getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
                        // show download full package dialog
                        promptWifiDownload();
                    }
                });
    }

    /**
     * Prompts only while the full package is not marked as downloaded. Confirming goes to the
     * network-dependent flow for the package named "poem_full".
     */
    private void promptWifiDownload() {
        if (!AppConstants.poemFullDownloaded) {
            final ConfirmDialog noWifiDialog = new ConfirmDialog(getActivity());
            noWifiDialog.setMessage(R.string.wifi_download_poem_full_package);
            noWifiDialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PoemDetailFragment.this.showFullDownloadDialog("poem_full", getActivity());
                    noWifiDialog.dismiss();
                }
            });
            noWifiDialog.show();
        }
    }

    /**
     * Caches the entry and renders title, author line and text, then reports the poem and its
     * favorite state to the host. If the content is empty, the text view keeps its old text and
     * the network fetch is started, which fills poemEntry in place when it succeeds.
     */
    private void showPoemEntry(PoemDao2.PoemInfo entry, boolean traditional) {
        if (entry == null) {
            return;
        }
        if (!isViewReady()) {
            return;
        }

        poemEntry = entry;
        poemTitle = entry.title;
        // The title is cached unconverted so a later mode switch can convert it again from the
        // original.
        String title = traditional ? chineseConverter.convert(poemTitle) : poemTitle;
        poemNameView.setText(title);

        String author = String.format(getString(R.string.format_chaodai), entry.dynasty)
                + String.format(getString(R.string.format_zuozhe), entry.author);

        if (traditional) {
            author = chineseConverter.convert(author);
        }
        poemAuthorView.setText(author);

        if (!TextUtils.isEmpty(entry.content)) {
            String text = entry.content + "\n\n\n\n\n";

            if (traditional) {
                text = chineseConverter.convert(text);
            }
            poemContentView.setText(text);
        }
        // Poem text is centered; the prose tabs set left gravity instead.
        poemContentView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        if (listener != null) {
            listener.onPoemLoaded(poemTitle, author, entry.content);
            // Only a stored value of exactly 1 marks the poem as a favorite.
            listener.setFavorite(entry.favorite == 1);
        }
        if (TextUtils.isEmpty(entry.content)) {
            loadYuanwen(poemId, poemContentView);
        }
    }

    /**
     * Non-empty notes are cached and shown left-aligned. An empty or null entry shows a
     * placeholder string, is not cached, and keeps the earlier gravity. The translation,
     * appreciation and author renderers below follow the same pattern.
     */
    private void showZhujie(ZhujieEntry entry, boolean traditional) {
        if (!isViewReady()) {
            return;
        }
        if (entry != null && !TextUtils.isEmpty(entry.content)) {
            zhujieEntry = entry;
            String text = entry.content + "\n\n\n\n\n";

            if (traditional) {
                text = chineseConverter.convert(text);
            }
            poemContentView.setText(text);
            poemContentView.setGravity(Gravity.LEFT);
        } else {
            String text = getString(R.string.empty_zhujie);
            if (traditional) {
                text = chineseConverter.convert(text);
            }
            poemContentView.setText(text);
        }
    }

    private void showYiwen(YiwenEntry entry, boolean traditional) {
        if (!isViewReady()) {
            return;
        }
        if (entry != null && !TextUtils.isEmpty(entry.content)) {
            yiwenEntry = entry;
            String text = entry.content + "\n\n\n\n\n";

            if (traditional) {
                text = chineseConverter.convert(text);
            }
            poemContentView.setText(text);
            poemContentView.setGravity(Gravity.LEFT);
        } else {
            String text = getString(R.string.empty_yiwen);
            if (traditional) {
                text = chineseConverter.convert(text);
            }
            poemContentView.setText(text);
        }
    }

    private void showShangxi(ShangxiEntry entry, boolean traditional) {
        if (!isViewReady()) {
            return;
        }
        if (entry != null && !TextUtils.isEmpty(entry.content)) {
            shangxiEntry = entry;
            String text = entry.content + "\n\n\n\n\n";

            if (traditional) {
                text = chineseConverter.convert(text);
            }
            poemContentView.setText(text);
            poemContentView.setGravity(Gravity.LEFT);
        } else {
            String text = getString(R.string.empty_shangxi);
            if (traditional) {
                text = chineseConverter.convert(text);
            }
            poemContentView.setText(text);
        }
    }

    /**
     * Uses the author's intro field as the content; the author line view is not touched.
     */
    private void showZuozhe(AuthorTable.Author entry, boolean traditional) {
        if (!isViewReady()) {
            return;
        }
        if (entry != null && !TextUtils.isEmpty(entry.intro)) {
            zuozheEntry = entry;
            String text = entry.intro + "\n\n\n\n\n";

            if (traditional) {
                text = chineseConverter.convert(text);
            }
            poemContentView.setText(text);
            poemContentView.setGravity(Gravity.LEFT);
        } else {
            String text = getString(R.string.empty_zuozhe);
            if (traditional) {
                text = chineseConverter.convert(text);
            }
            poemContentView.setText(text);
        }
    }

    /**
     * Guarded because the receiver exists only when onCreate registered it for the poem-text tab.
     */
    private void unregisterDownloadReceiver() {
        if (fullDownloadReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(fullDownloadReceiver);
        }
    }

    /**
     * Implemented by the host activity, or by a subclass of this fragment, to receive gestures,
     * author clicks and loaded poem data.
     */
    public interface PoemDetailListener {
        void onSwipeLeft();
        void onSwipeRight();
        void onSingleTap();
        void onPoemLoaded(String title, String author, String content);
        void setFavorite(boolean favorite);

        void onAuthorClick();
    }

    @RequiresApi(api = 23)
    private class SelectionActionCallback extends ActionMode.Callback2 {
        private TextView textView;

        public SelectionActionCallback(TextView textView) {
            this.textView = textView;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater()
                    // load selection_action_menu.xml to menu
                    .inflate(R.menu.selection_action_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework that the menu needs no update.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode,
                                           MenuItem item) {
            int id = item.getItemId();

            switch (id) {
                case R.id.word_search_id: {
                    performWordSearch(mode, item);
                    break;
                }
                default:
                    break;
            }
            // The mode is always finished inside performWordSearch, so the click is not reported
            // as consumed here.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }

        /**
         * Looks up the selected text only when the view has focus and a selection. Endpoints are
         * ordered and clamped at 0: a selection from 8 back to 3 becomes [3, 8), and an index of
         * -1 becomes 0. The action mode is finished in every case.
         */
        private void performWordSearch(ActionMode mode, MenuItem item) {
            if (textView == null) {
                mode.finish();
                return;
            }
            // must focused and can't be null
            boolean focused = textView.isFocused();
            boolean hasSelection = textView.hasSelection();
            if (focused && hasSelection) {
                int startPos = textView.getSelectionStart();
                int endPos = textView.getSelectionEnd();
                // Sometimes the selection endpoints appear to be reversed,
                // so need to calculate min and maximum values
                int min = Math.max(0, Math.min(startPos, endPos));
                int max = Math.max(0, Math.max(startPos, endPos));
                String text = textView.getText().subSequence(min, max)
                        .toString();
                wordSearchCallback.onTextClick(textView, text, 0, 0);
            }
            mode.finish();
        }
    }

    /**
     * After the full package finishes downloading, the poem is queried again only if a cached
     * entry exists and its content is still empty. With no cached entry, nothing happens.
     */
    private class FullDownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.kk.poem.action.broadcast_functionpackage_poem_full_download_finish")) {
                if (poemEntry != null) {
                    if (TextUtils.isEmpty(poemEntry.content)) {
                        requestPoem();
                    }
                }
            }
        }
    }
}
