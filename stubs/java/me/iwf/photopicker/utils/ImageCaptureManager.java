// Stand-in for PhotoPicker's ImageCaptureManager: makes the camera intent that writes a new JPEG
// under the public DCIM folder, and announces the taken picture to the media scanner.
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCaptureManager {
    private final Context mContext;
    private String mCurrentPhotoPath;

    public ImageCaptureManager(Context context) {
        mContext = context;
    }

    public Intent dispatchTakePictureIntent() throws IOException {
        // The file and EXTRA_OUTPUT are set with no check that a camera app exists; PhotoPicker
        // sets them only when resolveActivity finds one.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        File image = new File(dir, "JPEG_" + timeStamp + ".jpg");
        mCurrentPhotoPath = image.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
        return intent;
    }

    public void galleryAddPic() {
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.setData(Uri.fromFile(new File(mCurrentPhotoPath)));
        mContext.sendBroadcast(scan);
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }
}
