/*
 * Binds the exam activity's title, pager and "more" button fields to their views by id. It also
 * wires the "more" and back buttons to onClickMore and onClickBack through debouncing click
 * listeners. unbind reverses this and may run only once.
 */
package com.kk.poem.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.poem.R;

public class PoemMemoryPlanExamActivity_ViewBinding implements Unbinder {
  private PoemMemoryPlanExamActivity target;

  private View moreButtonView;

  private View backButtonView;

  @UiThread
  public PoemMemoryPlanExamActivity_ViewBinding(PoemMemoryPlanExamActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoemMemoryPlanExamActivity_ViewBinding(final PoemMemoryPlanExamActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups fail if an id is missing from the layout, and the text names the
    // field or method involved.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.poem_exam_title, "field 'mTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.poem_exam_viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_poem_more, "field 'mBtnMore' and method 'onClickMore'");
    target.mBtnMore = view;
    moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClickBack'");
    backButtonView = view;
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
    PoemMemoryPlanExamActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mViewPager = null;
    target.mBtnMore = null;

    // Clears the listeners so the views no longer call back into the released activity.
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
