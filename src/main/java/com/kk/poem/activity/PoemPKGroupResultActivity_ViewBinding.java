/*
 * Looks up the views of PoemPKGroupResultActivity's result layout by resource id, stores them in
 * the activity's fields, and routes clicks on four views to its handler methods. The constructor
 * does all lookups and listener wiring up front, throwing as soon as a required view is missing or
 * has the wrong type. unbind reverses this by nulling the activity's fields and detaching every
 * listener, and it may be called only once per binding.
 */
package com.kk.poem.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.poem.R;
import com.kk.poem.view.CircleImageView;

public class PoemPKGroupResultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings were already cleared.
   */
  private PoemPKGroupResultActivity target;

  /**
   * Kept only so unbind can detach this view's click listener later.
   */
  private View reviewView;

  private View shareView;

  private View againView;

  /**
   * The back image has no field on the activity, so this is the only reference through which its
   * listener can be removed.
   */
  private View backView;

  @UiThread
  public PoemPKGroupResultActivity_ViewBinding(PoemPKGroupResultActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoemPKGroupResultActivity_ViewBinding(final PoemPKGroupResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the source tree or the view is not a CircleImageView; the
    // quoted text names the field in that error.
    target.mLeaderImage = Utils.findRequiredViewAsType(source, R.id.leader_portrait, "field 'mLeaderImage'", CircleImageView.class);
    target.mMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_recyclerview, "field 'mMemberRecyclerView'", RecyclerView.class);
    target.mRivalLeaderImage = Utils.findRequiredViewAsType(source, R.id.rival_leader_portrait, "field 'mRivalLeaderImage'", CircleImageView.class);
    target.mRivalMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.rival_member_recyclerview, "field 'mRivalMemberRecyclerView'", RecyclerView.class);
    target.mScoreMe = Utils.findRequiredViewAsType(source, R.id.my_score_text, "field 'mScoreMe'", TextView.class);
    target.mScoreHim = Utils.findRequiredViewAsType(source, R.id.his_score_text, "field 'mScoreHim'", TextView.class);
    target.mResultImg = Utils.findRequiredViewAsType(source, R.id.pk_result_img, "field 'mResultImg'", ImageView.class);
    target.mResultText = Utils.findRequiredViewAsType(source, R.id.pk_result_text, "field 'mResultText'", TextView.class);
    target.mResultAnswerText = Utils.findRequiredViewAsType(source, R.id.pk_result_answer, "field 'mResultAnswerText'", TextView.class);
    // Looked up once as a plain View so the same instance gets both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_review, "field 'mBtnReview' and method 'onClickReview'");
    target.mBtnReview = Utils.castView(view, R.id.btn_review, "field 'mBtnReview'", TextView.class);
    reviewView = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap does not call
    // onClickReview twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReview();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onClickShare'");
    target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_again, "field 'mBtnAgain' and method 'onClickAgain'");
    target.mBtnAgain = Utils.castView(view, R.id.btn_again, "field 'mBtnAgain'", TextView.class);
    againView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgain();
      }
    });
    target.mMyHat = Utils.findRequiredViewAsType(source, R.id.my_hat, "field 'mMyHat'", ImageView.class);
    target.mHisHat = Utils.findRequiredViewAsType(source, R.id.his_hat, "field 'mHisHat'", ImageView.class);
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
    PoemPKGroupResultActivity target = this.target;
    // A second unbind fails here because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so later code in this method works only through the local
    // copy.
    this.target = null;

    target.mLeaderImage = null;
    target.mMemberRecyclerView = null;
    target.mRivalLeaderImage = null;
    target.mRivalMemberRecyclerView = null;
    target.mScoreMe = null;
    target.mScoreHim = null;
    target.mResultImg = null;
    target.mResultText = null;
    target.mResultAnswerText = null;
    target.mBtnReview = null;
    target.mBtnShare = null;
    target.mBtnAgain = null;
    target.mMyHat = null;
    target.mHisHat = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it after unbind.
    reviewView.setOnClickListener(null);
    reviewView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    againView.setOnClickListener(null);
    againView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
