/*
 * Binds one list row of R.layout.row_listview_item: bind resolves a NetworkImageView icon, a
 * split-line image and two text views under the root, and also exposes the root itself as
 * container. inflate creates the tree and passes it to bind, and the holder keeps every view in a
 * final field.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.kk.poem.R;

public final class RowListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView appIcon;

  @NonNull
  public final ImageView splitLine;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final TextView appName;

  private RowListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView appIcon, @NonNull ImageView splitLine,
      @NonNull LinearLayout container, @NonNull TextView explanation, @NonNull TextView appName) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.splitLine = splitLine;
    this.container = container;
    this.explanation = explanation;
    this.appName = appName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the root's layout attributes become LayoutParams; false keeps it detached
    // until addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListviewItemBinding bind(@NonNull View rootView) {
    int id;
    // On the first lookup that returns null the block is left with id naming that view, e.g.
    // image_split_line when the icon exists but the line does not.
    missingId: {
      id = R.id.image_app_icon;
      NetworkImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.image_split_line;
      ImageView splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      // container is the root cast, not a lookup, so it can never be missing and id is left
      // unchanged here; container and getRoot() give the same LinearLayout, and a root of another
      // type throws ClassCastException at this cast.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.text_app_explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.text_app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      return new RowListviewItemBinding((LinearLayout) rootView, appIcon, splitLine, container,
          explanation, appName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
