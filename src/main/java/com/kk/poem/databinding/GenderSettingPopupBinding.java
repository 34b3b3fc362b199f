/*
 * Binds the two gender options of the gender_setting_popup layout: a LinearLayout root with female
 * and male TextViews. inflate builds the tree, and bind fetches both children by ID, throwing with
 * the missing ID's resource name if either is absent.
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

public final class GenderSettingPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView genderFemaleId;

  @NonNull
  public final TextView genderMaleId;

  private GenderSettingPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView genderFemaleId, @NonNull TextView genderMaleId) {
    this.rootView = rootView;
    this.genderFemaleId = genderFemaleId;
    this.genderMaleId = genderMaleId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderSettingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderSettingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gender_setting_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderSettingPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that, after a break, it names the first missing view;
    // the male view is not searched for if the female one is absent.
    missingId: {
      id = R.id.gender_female_id;
      TextView genderFemaleId = ViewBindings.findChildViewById(rootView, id);
      if (genderFemaleId == null) {
        break missingId;
      }

      id = R.id.gender_male_id;
      TextView genderMaleId = ViewBindings.findChildViewById(rootView, id);
      if (genderMaleId == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching getRoot's return type.
      return new GenderSettingPopupBinding((LinearLayout) rootView, genderFemaleId, genderMaleId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
