/*
 * Shows the characters of one rhyme, given by the classify and rhyme arguments, in a four-column
 * grid, and opens PoemRhymeDetailActivity for a tapped character. initView reads the arguments,
 * sets up the RecyclerView, gets a PoemRhymeViewModel scoped to the activity, subscribes to its
 * search-result LiveData, shows the loading view and requests the search. Because the view model
 * is shared across the activity, results for another rhyme can arrive on the same LiveData, so
 * only a result whose arg4 equals this fragment's rhyme replaces zis. A tapped character is
 * remembered as selected and drawn colored and underlined.
 */
package com.kk.poem.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.common.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.poem.R;
import com.kk.poem.activity.PoemRhymeDetailActivity;
import com.kk.poem.bean.Resource;
import com.kk.poem.bean.Status;
import com.kk.poem.databinding.FragmentPoemCilinRhymeBinding;
import com.kk.poem.mvvm.model.PoemRhymeViewModel;
import com.kk.poem.net.netbean.PoemRhymeRet;
import com.kk.poem.net.netbean.PoemRhymeRet.RhymeZi;
import com.kk.poem.utils.FontUtil;

import java.util.ArrayList;

public class PoemCilinRhymeDetailFragment extends BaseViewBindingFragment<FragmentPoemCilinRhymeBinding> {
    private static final String ARG_CLASSIFY = "param_classify";
    private static final String ARG_RHYME = "param_rhyme";
    private String classify;
    private String rhyme;
    private PoemRhymeViewModel viewModel;
    private RhymeAdapter adapter;
    /**
     * Rows shown by RhymeAdapter; replaced as a whole by each matching successful result.
     */
    private ArrayList<RhymeZi> zis = new ArrayList<>();

    public static PoemCilinRhymeDetailFragment newInstance(String classify, String rhyme) {
        // The arguments Bundle survives fragment recreation, and initView reads both values back
        // from it.
        PoemCilinRhymeDetailFragment fragment = new PoemCilinRhymeDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CLASSIFY, classify);
        args.putString(ARG_RHYME, rhyme);
        fragment.setArguments(args);
        return fragment;
    }

    private void observeRhymeResult() {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again with the next view.
        viewModel.getRhymeSearchResult().observe(getViewLifecycleOwner(), new Observer<Resource<PoemRhymeRet>>() {
            @Override
            public void onChanged(Resource<PoemRhymeRet> poemRhymeRetResource) {
                // The loading view is hidden on every emission, whatever its status.
                binding.loadingView.setVisibility(View.GONE);
                if (poemRhymeRetResource.status == Status.SUCCESS) {
                    String rhyme = poemRhymeRetResource.arg4;
                    if (TextUtils.equals(PoemCilinRhymeDetailFragment.this.rhyme, rhyme)) {
                        zis.clear();
                        zis.addAll(poemRhymeRetResource.data.getZis());
                        adapter.notifyDataSetChanged();
                    }
                } else if (poemRhymeRetResource.status == Status.FAILED) {
                    // On failure a network toast is shown and the previous characters stay in the
                    // grid.
                    UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                }
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View root) {
        Bundle args = getArguments();
        if (args != null) {
            classify = args.getString(ARG_CLASSIFY);
            rhyme = args.getString(ARG_RHYME);
        }
        // 8 dp converted to pixels for the current screen density.
        final int spacing = (int) AppUtils.dipToPixels(getActivity(), 8);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        binding.rhymeRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                parent.getChildAdapterPosition(view);
                // Each cell gets the spacing above and below, so two rows are 16 dp apart; no
                // horizontal offset is added.
                outRect.top = outRect.bottom = spacing;
            }
        };

        binding.rhymeRecyclerView.setLayoutManager(layoutManager);
        binding.rhymeRecyclerView.addItemDecoration(itemDecoration);

        adapter = new RhymeAdapter();
        binding.rhymeRecyclerView.setAdapter(adapter);

        viewModel = new ViewModelProvider(getActivity()).get(PoemRhymeViewModel.class);
        observeRhymeResult();

        binding.loadingView.setVisibility(View.VISIBLE);

        // If no arguments were set, both values are null when passed here.
        viewModel.loadRhymeSearch(classify, rhyme);
    }

    private class RhymeAdapter extends RecyclerView.Adapter<RhymeViewHolder> {
        /**
         * -1 means no character is highlighted.
         */
        private int selectedPosition = -1;

        @Override
        public RhymeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = getLayoutInflater().inflate(R.layout.item_poem_flat_rhyme_text, parent, false);
            return new RhymeViewHolder(root);
        }

        @Override
        public int getItemCount() {
            return zis.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final RhymeViewHolder holder, @SuppressLint("RecyclerView") int position) {
            RhymeZi rhymeZi = zis.get(position);
            holder.ziView.setText(rhymeZi.getZi());
            if (!TextUtils.isEmpty(rhymeZi.getComment())) {
                holder.commentView.setText(rhymeZi.getComment());
            } else {
                // An empty comment is cleared, so a recycled holder does not keep the previous
                // character's text.
                holder.commentView.setText("");
            }
            FontUtil.applyFont(getActivity(), holder.ziView, holder.commentView);
            // setFlags replaces all paint flags: the selected cell gets only underline, the others
            // only anti-aliasing, and this also removes an underline left on a recycled holder.
            if (position == selectedPosition) {
                holder.ziView.setTextColor(getResources().getColor(R.color.text_color_onclick));
                holder.ziView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            } else {
                holder.ziView.setTextColor(getResources().getColor(R.color.text_gray_333333));
                holder.ziView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than taken from the bind, because
                    // items may have moved; NO_POSITION means the holder no longer maps to an
                    // item.
                    int clickedPosition = holder.getAbsoluteAdapterPosition();
                    if (clickedPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), PoemRhymeDetailActivity.class);
                    intent.putExtra("param_word", zis.get(clickedPosition).getZi());
                    openActivity(intent);
                    setSelectedPosition(clickedPosition);
                    // A full rebind redraws the previously selected cell unselected along with the
                    // new selection.
                    notifyDataSetChanged();
                }
            });
        }

        private void setSelectedPosition(int position) {
            selectedPosition = position;
        }
    }

    private class RhymeViewHolder extends RecyclerView.ViewHolder {
        private TextView ziView;
        private TextView commentView;

        public RhymeViewHolder(@NonNull View itemView) {
            super(itemView);
            ziView = itemView.findViewById(R.id.item_poem_name);
            commentView = itemView.findViewById(R.id.item_desc);
        }
    }
}
