package com.kk.poem.activity;

import android.net.Uri;
import android.view.View;

import com.kk.poem.view.PhotoPickerDialog;

/**
 * The chosen cover replaces the picker button with its preview.
 */
class CoverPickedListener implements PhotoPickerDialog.OnPhotoPickedListener {
    final BBSCreateGroupActivity activity;

    CoverPickedListener(BBSCreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoPicked(Uri uri) {
        activity.coverUri = uri;
        activity.coverImage.setImageURI(uri);
        activity.coverButton.setVisibility(View.GONE);
        activity.coverLayout.setVisibility(View.VISIBLE);
    }
}
