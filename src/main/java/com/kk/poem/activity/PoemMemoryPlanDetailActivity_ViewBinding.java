/*
 * Binds the memory plan detail screen's views to its activity: the constructor looks up each
 * required id under a source view, assigns the activity's fields, and attaches debounced click
 * listeners that call the activity's handlers. The four view fields keep the clicked views so
 * unbind can detach them. Binding must happen after the layout is in place, and unbind may run
 * only once per binding.
 */
package com.kk.poem.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.poem.R;
import com.kk.poem.view.MultiListView;

/**
 * Wires PoemMemoryPlanDetailActivity's fields and click handlers. Every id is required, so a
 * missing view fails while binding.
 */
public class PoemMemoryPlanDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used as the already-unbound flag.
     */
    private PoemMemoryPlanDetailActivity target;

    private View backView;

    private View addPoemTextView;

    private View moreView;

    private View addPoemView;

    @UiThread
    public PoemMemoryPlanDetailActivity_ViewBinding(PoemMemoryPlanDetailActivity target) {
        // Binds against the window's decor view, so the activity's layout must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any root view holding these ids can be the source, not only the decor view.
     */
    @UiThread
    public PoemMemoryPlanDetailActivity_ViewBinding(final PoemMemoryPlanDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not a TextView; the quoted text names the
        // field in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.poem_detail_title, "field 'mTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.poem_swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mLsw = Utils.findRequiredViewAsType(source, R.id.poem_lsw, "field 'mLsw'", MultiListView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        // This button is both stored in mAddPoemText and wired to onClickAddPoem. btn_add_poem
        // below calls the same method.
        view = Utils.findRequiredView(source, R.id.btn_add_poem_text, "field 'mAddPoemText' and method 'onClickAddPoem'");
        target.mAddPoemText = Utils.castView(view, R.id.btn_add_poem_text, "field 'mAddPoemText'", TextView.class);
        addPoemTextView = view;
        // The Butter Knife debouncing listener drops rapid repeat clicks, so one double tap runs
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
            target.onClickAddPoem();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_poem_more, "field 'mBtnMore' and method 'onClickMore'");
        // mBtnMore is a plain View, so no cast is needed.
        target.mBtnMore = view;
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
            target.onClickMore();
            }
        });
        // The back view is held only so unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
            target.onBackClick();
            }
        });
        // A second trigger for onClickAddPoem; this view is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.btn_add_poem, "method 'onClickAddPoem'");
        addPoemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
            target.onClickAddPoem();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PoemMemoryPlanDetailActivity target = this.target;
        // Calling unbind twice throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind.
        target.mTitle = null;
        target.mRefreshLayout = null;
        target.mLsw = null;
        target.mEmptyView = null;
        target.mAddPoemText = null;
        target.mBtnMore = null;

        // Removing each listener drops the anonymous class's reference to the activity.
        addPoemTextView.setOnClickListener(null);
        addPoemTextView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        backView.setOnClickListener(null);
        backView = null;
        addPoemView.setOnClickListener(null);
        addPoemView = null;
    }
}
