package com.kk.poem.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.db.poem.PoemDao2;
import com.kk.poem.provider.FontSizePrefs;
import com.kk.poem.provider.HistoryProvider;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.ChangeNotifier.NetworkState;

/**
 * One tab of the reader in DetailActivity (text, notes, translation, appreciation or author,
 * chosen by the read type). The content is PoemDetailFragment's; this class turns its gestures
 * into the reader's page turns and menu toggle, reports the title and whether the poem has audio,
 * and records the opened poem in the reading history.
 */
public class PoemContentFragment extends PoemDetailFragment implements PoemDetailFragment.PoemDetailListener {

    public interface ReaderListener {
        void onTitleChanged(String title);

        void setAudioButtonVisible(boolean visible);

        void toggleFunctionMenu();

        void showNextPoem();

        void showPreviousPoem();
    }

    private static final int[] TEXT_IDS = {R.id.poem_name_tv, R.id.poem_author_tv, R.id.poem_content_tv};

    private ReaderListener reader;
    private int textColor;

    public static PoemContentFragment newInstance(int poemId, String readType) {
        PoemContentFragment fragment = new PoemContentFragment();
        Bundle args = new Bundle();
        args.putInt("poem_id", poemId);
        args.putString("poem_type", readType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ReaderListener) {
            reader = (ReaderListener) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyTextColor();
    }

    public void setConvertChinese(boolean convert) {
        setTraditionalMode(convert);
    }

    public void setFontSize(int fontSize) {
        applyTextSize(fontSize);
    }

    /** 0 keeps the layout's colours. */
    public void setTextColor(int color) {
        textColor = color;
        applyTextColor();
    }

    public void onLocaleChanged(ChangeNotifier.NetworkState event) {
        applyReadingSettings(new NetworkState(event.getType()));
    }

    private void applyTextColor() {
        View view = getView();
        if (view == null || textColor == 0) {
            return;
        }
        for (int id : TEXT_IDS) {
            ((TextView) view.findViewById(id)).setTextColor(textColor);
        }
    }

    @Override
    public void onDataBack(int requestKey, Object entry) {
        super.onDataBack(requestKey, entry);
        // Key 1 answers the main-text query; only that tab knows whether the poem has a recitation.
        if (requestKey == 1 && entry instanceof PoemDao2.PoemInfo && reader != null) {
            reader.setAudioButtonVisible(((PoemDao2.PoemInfo) entry).voice == 1);
        }
    }

    @Override
    public void onPoemLoaded(String title, String author, String content) {
        if (reader != null) {
            reader.onTitleChanged(title);
        }
        int poemId = getArguments().getInt("poem_id");
        if (!TextUtils.isEmpty(title) && getActivity() != null && FontSizePrefs.isRecordHistory(getActivity())) {
            HistoryProvider.add(getActivity(), poemId);
        }
    }

    @Override
    public void onSwipeLeft() {
        if (reader != null) {
            reader.showNextPoem();
        }
    }

    @Override
    public void onSwipeRight() {
        if (reader != null) {
            reader.showPreviousPoem();
        }
    }

    @Override
    public void onSingleTap() {
        if (reader != null) {
            reader.toggleFunctionMenu();
        }
    }

    /** DetailActivity keeps the favourite state itself. */
    @Override
    public void setFavorite(boolean favorite) {
    }

    @Override
    public void onAuthorClick() {
    }
}
