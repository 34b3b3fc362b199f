/*
 * Binds the views of the activity_poem_memory_exam_detail layout. inflate builds the view tree and
 * hands its root to bind, which finds the four required child views by ID. bind then wraps them
 * with the root in one instance whose fields never change. Callers use getRoot as the content view
 * and the public fields for direct access. If the layout lacks any of the four IDs, bind throws
 * instead of returning a partial binding.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.kk.poem.R;

public final class ActivityPoemMemoryExamDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to LinearLayout, so a layout with a different root
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnPoemMore;

  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final TextView poemExamTitle;

  @NonNull
  public final ViewPager poemExamViewpager;

  private ActivityPoemMemoryExamDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnPoemMore, @NonNull ImageButton imageBack,
      @NonNull TextView poemExamTitle, @NonNull ViewPager poemExamViewpager) {
    this.rootView = rootView;
    this.btnPoemMore = btnPoemMore;
    this.imageBack = imageBack;
    this.poemExamTitle = poemExamTitle;
    this.poemExamViewpager = poemExamViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoemMemoryExamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoemMemoryExamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // left to the next step. When attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.activity_poem_memory_exam_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoemMemoryExamDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_poem_more;
      // Lookups run in a fixed order, so when several views are absent the error names only the
      // first one in this order.
      ImageButton btnPoemMore = ViewBindings.findChildViewById(rootView, id);
      if (btnPoemMore == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.poem_exam_title;
      TextView poemExamTitle = ViewBindings.findChildViewById(rootView, id);
      if (poemExamTitle == null) {
        break missingId;
      }

      id = R.id.poem_exam_viewpager;
      ViewPager poemExamViewpager = ViewBindings.findChildViewById(rootView, id);
      if (poemExamViewpager == null) {
        break missingId;
      }

      return new ActivityPoemMemoryExamDetailBinding((LinearLayout) rootView, btnPoemMore,
          imageBack, poemExamTitle, poemExamViewpager);
    }
    // id still holds the last ID tried. For example, if image_back is missing after btn_poem_more
    // was found, id is R.id.image_back and getResourceName gives its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
