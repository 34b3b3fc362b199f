/*
 * Binds the R.layout.ac_approve_topic_desc tree and exposes one Button and four TextViews, found
 * by id under the root. The inflate overloads lead into bind, which builds the instance only if
 * every child is found and otherwise throws naming the first missing id.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class AcApproveTopicDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button approveStartBtn;

  @NonNull
  public final TextView approveText1;

  @NonNull
  public final TextView approveText2;

  @NonNull
  public final TextView approveText3;

  @NonNull
  public final TextView approveText4;

  private AcApproveTopicDescBinding(@NonNull LinearLayout rootView,
      @NonNull Button approveStartBtn, @NonNull TextView approveText1,
      @NonNull TextView approveText2, @NonNull TextView approveText3,
      @NonNull TextView approveText4) {
    this.rootView = rootView;
    this.approveStartBtn = approveStartBtn;
    this.approveText1 = approveText1;
    this.approveText2 = approveText2;
    this.approveText3 = approveText3;
    this.approveText4 = approveText4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcApproveTopicDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller places getRoot where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcApproveTopicDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so root is the inflated layout; the manual addView needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ac_approve_topic_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcApproveTopicDescBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run button first, then the texts in numeric order, so if approve_text_2 and
    // approve_text_4 are both missing the exception names approve_text_2.
    missingId: {
      id = R.id.approve_start_btn;
      Button approveStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (approveStartBtn == null) {
        break missingId;
      }

      id = R.id.approve_text_1;
      TextView approveText1 = ViewBindings.findChildViewById(rootView, id);
      if (approveText1 == null) {
        break missingId;
      }

      id = R.id.approve_text_2;
      TextView approveText2 = ViewBindings.findChildViewById(rootView, id);
      if (approveText2 == null) {
        break missingId;
      }

      id = R.id.approve_text_3;
      TextView approveText3 = ViewBindings.findChildViewById(rootView, id);
      if (approveText3 == null) {
        break missingId;
      }

      id = R.id.approve_text_4;
      TextView approveText4 = ViewBindings.findChildViewById(rootView, id);
      if (approveText4 == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is another type.
      return new AcApproveTopicDescBinding((LinearLayout) rootView, approveStartBtn, approveText1,
          approveText2, approveText3, approveText4);
    }
    // id still holds the failed lookup after the break and is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
