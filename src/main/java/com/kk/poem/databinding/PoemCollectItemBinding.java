/*
 * Binds the poem_collect_item resource to six typed views: four TextViews, a CheckBox and an
 * ImageButton. inflate produces the tree and hands its root to bind, which looks up each id in
 * order. bind builds the binding only when all six views exist; otherwise it throws a
 * NullPointerException naming the first id that had no view. Each inflate call creates a new tree,
 * so each binding it returns holds its own views.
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

public final class PoemCollectItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as LinearLayout, which holds because bind casts the root before
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemMingcheng;

  @NonNull
  public final CheckBox itemPoemMemoryPlanCheck;

  @NonNull
  public final TextView itemPoemMemoryPlanStatus;

  @NonNull
  public final ImageButton itemReadlistAddBtn;

  @NonNull
  public final TextView itemZhaiyao;

  @NonNull
  public final TextView itemZuozhe;

  /**
   * Reached only from bind after every lookup succeeds, so no field of an instance is null.
   */
  private PoemCollectItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemMingcheng,
      @NonNull CheckBox itemPoemMemoryPlanCheck, @NonNull TextView itemPoemMemoryPlanStatus,
      @NonNull ImageButton itemReadlistAddBtn, @NonNull TextView itemZhaiyao,
      @NonNull TextView itemZuozhe) {
    this.rootView = rootView;
    this.itemMingcheng = itemMingcheng;
    this.itemPoemMemoryPlanCheck = itemPoemMemoryPlanCheck;
    this.itemPoemMemoryPlanStatus = itemPoemMemoryPlanStatus;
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
  public static PoemCollectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoemCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root. The later addView needs parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.poem_collect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoemCollectItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.item_mingcheng;
      TextView itemMingcheng = ViewBindings.findChildViewById(rootView, id);
      if (itemMingcheng == null) {
        break missingId;
      }

      id = R.id.item_poem_memory_plan_check;
      // Cast to CheckBox on assignment, so a view of another class with this id throws
      // ClassCastException rather than taking the null branch.
      CheckBox itemPoemMemoryPlanCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemPoemMemoryPlanCheck == null) {
        break missingId;
      }

      id = R.id.item_poem_memory_plan_status;
      TextView itemPoemMemoryPlanStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemPoemMemoryPlanStatus == null) {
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

      // This is the last lookup. If it is missing, id is R.id.item_zuozhe at the break and the
      // message names it, even though the five views before it were found.
      id = R.id.item_zuozhe;
      TextView itemZuozhe = ViewBindings.findChildViewById(rootView, id);
      if (itemZuozhe == null) {
        break missingId;
      }

      return new PoemCollectItemBinding((LinearLayout) rootView, itemMingcheng,
          itemPoemMemoryPlanCheck, itemPoemMemoryPlanStatus, itemReadlistAddBtn, itemZhaiyao,
          itemZuozhe);
    }
    // Only reached through a break, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
