/*
 * Binds the downloaded audio screen: a LinearLayout root holding a delete-all Button, a ListView
 * of downloads and a TextView used as the empty state. Callers either inflate through one of the
 * overloads or pass an existing tree to bind. bind must find all three ids under the root or throw
 * a NullPointerException naming the first absent one.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class FragmentDownloadedAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteAll;

  @NonNull
  public final ListView downloadLsw;

  /**
   * Looked up by the id emptyView rather than a snake_case id like the other two, so renaming it
   * in the layout means changing R.id.emptyView in bind.
   */
  @NonNull
  public final TextView emptyView;

  /**
   * Private so that instances come only from bind, which has already checked every view.
   */
  private FragmentDownloadedAudioBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteAll, @NonNull ListView downloadLsw, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.deleteAll = deleteAll;
    this.downloadLsw = downloadLsw;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadedAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadedAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so that the inflated root is returned instead of the parent. The
    // parent only provides layout params, and addView does the attaching when asked; a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_downloaded_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadedAudioBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The checks run in the order delete button, list, empty text. Only the first missing view
      // in that order is named.
      id = R.id.delete_all;
      Button deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.download_lsw;
      ListView downloadLsw = ViewBindings.findChildViewById(rootView, id);
      if (downloadLsw == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other root
      // class.
      return new FragmentDownloadedAudioBinding((LinearLayout) rootView, deleteAll, downloadLsw,
          emptyView);
    }
    // id holds the failed lookup's id, which getResourceName turns into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
