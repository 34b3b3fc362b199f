/*
 * Connects PoemMemoryPlanListActivity's annotated fields and click methods to its views and later
 * detaches them. The one-argument constructor searches the window's decor view, so the content
 * view must already be set. unbind clears every field and listener and may be called only once.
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

public class PoemMemoryPlanListActivity_ViewBinding implements Unbinder {
  private PoemMemoryPlanListActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners after the target fields
   * are cleared.
   */
  private View btnPlanNewView;

  private View imageBackView;

  @UiThread
  public PoemMemoryPlanListActivity_ViewBinding(PoemMemoryPlanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoemMemoryPlanListActivity_ViewBinding(final PoemMemoryPlanListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variant throw an IllegalStateException naming the described
    // field or method when the id is missing from the layout.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.plan_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_plan_new, "field 'mBtnNewPlan' and method 'onClickAddPlan'");
    target.mBtnNewPlan = Utils.castView(view, R.id.btn_plan_new, "field 'mBtnNewPlan'", TextView.class);
    btnPlanNewView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current click has
    // been handled, so a double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddPlan();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.plan_swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.plan_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onBackClick'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoemMemoryPlanListActivity target = this.target;
    // A second unbind throws instead of failing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBtnNewPlan = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;

    // Removing the listeners drops the views' references to the activity that the listener
    // closures hold.
    btnPlanNewView.setOnClickListener(null);
    btnPlanNewView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
