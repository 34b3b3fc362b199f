/*
 * Shows cilin rhyme categories as a vertical list, each group heading followed by its named
 * rhymes, and opens PoemCilinRhymeActivity for a tapped rhyme. initView wires the RecyclerView to
 * CilinRhymeAdapter, gets PoemRhymeViewModel, attaches the catalog observer and then starts the
 * load. Each emitted catalog is flattened into the shared items list. The adapter reads that list
 * for counts, view types and binding, so items must be rebuilt before notifyDataSetChanged runs.
 */
package com.kk.poem.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.common.utils.AppUtils;
import com.kk.poem.R;
import com.kk.poem.activity.PoemCilinRhymeActivity;
import com.kk.poem.databinding.FragmentPoemFlatRhymeBinding;
import com.kk.poem.mvvm.model.PoemRhymeViewModel;
import com.kk.poem.net.netbean.PoemCilinRhymeCatalogRet;
import com.kk.poem.utils.FontUtil;

import java.util.ArrayList;
import java.util.List;

public class PoemCilinRhymeFragment extends BaseViewBindingFragment<FragmentPoemFlatRhymeBinding> {

    // Flattened list: each group header is followed by its rhyme entries
    private ArrayList<CilinRhymeItem> items = new ArrayList<>();
    private int spacing;
    private int halfSpacing;
    private CilinRhymeAdapter adapter;
    private PoemRhymeViewModel viewModel;

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View parent) {
        spacing = (int) AppUtils.dipToPixels(getActivity(), 8);
        halfSpacing = spacing / 2;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.rhymeRecyclerView.setLayoutManager(linearLayoutManager);


        adapter  = new CilinRhymeAdapter();
        binding.rhymeRecyclerView.setAdapter(adapter);

        // Scoped to the host activity, so every fragment of that activity asking for
        // PoemRhymeViewModel shares this instance and its loaded data.
        viewModel = new ViewModelProvider(getActivity()).get(PoemRhymeViewModel.class);

        // The observer is attached first, then the load is triggered; its result reaches the list
        // only through that observer.
        observeCatalogs();
        viewModel.loadCilinCatalog();

    }

    private void observeCatalogs() {

        viewModel.getCilinCatalog().observe(getViewLifecycleOwner(), new Observer<PoemCilinRhymeCatalogRet>() {
            @Override
            public void onChanged(PoemCilinRhymeCatalogRet ret) {
                // Hidden on every emission, a null one included, so any reported result ends the
                // loading state.
                binding.loadingView.setVisibility(View.GONE);
                if (ret != null){


                    List<PoemCilinRhymeCatalogRet.CilinRhymeCatalog> catalogs = ret.getCatalogs();
                    // An empty catalog list leaves the previous items in place, but the adapter is
                    // still notified below.
                    if (!catalogs.isEmpty()){

                        // Clearing first makes a repeated emission replace the list instead of
                        // appending duplicate groups.
                        items.clear();
                        for (PoemCilinRhymeCatalogRet.CilinRhymeCatalog catalog : catalogs) {

                            // A header row carries only the classify label. For example, catalog A
                            // with two names and catalog B with one flatten to A, a1, a2, B, b1,
                            // which is five rows.
                            CilinRhymeItem groupItem = new CilinRhymeItem();
                            groupItem.isGroup = true;
                            groupItem.classify = catalog.getClassify();

                            items.add(groupItem);

                            for (PoemCilinRhymeCatalogRet.CilinRhymeCatalog.CilinRhymeCatalogRhyme rhyme : catalog.getNames()) {
                                CilinRhymeItem rhymeItem = new CilinRhymeItem();
                                rhymeItem.isGroup = false;
                                // Each child repeats its group's classify, so a tap can send it
                                // without searching back for the header.
                                rhymeItem.classify = catalog.getClassify();
                                rhymeItem.name = rhyme.getName();
                                // Copies the rhyme strings into the item's own list, which later
                                // travels in the Intent.
                                rhymeItem.rhymes.addAll(rhyme.getRhymes());

                                items.add(rhymeItem);
                            }

                        }

                    }
                    // A full refresh, because a rebuild can change the list's whole shape; it runs
                    // for any non-null result.
                    adapter.notifyDataSetChanged();

                }
            }
        });

    }

    /**
     * Serves two row kinds from the flat items list: headers inflate item_poem_rhyme_group and
     * every other row inflates item_poem_cilin_rhyme_child.
     */
    private class CilinRhymeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private int viewTypeGroup = 0;
        private int viewTypeChild = 1;

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            CilinRhymeItem item = items.get(position);
            if (item.isGroup){
                return viewTypeGroup;
            }
            return viewTypeChild;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Any view type other than the group type is built as a child row.
            if (viewType == viewTypeGroup){
                View itemView = getLayoutInflater().inflate(R.layout.item_poem_rhyme_group,parent,false);
                return new RhymeGroupHolder(itemView);
            }

            View itemView = getLayoutInflater().inflate(R.layout.item_poem_cilin_rhyme_child,parent,false);
            return new RhymeChildHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The holder's class picks the binding branch, and it matches the item because
            // onCreateViewHolder chose the holder from getItemViewType.
            if (holder instanceof RhymeGroupHolder){
                RhymeGroupHolder groupHolder = (RhymeGroupHolder)holder;

                CilinRhymeItem item = items.get(position);
                groupHolder.groupView.setText(item.classify);
                FontUtil.applyFont(getActivity(),groupHolder.groupView);

            }else if (holder instanceof RhymeChildHolder){

                RhymeChildHolder childHolder = (RhymeChildHolder)holder;

                CilinRhymeItem item = items.get(position);

                childHolder.nameView.setText(item.name);
                FontUtil.applyFont(getActivity(),childHolder.nameView);

                childHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read at tap time rather than captured at bind time,
                        // because later rebinding can move the holder to another row.
                        CilinRhymeItem item = items.get(childHolder.getAbsoluteAdapterPosition());
                        Intent intent = new Intent(getActivity(), PoemCilinRhymeActivity.class);
                        intent.putExtra("param_rhyme_classify",item.classify);
                        intent.putExtra("param_name",item.name);
                        // An ArrayList<String> resolves to the Serializable overload of putExtra,
                        // so the whole rhyme list reaches the activity.
                        intent.putExtra("param_rhyme",item.rhymes);

                        openActivity(intent);

                    }
                });

            }
        }
    }

    /**
     * One row of the flattened list. For headers, name stays null and rhymes stays empty.
     */
    private static class CilinRhymeItem{
        public boolean isGroup;
        public String classify;
        public String name;
        public ArrayList<String> rhymes = new ArrayList<>();
    }

    /**
     * Header holder; the category label sits in the view with id text.
     */
    private class RhymeGroupHolder extends RecyclerView.ViewHolder{

        TextView groupView;

        public RhymeGroupHolder(View itemView) {
            super(itemView);
            groupView = (TextView) itemView.findViewById(R.id.text);
            FontUtil.applyFont(getActivity(),groupView);
        }
    }

    /**
     * Rhyme-row holder; nameView shows the rhyme name.
     */
    private class RhymeChildHolder extends RecyclerView.ViewHolder{

        TextView nameView;

        public RhymeChildHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.rhyme_name);
            FontUtil.applyFont(getActivity(),nameView);
        }
    }

}
