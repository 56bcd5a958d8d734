/*
 * Crop engine that crops the picked image itself. It decodes the image, cuts the centred square,
 * scales it to 400x400 and writes a JPEG into the app cache. The file's URI is then reported
 * through the fragment's onActivityResult, and any failure reports RESULT_CANCELED instead.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crops the picked avatar in place: the centre square, scaled to {@link #SIZE}, saved as JPEG in
 * the cache; the result goes back to the picker as a crop result.
 */
public class CropHelper implements CropEngine {
    static final int SIZE = 400;

    @Override
    public void onStartCrop(Fragment fragment, LocalMedia media, ArrayList<LocalMedia> dataSource, int requestCode) {
        Context context = fragment.requireContext();
        // The millisecond timestamp gives each crop its own file name. Nothing here deletes these
        // files.
        File out = new File(context.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        try {
            String path = media.getAvailablePath();
            Bitmap source;
            try (InputStream in = path.startsWith("content://")
                    ? context.getContentResolver().openInputStream(Uri.parse(path))
                    : new FileInputStream(path)) {
                // decodeStream returns null for data it cannot decode. centerSquare then throws,
                // which lands in the catch and cancels the crop.
                source = BitmapFactory.decodeStream(in);
            }
            Bitmap square = centerSquare(source, SIZE);
            try (OutputStream os = new FileOutputStream(out)) {
                square.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            fragment.onActivityResult(requestCode, Activity.RESULT_OK,
                    new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out)));
        } catch (Exception e) {
            LogUtils.error(e.toString());
            fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, new Intent());
        }
    }

    /** The largest centred square of the bitmap, scaled to size x size. */
    static Bitmap centerSquare(Bitmap source, int size) {
        int side = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square along the longer side. For example, a 1200x800 image gives
        // side 800 and origin (200, 0).
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(cropped, size, size, true);
    }
}
