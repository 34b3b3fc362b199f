/*
 * Connects PoemMemoryDetailFragment to its inflated layout. The constructor finds each annotated
 * view, failing if one is missing or has the wrong type, and routes submit button clicks to
 * onClickSubmit. unbind nulls those fields and removes the click listener, and it can run only
 * once per binding.
 */
package com.kk.poem.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.poem.R;

public class PoemMemoryDetailFragment_ViewBinding implements Unbinder {
  private PoemMemoryDetailFragment target;

  /**
   * Kept so unbind can remove the click listener from the submit button.
   */
  private View submitView;

  @UiThread
  public PoemMemoryDetailFragment_ViewBinding(final PoemMemoryDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mPoemScrollView = Utils.findRequiredViewAsType(source, R.id.poem_scrollview, "field 'mPoemScrollView'", ScrollView.class);
    target.mPoemName = Utils.findRequiredViewAsType(source, R.id.poem_name, "field 'mPoemName'", TextView.class);
    target.mPoemZuozhe = Utils.findRequiredViewAsType(source, R.id.poem_zuozhe, "field 'mPoemZuozhe'", TextView.class);
    target.mPoemContentLayoutParent = Utils.findRequiredViewAsType(source, R.id.poem_content_layout_parent, "field 'mPoemContentLayoutParent'", FrameLayout.class);
    target.mPoemContentLayout = Utils.findRequiredViewAsType(source, R.id.poem_content_layout, "field 'mPoemContentLayout'", LinearLayout.class);
    target.mPoemRecyclerView = Utils.findRequiredViewAsType(source, R.id.poem_recyclerview, "field 'mPoemRecyclerView'", RecyclerView.class);
    // Looked up once and used both for the field cast and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
    submitView = view;
    // The debouncing listener ignores rapid repeated clicks, so one tap triggers one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    target.mRightWordTextView = Utils.findRequiredViewAsType(source, R.id.text_right_word, "field 'mRightWordTextView'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PoemMemoryDetailFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPoemScrollView = null;
    target.mPoemName = null;
    target.mPoemZuozhe = null;
    target.mPoemContentLayoutParent = null;
    target.mPoemContentLayout = null;
    target.mPoemRecyclerView = null;
    target.mBtnSubmit = null;
    target.mRightWordTextView = null;
    target.mLoadingView = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
