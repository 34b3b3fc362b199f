/*
 * Binds R.layout.wb_res_layout, whose RelativeLayout root must contain a TextView with ID
 * wx_send_txt. inflate creates the layout, and bind checks for that view before building the
 * binding.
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

public final class WbResLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView wxSendTxt;

  private WbResLayoutBinding(@NonNull RelativeLayout root, @NonNull TextView wxSendTxt) {
    this.root = root;
    this.wxSendTxt = wxSendTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WbResLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WbResLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view for bind; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.wb_res_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WbResLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The field name wxSendTxt follows this ID; a missing view breaks out with id still set, and
      // the exception names wx_send_txt.
      id = R.id.wx_send_txt;
      TextView wxSendTxt = ViewBindings.findChildViewById(rootView, id);
      if (wxSendTxt == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new WbResLayoutBinding((RelativeLayout) rootView, wxSendTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
