package com.beltatro.android_m.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.beltatro.android_m.core.AppConfig;
import com.beltatro.commonlibrary.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Static helpers that decode an image at a reduced sample size, optionally rotate or square-crop
 * it, and save it as JPEG under AppConfig.LOCAL_FILE_DIR.
 */
public class PicUtils {
    /**
     * 读取照片旋转角度
     * 
     * @param path
     *  必须是一个图片的完整路径,包括SD卡
     * @return 图片旋转角度
     */
    public static int readPictureDegree(String path) {
        // Stays 0 for ORIENTATION_NORMAL, a missing tag, flip orientations, or an IOException, so
        // callers only ever get 0, 90, 180 or 270.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // 读取图片中相机方向信息
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 按要求的宽高采样压缩原图
     * @param data
     *  拍照Intent，为null时使用path
     * @param path
     *  图片路径
     * @param requestWidth
     *  要求的宽
     * @param requestHeight
     *  要求的高
     * @param cropSpecSize
     *  裁剪保留正方形区域的边长
     * @return Bitmap
     */
    public static Bitmap compress(Intent data, String path, Activity activity, int requestWidth, int requestHeight, float cropSpecSize) {
        // A non-null Intent overrides path, which is then resolved from its data Uri through
        // MediaStore.
        if (data != null) {
            path = getPath(data.getData(), activity);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth/outHeight without allocating pixels, so the sample
        // size is known before the real decode.
        options.inJustDecodeBounds = true;
        if(path == null){
            return null;
        }
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // Example: a 4000x3000 file with a 600x600 request gives round(3000/600) = 5.
        int mSampleSize = calculateInSampleSize(options, requestWidth, requestHeight);
        options.inSampleSize = mSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        int degree = readPictureDegree(path);
        // A cropped result is turned upright first, as the plain one is below.
        matrix.postRotate(degree);//设置旋转角度
        //是否裁剪
        if (cropSpecSize > 0) {
            return cropSquare(cropSpecSize, Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
        // 重新编码成新的Bitmap
        Bitmap destBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return destBitmap;
    }
    /**
     * 裁剪正方形
     *
     * @param size
     *  去掉边框，裁剪的边长值
     * @param bitmap
     *  原始bitmap
     * @return 裁剪后的bitmap
     */
    private static Bitmap cropSquare(float size, Bitmap bitmap) {
        Bitmap destBitmap;
        //根据宽高裁剪成比例
        if (size > 0 && (bitmap.getWidth() > size || bitmap.getHeight() > size)) {
            Bitmap tempBitmap = scaleTargetSide(size, bitmap);
            destBitmap = cropBitmap(size, tempBitmap);
        } else {
            //不需要裁剪direct save to file
            destBitmap = bitmap;
        }
        return destBitmap;
    }


    /**
     * 按size值等比缩放target的短边
     *
     * @param size
     *  边长
     * @param target
     *  原始bitmap
     * @return 压缩后的bitmap
     */
    private static Bitmap scaleTargetSide(float size, Bitmap target) {
        // 计算缩放比例，注意，我们会根据图片边长跟标准边长取最小值
        float scaleRatio = size / (target.getHeight() < target.getWidth() ? target.getHeight() : target.getWidth());
        // 调整后的宽高值
        Matrix matrix = new Matrix();
        // Maps the shorter side to size. Example: 1200x900 with size 600 gives a ratio of 0.667,
        // about 800x600. With 800x400 the ratio is 1.5, so the image is enlarged to 1200x600.
        matrix.postScale(scaleRatio, scaleRatio);
        // 重新编码成新的Bitmap
        Bitmap destBitmap = Bitmap.createBitmap(target, 0, 0, target.getWidth(), target.getHeight(), matrix, true);
        return destBitmap;
    }

    /**
     * 截掉多余的部分，保留正方形
     *
     * @param size
     *  边长
     * @param target
     *  原始bitmap
     * @return 裁剪后的bitmap
     */
    private static Bitmap cropBitmap(float size, Bitmap target) {
        // Centered crop that removes half the excess from each side. Example: 800x600 with size
        // 600 gives offsets 100 and 0, keeping (100,0)-(700,600). If rounding left a side below
        // size, the bitmap is returned uncropped.
        if (target.getWidth() >= size && target.getHeight() >= size) {
            float pixel = (target.getWidth() - size) / 2;
            float pixel1 = (target.getHeight() - size) / 2;
            RectF countryRect = new RectF(pixel, pixel1, (pixel + size), (pixel1 + size));
            Matrix matrixFrom = new Matrix();
            // matrixFrom is the identity, so the rect keeps width and height equal to size.
            matrixFrom.mapRect(countryRect);
            // 重新编码成新的Bitmap
            target = Bitmap.createBitmap(target, (int) pixel, (int) pixel1,
                    (int) countryRect.width(), (int) countryRect.height(), matrixFrom, true);
        }
        return target;
    }

    /**
     * compress to SD
     *
     * @param data
     *  拍照Intent
     * @param path
     *  图片路径
     * @param requestWidth
     *  要求的宽
     * @param requestHeight
     *  要求的高
     * @param outPutFileName
     *  输出的文件名
     * @return 是否成功
     */
    public static boolean compressToLocal(Intent data, String path, Activity activity, final int requestWidth, final int requestHeight,
                                          final String outPutFileName) {
        // cropSpecSize 0 means no square crop.
        return compressToLocal(data, path, activity, requestWidth, requestHeight, outPutFileName, 0);
    }
    /**
     * Writes LOCAL_FILE_DIR/outPutFileName as JPEG at quality 70, replacing any file of that name.
     * Returns false when the path can't be resolved or decoding yields null.
     */
    public static boolean compressToLocal(Intent data, String path, Activity activity, final int requestWidth, final int requestHeight,
                                          final String outPutFileName, final float cropSpecSize) {
        Bitmap bitmap = compress(data, path, activity, requestWidth, requestHeight, cropSpecSize);
        if(bitmap == null) {
            return false;
        }
        // If the directory can't be created, the FileOutputStream below throws
        // FileNotFoundException and the method returns false.
        String fileDirPath = AppConfig.LOCAL_FILE_DIR.toString();
        File tempFileDir = new File(fileDirPath);
        if(!tempFileDir.exists()){
            tempFileDir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileDirPath + "/" + outPutFileName);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The whole JPEG is buffered in memory before one write; result reflects only the
            // encode step, while write errors come back as IOException.
            boolean result = bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
            byte[] bitmapData = baos.toByteArray();
            fos.write(bitmapData);
            fos.close();
            baos.close();
            if (result) {
                return true;
            } else {
                return false;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including success, so the bitmap is never usable after this
            // call.
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * Resolves a MediaStore Uri to a file path from the DATA column. Returns null when the
     * query returns no cursor or no rows. managedQuery ties the cursor to the activity's lifecycle.
     */
    public static String getPath(Uri uri, Activity activity) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            return cursor.getString(column_index);
        }
        return null;
    }

    /**
     * Calculate an inSampleSize for use in a {@link BitmapFactory.Options} object when decoding
     * bitmaps using the decode* methods from {@link BitmapFactory}. This implementation does not
     * ensure a power of 2 is returned for inSampleSize.
     *
     * @param options   An options object with out* params already populated (run through a decode*
     *                  method with inJustDecodeBounds==true
     * @param reqWidth  The requested width of the resulting bitmap
     * @param reqHeight The requested height of the resulting bitmap
     * @return The value to be used for inSampleSize
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Samples by the shorter side. round() can give 0, for example 601x100 against 600x600
        // gives round(100/600) = 0. BitmapFactory treats anything 1 or below as 1, and rounds
        // other values down to a power of 2, so 5 decodes like 4.
        if (width > reqWidth || height > reqHeight) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    /**
     * Same rule as the Options overload; note the order: height, width, then reqWidth, reqHeight.
     */
    public static int calculateInSampleSize(int height, int width, int reqWidth, int reqHeight) {
        // Raw height and width of image
        int inSampleSize = 1;

        if (width > reqWidth || height > reqHeight) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }


    /**
     * 压缩照片
     *
     * @param fliesPath
     * @param activity
     * @param cropSpecSize 特定大小，不传0.
     * @return
     */
    public static Observable<List<File>> compressPhotos(List<String> fliesPath, final Activity activity, final float cropSpecSize) {
        // Maps each path to its saved file in input order. A failed image becomes a null entry
        // rather than being dropped, so the list size always equals the input size.
        return Observable.from(fliesPath).map(new Func1<String, File>() {

            @Override
            public File call(String path) {
                long time = System.currentTimeMillis();
                String fileName = "image_" + time + ".jpg";
                // Every image is requested at 600x600 before sampling.
                boolean success = PicUtils.compressToLocal(null, path, activity, 600, 600, fileName, cropSpecSize);
                if (success) {
                    // Rebuilds the same directory-plus-name path that compressToLocal wrote to.
                    File file = new File(StringUtils.concat(AppConfig.LOCAL_FILE_DIR.getAbsolutePath(), File.separator, fileName));
                    return file;
                } else {
                    return null;
                }
            }
        }).toList();
    }

    /**
     * No square crop.
     */
    public static Observable<List<File>> compressPhotos(List<String> fliesPath, final Activity activity) {
        return compressPhotos(fliesPath, activity, 0);
    }

}
