/*
 * Binds the record header view. A root LinearLayout holds a ScrollableGridView and two TextViews,
 * one labelled hot and one labelled user by their ids. inflate produces the tree and hands it to
 * bind, which finds the grid first and then the two texts. It builds the object only when all
 * three are present and otherwise throws, naming the first id not found.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.ScrollableGridView;

public final class RecommendRecordHeadviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Found under recommend_record_gridview, and typed as ScrollableGridView, so the element with
   * that id must be of that class or a subclass.
   */
  @NonNull
  public final ScrollableGridView recordGridView;

  @NonNull
  public final TextView recordHotText;

  @NonNull
  public final TextView recordUserText;

  private RecommendRecordHeadviewBinding(@NonNull LinearLayout rootLayout,
      @NonNull ScrollableGridView recordGridView, @NonNull TextView recordHotText,
      @NonNull TextView recordUserText) {
    this.rootLayout = rootLayout;
    this.recordGridView = recordGridView;
    this.recordHotText = recordHotText;
    this.recordUserText = recordUserText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecommendRecordHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving the header detached; the caller adds it to a
    // list or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendRecordHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params; the addView below attaches when asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.recommend_record_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendRecordHeadviewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // The grid is looked up first; if it is missing, neither text is searched and the message
    // names recommend_record_gridview.
    missingId: {
      id = R.id.recommend_record_gridview;
      ScrollableGridView recordGridView = ViewBindings.findChildViewById(rootView, id);
      if (recordGridView == null) {
        break missingId;
      }

      id = R.id.recommend_record_hot_text;
      TextView recordHotText = ViewBindings.findChildViewById(rootView, id);
      if (recordHotText == null) {
        break missingId;
      }

      id = R.id.recommend_record_user_text;
      TextView recordUserText = ViewBindings.findChildViewById(rootView, id);
      if (recordUserText == null) {
        break missingId;
      }

      // The root element must be a LinearLayout, as getRoot declares; otherwise this cast throws
      // after all lookups have succeeded.
      return new RecommendRecordHeadviewBinding((LinearLayout) rootView, recordGridView,
          recordHotText, recordUserText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
