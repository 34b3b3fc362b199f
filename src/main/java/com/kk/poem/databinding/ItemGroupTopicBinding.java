/*
 * Binds the item_group_topic layout, a LinearLayout root holding one text view exposed as
 * itemGroupTopicText. Both inflate overloads build the view tree and hand it to bind. bind
 * resolves the child and either returns a binding or throws NullPointerException naming the
 * missing resource.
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

public final class ItemGroupTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemGroupTopicText;

  private ItemGroupTopicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemGroupTopicText) {
    this.rootView = rootView;
    this.itemGroupTopicText = itemGroupTopicText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false makes layout params fit parent without attaching.
    // Attachment happens below only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupTopicBinding bind(@NonNull View rootView) {
    // Look up the required child; if missing, it is reported by its resource name.
    int id;
    // Only the item_group_topic_text lookup can break out of this block. The lookup returns null
    // both when that ID is absent below the root and when rootView has no children to search.
    missingId: {
      id = R.id.item_group_topic_text;
      TextView itemGroupTopicText = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupTopicText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout.
      return new ItemGroupTopicBinding((LinearLayout) rootView, itemGroupTopicText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
