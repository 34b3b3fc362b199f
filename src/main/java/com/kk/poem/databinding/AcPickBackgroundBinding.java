/*
 * Binds ac_pick_background: a LinearLayout root with a horizontal list, back and confirm image
 * buttons, three poem text views and a ScrollView. inflate builds the layout and delegates to
 * bind. bind finds seven children by id, reuses the root itself as rootContainer, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.HorizontalListView;

public final class AcPickBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * HorizontalListView is a project view class. bind casts the view found under background_lsw to
   * it.
   */
  @NonNull
  public final HorizontalListView backgroundLsw;

  /**
   * The same object as the root, so rootContainer and getRoot() return one LinearLayout.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final ImageButton imageBack;

  @NonNull
  public final ImageButton pickConfirmBtn;

  @NonNull
  public final TextView poemAuthorTv;

  @NonNull
  public final TextView poemContentTv;

  @NonNull
  public final TextView poemNameTv;

  /**
   * A ScrollView found under small_background_bg. It is a descendant of the root, not the root.
   */
  @NonNull
  public final ScrollView smallBackgroundBg;

  private AcPickBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalListView backgroundLsw, @NonNull LinearLayout rootContainer,
      @NonNull ImageButton imageBack, @NonNull ImageButton pickConfirmBtn,
      @NonNull TextView poemAuthorTv, @NonNull TextView poemContentTv, @NonNull TextView poemNameTv,
      @NonNull ScrollView smallBackgroundBg) {
    this.rootView = rootView;
    this.backgroundLsw = backgroundLsw;
    this.rootContainer = rootContainer;
    this.imageBack = imageBack;
    this.pickConfirmBtn = pickConfirmBtn;
    this.poemAuthorTv = poemAuthorTv;
    this.poemContentTv = poemContentTv;
    this.poemNameTv = poemNameTv;
    this.smallBackgroundBg = smallBackgroundBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPickBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPickBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attachment happens below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ac_pick_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPickBackgroundBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      // The alphabetical check order means background_lsw is reported first if it and any later
      // view are both missing.
      id = R.id.background_lsw;
      HorizontalListView backgroundLsw = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLsw == null) {
        break missingId;
      }

      // No lookup is needed: the root is cast directly, so this step can never break out. A
      // non-LinearLayout root throws ClassCastException here, after background_lsw is found but
      // before the other lookups run.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.pick_confirm_btn;
      ImageButton pickConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickConfirmBtn == null) {
        break missingId;
      }

      id = R.id.poem_author_tv;
      TextView poemAuthorTv = ViewBindings.findChildViewById(rootView, id);
      if (poemAuthorTv == null) {
        break missingId;
      }

      id = R.id.poem_content_tv;
      TextView poemContentTv = ViewBindings.findChildViewById(rootView, id);
      if (poemContentTv == null) {
        break missingId;
      }

      id = R.id.poem_name_tv;
      TextView poemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (poemNameTv == null) {
        break missingId;
      }

      id = R.id.small_background_bg;
      ScrollView smallBackgroundBg = ViewBindings.findChildViewById(rootView, id);
      if (smallBackgroundBg == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as rootContainer, which
      // gives both fields the same object.
      return new AcPickBackgroundBinding((LinearLayout) rootView, backgroundLsw, rootContainer,
          imageBack, pickConfirmBtn, poemAuthorTv, poemContentTv, poemNameTv, smallBackgroundBg);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
