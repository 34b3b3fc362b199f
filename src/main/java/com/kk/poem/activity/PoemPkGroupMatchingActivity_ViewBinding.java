/*
 * Looks up the views of the group-matching activity in a layout and assigns them to the activity's
 * fields, then routes clicks on the back image to onClickBack. The one-argument constructor
 * searches the window's decor view, and the two-argument constructor does the lookups against any
 * root view it is given. unbind reverses the work: it nulls every assigned field and detaches the
 * back listener. unbind may run only once, because a second call finds target already null and
 * throws.
 */
package com.kk.poem.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.poem.R;
import com.kk.poem.view.CircleImageView;

public class PoemPkGroupMatchingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind, so a null value marks the bindings
   * as already released.
   */
  private PoemPkGroupMatchingActivity target;

  /**
   * Kept only so unbind can remove the click listener it installs.
   */
  private View backView;

  @UiThread
  public PoemPkGroupMatchingActivity_ViewBinding(PoemPkGroupMatchingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoemPkGroupMatchingActivity_ViewBinding(PoemPkGroupMatchingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: ButterKnife fails with an error that quotes the description string
    // if the id is missing from the layout or the view has the wrong type.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingText'", TextView.class);
    target.mMatchingTimeText = Utils.findRequiredViewAsType(source, R.id.matching_time_text, "field 'mMatchingTimeText'", TextView.class);
    target.mConfirmingTimeText = Utils.findRequiredViewAsType(source, R.id.confirming_time_text, "field 'mConfirmingTimeText'", TextView.class);
    target.mPkStartText = Utils.findRequiredViewAsType(source, R.id.pk_starting_text, "field 'mPkStartText'", TextView.class);
    target.mPKStartCountdownText = Utils.findRequiredViewAsType(source, R.id.pk_starting_countdown_text, "field 'mPKStartCountdownText'", TextView.class);
    target.mLeaderImage = Utils.findRequiredViewAsType(source, R.id.leader_portrait, "field 'mLeaderImage'", CircleImageView.class);
    target.mMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_recyclerview, "field 'mMemberRecyclerView'", RecyclerView.class);
    target.mRivalLeaderImage = Utils.findRequiredViewAsType(source, R.id.rival_leader_portrait, "field 'mRivalLeaderImage'", CircleImageView.class);
    // Assigned as a plain View with no type cast, unlike the other fields.
    target.mRivalEmptyView = Utils.findRequiredView(source, R.id.rival_portrait_front, "field 'mRivalEmptyView'");
    target.mRivalMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.rival_member_recyclerview, "field 'mRivalMemberRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClickBack'");
    backView = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive right after one is handled,
    // so a double tap calls onClickBack once.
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
    PoemPkGroupMatchingActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that may already belong to
    // a newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mLoadingText = null;
    target.mMatchingTimeText = null;
    target.mConfirmingTimeText = null;
    target.mPkStartText = null;
    target.mPKStartCountdownText = null;
    target.mLeaderImage = null;
    target.mMemberRecyclerView = null;
    target.mRivalLeaderImage = null;
    target.mRivalEmptyView = null;
    target.mRivalMemberRecyclerView = null;

    // The listener closure holds the activity, so it is removed before backView is dropped.
    backView.setOnClickListener(null);
    backView = null;
  }
}
