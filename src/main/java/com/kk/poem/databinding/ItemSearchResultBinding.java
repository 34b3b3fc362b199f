/*
 * Holds the views of an inflated item_search_result layout: a LinearLayout root, three TextViews,
 * a CheckBox and an ImageButton. The inflate overloads build the layout without attaching it, add
 * it to the parent only on request, and pass it to bind. bind looks the five children up one at a
 * time in a fixed order. It builds the holder only once all are found; otherwise it throws, naming
 * the first missing ID.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemMingcheng;

  @NonNull
  public final CheckBox itemPoemMemoryPlanCheck;

  @NonNull
  public final ImageButton itemReadlistAddBtn;

  @NonNull
  public final TextView itemZhaiyao;

  @NonNull
  public final TextView itemZuozhe;

  private ItemSearchResultBinding(@NonNull LinearLayout rootView, @NonNull TextView itemMingcheng,
      @NonNull CheckBox itemPoemMemoryPlanCheck, @NonNull ImageButton itemReadlistAddBtn,
      @NonNull TextView itemZhaiyao, @NonNull TextView itemZuozhe) {
    this.rootView = rootView;
    this.itemMingcheng = itemMingcheng;
    this.itemPoemMemoryPlanCheck = itemPoemMemoryPlanCheck;
    this.itemReadlistAddBtn = itemReadlistAddBtn;
    this.itemZhaiyao = itemZhaiyao;
    this.itemZuozhe = itemZuozhe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root gets no layout parameters from a parent
    // and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its own ID in id and breaks out, skipping the later lookups. For
    // example, if item_readlist_add_btn is absent, the TextView and CheckBox before it are found
    // and the exception names item_readlist_add_btn.
    missingId: {
      id = R.id.item_mingcheng;
      TextView itemMingcheng = ViewBindings.findChildViewById(rootView, id);
      if (itemMingcheng == null) {
        break missingId;
      }

      id = R.id.item_poem_memory_plan_check;
      CheckBox itemPoemMemoryPlanCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemPoemMemoryPlanCheck == null) {
        break missingId;
      }

      id = R.id.item_readlist_add_btn;
      ImageButton itemReadlistAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemReadlistAddBtn == null) {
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

      // Reached only when all five lookups returned non-null views, which matches the @NonNull
      // fields.
      return new ItemSearchResultBinding((LinearLayout) rootView, itemMingcheng,
          itemPoemMemoryPlanCheck, itemReadlistAddBtn, itemZhaiyao, itemZuozhe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
