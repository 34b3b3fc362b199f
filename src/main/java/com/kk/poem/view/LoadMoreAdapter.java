/*
 * Adds one footer row after the subclass's data rows when showFooter allows it, with view type -1
 * and its own holder. Binding the footer triggers loading. If loading is enabled, canLoadMore
 * holds and there is data, the footer shows the progress and loading text and calls onLoadMore;
 * otherwise it shows the end text. Subclasses supply item creation, binding and counts.
 */
package com.kk.poem.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.poem.R;
import com.kk.poem.databinding.RecyclerviewFooterViewBinding;

/**
 * A RecyclerView adapter whose data rows are followed by a footer. When the footer comes into
 * view and more can be loaded, the listener is asked for the next page.
 */
public abstract class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * View types for data rows must differ from this value, or onCreateViewHolder builds a footer
     * for them.
     */
    private static final int TYPE_FOOTER = -1;

    private boolean loadMoreEnabled;
    private OnLoadMoreListener loadMoreListener;

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract boolean canLoadMore();

    protected abstract boolean showFooter();

    public abstract int getDataItemCount();

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Data rows use type 0 unless a subclass says otherwise.
     */
    public int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // The footer, when shown, sits at position getDataItemCount(). With 5 data rows the count
        // is 6 and position 5 is the footer.
        return getDataItemCount() + (showFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < getDataItemCount() ? getDataItemViewType(position) : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            RecyclerviewFooterViewBinding footer = RecyclerviewFooterViewBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterViewHolder(footer);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The check uses the holder's class, not the position, so a data row is never bound as a
        // footer.
        if (!(holder instanceof FooterViewHolder)) {
            onBindItemViewHolder(holder, position);
            return;
        }
        RecyclerviewFooterViewBinding footer = ((FooterViewHolder) holder).binding;
        // Requiring at least one data row keeps an empty list from asking for a next page.
        boolean more = loadMoreEnabled && canLoadMore() && getDataItemCount() > 0;
        footer.footerProgress.setVisibility(more ? View.VISIBLE : View.GONE);
        footer.footerTip.setText(more ? R.string.memory_load_more_loading : R.string.memory_load_more_end);
        if (more && loadMoreListener != null) {
            // This is called on each footer bind, so the listener can be asked again if the footer
            // is rebound before the page arrives.
            loadMoreListener.onLoadMore();
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        final RecyclerviewFooterViewBinding binding;

        FooterViewHolder(RecyclerviewFooterViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
