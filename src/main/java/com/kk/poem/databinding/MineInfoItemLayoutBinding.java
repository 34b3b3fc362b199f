/*
 * Binds the three children of the mine_info_item_layout layout, whose root is a RelativeLayout, to
 * typed fields. Inflation always goes through bind. bind looks up the image, the once-tips image
 * and the text in that order and builds the binding only when all three are found. A missing child
 * stops binding with a NullPointerException that names the first absent ID.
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

public final class MineInfoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mineItemImg;

  @NonNull
  public final ImageView mineItemOnceTips;

  @NonNull
  public final TextView mineItemText;

  private MineInfoItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mineItemImg,
      @NonNull ImageView mineItemOnceTips, @NonNull TextView mineItemText) {
    this.rootView = rootView;
    this.mineItemImg = mineItemImg;
    this.mineItemOnceTips = mineItemOnceTips;
    this.mineItemText = mineItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout params here; attaching happens separately,
    // so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.mine_info_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineInfoItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.mine_item_img;
      ImageView mineItemImg = ViewBindings.findChildViewById(rootView, id);
      if (mineItemImg == null) {
        break missingId;
      }

      id = R.id.mine_item_once_tips;
      ImageView mineItemOnceTips = ViewBindings.findChildViewById(rootView, id);
      if (mineItemOnceTips == null) {
        break missingId;
      }

      id = R.id.mine_item_text;
      TextView mineItemText = ViewBindings.findChildViewById(rootView, id);
      if (mineItemText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new MineInfoItemLayoutBinding((RelativeLayout) rootView, mineItemImg, mineItemOnceTips,
          mineItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
