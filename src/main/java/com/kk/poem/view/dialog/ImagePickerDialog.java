package com.kk.poem.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kk.poem.view.PhotoPickerDialog;

/**
 * Picks one picture (camera or album, through {@link PhotoPickerDialog}) for a numbered image slot
 * and hands the slot and the picture's Uri to the listener. The host forwards its onActivityResult
 * to {@link #handleActivityResult}.
 */
public class ImagePickerDialog {

    public interface OnImagePickListener {
        void onImagePicked(int slotIndex, Uri imageUri);
    }

    private final PhotoPickerDialog picker;
    private int slotIndex;
    private OnImagePickListener listener;

    public ImagePickerDialog(Activity activity) {
        picker = new PhotoPickerDialog(activity);
        picker.setOnPhotoPickedListener(new PhotoPickerDialog.OnPhotoPickedListener() {
            @Override
            public void onPhotoPicked(Uri uri) {
                if (listener != null) {
                    listener.onImagePicked(slotIndex, uri);
                }
            }
        });
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public void setOnImagePickListener(OnImagePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        picker.show();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        picker.onActivityResult(requestCode, resultCode, data);
    }
}
