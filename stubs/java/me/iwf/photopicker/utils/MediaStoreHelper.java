// Stand-in for PhotoPicker's MediaStoreHelper: reads the images of the media store (JPEG and
// PNG, plus GIF when args has SHOW_GIF) newest first and groups them into albums. The first
// album is always "所有图片" (all photos), even when it is empty. The callback comes on the main
// thread after the current message, as a loader's would.
package me.iwf.photopicker.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.entity.PhotoDirectory;

public class MediaStoreHelper {

    public static void getPhotoDirs(final FragmentActivity activity, final Bundle args, final PhotosResultCallback resultCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The query runs right here on the main thread, and the activity serves only as a
                // Context; PhotoPicker instead runs it through the activity's LoaderManager with a
                // CursorLoader, off the main thread.
                resultCallback.onResultCallback(queryPhotoDirs(activity, args.getBoolean(PhotoPickerActivity.EXTRA_SHOW_GIF, false)));
            }
        });
    }

    static List<PhotoDirectory> queryPhotoDirs(Context context, boolean showGif) {
        PhotoDirectory all = new PhotoDirectory("所有图片");
        List<PhotoDirectory> dirs = new ArrayList<>();
        dirs.add(all);
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?"
                + (showGif ? " or " + MediaStore.Images.Media.MIME_TYPE + "=?" : "");
        String[] selectionArgs = showGif ? new String[]{"image/jpeg", "image/png", "image/gif"}
                : new String[]{"image/jpeg", "image/png"};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            Map<String, PhotoDirectory> buckets = new LinkedHashMap<>();
            try {
                while (cursor.moveToNext()) {
                    Photo photo = new Photo(cursor.getInt(0), cursor.getString(1));
                    PhotoDirectory dir = buckets.get(cursor.getString(2));
                    if (dir == null) {
                        dir = new PhotoDirectory(cursor.getString(3));
                        buckets.put(cursor.getString(2), dir);
                        dirs.add(dir);
                    }
                    dir.getPhotos().add(photo);
                    all.getPhotos().add(photo);
                }
            } finally {
                cursor.close();
            }
        }
        for (PhotoDirectory dir : dirs) {
            if (!dir.getPhotos().isEmpty()) {
                dir.setCoverPath(dir.getPhotos().get(0).getPath());
            }
        }
        return dirs;
    }

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> directories);
    }
}
