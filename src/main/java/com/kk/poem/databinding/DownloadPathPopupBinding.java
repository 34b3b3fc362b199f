/*
 * Inflates R.layout.download_path_popup and keeps its LinearLayout root with a ListView and a
 * TextView child. inflate always goes through bind, which resolves list_container first and
 * text_title_path second, and throws naming the first one absent.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class DownloadPathPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listContainer;

  @NonNull
  public final TextView textTitlePath;

  private DownloadPathPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listContainer, @NonNull TextView textTitlePath) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.textTitlePath = textTitlePath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadPathPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadPathPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the root is attached solely by the addView call, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.download_path_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadPathPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.list_container;
      ListView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.text_title_path;
      TextView textTitlePath = ViewBindings.findChildViewById(rootView, id);
      if (textTitlePath == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast requires the layout's root element
      // to be a LinearLayout.
      return new DownloadPathPopupBinding((LinearLayout) rootView, listContainer, textTitlePath);
    }
    // If list_container is absent, id still equals R.id.list_container, so the message is built
    // from that name and text_title_path is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
