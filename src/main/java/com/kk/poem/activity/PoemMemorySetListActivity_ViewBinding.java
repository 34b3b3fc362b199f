/*
 * Connects PoemMemorySetListActivity's fields and back-button click to views found by resource id,
 * and undoes this on unbind. The constructor looks up each required view, which fails with the
 * quoted field or method name if a view is missing or of the wrong type. It assigns each view into
 * the activity and attaches a click handler that calls onClickBack. unbind nulls those fields and
 * detaches the handler; it may run only once.
 */
package com.kk.poem.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.poem.R;

public class PoemMemorySetListActivity_ViewBinding implements Unbinder {

    private PoemMemorySetListActivity target;

    private View backView;

    @UiThread
    public PoemMemorySetListActivity_ViewBinding(PoemMemorySetListActivity target) {
        // Without an explicit source, views are searched in the window's decor view, so
        // setContentView must have run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PoemMemorySetListActivity_ViewBinding(final PoemMemorySetListActivity target, View source) {
        this.target = target;

        View view;
        target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.poem_set_top_title, "field 'mTopTitle'",
                TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.poem_swipeRefreshLayout,
                "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.poem_recyclerview, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mPoemPlanMineBtn = Utils.findRequiredView(source, R.id.poem_plan_mine_btn, "field 'mPoemPlanMineBtn'");
        target.mPoemPlanMineText = Utils.findRequiredViewAsType(source, R.id.poem_plan_mine_text,
                "field 'mPoemPlanMineText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onClickBack'");
        backView = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so one burst of taps calls
        // onClickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PoemMemorySetListActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopTitle = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mPoemPlanMineBtn = null;
        target.mPoemPlanMineText = null;

        // backView is kept only so its listener can be detached here.
        backView.setOnClickListener(null);
        backView = null;
    }
}
