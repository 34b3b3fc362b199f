/*
 * Wires PoemMemorySetDetailActivity's annotated fields and click methods to the views in its
 * layout. The constructor finds each required view by id, assigns it to the activity's field, and
 * attaches listeners that call onClickAddSystemPlan and onClickBack. The clickable views are kept
 * so that unbind can detach their listeners and clear every field.
 */
package com.kk.poem.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.poem.R;

public class PoemMemorySetDetailActivity_ViewBinding implements Unbinder {
  private PoemMemorySetDetailActivity target;

  private View viewAddSystemPlan;

  private View viewBack;

  /**
   * Uses the window's decor view as the search root, so this must run after setContentView has
   * inflated the layout.
   */
  @UiThread
  public PoemMemorySetDetailActivity_ViewBinding(PoemMemorySetDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoemMemorySetDetailActivity_ViewBinding(final PoemMemorySetDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.poem_detail_title, "field 'mTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.poem_swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.poem_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the mBtnAddSystemPlan field and its click handler. The description
    // string names both for the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_add_system_plan, "field 'mBtnAddSystemPlan' and method 'onClickAddSystemPlan'");
    target.mBtnAddSystemPlan = Utils.castView(view, R.id.btn_add_system_plan, "field 'mBtnAddSystemPlan'", FrameLayout.class);
    viewAddSystemPlan = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open two dialogs
    // or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddSystemPlan();
      }
    });
    target.mAddSystemPlanText = Utils.findRequiredViewAsType(source, R.id.add_system_plan_text, "field 'mAddSystemPlanText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoemMemorySetDetailActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBtnAddSystemPlan = null;
    target.mAddSystemPlanText = null;

    // Removing the listeners drops their references to the activity's methods; the stored views
    // are then nulled as well.
    viewAddSystemPlan.setOnClickListener(null);
    viewAddSystemPlan = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
