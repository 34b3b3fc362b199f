/*
 * Holds typed views for one storage entry row from R.layout.sdcard_item: a choose image, a path
 * text and a usage text under a LinearLayout root. inflate creates the tree and bind resolves the
 * three ids in order, either returning a full holder or throwing with the name of the first absent
 * id.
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

import com.kk.poem.R;

public final class SdcardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chooseImage;

  @NonNull
  public final TextView sdcardPath;

  @NonNull
  public final TextView usageInfo;

  private SdcardItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView chooseImage,
      @NonNull TextView sdcardPath, @NonNull TextView usageInfo) {
    this.rootView = rootView;
    this.chooseImage = chooseImage;
    this.sdcardPath = sdcardPath;
    this.usageInfo = usageInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdcardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdcardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching waits for the check below, so
    // attachToParent true with no parent fails at addView.
    View root = inflater.inflate(R.layout.sdcard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdcardItemBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path below; because id is set
    // first, text_usage_info is reported when only that view is absent.
    missingId: {
      id = R.id.image_choose;
      ImageView chooseImage = ViewBindings.findChildViewById(rootView, id);
      if (chooseImage == null) {
        break missingId;
      }

      id = R.id.text_sdcard_path;
      TextView sdcardPath = ViewBindings.findChildViewById(rootView, id);
      if (sdcardPath == null) {
        break missingId;
      }

      id = R.id.text_usage_info;
      TextView usageInfo = ViewBindings.findChildViewById(rootView, id);
      if (usageInfo == null) {
        break missingId;
      }

      return new SdcardItemBinding((LinearLayout) rootView, chooseImage, sdcardPath, usageInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
