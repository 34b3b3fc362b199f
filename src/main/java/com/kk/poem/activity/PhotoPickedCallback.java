package com.kk.poem.activity;

import android.net.Uri;

import com.kk.poem.view.PhotoPickerDialog;

/**
 * Keeps the picked photo for the next reply and shows it on the picture button.
 */
class PhotoPickedCallback implements PhotoPickerDialog.OnPhotoPickedListener {
	final BBSTopicDetailActivity activity;

	PhotoPickedCallback(BBSTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPhotoPicked(Uri uri) {
		activity.imageUri = uri;
		activity.selectPicButton.setImageURI(uri);
	}
}
