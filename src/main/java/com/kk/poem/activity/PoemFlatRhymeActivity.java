/*
 * Shows one rhyme of a rhyme category as a four-column grid of characters, each with an optional
 * comment; both rhyme values come from the launching intent. onCreate reads the two extras, builds
 * the grid, gets the view model, subscribes to its result and only then asks it to load, keeping a
 * loading view up until a result arrives. A successful result refills the rhymeZis list that the
 * adapter reads; a failure shows a network toast. Tapping a character opens
 * PoemRhymeDetailActivity for it and highlights it as the selected cell.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import com.kk.common.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.poem.R;
import com.kk.poem.bean.Resource;
import com.kk.poem.bean.Status;
import com.kk.poem.databinding.ActivityPoemFlatRhymeBinding;
import com.kk.poem.mvvm.model.PoemRhymeViewModel;
import com.kk.poem.net.netbean.PoemRhymeRet;
import com.kk.poem.utils.FontUtil;

import java.util.ArrayList;

/**
 * 诗词韵母归字表
 */
public class PoemFlatRhymeActivity extends UserAfkActivity implements View.OnClickListener {

    /**
     * Intent extra keys; onCreate reads both values, shows them in the title and passes them
     * unchanged to loadRhymes.
     */
    public static final String PARAM_RHYME_CLASSIFY = "param_rhyme_classify";
    public static final String PARAM_RHYME = "param_rhyme";

    private String rhymeClassify;
    private String rhyme;

    private ActivityPoemFlatRhymeBinding binding;
    private RhymeAdapter adapter;
    private PoemRhymeViewModel viewModel;
    /**
     * Backing list shared with RhymeAdapter; it is cleared and refilled, never replaced, so the
     * adapter always reads this one instance. It is created in the constructor, so getItemCount
     * returns 0 before any data arrives.
     */
    private ArrayList<PoemRhymeRet.RhymeZi> rhymeZis;
    private int itemSpacing;

    public PoemFlatRhymeActivity() {
        rhymeZis = new ArrayList<>();
    }

    private void setupViews() {
        // 8dp in pixels, used as the top and bottom offset of every cell, so rows end up 16dp
        // apart (8 below one cell plus 8 above the next).
        itemSpacing = (int) AppUtils.dipToPixels(this, 8f);
        binding.rhymeTopLayout.backButton.setOnClickListener(this);
        binding.rhymeTopLayout.titleText.setText("平水韵 " + rhymeClassify + " " + rhyme);
        binding.rhymeTopLayout.titleText.setTextColor(getResources().getColor(R.color.yellow_cead53));
        binding.rhymeTopLayout.divider.setVisibility(View.VISIBLE);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        binding.rhymeRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Only vertical offsets are set; left and right stay 0, so any horizontal gap
                // comes from the item layout.
                outRect.top = outRect.bottom =itemSpacing;
            }
        };
        binding.rhymeRecyclerView.setLayoutManager(layoutManager);
        binding.rhymeRecyclerView.addItemDecoration(decoration);
        adapter = new RhymeAdapter();
        binding.rhymeRecyclerView.setAdapter(adapter);
    }

    private void observeRhymes() {
        viewModel.getRhymeResult().observe(this, new Observer<Resource<PoemRhymeRet>>() {
            @Override
            public void onChanged(Resource<PoemRhymeRet> poemRhymeRetResource) {
                // The loading view is hidden for every result status; a status other than SUCCESS
                // or FAILED leaves the list as it was.
                binding.loadingView.setVisibility(View.GONE);
                if (poemRhymeRetResource.status == Status.SUCCESS) {
                    // Clearing first means a new result replaces the old characters instead of
                    // being appended after them.
                    rhymeZis.clear();
                    rhymeZis.addAll(poemRhymeRetResource.data.getZis());
                    adapter.notifyDataSetChanged();
                } else if (poemRhymeRetResource.status == Status.FAILED) {
                    UIUtil.showShortToast(PoemFlatRhymeActivity.this, R.string.network_disabled);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.equals(binding.rhymeTopLayout.backButton)) {
            finish();
        }
    }

    private class RhymeAdapter extends RecyclerView.Adapter<RhymeViewHolder> {

        /**
         * -1 means no cell is selected, because adapter positions start at 0.
         */
        private int selectedPosition = -1;

        private void selectItem(int position) {
            selectedPosition = position;
        }

        @NonNull
        @Override
        public RhymeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_poem_flat_rhyme_text, parent, false);
            return new RhymeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RhymeViewHolder holder, int position) {
            PoemRhymeRet.RhymeZi rhymeZi = rhymeZis.get(position);
            holder.titleView.setText(rhymeZi.getZi());
            // An empty or null comment is written as "" so a recycled holder never shows the
            // previous character's comment.
            if (!TextUtils.isEmpty(rhymeZi.getComment())) {
                holder.descView.setText(rhymeZi.getComment());
            } else {
                holder.descView.setText("");
            }
            FontUtil.applyFont(PoemFlatRhymeActivity.this, holder.titleView, holder.descView);
            // setFlags replaces the whole flag set, so the selected cell gets only the underline
            // and every other cell gets only anti-aliasing. Both branches set the colour and
            // flags, so a recycled view loses an old highlight.
            if (position == selectedPosition) {
                holder.titleView.setTextColor(getResources().getColor(R.color.text_color_onclick));
                holder.titleView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            } else {
                holder.titleView.setTextColor(getResources().getColor(R.color.text_gray_333333));
                holder.titleView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from the bind-time
                    // value, because items may have moved since binding; NO_POSITION means the
                    // holder is being removed, so the click is dropped.
                    int clickedPosition = holder.getAbsoluteAdapterPosition();
                    if (clickedPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(PoemFlatRhymeActivity.this, PoemRhymeDetailActivity.class);
                    intent.putExtra("param_word", rhymeZis.get(clickedPosition).getZi());
                    startIntent(intent);
                    selectItem(clickedPosition);
                    // Rebinding every cell clears the highlight on the previously selected cell
                    // and applies it to the new one.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return rhymeZis.size();
        }
    }

    private class RhymeViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView descView;

        public RhymeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_poem_name);
            descView = itemView.findViewById(R.id.item_desc);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created first because setupViews and the observer use it, and the extras
        // are read before setupViews because the title is built from them.
        binding = ActivityPoemFlatRhymeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        rhymeClassify = getIntent().getStringExtra(PARAM_RHYME_CLASSIFY);
        rhyme = getIntent().getStringExtra(PARAM_RHYME);

        setupViews();
        viewModel = new ViewModelProvider(this).get(PoemRhymeViewModel.class);
        observeRhymes();
        binding.loadingView.setVisibility(View.VISIBLE);
        // The adapter and observer already exist here, so a result delivered at once can be shown.
        viewModel.loadRhymes(rhymeClassify, rhyme);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onEvent(this, "poem_flat_rhyme_resume");
    }
}
