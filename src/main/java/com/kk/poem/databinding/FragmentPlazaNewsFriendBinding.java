/*
 * Binds the fragment_plaza_news_friend layout: a LinearLayout root holding the friendNews
 * MultiListView and the emptyView, emptyViewLoginBtn and emptyViewText views. inflate loads the
 * layout unattached, optionally adds it to a parent, and calls bind. bind resolves the four
 * children in order and builds the holder only if all are found. The three emptyView ids are
 * shared with the topic binding; only the list id and layout differ.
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

import com.kk.poem.R;
import com.kk.poem.view.MultiListView;

public final class FragmentPlazaNewsFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.bbs_plaza_friend_news.
   */
  @NonNull
  public final MultiListView friendNews;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageButton emptyViewLoginBtn;

  @NonNull
  public final TextView emptyViewText;

  /**
   * Private, so a holder exists only after bind has found all four views.
   */
  private FragmentPlazaNewsFriendBinding(@NonNull LinearLayout rootView,
      @NonNull MultiListView friendNews, @NonNull LinearLayout emptyView,
      @NonNull ImageButton emptyViewLoginBtn, @NonNull TextView emptyViewText) {
    this.rootView = rootView;
    this.friendNews = friendNews;
    this.emptyView = emptyView;
    this.emptyViewLoginBtn = emptyViewLoginBtn;
    this.emptyViewText = emptyViewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlazaNewsFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlazaNewsFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to addView, while parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_plaza_news_friend, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlazaNewsFriendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // For example, if this list is missing, id stays at R.id.bbs_plaza_friend_news and none of
      // the emptyView lookups run.
      id = R.id.bbs_plaza_friend_news;
      MultiListView friendNews = ViewBindings.findChildViewById(rootView, id);
      if (friendNews == null) {
        break missingId;
      }

      // The emptyView ids use camel case with an underscore suffix, unlike the list id.
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyView_login_btn;
      ImageButton emptyViewLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLoginBtn == null) {
        break missingId;
      }

      id = R.id.emptyView_text;
      TextView emptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentPlazaNewsFriendBinding((LinearLayout) rootView, friendNews, emptyView,
          emptyViewLoginBtn, emptyViewText);
    }
    // Reached only by break, so id is the first id that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
