/*
 * Shows rhyme categories from the flat catalog as a three-column grid, with each group heading on
 * its own row above its rhymes, and opens PoemFlatRhymeActivity for a tapped rhyme. initView sets
 * up the grid, its span lookup and a spacing decoration, then attaches FlatRhymeAdapter and gets
 * the activity-scoped PoemRhymeViewModel. It registers the observer and shows the loading view
 * before starting the load. The observer turns a successful Resource into the shared items list,
 * which both the span lookup and the adapter read. The adapter also keeps a selected position to
 * highlight the last tapped rhyme.
 */
package com.kk.poem.view.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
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
import com.kk.poem.activity.PoemFlatRhymeActivity;
import com.kk.poem.bean.Resource;
import com.kk.poem.bean.Status;
import com.kk.poem.databinding.FragmentPoemFlatRhymeBinding;
import com.kk.poem.mvvm.model.PoemRhymeViewModel;
import com.kk.poem.net.netbean.PoemFlatRhymeCatalogRet;
import com.kk.poem.utils.FontUtil;

import java.util.ArrayList;
import java.util.List;

public class PoemFlatRhymeFragment extends BaseViewBindingFragment<FragmentPoemFlatRhymeBinding> {


    // Flattened list: each group header is followed by its rhymes
    private ArrayList<FlatRhymeItem> items = new ArrayList<>();
    private FlatRhymeAdapter adapter;
    private PoemRhymeViewModel viewModel;

    private int spacing;
    private int halfSpacing;


    @Override
    public void initView(@Nullable Bundle savedInstanceState, View parent) {

        // The result of AppUtils.dipToPixels for 8 is truncated to an int and then halved with
        // integer division, so a spacing of 17 gives a halfSpacing of 8.
        spacing = (int) AppUtils.dipToPixels(getActivity(), 8);
        halfSpacing = spacing / 2;

        // Three columns; the span lookup below returns 3 for headers, so they must agree with this
        // count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // Group headers span the full row, rhymes take one cell each
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the same items list the adapter uses, so spans and rows stay aligned. For
                // example, a group with 5 rhymes takes a header row, then rows of 3 and 2 cells,
                // and the next header starts a fresh row because it needs all 3 spans.
                FlatRhymeItem item = items.get(position);
                if (item.isGroup) {
                    return 3;
                } else
                    return 1;
            }
        });
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                parent.getChildAdapterPosition(view);

                // Every cell gets spacing on both sides, so neighbouring cells sit 2×spacing apart
                // and the outer cells are inset by spacing. The top and bottom halves add up to
                // one spacing between rows; with a spacing of 16, that is 32 between cells and 16
                // between rows.
                outRect.left = spacing;
                outRect.right = spacing;

                outRect.top = halfSpacing;
                outRect.bottom = halfSpacing;
            }
        };

        binding.rhymeRecyclerView.setLayoutManager(gridLayoutManager);
        binding.rhymeRecyclerView.addItemDecoration(decoration);

        adapter = new FlatRhymeAdapter();
        binding.rhymeRecyclerView.setAdapter(adapter);

        viewModel = new ViewModelProvider(getActivity()).get(PoemRhymeViewModel.class);

        // The observer is registered before the loading view is shown and the load is started.
        observeCatalogs();

        // Shown here and hidden on the first emission of any status.
        binding.loadingView.setVisibility(View.VISIBLE);
        viewModel.loadFlatCatalog();

    }

    private void observeCatalogs() {
        viewModel.getFlatCatalogResult().observe(getViewLifecycleOwner(), new Observer<Resource<PoemFlatRhymeCatalogRet>>() {
            @Override
            public void onChanged(Resource<PoemFlatRhymeCatalogRet> ret) {

                binding.loadingView.setVisibility(View.GONE);

                // Only SUCCESS and FAILED are handled; any other status just hides the loading
                // view.
                Status status = ret.status;
                if (status == Status.SUCCESS) {

                    List<PoemFlatRhymeCatalogRet.FlatRhymeCatalog> catalogs = ret.data.getCatalogs();
                    // An empty catalog list keeps the previous items, but the adapter is still
                    // refreshed.
                    if (!catalogs.isEmpty()) {

                        // Clearing first makes a repeated success replace the list instead of
                        // appending duplicate groups.
                        items.clear();
                        for (PoemFlatRhymeCatalogRet.FlatRhymeCatalog catalog : catalogs) {

                            // A header holds only classify. For example, group A with rhymes x and
                            // y becomes A, x, y, each child repeating A as its classify for the
                            // Intent.
                            FlatRhymeItem groupItem = new FlatRhymeItem();
                            groupItem.isGroup = true;
                            groupItem.classify = catalog.getClassify();
                            items.add(groupItem);

                            for (String rhyme : catalog.getRhymes()) {
                                FlatRhymeItem item = new FlatRhymeItem();
                                item.isGroup = false;
                                item.classify = catalog.getClassify();
                                item.name = rhyme;
                                items.add(item);
                            }

                        }

                    }
                    adapter.notifyDataSetChanged();
                } else if (status == Status.FAILED) {
                    // On failure the existing items stay on screen and only a toast with the
                    // network_disabled string appears.
                    UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                }


            }
        });
    }


    /**
     * Builds header and rhyme cells from items and highlights the cell at selectedPosition. A
     * selectedPosition of -1 matches no row, so nothing is highlighted before the first tap.
     */
    private class FlatRhymeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        // Position of the last clicked rhyme, highlighted with a different background
        private int selectedPosition = -1;
        private int groupViewType = 0;
        private int childViewType = 1;

        /**
         * Only records the index; the caller must rebind rows for the highlight to move.
         */
        private void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {

            FlatRhymeItem item = items.get(position);
            if (item.isGroup) {
                return groupViewType;
            } else {
                return childViewType;
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == groupViewType) {

                View itemView = getLayoutInflater().inflate(R.layout.item_poem_rhyme_group, parent, false);
                return new FlatRhymeGroupHolder(itemView);

            } else {

                View itemView = getLayoutInflater().inflate(R.layout.item_poem_rhyme_child, parent, false);
                return new FlatRhymeChildHolder(itemView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


            if (holder instanceof FlatRhymeGroupHolder) {
                FlatRhymeGroupHolder groupHolder = (FlatRhymeGroupHolder) holder;
                FlatRhymeItem item = items.get(position);
                groupHolder.groupView.setText(item.classify);
                FontUtil.applyFont(getActivity(), groupHolder.groupView);
            } else if (holder instanceof FlatRhymeChildHolder) {
                FlatRhymeChildHolder childHolder = (FlatRhymeChildHolder) holder;
                FlatRhymeItem item = items.get(position);

                childHolder.nameView.setText(item.name);

                FontUtil.applyFont(getActivity(), childHolder.nameView);

                // The background is set in both branches because a recycled holder keeps the
                // background of the row it last showed.
                if (selectedPosition == position) {
                    childHolder.itemView.setBackgroundResource(R.drawable.circle_corner_blue_big_layout);
                } else {
                    childHolder.itemView.setBackgroundResource(R.drawable.search_circle_corner_layout);
                }


                childHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // NO_POSITION means the holder no longer maps to an adapter row, for
                        // example during a layout update, so the tap is ignored.
                        int clickedPosition = childHolder.getAbsoluteAdapterPosition();
                        if (clickedPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        FlatRhymeItem item = items.get(clickedPosition);
                        Intent intent = new Intent(getActivity(), PoemFlatRhymeActivity.class);
                        intent.putExtra("param_rhyme_classify", item.classify);
                        intent.putExtra("param_rhyme", item.name);
                        openActivity(intent);

                        // Stored as an index, not an item, so after a rebuild it marks whatever
                        // rhyme then sits at that position. notifyDataSetChanged rebinds every
                        // row, so the old cell reverts and the tapped one gets the blue
                        // background.
                        setSelectedPosition(clickedPosition);
                        notifyDataSetChanged();
                    }
                });


            }

        }
    }


    /**
     * One row of the flattened list; for headers, name stays null.
     */
    private static class FlatRhymeItem {
        public boolean isGroup;
        public String classify;
        public String name;
    }

    /**
     * Header holder; the category label sits in the view with id text.
     */
    private class FlatRhymeGroupHolder extends RecyclerView.ViewHolder {

        TextView groupView;

        public FlatRhymeGroupHolder(View itemView) {
            super(itemView);
            groupView = (TextView) itemView.findViewById(R.id.text);
            FontUtil.applyFont(getActivity(), groupView);
        }
    }

    /**
     * Rhyme-cell holder; its itemView background carries the selection highlight.
     */
    private class FlatRhymeChildHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        public FlatRhymeChildHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.rhyme_name);
            FontUtil.applyFont(getActivity(), nameView);
        }
    }
}
