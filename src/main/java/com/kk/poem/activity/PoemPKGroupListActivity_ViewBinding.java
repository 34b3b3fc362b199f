/*
 * Wires the views of a PoemPKGroupListActivity to its fields and sends clicks on the create-group
 * button and the back image to the activity's onClickCreateGroup and onClickBack. The constructor
 * looks up each view by id under the source view, which is the window's decor view in the
 * one-argument form, and fails through Utils if a required view is missing. unbind then clears
 * every bound field and both listeners, and it may run only once per binding.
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

public class PoemPKGroupListActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null value afterwards marks the binding as cleared, so a second unbind
   * throws.
   */
  private PoemPKGroupListActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in
   * target.mBtnCreateGroup.
   */
  private View createGroupView;

  private View backView;

  @UiThread
  public PoemPKGroupListActivity_ViewBinding(PoemPKGroupListActivity target) {
    // Searches from the decor view, so the activity's content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoemPKGroupListActivity_ViewBinding(final PoemPKGroupListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.group_swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_create_group, "field 'mBtnCreateGroup' and method 'onClickCreateGroup'");
    target.mBtnCreateGroup = view;
    createGroupView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not call
    // onClickCreateGroup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreateGroup();
      }
    });
    target.mCreateGroupText = Utils.findRequiredViewAsType(source, R.id.create_group_text, "field 'mCreateGroupText'", TextView.class);
    target.mCreateGroupFreeCountText = Utils.findRequiredViewAsType(source, R.id.create_group_count_text, "field 'mCreateGroupFreeCountText'", TextView.class);
    // The back image has no field on the activity; only its click handler is bound, so backView
    // exists just to let unbind remove that listener.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClickBack'");
    backView = view;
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
    PoemPKGroupListActivity target = this.target;
    // Taking target first and then nulling it makes a repeated unbind fail at once instead of
    // clearing an activity's fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mBtnCreateGroup = null;
    target.mCreateGroupText = null;
    target.mCreateGroupFreeCountText = null;

    // Removing the listeners drops the references they hold to the activity through the final
    // target parameter.
    createGroupView.setOnClickListener(null);
    createGroupView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
