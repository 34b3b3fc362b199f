/*
 * Builds typed references to the views of the ac_poem_classified layout: a back button, a title, a
 * clear button, five tab-like TextViewBottomLine views and a ViewPager. inflate reads the layout
 * and optionally adds it to a parent, then passes the root to bind. bind finds all nine children
 * by id and builds the instance through the private constructor. If any child is absent, bind
 * throws a NullPointerException naming the first one missing.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.kk.poem.R;
import com.kk.poem.view.TextViewBottomLine;

/**
 * Fields are final and set once in the private constructor, which only bind calls.
 */
public final class AcPoemClassifiedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearClassifiedBtn;

  @NonNull
  public final ImageButton imageBack;

  /**
   * Five fields share the TextViewBottomLine type and are told apart only by id. The order of
   * lookups in bind, not the order of the fields, decides which missing one is reported first.
   */
  @NonNull
  public final TextViewBottomLine poemMainChaodaiBtn;

  @NonNull
  public final TextViewBottomLine poemMainCongshuBtn;

  @NonNull
  public final TextViewBottomLine poemMainFenleiBtn;

  @NonNull
  public final TextViewBottomLine poemMainKebenBtn;

  @NonNull
  public final TextViewBottomLine poemMainZuozheBtn;

  @NonNull
  public final TextView titleName;

  /**
   * The view under R.id.viewpager is assigned to androidx ViewPager in bind, so the layout must
   * use that class or a subclass.
   */
  @NonNull
  public final ViewPager viewpager;

  private AcPoemClassifiedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clearClassifiedBtn, @NonNull ImageButton imageBack,
      @NonNull TextViewBottomLine poemMainChaodaiBtn,
      @NonNull TextViewBottomLine poemMainCongshuBtn,
      @NonNull TextViewBottomLine poemMainFenleiBtn, @NonNull TextViewBottomLine poemMainKebenBtn,
      @NonNull TextViewBottomLine poemMainZuozheBtn, @NonNull TextView titleName,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.clearClassifiedBtn = clearClassifiedBtn;
    this.imageBack = imageBack;
    this.poemMainChaodaiBtn = poemMainChaodaiBtn;
    this.poemMainCongshuBtn = poemMainCongshuBtn;
    this.poemMainFenleiBtn = poemMainFenleiBtn;
    this.poemMainKebenBtn = poemMainKebenBtn;
    this.poemMainZuozheBtn = poemMainZuozheBtn;
    this.titleName = titleName;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPoemClassifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPoemClassifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, and the parent only supplies layout params. Attaching
    // happens in the next step so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.ac_poem_classified, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPoemClassifiedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so leaving the block with break keeps the failing id. For
    // example, a missing poem_main_keben_btn leaves id at R.id.poem_main_keben_btn, and zuozhe,
    // title and viewpager are not searched.
    missingId: {
      id = R.id.clear_classified_btn;
      TextView clearClassifiedBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearClassifiedBtn == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.poem_main_chaodai_btn;
      TextViewBottomLine poemMainChaodaiBtn = ViewBindings.findChildViewById(rootView, id);
      if (poemMainChaodaiBtn == null) {
        break missingId;
      }

      id = R.id.poem_main_congshu_btn;
      TextViewBottomLine poemMainCongshuBtn = ViewBindings.findChildViewById(rootView, id);
      if (poemMainCongshuBtn == null) {
        break missingId;
      }

      id = R.id.poem_main_fenlei_btn;
      TextViewBottomLine poemMainFenleiBtn = ViewBindings.findChildViewById(rootView, id);
      if (poemMainFenleiBtn == null) {
        break missingId;
      }

      id = R.id.poem_main_keben_btn;
      TextViewBottomLine poemMainKebenBtn = ViewBindings.findChildViewById(rootView, id);
      if (poemMainKebenBtn == null) {
        break missingId;
      }

      id = R.id.poem_main_zuozhe_btn;
      TextViewBottomLine poemMainZuozheBtn = ViewBindings.findChildViewById(rootView, id);
      if (poemMainZuozheBtn == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all nine
      // lookups succeed.
      return new AcPoemClassifiedBinding((LinearLayout) rootView, clearClassifiedBtn, imageBack,
          poemMainChaodaiBtn, poemMainCongshuBtn, poemMainFenleiBtn, poemMainKebenBtn,
          poemMainZuozheBtn, titleName, viewpager);
    }
    // The failing id is converted to its resource name so the message names the view instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
