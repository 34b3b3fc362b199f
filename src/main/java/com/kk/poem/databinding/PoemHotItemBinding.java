/*
 * Holds references to the eight child views of the poem_hot_item layout under a LinearLayout root.
 * Among them are a plain View named line1 and a nested LinearLayout, lineGroup, with its own
 * TextView. Callers get an instance from inflate, which builds the view tree and passes its root
 * to bind, or from bind directly when the tree already exists. bind checks the children one at a
 * time in a fixed order and reaches the private constructor only when all eight are found.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class PoemHotItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemMingcheng;

  @NonNull
  public final TextView itemMoreBtn;

  @NonNull
  public final RelativeLayout itemMoreLayout;

  @NonNull
  public final TextView itemZhaiyao;

  @NonNull
  public final TextView itemZuozhe;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout lineGroup;

  @NonNull
  public final TextView lineGroupText;

  private PoemHotItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemMingcheng,
      @NonNull TextView itemMoreBtn, @NonNull RelativeLayout itemMoreLayout,
      @NonNull TextView itemZhaiyao, @NonNull TextView itemZuozhe, @NonNull View line1,
      @NonNull LinearLayout lineGroup, @NonNull TextView lineGroupText) {
    this.rootView = rootView;
    this.itemMingcheng = itemMingcheng;
    this.itemMoreBtn = itemMoreBtn;
    this.itemMoreLayout = itemMoreLayout;
    this.itemZhaiyao = itemZhaiyao;
    this.itemZuozhe = itemZuozhe;
    this.line1 = line1;
    this.lineGroup = lineGroup;
    this.lineGroupText = lineGroupText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is never
   * attached.
   */
  @NonNull
  public static PoemHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoemHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poem_hot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoemHotItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.item_mingcheng;
      TextView itemMingcheng = ViewBindings.findChildViewById(rootView, id);
      if (itemMingcheng == null) {
        break missingId;
      }

      id = R.id.item_more_btn;
      TextView itemMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreBtn == null) {
        break missingId;
      }

      id = R.id.item_more_layout;
      RelativeLayout itemMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreLayout == null) {
        break missingId;
      }

      id = R.id.item_zhaiyao;
      TextView itemZhaiyao = ViewBindings.findChildViewById(rootView, id);
      if (itemZhaiyao == null) {
        break missingId;
      }

      id = R.id.item_zuozhe;
      TextView itemZuozhe = ViewBindings.findChildViewById(rootView, id);
      if (itemZuozhe == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_group;
      // lineGroup and lineGroupText are separate lookups from rootView, so lineGroupText is found
      // wherever it sits below the root, inside lineGroup or not.
      LinearLayout lineGroup = ViewBindings.findChildViewById(rootView, id);
      if (lineGroup == null) {
        break missingId;
      }

      id = R.id.line_group_text;
      TextView lineGroupText = ViewBindings.findChildViewById(rootView, id);
      if (lineGroupText == null) {
        break missingId;
      }

      return new PoemHotItemBinding((LinearLayout) rootView, itemMingcheng, itemMoreBtn,
          itemMoreLayout, itemZhaiyao, itemZuozhe, line1, lineGroup, lineGroupText);
    }
    // Reached only through a break, so id holds the first absent ID in lookup order. If both
    // item_zhaiyao and line_1 were absent, only item_zhaiyao is reported, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
