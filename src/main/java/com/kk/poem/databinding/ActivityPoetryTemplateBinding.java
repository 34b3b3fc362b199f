/*
 * Binds a layout whose LinearLayout root holds one required RecyclerView, and keeps that
 * RecyclerView in a final field. Both inflate overloads inflate the layout and pass its root to
 * bind. If the RecyclerView is not found, bind throws a NullPointerException that names its
 * resource id.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ActivityPoetryTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView contentRecyclerview;

  private ActivityPoetryTemplateBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView contentRecyclerview) {
    this.root = root;
    this.contentRecyclerview = contentRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPoetryTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoetryTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only provides layout params. The view is attached by the explicit
    // addView below, and only when asked.
    View root = inflater.inflate(R.layout.activity_poetry_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoetryTemplateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_recyclerview;
      RecyclerView contentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerview == null) {
        break missingId;
      }

      // Only the child is checked for null; the root is cast to LinearLayout without a type check.
      return new ActivityPoetryTemplateBinding((LinearLayout) rootView, contentRecyclerview);
    }
    // Built from the id still held in id when the block was left by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
