/*
 * Gives typed access to R.layout.widget_daily_poem2: a RelativeLayout root holding an ImageView
 * btn_more, three TextViews and the poem_content LinearLayout. Callers go through inflate, which
 * creates the layout and then calls bind. bind resolves the five children in a fixed order and
 * throws a NullPointerException that names the first one it cannot find.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class WidgetDailyPoem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * In this layout btn_more is an ImageView, while the WidgetDailyPoemBinding reads the same ID as
   * a TextView, so code that handles both bindings cannot assume one type.
   */
  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final TextView itemMingcheng;

  @NonNull
  public final TextView itemZhaiyao;

  @NonNull
  public final TextView itemZuozhe;

  @NonNull
  public final LinearLayout poemContent;

  private WidgetDailyPoem2Binding(@NonNull RelativeLayout root, @NonNull ImageView btnMore,
      @NonNull TextView itemMingcheng, @NonNull TextView itemZhaiyao, @NonNull TextView itemZuozhe,
      @NonNull LinearLayout poemContent) {
    this.root = root;
    this.btnMore = btnMore;
    this.itemMingcheng = itemMingcheng;
    this.itemZhaiyao = itemZhaiyao;
    this.itemZuozhe = itemZuozhe;
    this.poemContent = poemContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetDailyPoem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDailyPoem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root for bind to cast; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_daily_poem2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDailyPoem2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any lookup lands at the shared error path with id holding that lookup's ID. For
    // example, if item_zuozhe is missing, btn_more, item_mingcheng and item_zhaiyao are found
    // first, the message names item_zuozhe, and poem_content is not searched.
    missingId: {
      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.item_mingcheng;
      TextView itemMingcheng = ViewBindings.findChildViewById(rootView, id);
      if (itemMingcheng == null) {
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

      id = R.id.poem_content;
      LinearLayout poemContent = ViewBindings.findChildViewById(rootView, id);
      if (poemContent == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout has a different root
      // type.
      return new WidgetDailyPoem2Binding((RelativeLayout) rootView, btnMore, itemMingcheng,
          itemZhaiyao, itemZuozhe, poemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
