/*
 * Binds views from the activity's layout into its fields, wires two click handlers, and later
 * releases them. The constructor looks up each required view by id under a root view, casts it,
 * and stores it on the activity. The start button and back image get listeners that call back into
 * the activity. unbind is meant to run once after construction: it nulls the fields and detaches
 * both listeners.
 */
package com.kk.poem.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.poem.R;
import com.kk.poem.view.CircleImageView;

public class PoemPKGroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were cleared, so a second unbind throws.
   */
  private PoemPKGroupDetailActivity target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View startGameView;

  private View backView;

  @UiThread
  public PoemPKGroupDetailActivity_ViewBinding(PoemPKGroupDetailActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoemPKGroupDetailActivity_ViewBinding(final PoemPKGroupDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.group_info_title, "field 'mTitleText'", TextView.class);
    target.mLeaderLayout = Utils.findRequiredViewAsType(source, R.id.group_leader_layout, "field 'mLeaderLayout'", LinearLayout.class);
    target.mLeaderImage = Utils.findRequiredViewAsType(source, R.id.group_leader_img, "field 'mLeaderImage'", CircleImageView.class);
    target.mLeaderName = Utils.findRequiredViewAsType(source, R.id.group_leader_name, "field 'mLeaderName'", TextView.class);
    target.mLeaderWinCount = Utils.findRequiredViewAsType(source, R.id.group_leader_win_count, "field 'mLeaderWinCount'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.members_swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.members_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // A single lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_start_group, "field 'mBtnStartGame' and method 'onClickStartGame'");
    target.mBtnStartGame = Utils.castView(view, R.id.btn_start_group, "field 'mBtnStartGame'", TextView.class);
    startGameView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStartGame();
      }
    });
    // Only the click is bound here; no field gets this view.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClickBack'");
    backView = view;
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
    PoemPKGroupDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mLeaderLayout = null;
    target.mLeaderImage = null;
    target.mLeaderName = null;
    target.mLeaderWinCount = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBtnStartGame = null;

    // Clearing the listeners drops the anonymous handlers, which hold the activity.
    startGameView.setOnClickListener(null);
    startGameView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
