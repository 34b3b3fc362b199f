/*
 * Stores the picked cover's Uri, loads it into the preview with a loading placeholder, and hides
 * the picker button in favour of the preview.
 */
package com.kk.poem.activity;

import android.net.Uri;
import android.view.View;

import com.kk.poem.R;
import com.kk.poem.utils.ImageLoader2;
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
        // Read later by the cleanup thread, which deletes the file when it sits in the cache
        // directory.
        activity.coverUri = uri;
        ImageLoader2.loadImage(activity.getApplicationContext(), uri.toString(), activity.coverImage, R.drawable.bbs_loading_img_shanzi);
        activity.coverButton.setVisibility(View.GONE);
        activity.coverLayout.setVisibility(View.VISIBLE);
    }
}
