/*
 * Binds the views of the group racing screen to PoemPKGroupRacingActivity fields, covering both
 * groups' portraits, member lists and progress views, the countdown, the poem area and the
 * input-selection views. It also sends clicks on the submit button and the back image to
 * onClickSubmit and onClickBack. The two-argument constructor does every lookup in one pass under
 * the source view, and any missing view or view of the wrong class throws there. unbind nulls all
 * seventeen fields, removes both click listeners and drops the target, so it works only once.
 */
package com.kk.poem.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.poem.R;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.CountdownCircleView;

public class PoemPKGroupRacingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private PoemPKGroupRacingActivity target;

  /**
   * Retained so unbind can detach the submit listener, since mBtnSubmit on the activity is nulled
   * separately.
   */
  private View submitView;

  private View backView;

  @UiThread
  public PoemPKGroupRacingActivity_ViewBinding(PoemPKGroupRacingActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoemPKGroupRacingActivity_ViewBinding(final PoemPKGroupRacingActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view has
    // another class; the quoted text names the field in that error.
    target.mLeaderImage = Utils.findRequiredViewAsType(source, R.id.leader_portrait, "field 'mLeaderImage'", CircleImageView.class);
    target.mMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_recyclerview, "field 'mMemberRecyclerView'", RecyclerView.class);
    target.mProgressBarMyGroup = Utils.findRequiredViewAsType(source, R.id.my_subject_progress, "field 'mProgressBarMyGroup'", ProgressBar.class);
    target.mProgressTextMyGroup = Utils.findRequiredViewAsType(source, R.id.my_subject_progress_text, "field 'mProgressTextMyGroup'", TextView.class);
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'mCountdownView'", CountdownCircleView.class);
    target.mRivalLeaderImage = Utils.findRequiredViewAsType(source, R.id.rival_leader_portrait, "field 'mRivalLeaderImage'", CircleImageView.class);
    target.mRivalMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.rival_member_recyclerview, "field 'mRivalMemberRecyclerView'", RecyclerView.class);
    target.mProgressBarRivalGroup = Utils.findRequiredViewAsType(source, R.id.rival_subject_progress, "field 'mProgressBarRivalGroup'", ProgressBar.class);
    target.mProgressTextRivalGroup = Utils.findRequiredViewAsType(source, R.id.rival_subject_progress_text, "field 'mProgressTextRivalGroup'", TextView.class);
    target.mPoemName = Utils.findRequiredViewAsType(source, R.id.poem_name, "field 'mPoemName'", TextView.class);
    target.mPoemAuthor = Utils.findRequiredViewAsType(source, R.id.poem_author, "field 'mPoemAuthor'", TextView.class);
    target.mPoemContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.poem_content_layout, "field 'mPoemContentLinearLayout'", LinearLayout.class);
    // The submit view is found once as a plain View so the listener can be attached to it, then
    // cast to TextView for the field; a view of any other class fails in castView.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
    submitView = view;
    // Debouncing keeps a fast double tap from calling onClickSubmit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    // mBtnSpeech is only stored; unlike the submit button it gets no click listener here.
    target.mBtnSpeech = Utils.findRequiredViewAsType(source, R.id.btn_speech, "field 'mBtnSpeech'", TextView.class);
    target.mInputSelectText = Utils.findRequiredViewAsType(source, R.id.input_select_text, "field 'mInputSelectText'", TextView.class);
    target.mPoemInputSelectLayout = Utils.findRequiredViewAsType(source, R.id.input_select_layout, "field 'mPoemInputSelectLayout'", LinearLayout.class);
    target.mPoemInputSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.input_select_recyclerview, "field 'mPoemInputSelectRecyclerView'", RecyclerView.class);
    // The back image gets only a click handler and no field, so backView is its sole reference
    // here.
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
    PoemPKGroupRacingActivity target = this.target;
    // Clearing target before the fields means a second call fails fast rather than touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeaderImage = null;
    target.mMemberRecyclerView = null;
    target.mProgressBarMyGroup = null;
    target.mProgressTextMyGroup = null;
    target.mCountdownView = null;
    target.mRivalLeaderImage = null;
    target.mRivalMemberRecyclerView = null;
    target.mProgressBarRivalGroup = null;
    target.mProgressTextRivalGroup = null;
    target.mPoemName = null;
    target.mPoemAuthor = null;
    target.mPoemContentLinearLayout = null;
    target.mBtnSubmit = null;
    target.mBtnSpeech = null;
    target.mInputSelectText = null;
    target.mPoemInputSelectLayout = null;
    target.mPoemInputSelectRecyclerView = null;

    // Removing the listeners releases the activity reference they capture through the final target
    // parameter.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
