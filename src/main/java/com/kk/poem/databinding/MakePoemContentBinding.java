/*
 * Binds the make_poem_content layout: a LinearLayout root with two EditTexts, a ListView, an
 * empty-state text, and several text and button views. The inflate overloads build the tree and
 * pass it to bind. bind resolves eight children in a fixed order and constructs the binding only
 * if every lookup succeeds. The fields are final, so a binding always points at the views it was
 * built from.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class MakePoemContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classicText;

  /**
   * Bound to R.id.close_button_id, the same id MakePoemShareBinding binds for its close button;
   * each binding searches only its own tree.
   */
  @NonNull
  public final ImageButton closeButton;

  /**
   * Bound to R.id.confirm_button_id but typed as TextView, so the view there only has to be a
   * TextView.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final EditText contentEdit;

  /**
   * Bound to R.id.edit_content_layout, looked up after edit_content and before edit_title.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText titleEdit;

  /**
   * Bound to R.id.emptyView, the one camel-case id in this layout.
   */
  @NonNull
  public final TextView emptyView;

  /**
   * Bound to R.id.poems_lsw, the last id bind checks.
   */
  @NonNull
  public final ListView poemsList;

  private MakePoemContentBinding(@NonNull LinearLayout rootView, @NonNull TextView classicText,
      @NonNull ImageButton closeButton, @NonNull TextView confirmButton,
      @NonNull EditText contentEdit, @NonNull LinearLayout contentLayout,
      @NonNull EditText titleEdit, @NonNull TextView emptyView, @NonNull ListView poemsList) {
    this.rootView = rootView;
    this.classicText = classicText;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.contentEdit = contentEdit;
    this.contentLayout = contentLayout;
    this.titleEdit = titleEdit;
    this.emptyView = emptyView;
    this.poemsList = poemsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakePoemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches with addView, so bind gets this layout's
   * root instead of the parent. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static MakePoemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.make_poem_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakePoemContentBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    // Eight lookups run from classic_text to poems_lsw. The first null breaks out with id set to
    // that child. For example, a layout lacking both edit_title and poems_lsw reports edit_title.
    missingId: {
      id = R.id.classic_text;
      TextView classicText = ViewBindings.findChildViewById(rootView, id);
      if (classicText == null) {
        break missingId;
      }

      id = R.id.close_button_id;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button_id;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.edit_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.poems_lsw;
      ListView poemsList = ViewBindings.findChildViewById(rootView, id);
      if (poemsList == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and throws ClassCastException for any other type.
      return new MakePoemContentBinding((LinearLayout) rootView, classicText, closeButton,
          confirmButton, contentEdit, contentLayout, titleEdit, emptyView, poemsList);
    }
    // getResourceName converts the int id back to a name, producing e.g. "Missing required view
    // with ID: <package>:id/poems_lsw".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
