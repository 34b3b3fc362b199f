/*
 * Offers camera, album or cancel. Camera and album taps dismiss the dialog and start the matching
 * screen with a request code owned by this class. The host activity must pass its results to
 * onActivityResult here, which writes the picture into a new file in the cache dir and gives the
 * listener a file Uri. Cancel only dismisses.
 */
package com.kk.poem.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.util.ChineseConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Asks whether to take a photo or pick one from the album, starts that screen, and hands the chosen
 * picture on as a file Uri in the app's cache. The host forwards its onActivityResult here.
 */
public class PhotoPickerDialog implements View.OnClickListener {

    public interface OnPhotoPickedListener {
        void onPhotoPicked(Uri uri);
    }

    /**
     * These codes let onActivityResult ignore results that belong to the host's other requests.
     */
    private static final int REQUEST_CAMERA = 0x7101;
    private static final int REQUEST_ALBUM = 0x7102;

    private final Activity activity;
    private final Dialog dialog;
    private final TextView photographText;
    private final TextView albumText;
    private final TextView cancelText;
    private OnPhotoPickedListener listener;

    public PhotoPickerDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bbs_select_picture_popup);
        photographText = (TextView) dialog.findViewById(R.id.photograph);
        albumText = (TextView) dialog.findViewById(R.id.from_album);
        cancelText = (TextView) dialog.findViewById(R.id.cancel);
        // The labels start in their resource form; a later setLanguage call can convert them.
        setLanguage(false, null);
        photographText.setOnClickListener(this);
        albumText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    public void setOnPhotoPickedListener(OnPhotoPickedListener listener) {
        this.listener = listener;
    }

    /** Shows the three labels in traditional characters when traditional is true. */
    public void setLanguage(boolean traditional, ChineseConverter converter) {
        // Labels are reset from resources first, so a call with false undoes an earlier
        // conversion.
        photographText.setText(R.string.photo_picker_photograph);
        albumText.setText(R.string.photo_picker_album);
        cancelText.setText(R.string.cancel);
        if (traditional && converter != null) {
            for (TextView v : new TextView[]{photographText, albumText, cancelText}) {
                v.setText(converter.convert(v.getText().toString()));
            }
        }
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (v == photographText) {
            // No output location is passed, so the camera returns only a small bitmap in the
            // "data" extra, which onActivityResult reads.
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else if (v == albumText) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, REQUEST_ALBUM);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, results without data and foreign request codes are ignored, and the
        // listener is not called.
        if (resultCode != Activity.RESULT_OK || data == null
                || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM)) {
            return;
        }
        // The millisecond timestamp keeps the file names of successive picks apart.
        File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (requestCode == REQUEST_CAMERA) {
                Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (bitmap == null) {
                    return;
                }
                // The camera bitmap is re-encoded as JPEG at quality 90.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                if (data.getData() == null) {
                    return;
                }
                // Album content is copied byte for byte in 8 KB chunks, whatever its format; the
                // loop ends when read returns -1 at end of stream.
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (Exception e) {
            // On any failure the partly written file is deleted and the listener is not called.
            file.delete();
            return;
        }
        if (listener != null) {
            listener.onPhotoPicked(Uri.fromFile(file));
        }
    }
}
