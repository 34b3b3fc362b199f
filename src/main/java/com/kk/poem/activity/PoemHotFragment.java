/*
 * Builds the recommended-poem screen: a ViewFlipper switches among content, loading and error
 * children, and the content ListView carries a header with the banner and today's date. The banner
 * and list are requested over the network. Their listener classes write fresh JSON to private
 * files through CacheWriteTask. When a request fails, they call readBannerCache or readPoemCache,
 * and CacheReadTask parses the file and fills the views. Rows fetch each poem's detail lazily by
 * id, tracking sent ids in requestedIds and reading loaded ones from poemDetails. Script changes
 * arrive through update, which switches traditionalMode and rebuilds every row.
 */
package com.kk.poem.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.bean.OnBannerClickListener;
import com.kk.poem.bean.TextBannerInfo;
import com.kk.poem.database.RequestDispatcher;
import com.kk.poem.dictionary.PoemQuery.Poem;
import com.kk.poem.net.netbean.PoemHotBannerRet;
import com.kk.poem.net.netbean.PoemHotRet;
import com.kk.poem.net.request.PoemHotBannerRequest;
import com.kk.poem.net.request.PoemHotListRequest;
import com.kk.poem.util.ChineseCalendar;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.BaseBbsFragment;
import com.kk.poem.view.TopicBannerView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Shows the recommended-poem list under a header with a banner and today's date. Network results
 * are also saved to private cache files. When a request fails or returns nothing usable, the last
 * cached JSON is read back instead. The fragment observes ChangeNotifier so it can redraw in the
 * current script.
 */
public class PoemHotFragment extends BaseBbsFragment implements Observer {

    private static final String LOG_TAG = "PoemHotFragment";

    private static final String LIST_PATH = "api/recommend/list.do";
    private static final String BANNER_PATH = "api/recommend/cover.do";
    /**
     * Tell CacheReadTask which bean class to parse a cache file into and which view to fill with
     * the result.
     */
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_LIST = 2;

    private ViewFlipper viewFlipper;
    private ListView listView;
    private TextView todayText;
    private TextView chineseDayText;

    private Button refreshButton;
    private TextView refreshText;
    private TextView loadingText;

    List<PoemHotRet.PoemHot> poemList = new ArrayList<PoemHotRet.PoemHot>();
    PoemHotAdapter adapter;
    TopicBannerView bannerView;
    private ChineseConverter converter;
    private boolean traditionalMode;
    private OnBannerClickListener bannerClickListener = new BannerClickListener(this);
    PoemHotBannerRet.PoemHotBanner banner;

    /**
     * File names in the app's private files directory; each is overwritten whole by every
     * successful response that carries JSON.
     */
    private String bannerCacheFile = "bannerCache.dat";
    private String poemCacheFile = "poemHotCache.dat";
    /**
     * Serializes the background cache tasks so a write and a read of a cache file don't
     * interleave.
     */
    private final Object cacheLock = new Object();

    /**
     * Poem details keyed by poem id and read by getPoemDetail; a key that is present counts as
     * loaded.
     */
    SparseArray<Poem> poemDetails = new SparseArray<Poem>();
    /**
     * Ids whose detail request has already been sent, so a row scrolled back into view does not
     * send it again.
     */
    SparseIntArray requestedIds = new SparseIntArray();

    /**
     * showState maps these to ViewFlipper children: content to 0, loading to 1, error to 2.
     * PoemHotResponseListener passes the literal 1 for content.
     */
    private final int STATE_CONTENT = 1;
    private final int STATE_LOADING = 2;
    private final int STATE_ERROR = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is passed so the converter singleton is not handed the activity.
        Context context = getActivity().getApplicationContext();
        converter = ChineseConverter.getInstance(context);
        // A failed dictionary load is only reported; the fragment still starts and uses the
        // converter as it is.
        try {
            converter.load();
        } catch (IOException e) {
            // Element 0 of a new Throwable's stack is this method, so the report names this file
            // and line.
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.poem_hot_fragment, container, false);
        viewFlipper = (ViewFlipper) view.findViewById(R.id.poem_hot_view_flipper);
        listView = (ListView) view.findViewById(R.id.poem_hot_list);
        listView.setOnItemClickListener(new PoemHotItemClickListener(this));
        adapter = new PoemHotAdapter();
        // Inflated without a parent because ListView gives header views its own layout params.
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.poem_hot_head, null);
        bannerView = (TopicBannerView) head.findViewById(R.id.poem_banner_view);
        bannerView.setOnBannerClickListener(bannerClickListener);
        todayText = (TextView) head.findViewById(R.id.today_text);
        chineseDayText = (TextView) head.findViewById(R.id.chinese_day_text);
        showDate(todayText, chineseDayText);
        // The header is added before setAdapter, which older ListView versions require. It then
        // takes list position 0, so poem rows sit one position after their adapter index.
        listView.addHeaderView(head);
        listView.setAdapter(adapter);
        loadingText = (TextView) view.findViewById(R.id.poem_hot_loading_text);
        View refreshView = view.findViewById(R.id.net_refresh_view_id);
        refreshButton = (Button) refreshView.findViewById(R.id.net_refresh_btn);
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        refreshText = (TextView) refreshView.findViewById(R.id.net_refresh_text);
        // Registered here and removed in onDestroyView, so update only runs while these views
        // exist.
        ChangeNotifier.getInstance().addObserver(this);
        // Only traditional mode rewrites the status texts here; otherwise the layout's texts stay.
        if (LanguageUtil.isTraditional(getActivity().getApplicationContext())) {
            traditionalMode = true;
            showLoadingTexts(true);
        }
        FontUtil.applyFont(getContext(), loadingText, refreshButton, refreshText, todayText, chineseDayText);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadBanner();
        refreshAll();
    }

    /**
     * Background tasks and callbacks check this before calling getActivity, since the fragment may
     * be detached by the time they run.
     */
    final boolean isActivityAttached() {
        return isAdded() && getActivity() != null;
    }

    private void loadBanner() {
        PoemHotBannerRequest request = new PoemHotBannerRequest("http://service.example/api/recommend/cover.do",
                new BannerResponseListener(this), new BannerErrorListener(this));
        // Tagged with the requestTag inherited from the base fragment, like the list request.
        request.setTag(requestTag);
        request.send();
    }

    private void loadPoemList() {
        // The loading child stays shown until the response listener or a cache read switches to
        // content or error.
        showState(STATE_LOADING);
        PoemHotListRequest request = new PoemHotListRequest("http://service.example/api/recommend/list.do",
                new PoemHotResponseListener(this), new FragmentErrorListener(this));
        request.setTag(requestTag);
        request.send();
    }

    final void refreshAll() {
        loadBanner();
        loadPoemList();
    }

    void writeBannerCache(String json) {
        new CacheWriteTask(bannerCacheFile).execute(json);
    }

    final void readBannerCache() {
        new CacheReadTask(TYPE_BANNER).execute(bannerCacheFile);
    }

    void writePoemCache(String json) {
        new CacheWriteTask(poemCacheFile).execute(json);
    }

    final void readPoemCache() {
        new CacheReadTask(TYPE_LIST).execute(poemCacheFile);
    }

    /**
     * An unknown state value leaves the displayed child unchanged.
     */
    void showState(int state) {
        switch (state) {
            case STATE_CONTENT:
                viewFlipper.setDisplayedChild(0);
                break;
            case STATE_LOADING:
                viewFlipper.setDisplayedChild(1);
                break;
            case STATE_ERROR:
                viewFlipper.setDisplayedChild(2);
                break;
        }
    }

    /**
     * Overwrites one cache file with the given JSON off the main thread. Nothing is written if the
     * fragment is detached.
     */
    private class CacheWriteTask extends AsyncTask<String, Void, Void> {

        String cacheFileName;

        public CacheWriteTask(String fileName) {
            this.cacheFileName = fileName;
        }

        @Override
        protected Void doInBackground(String... params) {
            String json = params[0];
            DataOutputStream dataOutputStream = null;
            FileOutputStream outputStream = null;
            try {
                synchronized (cacheLock) {
                    if (isActivityAttached()) {
                        // MODE_PRIVATE truncates an existing file, so the cache holds only the
                        // latest response.
                        outputStream = getActivity().openFileOutput(cacheFileName, Context.MODE_PRIVATE);
                        dataOutputStream = new DataOutputStream(outputStream);
                        // getBytes encodes in the platform default charset, and CacheReadTask
                        // decodes the file as UTF-8.
                        dataOutputStream.write(json.getBytes());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
            } finally {
                // Closing the wrapper also closes outputStream, so the second close finds it
                // already closed.
                if (dataOutputStream != null) {
                    try {
                        dataOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }
    }

    /**
     * Reads a whole cache file and parses it into the bean for cacheType on a background thread.
     * It then fills the banner or the list on the main thread.
     */
    private class CacheReadTask extends AsyncTask<String, Void, Object> {

        private int cacheType;

        public CacheReadTask(int type) {
            this.cacheType = type;
        }

        @Override
        protected Object doInBackground(String... params) {
            String cacheFileName = params[0];
            FileInputStream inputStream = null;
            BufferedInputStream bufferedInputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            byte[] cacheBytes = null;
            Object retObject = null;
            // A detached fragment skips the read and returns null, and onPostExecute checks
            // attachment again before touching views.
            if (isActivityAttached()) {
                try {
                    synchronized (cacheLock) {
                        // openFileInput throws FileNotFoundException when no cache exists yet.
                        // That is an IOException, so the result stays null and the error is
                        // reported.
                        inputStream = getActivity().openFileInput(cacheFileName);
                        bufferedInputStream = new BufferedInputStream(inputStream);
                        // Copies in chunks of up to 1024 bytes until read returns -1; a 2500-byte
                        // file needs at least three reads.
                        byte[] buffer = new byte[1024];
                        byteArrayOutputStream = new ByteArrayOutputStream();
                        int len = 0;
                        while ((len = bufferedInputStream.read(buffer)) != -1) {
                            byteArrayOutputStream.write(buffer, 0, len);
                        }
                        cacheBytes = byteArrayOutputStream.toByteArray();
                        byteArrayOutputStream.close();
                    }
                    // An empty file leaves the result null, which is handled the same as no cache.
                    if (cacheBytes != null && cacheBytes.length > 0) {
                        String json = null;
                        try {
                            json = new String(cacheBytes, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            json = new String(cacheBytes);
                        }
                        if (cacheType == TYPE_BANNER) {
                            retObject = new Gson().fromJson(json, PoemHotBannerRet.class);
                        } else if (cacheType == TYPE_LIST) {
                            retObject = new Gson().fromJson(json, PoemHotRet.class);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                    Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
                } finally {
                    if (byteArrayOutputStream != null) {
                        try {
                            byteArrayOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (bufferedInputStream != null) {
                        try {
                            bufferedInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return retObject;
        }

        /**
         * Runs on the main thread. A null list result shows the error child. A null banner result
         * changes nothing, so the banner view keeps what it showed.
         */
        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute(object);
            if (isActivityAttached()) {
                if (object == null) {
                    if (cacheType == TYPE_LIST) {
                        showState(STATE_ERROR);
                    }
                } else {
                    // Any parsed cache, banner included, switches the flipper to the content
                    // child.
                    showState(STATE_CONTENT);
                    if (cacheType == TYPE_BANNER) {
                        if (object instanceof PoemHotBannerRet) {
                            PoemHotBannerRet.PoemHotBanner data = ((PoemHotBannerRet) object).getData();
                            banner = data;
                            ArrayList<TextBannerInfo> list = new ArrayList<TextBannerInfo>();
                            TextBannerInfo bannerInfo = new TextBannerInfo();
                            bannerInfo.setTitle(data.getTp());
                            bannerInfo.setImg(data.getUrl());
                            list.add(bannerInfo);
                            bannerView.setBannerData(list);
                        }
                    } else if (cacheType == TYPE_LIST) {
                        if (object instanceof PoemHotRet) {
                            PoemHotRet poemHotRet = (PoemHotRet) object;
                            // The cached rows replace the current list rather than being appended.
                            poemList.clear();
                            poemList.addAll(poemHotRet.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-applies fonts and sets the script from the event. It then detaches and reattaches the
     * adapter, so every visible row is rebuilt through getView with the new traditionalMode.
     */
    @Override
    public void update(Observable observable, Object data) {
        FontUtil.applyFont(getContext(), loadingText, refreshButton, refreshText, todayText, chineseDayText);
        // A null payload still refreshes fonts and rows but keeps the current mode. Event type 1
        // turns traditional mode on, and any other type turns it off.
        ChangeNotifier.NetworkState event = (ChangeNotifier.NetworkState) data;
        if (event != null) {
            if (event.getType() == 1) {
                traditionalMode = true;
                showLoadingTexts(true);
            } else {
                traditionalMode = false;
                showLoadingTexts(false);
            }
        }
        // Reattaching the adapter scrolls back to the top, so the first visible position is saved
        // and restored. Position 0, the header, needs no restore.
        int offset = listView.getFirstVisiblePosition();
        listView.setAdapter(null);
        listView.setAdapter(adapter);
        if (offset > 0) {
            listView.setSelection(offset);
        }
    }

    /**
     * Sets the loading, error and refresh texts from resources, converting each to traditional
     * script when translate is true.
     */
    void showLoadingTexts(boolean translate) {
        String querying = getString(R.string.info_querying);
        String networkDisable = getString(R.string.network_disable_text);
        String refresh = getString(R.string.network_refresh);
        if (translate) {
            querying = converter.convert(querying);
            networkDisable = converter.convert(networkDisable);
            refresh = converter.convert(refresh);
        }
        loadingText.setText(querying);
        refreshText.setText(networkDisable);
        refreshButton.setText(refresh);
    }

    /**
     * A row is filled only once its poem detail is cached. Until then, getView starts the fetch
     * and clears the row's text views.
     */
    class PoemHotAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getPoemAt(position);
        }

        @Override
        public int getCount() {
            return poemList.size();
        }

        /**
         * Takes an adapter index, which does not count the ListView header.
         */
        public PoemHotRet.PoemHot getPoemAt(int position) {
            return poemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row looks up its views once and keeps them in a ViewHolder tag; a recycled row
            // reuses that holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.poem_hot_item, parent, false);
                holder = new ViewHolder();
                holder.titleTips = (TextView) convertView.findViewById(R.id.item_tips);
                holder.titleView = (TextView) convertView.findViewById(R.id.item_mingcheng);
                holder.authorView = (TextView) convertView.findViewById(R.id.item_zuozhe);
                holder.summaryView = (TextView) convertView.findViewById(R.id.item_zhaiyao);
                convertView.setTag(holder);
                FontUtil.applyFont(getActivity(), holder.titleTips, holder.titleView, holder.authorView, holder.summaryView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final PoemHotRet.PoemHot poemHot = getPoemAt(position);
            // Returns null and starts a detail fetch when the poem is not loaded yet. The row is
            // then blanked, so a recycled view does not keep another poem's text.
            final Poem poem = getPoemDetail(poemHot.getPoemId());
            if (poem != null) {
                String title = poem.title;
                if (traditionalMode) {
                    title = converter.convert(poem.title);
                }
                holder.titleView.setText(title);
                String author = poem.author;
                String dynasty = poem.dynasty;
                if (traditionalMode) {
                    author = converter.convert(poem.author);
                    dynasty = converter.convert(poem.dynasty);
                }
                // The chaodaizuozhe format string receives the author first, then the dynasty.
                String authorAndDynasty = String.format(getString(R.string.chaodaizuozhe), author, dynasty);
                holder.authorView.setText(authorAndDynasty);
                String summary = poem.summary;
                if (traditionalMode) {
                    summary = converter.convert(poem.summary);
                }
                holder.summaryView.setText(summary);
            } else {
                holder.titleView.setText("");
                holder.authorView.setText("");
                holder.summaryView.setText("");
            }
            return convertView;
        }
    }

    /**
     * Returns the stored detail for a positive id. If the detail is missing, it returns null and
     * starts the fetch. Ids of zero or below return null without a request. indexOfKey makes
     * presence of the key, not a non-null value, the test.
     */
    Poem getPoemDetail(int id) {
        Poem poem = null;
        if (id > 0) {
            if (poemDetails.indexOfKey(id) < 0) {
                requestPoemDetail(id);
            } else {
                poem = poemDetails.get(id);
            }
        }
        return poem;
    }

    /**
     * Sends at most one request per id: the id goes into requestedIds before sending, and later
     * calls for it return early. The listener is given the id so its result can be tied to that
     * poem.
     */
    private void requestPoemDetail(int id) {
        if (id > 0 && requestedIds.indexOfKey(id) < 0) {
            requestedIds.put(id, id);
            RequestDispatcher.getInstance().requestItemByIdAndTime(1, id, 4135L, new ReadStateListener(this, id));
        }
    }

    class ViewHolder {
        TextView titleView;
        TextView authorView;
        TextView summaryView;
        TextView titleTips;
    }

    /**
     * Writes today's date as year-month-day with two-digit month and day, plus a lunar-calendar
     * line.
     */
    private void showDate(TextView todayView, TextView chineseDayView) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1. Month 3 and day 5 are padded to 03 and 05.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        String monthText = month < 10 ? "0" + month : "" + month;
        String dayText = day < 10 ? "0" + day : "" + day;
        StringBuilder todayBuilder = new StringBuilder().append(year)
                .append("-")
                .append(monthText)
                .append("-")
                .append(dayText);
        if (todayView != null) {
            todayView.setText(todayBuilder);
        }
        // The lunar line is the chinese_calendar string followed by the calendar's year text. If
        // today's day of month equals one of two calendar fields, that field's text follows after
        // a dot; the first field wins if both match.
        StringBuilder chineseDayBuilder = new StringBuilder();
        ChineseCalendar calendar = new ChineseCalendar();
        String chineseYear = calendar.getText(889);
        chineseDayBuilder.append(getString(R.string.chinese_calendar));
        chineseDayBuilder.append(chineseYear);
        int sanyuanDay = calendar.get(804);
        int badaoDay = calendar.get(805);
        if (day == sanyuanDay) {
            String sanyuanText = calendar.getText(804);
            chineseDayBuilder.append(" · ");
            chineseDayBuilder.append(sanyuanText);
        } else if (day == badaoDay) {
            String eightText = calendar.getText(805);
            chineseDayBuilder.append(" · ");
            chineseDayBuilder.append(eightText);
        }
        if (chineseDayView != null) {
            chineseDayView.setText(chineseDayBuilder);
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the observer added in onCreateView, so update no longer touches destroyed views.
        super.onDestroyView();
        ChangeNotifier.getInstance().deleteObserver(this);
    }
}
