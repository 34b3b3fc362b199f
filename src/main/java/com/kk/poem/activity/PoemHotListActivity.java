/*
 * Lists poems passed in the launching intent as a parcelable list, filling in a missing title,
 * dynasty, author and summary from PoemIdCache and converting text to traditional characters when
 * traditional mode is on. The activity registers with ChangeNotifier; each notification sets
 * traditional mode and the title, then reattaches the adapter so every row is rebuilt, keeping the
 * first visible position. Tapping a row opens DetailActivity for that poem id and publishes the
 * ids of the whole list through DetailActivity.poemIdHistory. The cache listener redraws the list
 * when looked-up poem info arrives.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import analytics.Analytics;
import com.kk.poem.R;
import com.kk.poem.db.poem.PoemDao2;
import com.kk.poem.net.netbean.PoemHotRet;
import com.kk.poem.user.cache.PoemIdCache;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class PoemHotListActivity extends UserAfkActivity implements Observer, View.OnClickListener{

    private ListView listView;
    private PoemHotListAdapter adapter;
    /**
     * Filled once in onCreate from the intent; getView reads it and may write looked-up fields
     * into its items in place.
     */
    private List<PoemHotRet.PoemHot> poems;
    private ChineseConverter converter;
    /**
     * Set from LanguageUtil at creation and from ChangeNotifier afterwards; getView checks it on
     * every bind, so a change shows only after the rows are redrawn.
     */
    private boolean traditionalMode;
    private PoemIdCache poemIdCache;

    // 返回按键
    private ImageButton backButton;
    private TextView titleView;

    public PoemHotListActivity() {
        super();
        poems = new ArrayList<>();
    }

    /**
     * Relies on converter having been assigned in onCreate before this is first called.
     */
    private void updateTitle(boolean traditionalMode) {
        String titleStr = getString(R.string.new_rec_poem);
        if (traditionalMode) {
            titleStr = converter.convert(titleStr);
        }
        titleView.setText(titleStr);
    }

    private void initViews() {
        backButton = (ImageButton)findViewById(R.id.image_back);
        backButton.setOnClickListener(this);
        titleView = (TextView)findViewById(R.id.title_only_bar_name);
        titleView.setText(R.string.new_rec_poem);
        View dividerView = findViewById(R.id.title_only_bar_divider);
        dividerView.setVisibility(View.VISIBLE);

        listView = (ListView)findViewById(R.id.poem_hot_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoemHotRet.PoemHot poemHot = (PoemHotRet.PoemHot) parent.getItemAtPosition(position);
                // Rows whose poem id is 0 or less do nothing when tapped.
                if (poemHot != null && poemHot.getPoemId() > 0) {
                    // A LinkedHashSet keeps first-insertion order and drops repeats. For example,
                    // list ids 5, 9, 5 give -1, 5, 9.
                    Set<Integer> poemSet = new LinkedHashSet<>();
                    Intent intent = new Intent(PoemHotListActivity.this, DetailActivity.class);
                    intent.putExtra("_id", poemHot.getPoemId());
                    startActivity(intent);
                    poemSet.add(-1);
                    Iterator<PoemHotRet.PoemHot> iterator = poems.iterator();
                    while (iterator.hasNext()) {
                        PoemHotRet.PoemHot next = iterator.next();
                        poemSet.add(next.getPoemId());
                    }
                    poemSet.add(-1);
                    DetailActivity.poemIdHistory = poemSet;
                }
            }
        });
        adapter = new PoemHotListAdapter();
        listView.setAdapter(adapter);

        // Registered here and removed in onDestroy, so notifications stop once the activity is
        // destroyed.
        ChangeNotifier.getInstance().addObserver(this);
        if (LanguageUtil.isTraditional(getApplicationContext())) {
            traditionalMode = true;
            updateTitle(traditionalMode);
        }
        poemIdCache = new PoemIdCache(getApplicationContext());
        // getView may ask the cache for info it does not yet hold; when the info arrives,
        // redrawing reruns getView, which then fills in the item.
        poemIdCache.setOnPoemIdListener(new PoemIdCache.OnPoemIdListener() {
            @Override
            public void onPoemIdChange(int poemId, PoemDao2.PoemInfo poemInfo) {
                // 返回数据
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        FontUtil.applyFont(this, titleView);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_poem_hot_list);
        // If the extra is missing, poems stays empty and the list shows no rows.
        ArrayList<PoemHotRet.PoemHot> datas = getIntent().getParcelableArrayListExtra("param_poem_list_serial");
        if (datas != null) {
            poems.addAll(datas);
        }

        converter = ChineseConverter.getInstance(getApplicationContext());
        // A load failure is reported to analytics and the activity carries on using the converter
        // as it is.
        try {
            converter.load();
        } catch (IOException e) {
            StackTraceElement[] elements = new Throwable().getStackTrace();
            // Frame 0 is this method, so the report names this file and the line where the
            // Throwable was created.
            StackTraceElement currentMethodSte = elements[0];
            String methodName = currentMethodSte.getFileName() + ":" + currentMethodSte.getLineNumber();
            Analytics.reportError(methodName, e.toString());
        }

        if (LanguageUtil.isTraditional(getApplicationContext())) {
            traditionalMode = true;
        }
        initViews();
        if (traditionalMode) {
            updateTitle(traditionalMode);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChangeNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object o) {
        FontUtil.applyFont(this, titleView);
        // The cast assumes ChangeNotifier passes a NetworkState. Type 1 turns traditional mode on,
        // any other type turns it off, and a null argument keeps the mode but still redraws.
        ChangeNotifier.NetworkState state = (ChangeNotifier.NetworkState) o;
        if (state != null) {
            if (state.getType() == 1) {
                traditionalMode = true;
                updateTitle(traditionalMode);
            } else {
                traditionalMode = false;
                updateTitle(traditionalMode);
            }
        }

        int visiblePos = this.listView.getFirstVisiblePosition();
        // Detaching and reattaching the adapter makes the ListView drop its recycled views.
        // getView then inflates every row again, which reapplies fonts, since fonts are only
        // applied when a row is inflated.
        this.listView.setAdapter(null);
        this.listView.setAdapter(adapter);
        // Position 0 is already the default after reattaching, so only a scrolled list needs its
        // position restored.
        if(visiblePos > 0) {
            this.listView.setSelection(visiblePos);
        }
    }


    private class PoemHotListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return poems.size();
        }

        @Override
        public PoemHotRet.PoemHot getItem(int position) {
            return poems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the row position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PoemItemHolder holder = null;
            View view = convertView;
            // Fonts and the hidden group and "more" views are set up only on inflation; recycled
            // views keep those settings.
            if (convertView == null) {
                holder = new PoemItemHolder();
                view = getLayoutInflater().inflate(R.layout.poem_hot_item, parent, false);
                holder.line1 = view.findViewById(R.id.line_1);
                holder.lineGroup = view.findViewById(R.id.line_group);
                holder.lineGroupText = (TextView)view.findViewById(R.id.line_group_text);
                holder.lineGroup.setVisibility(View.GONE);

                holder.moreLayout = view.findViewById(R.id.item_more_layout);
                holder.moreButton = (TextView)view.findViewById(R.id.item_more_btn);
                holder.moreLayout.setVisibility(View.GONE);

                holder.titleText = (TextView)view.findViewById(R.id.item_mingcheng);
                holder.dynastyText = (TextView)view.findViewById(R.id.item_zuozhe);
                holder.summaryText = (TextView)view.findViewById(R.id.item_zhaiyao);

                view.setTag(holder);

                FontUtil.applyFont(PoemHotListActivity.this, holder.lineGroupText,
                        holder.titleText, holder.dynastyText, holder.summaryText, holder.moreButton);
            } else {
                holder = (PoemItemHolder)view.getTag();
            }

            PoemHotRet.PoemHot poemItem = (PoemHotRet.PoemHot) this.getItem(position);
            // Only items with an empty title are looked up. If the cache returns null, the row
            // shows whatever fields the item already has until the listener triggers a redraw.
            if(TextUtils.isEmpty(poemItem.getMingcheng())) {
                PoemDao2.PoemInfo poemInfo = poemIdCache.getPoemInfo(poemItem.getPoemId());
                if(poemInfo != null) {
                    poemItem.setMingcheng(poemInfo.title);
                    poemItem.setChaodai(poemInfo.dynasty);
                    poemItem.setZuozhe(poemInfo.author);
                    poemItem.setZhaiyao(poemInfo.summary);
                }
            }

            String title = poemItem.getMingcheng();
            if (traditionalMode) {
                title = converter.convert(title);
            }
            holder.titleText.setText(title);

            String day = poemItem.getChaodai();
            String author = poemItem.getZuozhe();
            if (traditionalMode) {
                day = converter.convert(day);
                author = converter.convert(author);
            }

            // The dynasty/author line is filled only when both parts are non-empty; otherwise it
            // is cleared so a recycled row shows nothing stale.
            if (!TextUtils.isEmpty(day) && !TextUtils.isEmpty(author)) {
                String dynastyAuthorStr = String.format(getString(R.string.chaodaizuozhe), day, author);
                holder.dynastyText.setText(dynastyAuthorStr);
            } else {
                holder.dynastyText.setText("");
            }

            String summary = poemItem.getZhaiyao();
            if (traditionalMode) {
                summary = converter.convert(summary);
            }
            holder.summaryText.setText(summary);

            return view;
        }
    }

    class PoemItemHolder {
        View line1;
        View lineGroup;
        TextView lineGroupText;
        View moreLayout;
        TextView moreButton;
        TextView titleText;
        TextView dynastyText;
        TextView summaryText;
    }
}
