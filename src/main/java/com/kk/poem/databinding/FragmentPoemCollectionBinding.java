/*
 * Gives typed access to the fragment_poem_collection layout: a RelativeLayout root with three
 * TextViews (emptyView, poem_collect_tips_text, poem_storage_tips_text) and a MultiListView
 * (poem_collect_list). All four children are required. bind looks them up one after another and
 * either returns a binding holding every one of them or throws naming the first that is absent.
 * The inflate overloads only create the view tree and hand it to bind.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.MultiListView;

public final class FragmentPoemCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final MultiListView poemCollectList;

  @NonNull
  public final TextView poemCollectTipsText;

  @NonNull
  public final TextView poemStorageTipsText;

  private FragmentPoemCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyView, @NonNull MultiListView poemCollectList,
      @NonNull TextView poemCollectTipsText, @NonNull TextView poemStorageTipsText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.poemCollectList = poemCollectList;
    this.poemCollectTipsText = poemCollectTipsText;
    this.poemStorageTipsText = poemStorageTipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_poem_collection, parent, false);
    // attachToParent true adds the root as the parent's last child; a null parent in that case
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoemCollectionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Four lookups run in the order emptyView, poem_collect_list, poem_collect_tips_text,
      // poem_storage_tips_text; e.g. if only the last is missing, the first three succeed and id
      // becomes poem_storage_tips_text before breaking out.
      TextView emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
      if (emptyView == null) {
        id = R.id.emptyView;
        break missingId;
      }
      MultiListView poemCollectList = ViewBindings.findChildViewById(rootView, R.id.poem_collect_list);
      if (poemCollectList == null) {
        id = R.id.poem_collect_list;
        break missingId;
      }
      TextView poemCollectTipsText = ViewBindings.findChildViewById(rootView, R.id.poem_collect_tips_text);
      if (poemCollectTipsText == null) {
        id = R.id.poem_collect_tips_text;
        break missingId;
      }
      TextView poemStorageTipsText = ViewBindings.findChildViewById(rootView, R.id.poem_storage_tips_text);
      if (poemStorageTipsText == null) {
        id = R.id.poem_storage_tips_text;
        break missingId;
      }
      // The root cast happens only after every child was found, so a missing child is reported
      // before a wrong root type would be.
      return new FragmentPoemCollectionBinding((RelativeLayout) rootView, emptyView, poemCollectList,
          poemCollectTipsText, poemStorageTipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
