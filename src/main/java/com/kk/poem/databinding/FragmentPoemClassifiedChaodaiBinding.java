/*
 * Connects the fragment_poem_classified_chaodai layout to code: a FrameLayout root holding a
 * TextView (letter_tips), a LetterListView (letterView) and a ListView (list_content). Either
 * inflate path produces the view tree and delegates to bind, which requires all three children and
 * stops at the first one it cannot find.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.LetterListView;

public final class FragmentPoemClassifiedChaodaiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView letterTips;

  @NonNull
  public final LetterListView letterView;

  @NonNull
  public final ListView listContent;

  private FragmentPoemClassifiedChaodaiBinding(@NonNull FrameLayout rootView,
      @NonNull TextView letterTips, @NonNull LetterListView letterView,
      @NonNull ListView listContent) {
    this.rootView = rootView;
    this.letterTips = letterTips;
    this.letterView = letterView;
    this.listContent = listContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoemClassifiedChaodaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoemClassifiedChaodaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the root unattached whatever attachToParent says, so
    // addView below is the only place attachment happens; attachToParent true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_poem_classified_chaodai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoemClassifiedChaodaiBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Lookups run in the order letter_tips, letterView, list_content, and this order decides
      // which ID the error reports when several are missing: e.g. with letterView and list_content
      // both absent the message names letterView.
      TextView letterTips = ViewBindings.findChildViewById(rootView, R.id.letter_tips);
      if (letterTips == null) {
        id = R.id.letter_tips;
        break missingId;
      }
      LetterListView letterView = ViewBindings.findChildViewById(rootView, R.id.letterView);
      if (letterView == null) {
        id = R.id.letterView;
        break missingId;
      }
      ListView listContent = ViewBindings.findChildViewById(rootView, R.id.list_content);
      if (listContent == null) {
        id = R.id.list_content;
        break missingId;
      }
      return new FragmentPoemClassifiedChaodaiBinding((FrameLayout) rootView, letterTips,
          letterView, listContent);
    }
    // Only reached through break missingId, with id holding the missing child's resource ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
