package com.beltatro.android_m.widget.clipimage.crop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * Starts {@link CropImageActivity} on a picture: {@code new Crop(source).output(uri).start(activity,
 * fragment)}. The fragment gets request code {@link #REQUEST_CROP} back, with RESULT_OK and the
 * output in {@link #getOutput(Intent)}, or {@link #RESULT_ERROR} when the picture could not be read.
 */
public class Crop {

    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;
    static final String EXTRA_CIRCLE = "circle_crop";

    private final Intent mCropIntent;

    public Crop(Uri source) {
        mCropIntent = new Intent();
        mCropIntent.setData(source);
    }

    public Crop output(Uri output) {
        mCropIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return this;
    }

    /** true shows a round frame, as for an avatar; the saved picture is the square around it. */
    public Crop setCropType(boolean circle) {
        mCropIntent.putExtra(EXTRA_CIRCLE, circle);
        return this;
    }

    public void start(Context context, Fragment fragment) {
        mCropIntent.setClass(context, CropImageActivity.class);
        fragment.startActivityForResult(mCropIntent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }
}
