/*
 * Binds the dialog_poempk_create_group layout, a LinearLayout root with eight TextViews: three
 * balance texts, three cost texts and two used as cancel and ok controls. The inflate overloads
 * produce the view tree and pass its root to bind. bind looks up the eight ids in field order and
 * builds the binding only when every one is found. All references are final and assigned once
 * through the private constructor.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class DialogPoempkCreateGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three balance and three cost texts are separate required views, each with its own id; none
   * is derived from another.
   */
  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView balanceText1;

  @NonNull
  public final TextView balanceText2;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView costText;

  @NonNull
  public final TextView costText1;

  @NonNull
  public final TextView costText2;

  private DialogPoempkCreateGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView balanceText, @NonNull TextView balanceText1, @NonNull TextView balanceText2,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull TextView costText,
      @NonNull TextView costText1, @NonNull TextView costText2) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.balanceText1 = balanceText1;
    this.balanceText2 = balanceText2;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.costText = costText;
    this.costText1 = costText1;
    this.costText2 = costText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPoempkCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without parent-supplied layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPoempkCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the result is the layout root. Attachment, when asked
    // for, is done below by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_poempk_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPoempkCreateGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by its resource name.
    int id;
    // The labeled block gives all eight lookups one exit: a null result breaks out with id naming
    // the view that was not found.
    missingId: {
      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.balance_text_1;
      TextView balanceText1 = ViewBindings.findChildViewById(rootView, id);
      if (balanceText1 == null) {
        break missingId;
      }

      id = R.id.balance_text_2;
      TextView balanceText2 = ViewBindings.findChildViewById(rootView, id);
      if (balanceText2 == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cost_text;
      TextView costText = ViewBindings.findChildViewById(rootView, id);
      if (costText == null) {
        break missingId;
      }

      id = R.id.cost_text_1;
      TextView costText1 = ViewBindings.findChildViewById(rootView, id);
      if (costText1 == null) {
        break missingId;
      }

      id = R.id.cost_text_2;
      TextView costText2 = ViewBindings.findChildViewById(rootView, id);
      if (costText2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. All eight are TextViews, so a
      // misplaced argument would compile and silently bind the wrong view.
      return new DialogPoempkCreateGroupBinding((LinearLayout) rootView, balanceText, balanceText1,
          balanceText2, btnCancel, btnOk, costText, costText1, costText2);
    }
    // If cost_text_1 is missing, for example, the six lookups before it succeed, id holds
    // R.id.cost_text_1, cost_text_2 is never searched, and the message ends with id/cost_text_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
