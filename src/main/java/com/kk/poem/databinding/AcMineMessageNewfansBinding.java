/*
 * Binds a LinearLayout root to a MultiListView, a title TextView and a back ImageButton. The
 * inflate overloads inflate the layout unattached, add it to the parent only when asked, and pass
 * the root to bind. bind resolves the three ids in order and throws if any is absent.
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

public final class AcMineMessageNewfansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiListView bbsMineMessageNewfansList;

  @NonNull
  public final TextView bbsMineMessageNewfansTitle;

  @NonNull
  public final ImageButton imageBack;

  private AcMineMessageNewfansBinding(@NonNull LinearLayout rootView,
      @NonNull MultiListView bbsMineMessageNewfansList,
      @NonNull TextView bbsMineMessageNewfansTitle, @NonNull ImageButton imageBack) {
    this.rootView = rootView;
    this.bbsMineMessageNewfansList = bbsMineMessageNewfansList;
    this.bbsMineMessageNewfansTitle = bbsMineMessageNewfansTitle;
    this.imageBack = imageBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMineMessageNewfansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMineMessageNewfansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root that bind casts. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ac_mine_message_newfans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMineMessageNewfansBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bbs_mine_message_newfans_list;
      // Cast to the project's MultiListView at this assignment. A plain ListView under this id
      // would throw ClassCastException instead of reaching the missing-view branch.
      MultiListView bbsMineMessageNewfansList = ViewBindings.findChildViewById(rootView, id);
      if (bbsMineMessageNewfansList == null) {
        break missingId;
      }

      id = R.id.bbs_mine_message_newfans_title;
      TextView bbsMineMessageNewfansTitle = ViewBindings.findChildViewById(rootView, id);
      if (bbsMineMessageNewfansTitle == null) {
        break missingId;
      }

      // The id name image_back is also used in AcMineInfoEditBinding; each binding searches only
      // its own root, so the two never collide.
      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      return new AcMineMessageNewfansBinding((LinearLayout) rootView, bbsMineMessageNewfansList,
          bbsMineMessageNewfansTitle, imageBack);
    }
    // Only reached through a break, with id set to the first of the three lookups that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
