package com.kk.poem.presenter;

/**
 * Uploading the pictures of a form that has numbered image slots.
 */
public interface ImageUploadContract {

    /** The screen holding the slots; every callback runs on the main thread. */
    interface ImageSlotView {
        /** The slot's upload started. */
        void onImageLoading(int slotIndex);

        /** The slot's picture is on the server at url. */
        void onImageLoaded(int slotIndex, String url);

        /** The slot's upload failed, so the slot is empty again. */
        void onImageRemoved(int slotIndex);
    }
}
