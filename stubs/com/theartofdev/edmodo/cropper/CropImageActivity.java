// Replaces CropImageActivity of the Android Image Cropper library (com.theartofdev.edmodo:android-image-cropper):
// no interactive crop frame, the crop is made at once.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the image from the intent's data (a content:// or file:// Uri), turns it upright by its EXIF orientation,
 * crops the largest centred square when the aspect ratio is fixed (else keeps the whole image), writes it as a JPEG
 * file in the cache folder and finishes with RESULT_OK and that file's Uri under
 * {@link CropImage#CROP_IMAGE_EXTRA_RESULT}. An image it can't read or write finishes it with RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {

    private static final String TAG = "CropImageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getData();
        boolean square = getIntent().getBooleanExtra(CropImage.CROP_IMAGE_EXTRA_FIX_ASPECT_RATIO, false);
        try {
            Uri result = crop(source, square);
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
        } catch (Exception e) {
            Log.e(TAG, "Cannot crop " + source, e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Uri crop(Uri source, boolean square) throws IOException {
        if (source == null) {
            throw new IOException("No image Uri");
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Not a readable image");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int side = Math.min(width, height);
        Matrix matrix = new Matrix();
        matrix.setRotate(rotationOf(source));
        Bitmap cropped = square
                ? Bitmap.createBitmap(bitmap, (width - side) / 2, (height - side) / 2, side, side, matrix, true)
                : Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        File file = File.createTempFile("cropped", ".jpg", getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Cannot write " + file);
            }
        }
        return Uri.fromFile(file);
    }

    /** The clockwise rotation the image's EXIF orientation asks for; 0 when it has none or can't be read. */
    private int rotationOf(Uri source) {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            return new ExifInterface(in).getRotationDegrees();
        } catch (Exception e) {
            return 0;
        }
    }
}
