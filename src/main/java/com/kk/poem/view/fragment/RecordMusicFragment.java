/*
 * Lists background music entries in a RecyclerView and lets the user preview them one at a time or
 * choose one. Entries are appended through addMusicUrls. The adapter binds each row from the
 * musics list and compares its URL with previewUrl to pick the play or pause icon. togglePreview
 * and stopPreview share previewPlayer and previewUrl, and every path that stops playback clears
 * both, so at most one preview plays. Choosing a row stops the preview, posts the choice on RxBus
 * and finishes the host activity.
 */
package com.kk.poem.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.common.utils.rxjava.RxBus;
import com.kk.poem.R;
import com.kk.poem.bean.SelectMusicEvent;
import com.kk.poem.media.AudioPlayer;
import com.kk.poem.net.netbean.RecordMusicList;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of background music: the play button tries a piece, tapping its row picks it for the
 * recording (SelectMusicEvent on RxBus) and closes the music list.
 */
public class RecordMusicFragment extends Fragment {

    /**
     * Rows follow this list's order; duplicate entries are kept as separate rows.
     */
    private final List<RecordMusicList.MusicUrlBean> musics = new ArrayList<RecordMusicList.MusicUrlBean>();
    private AudioPlayer previewPlayer;
    /**
     * URL of the entry now previewing, or null when nothing plays; rows whose URL equals it show
     * the pause icon.
     */
    private String previewUrl;
    private RecyclerView.Adapter<MusicHolder> adapter;

    /**
     * A null list is ignored; otherwise entries are appended in order after any already held.
     */
    public void addMusicUrls(List<RecordMusicList.MusicUrlBean> list) {
        if (list != null) {
            musics.addAll(list);
        }
    }

    private static class MusicHolder extends RecyclerView.ViewHolder {
        final ImageView playButton;
        final TextView titleText;

        MusicHolder(View view) {
            super(view);
            playButton = view.findViewById(R.id.btn_play);
            titleText = view.findViewById(R.id.title_text);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_record_music_list, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.content_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<MusicHolder>() {
            @NonNull
            @Override
            public MusicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new MusicHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_music_url_play, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull MusicHolder holder, int position) {
                final RecordMusicList.MusicUrlBean music = musics.get(position);
                holder.titleText.setText(music.getName());
                // A row with a null URL never counts as playing, even though previewUrl is often
                // null.
                boolean playing = music.getAudioUrl() != null && music.getAudioUrl().equals(previewUrl);
                holder.playButton.setImageResource(playing ? R.drawable.record_music_pause_small
                        : R.drawable.record_music_play_small);
                holder.playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        togglePreview(music.getAudioUrl());
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopPreview();
                        RxBus.getDefault().post(new SelectMusicEvent(music.getName(), music.getAudioUrl()));
                        getActivity().finish();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return musics.size();
            }
        };
        recyclerView.setAdapter(adapter);
        return root;
    }

    private void togglePreview(String url) {
        // same is computed before stopPreview clears previewUrl. With "a" playing, tapping "a"
        // only stops it, while tapping "b" stops "a" and starts "b".
        boolean same = url != null && url.equals(previewUrl);
        stopPreview();
        if (!same && url != null) {
            previewUrl = url;
            previewPlayer = new AudioPlayer(getContext());
            previewPlayer.play();
            previewPlayer.setDataSource(url);
        }
        // Rebinds every row so the icons match the new previewUrl, including the row that just
        // stopped.
        adapter.notifyDataSetChanged();
    }

    private void stopPreview() {
        if (previewPlayer != null) {
            previewPlayer.release(true, false);
            // The reference is dropped after release, so a second stopPreview does nothing to this
            // player.
            previewPlayer = null;
        }
        previewUrl = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops any preview, and the rows are redrawn with play icons.
        stopPreview();
        adapter.notifyDataSetChanged();
    }
}
