/*
 * Turns the plan list-item layout into a set of typed view references. inflate creates the view
 * tree and passes its root to bind. bind looks up eleven child views in a fixed order and builds
 * the binding only when all of them are found. The first missing view ends the lookup and is
 * reported by its resource name. getRoot then hands back the root LinearLayout for the caller to
 * place on screen.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

/**
 * Every public field is final and is set once by the private constructor, so the references stay
 * fixed for the life of the binding.
 */
public final class ItemPoemRecmPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemMoreBtn;

  @NonNull
  public final LinearLayout lineGroup;

  @NonNull
  public final TextView lineGroupText;

  @NonNull
  public final TextView poemAuthorTv;

  @NonNull
  public final TextView poemContentTv;

  @NonNull
  public final TextView poemNameTv;

  @NonNull
  public final TextView poemPlanEveryText;

  @NonNull
  public final LinearLayout poemPlanMyRecordPoem;

  @NonNull
  public final TextView poemPlanMyRecordPoemTo;

  @NonNull
  public final TextView poemPlanMyRecordText;

  @NonNull
  public final RecyclerView poemPlanRecyclerview;

  private ItemPoemRecmPlanBinding(@NonNull LinearLayout rootView, @NonNull TextView itemMoreBtn,
      @NonNull LinearLayout lineGroup, @NonNull TextView lineGroupText,
      @NonNull TextView poemAuthorTv, @NonNull TextView poemContentTv,
      @NonNull TextView poemNameTv, @NonNull TextView poemPlanEveryText,
      @NonNull LinearLayout poemPlanMyRecordPoem, @NonNull TextView poemPlanMyRecordPoemTo,
      @NonNull TextView poemPlanMyRecordText, @NonNull RecyclerView poemPlanRecyclerview) {
    this.rootView = rootView;
    this.itemMoreBtn = itemMoreBtn;
    this.lineGroup = lineGroup;
    this.lineGroupText = lineGroupText;
    this.poemAuthorTv = poemAuthorTv;
    this.poemContentTv = poemContentTv;
    this.poemNameTv = poemNameTv;
    this.poemPlanEveryText = poemPlanEveryText;
    this.poemPlanMyRecordPoem = poemPlanMyRecordPoem;
    this.poemPlanMyRecordPoemTo = poemPlanMyRecordPoemTo;
    this.poemPlanMyRecordText = poemPlanMyRecordText;
    this.poemPlanRecyclerview = poemPlanRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoemRecmPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the inflated root gets no layout parameters from a
    // parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoemRecmPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poem_recm_plan, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly. The
    // view is added only after inflation, so inflate above still returns the item root and not the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoemRecmPlanBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    // id is set before each lookup, so when a break happens it still holds the id that failed.
    // Example: if item_more_btn is found but line_group is not, the block exits with id =
    // R.id.line_group and the message ends with id/line_group. The nine views after it are never
    // looked up.
    missingId: {
      id = R.id.item_more_btn;
      // findChildViewById searches below rootView, so the root itself is never matched. A view of
      // the wrong class under this id fails the generic assignment with ClassCastException instead
      // of returning null.
      TextView itemMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreBtn == null) {
        break missingId;
      }

      id = R.id.line_group;
      LinearLayout lineGroup = ViewBindings.findChildViewById(rootView, id);
      if (lineGroup == null) {
        break missingId;
      }

      id = R.id.line_group_text;
      TextView lineGroupText = ViewBindings.findChildViewById(rootView, id);
      if (lineGroupText == null) {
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

      id = R.id.poem_plan_every_text;
      TextView poemPlanEveryText = ViewBindings.findChildViewById(rootView, id);
      if (poemPlanEveryText == null) {
        break missingId;
      }

      id = R.id.poem_plan_my_record_poem;
      LinearLayout poemPlanMyRecordPoem = ViewBindings.findChildViewById(rootView, id);
      if (poemPlanMyRecordPoem == null) {
        break missingId;
      }

      id = R.id.poem_plan_my_record_poem_to;
      TextView poemPlanMyRecordPoemTo = ViewBindings.findChildViewById(rootView, id);
      if (poemPlanMyRecordPoemTo == null) {
        break missingId;
      }

      id = R.id.poem_plan_my_record_text;
      TextView poemPlanMyRecordText = ViewBindings.findChildViewById(rootView, id);
      if (poemPlanMyRecordText == null) {
        break missingId;
      }

      id = R.id.poem_plan_recyclerview;
      RecyclerView poemPlanRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (poemPlanRecyclerview == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, the type getRoot returns.
      return new ItemPoemRecmPlanBinding((LinearLayout) rootView, itemMoreBtn, lineGroup,
          lineGroupText, poemAuthorTv, poemContentTv, poemNameTv, poemPlanEveryText,
          poemPlanMyRecordPoem, poemPlanMyRecordPoemTo, poemPlanMyRecordText, poemPlanRecyclerview);
    }
    // getResourceName gives the full name in package:type/entry form, so the message shows the
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
