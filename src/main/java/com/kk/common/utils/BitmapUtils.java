/*
 * Loads a picture file at an exact width and height, and shrinks an existing bitmap to a maximum
 * side. loadBitmapFromFile decodes the file twice: first only its size, then the pixels at a
 * power-of-two sample size. It then crops the centre to the target's aspect ratio and scales the
 * crop to the exact target size.
 */
package com.kk.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Bitmap loading and scaling.
 */
public class BitmapUtils {

    public enum ResizeMode {
        /** Scaled to cover the whole target size, the overflow cropped from the centre. */
        Fill
    }

    public static Bitmap loadBitmapFromFile(File file, int width, int height, ResizeMode mode) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight, so choosing
        // the sample size costs no pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // A file that does not decode gives sizes of 0 or less. A non-positive target would break
        // the divisions below. Both cases return null.
        if (options.outWidth <= 0 || options.outHeight <= 0 || width <= 0 || height <= 0) {
            return null;
        }
        int sample = 1;
        // The sample doubles only while both halved sides still reach the target, so the decoded
        // bitmap stays at least as large as the target. Example: a 4000x3000 file for 500x500
        // gives 2, then 4, and stops before 8 because 3000/8=375 is less than 500.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap source = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (source == null) {
            return null;
        }
        // The larger ratio makes the scaled image cover both sides. Example: 1000x750 for 500x500
        // gives a scale of max(0.5, 0.667)=0.667 and a crop of 750x750 at offset (125, 0).
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int cropW = Math.min(source.getWidth(), Math.round(width / scale));
        int cropH = Math.min(source.getHeight(), Math.round(height / scale));
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropW) / 2, (source.getHeight() - cropH) / 2, cropW, cropH);
        Bitmap result = Bitmap.createScaledBitmap(cropped, width, height, true);
        // createBitmap can hand back source itself when the crop spans the whole bitmap, so source
        // is freed only when a separate crop exists.
        if (cropped != source) {
            source.recycle();
        }
        return result;
    }

    /**
     * Scales bitmap down so that its longer side is at most maxSize pixels.
     */
    public static Bitmap scaleBitMap(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSize) {
            return bitmap;
        }
        // Example: 2000x1000 with maxSize 500 gives a scale of 0.25 and a result of 500x250.
        // Math.max(1, ...) keeps a very thin image from rounding to a zero side.
        float scale = (float) maxSize / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
