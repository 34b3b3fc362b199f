/*
 * Binds the fragment_plaza_news_topic layout: a LinearLayout root holding the topicNews
 * MultiListView and the emptyView, emptyViewLoginBtn and emptyViewText views. inflate loads the
 * layout without attaching it, adds it to a parent when asked, and calls bind. bind resolves the
 * four children in order and throws on the first one it cannot find. Apart from the list id and
 * layout, the lookups match the friend binding.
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

public final class FragmentPlazaNewsTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.bbs_plaza_news_topic, the one id not shared with the friend binding.
   */
  @NonNull
  public final MultiListView topicNews;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageButton emptyViewLoginBtn;

  @NonNull
  public final TextView emptyViewText;

  /**
   * Private, so instances come only from bind after all four lookups succeed.
   */
  private FragmentPlazaNewsTopicBinding(@NonNull LinearLayout rootView,
      @NonNull MultiListView topicNews, @NonNull LinearLayout emptyView,
      @NonNull ImageButton emptyViewLoginBtn, @NonNull TextView emptyViewText) {
    this.rootView = rootView;
    this.topicNews = topicNews;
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
  public static FragmentPlazaNewsTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlazaNewsTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_plaza_news_topic, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlazaNewsTopicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks to the throw below. If only emptyView_text is missing, the first three
    // lookups succeed and the message names emptyView_text.
    missingId: {
      id = R.id.bbs_plaza_news_topic;
      MultiListView topicNews = ViewBindings.findChildViewById(rootView, id);
      if (topicNews == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentPlazaNewsTopicBinding((LinearLayout) rootView, topicNews, emptyView,
          emptyViewLoginBtn, emptyViewText);
    }
    // id still holds the failed lookup, which is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
