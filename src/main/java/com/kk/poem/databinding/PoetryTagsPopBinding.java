/*
 * Binds the tags pop-up layout, which is a root LinearLayout holding one required TextView.
 * Inflate delegates to bind. bind either returns an object whose tagsText is set or throws, naming
 * tags_text as the missing id.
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

public final class PoetryTagsPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView tagsText;

  private PoetryTagsPopBinding(@NonNull LinearLayout rootLayout, @NonNull TextView tagsText) {
    this.rootLayout = rootLayout;
    // Non-null once construction succeeds, because bind calls this constructor only after
    // tags_text is found.
    this.tagsText = tagsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PoetryTagsPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoetryTagsPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides the layout params; attaching follows as a separate step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.poetry_tags_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoetryTagsPopBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tags_text;
      TextView tagsText = ViewBindings.findChildViewById(rootView, id);
      if (tagsText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; tagsText was already found
      // beneath it.
      return new PoetryTagsPopBinding((LinearLayout) rootView, tagsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
