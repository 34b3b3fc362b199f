/*
 * Gives typed access to R.layout.widget_daily_poem, whose LinearLayout root holds seven required
 * children, including a TextView btn_more and an image_app/text_app pair. inflate creates the
 * layout and calls bind, which looks the children up one by one. bind raises a
 * NullPointerException naming the first ID that is absent. Calling bind directly works on any view
 * tree shaped like this layout.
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

public final class WidgetDailyPoemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Unlike the WidgetDailyPoem2Binding, btn_more here is found as a TextView.
   */
  @NonNull
  public final TextView btnMore;

  @NonNull
  public final ImageView imageApp;

  @NonNull
  public final TextView itemMingcheng;

  @NonNull
  public final TextView itemZhaiyao;

  @NonNull
  public final TextView itemZuozhe;

  @NonNull
  public final LinearLayout poemContent;

  @NonNull
  public final TextView textApp;

  /**
   * Private; instances exist only through bind, after all seven lookups succeed.
   */
  private WidgetDailyPoemBinding(@NonNull LinearLayout root, @NonNull TextView btnMore,
      @NonNull ImageView imageApp, @NonNull TextView itemMingcheng, @NonNull TextView itemZhaiyao,
      @NonNull TextView itemZuozhe, @NonNull LinearLayout poemContent, @NonNull TextView textApp) {
    this.root = root;
    this.btnMore = btnMore;
    this.imageApp = imageApp;
    this.itemMingcheng = itemMingcheng;
    this.itemZhaiyao = itemZhaiyao;
    this.itemZuozhe = itemZuozhe;
    this.poemContent = poemContent;
    this.textApp = textApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetDailyPoemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDailyPoemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root. Attachment is left to the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_daily_poem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDailyPoemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which ID is reported. If both item_zhaiyao and text_app are
    // missing, the break happens at item_zhaiyao, so only that name appears in the message.
    missingId: {
      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.image_app;
      ImageView imageApp = ViewBindings.findChildViewById(rootView, id);
      if (imageApp == null) {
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

      id = R.id.text_app;
      TextView textApp = ViewBindings.findChildViewById(rootView, id);
      if (textApp == null) {
        break missingId;
      }

      // Requires a LinearLayout root, otherwise ClassCastException.
      return new WidgetDailyPoemBinding((LinearLayout) rootView, btnMore, imageApp, itemMingcheng,
          itemZhaiyao, itemZuozhe, poemContent, textApp);
    }
    // getResourceName yields the full package:type/entry name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
