/*
 * Binds a selectable text button from R.layout.selectable_text_btn_layout: an indicator view, a
 * label and a message tip image inside a RelativeLayout root. inflate builds the tree and bind
 * resolves the three ids in order, returning a filled holder or throwing for the first id it
 * cannot find.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class SelectableTextBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView messageTips;

  private SelectableTextBtnLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View indicator, @NonNull TextView text, @NonNull ImageView messageTips) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.text = text;
    this.messageTips = messageTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableTextBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableTextBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selectable_text_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableTextBtnLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectable_btn_indicator;
      // The indicator is typed as plain View, so the layout may use any view class for it, while
      // the next two must be a TextView and an ImageView or the assignment throws
      // ClassCastException.
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.selectable_btn_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.selectable_message_tips;
      ImageView messageTips = ViewBindings.findChildViewById(rootView, id);
      if (messageTips == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new SelectableTextBtnLayoutBinding((RelativeLayout) rootView, indicator, text,
          messageTips);
    }
    // Reached only through a break; the message gives the missing id's full resource name, such as
    // the one for selectable_message_tips when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
