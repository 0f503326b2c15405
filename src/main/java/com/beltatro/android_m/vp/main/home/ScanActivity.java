/*
 * Runs a camera scanner screen and turns each decoded text into navigation. The ZBarView is
 * started in onStart and stopped in onStop, and it hands every decoded string to
 * onScanQRCodeSuccess. That method picks a route from the URI query values or a member prefix: a
 * server lookup by the whole text, a server lookup of a supply id, a direct jump to the product
 * detail screen, or the talent share list. The isOpen flag mirrors the flashlight and is cleared
 * wherever the light is closed.
 */
package com.beltatro.android_m.vp.main.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.BarCodeEntity;
import com.beltatro.android_m.entity.SupplySidEntity;
import com.beltatro.android_m.model.CommonModel;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.LoadingDialogUtils;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.exception.ResultException;
import com.beltatro.commonlibrary.mvp.BaseView;
import com.beltatro.commonlibrary.utils.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ScanActivity extends TitleBaseActivity implements
        QRCodeView.Delegate, BaseView {
    private static final String TAG = ScanActivity.class.getSimpleName();
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

    private ZBarView mQRCodeView;
    private Button btn_flash;
    /**
     * Tracks whether the flashlight is on. Every place that closes the light also clears this flag
     * and restores the turn-on label, so the next button press opens the light.
     */
    private boolean isOpen;
    /**
     * Created on the first showLoading call and reused after that; it stays null until then.
     */
    private Dialog loadingDialog;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    /**
     * Hides the shared title bar and looks up the views. It registers this activity as the scan
     * delegate so that decoded text reaches onScanQRCodeSuccess.
     */
    @Override
    protected void initData() {
        getTitleHeaderBar().setVisibility(View.GONE);
        mQRCodeView = (ZBarView) findViewById(R.id.zxingview);
        btn_flash = (Button) findViewById(R.id.btn_flash);
        btn_flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mQRCodeView) {
                    // When the light is on, it is closed and the label offers turning it on;
                    // otherwise the flag is set and the light is opened. A press does nothing if
                    // the scanner view was not found.
                    if (isOpen) {
                        mQRCodeView.closeFlashlight();
                        isOpen = false;
                        btn_flash.setText("开启手电筒");
                    } else {
                        isOpen = true;
                        mQRCodeView.openFlashlight();
                        btn_flash.setText("关闭手电筒");
                    }
                }
            }
        });
        mQRCodeView.setDelegate(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Decodes an image file in two passes, reading the size first and then the pixels, scaled down
     * by height. It returns null if decoding throws before a bitmap is produced.
     */
    private static Bitmap getDecodeAbleBitmap(String picturePath) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(picturePath, opts);
            // Integer division by 400: a 1200 px tall image gives 3, while any height under 400
            // gives 0, which the check below raises to 1 so the image decodes at full size.
            opts.inSampleSize = opts.outHeight / 400;
            if (opts.inSampleSize <= 0) {
                opts.inSampleSize = 1;
            }
            // Must be cleared before the second decode; otherwise that decode again reads only the
            // bounds and returns no pixels.
            opts.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(picturePath, opts);
        } catch (Exception e) {
            return bitmap;
        }
        return bitmap;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes the light, vibrates, then routes the text. Branches are tested in order: a text with
     * both 's' and 'sid' goes to the price branch when 'p' is present, and otherwise to the sid
     * branch.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        mQRCodeView.closeFlashlight();
        isOpen = false;
        btn_flash.setText("开启手电筒");

        Log.i(TAG, "result:" + result);
        vibrate();
        // Scanning restarts at once, so a code that matches no branch below is simply ignored and
        // the user can scan again. A code looked up on the server stops it until the answer comes.
        mQRCodeView.startSpot();
        // Text like "memberSid=42" has no '?', so every query lookup on it returns null; that is
        // why member codes are detected by prefix instead. A code such as "WIFI:S:x;;" or
        // "tel:123" gives an opaque URI, which has no query to read, and is ignored.
        Uri uri = Uri.parse(result);
        if (uri != null && uri.isHierarchical()) {
            String sid = uri.getQueryParameter("sid");
            String shopSid = uri.getQueryParameter("shopSid");
            String proDetailSid = uri.getQueryParameter("proDetailSid");
            String supplySid = uri.getQueryParameter("supplySid");
            // Checked on the raw text rather than the URI, so only text that begins exactly with
            // this prefix counts as a member code.
            boolean isMemberSid = result.startsWith("memberSid=");
            String productSid = uri.getQueryParameter("s");
            String price = uri.getQueryParameter("p");

            // Taken when there is no 's' or 'sid' value and no member prefix, e.g. a plain barcode
            // number or '?supplySid=7'. The whole text goes to the server, and scanning pauses
            // until onNext or onError restarts it.
            if (TextUtils.isEmpty(productSid) && TextUtils.isEmpty(sid) && !isMemberSid) {
                //按扫描内容查询商品
                mQRCodeView.stopSpot();
                CommonModel commonModel = new CommonModel(AppLike.getAppComponent()
                        .serviceManager(), AppLike.getAppComponent()
                        .cacheManager());
                commonModel.getDetailById(result).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyErrorHandler<BarCodeEntity>(AppLike
                                .getAppComponent().rxErrorHandler()) {

                            @Override
                            public void onNext(BarCodeEntity barCodeEntity) {
                                mQRCodeView.startSpot();
                                // Only the code A00000 counts as found. In that case the ids from
                                // the reply open the detail screen and the scanner closes. Any
                                // other code shows the server's message and leaves scanning
                                // running.
                                if (barCodeEntity.getCode().equals("A00000")) { //查询到商品后
                                    String productId = barCodeEntity.getData().getProductSid();
                                    String supplyId = barCodeEntity.getData().getSupplySid();
                                    ActivityUtil.go2Detail(ScanActivity.this, productId, String.valueOf(supplyId), "1", "");
                                    finish();
                                } else {
                                    ToastUtil.showToast(barCodeEntity.getErrorMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mQRCodeView.startSpot();
                                ToastUtil.showToast(e.getMessage());
                            }
                        });


            } else if (!TextUtils.isEmpty(productSid) && !TextUtils.isEmpty(price)) {
                // Taken when both 's' and 'p' are present, as in '?s=10&p=5'. The product id and
                // price are sent to fetch the supply id, and scanning pauses until the reply
                // arrives.
                mQRCodeView.stopSpot();
                CommonModel commonModel = new CommonModel(AppLike.getAppComponent()
                        .serviceManager(), AppLike.getAppComponent()
                        .cacheManager());

                commonModel.getSupplySid(productSid, price).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<BaseEntity<SupplySidEntity>, SupplySidEntity>() {
                            @Override
                            public SupplySidEntity call(BaseEntity<SupplySidEntity> httpResult) {
                                // Throws only when the flag is false and the code is also not the
                                // OK code. A reply with an OK code therefore passes even if its
                                // flag is false, and its flag is then set true.
                                if (!httpResult.success && !TextUtils.equals(httpResult.code, BaseEntity.CODE_RESULT_OK)) {
                                    ResultException resultException = new ResultException(httpResult.errorMessage);
                                    resultException.setResultCode(httpResult.code);
                                    throw resultException;
                                }
                                httpResult.success = true;
                                return httpResult.data;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyErrorHandler<SupplySidEntity>(AppLike
                                .getAppComponent().rxErrorHandler()) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mQRCodeView.startSpot();
                                ToastUtil.showToast(e.getMessage());
                            }

                            @Override
                            public void onNext(SupplySidEntity result) {
                                mQRCodeView.startSpot();

                                // The detail screen opens only when the entity's own success text
                                // is exactly 'true'. Otherwise nothing more happens and the user
                                // can scan again.
                                if (TextUtils.equals(result.getSuccess(), "true")) {
                                    int supplySidValue = result.getSupplySid();
                                    ActivityUtil.go2Detail(ScanActivity.this, productSid, String.valueOf(supplySidValue), "1", "");
                                    finish();
                                }
                            }
                        });
            } else if (!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(supplySid)) {
                ActivityUtil.go2Detail(ScanActivity.this, sid, supplySid, "1", "");
                finish();
            } else if (isMemberSid) {

                // Everything after the first '=' is the member id: 'memberSid=42' gives '42', and
                // 'memberSid=a=b' gives 'a=b'. This is the same form that MyQRCodeActivity
                // encodes.
                int equalsIndex = result.indexOf("=");
                String memberSid = result.substring(equalsIndex + 1, result.length());
                ActivityUtil.go2TalentShareList(ScanActivity.this, memberSid);
                finish();
            }


        }
    }

    /**
     * Vibrates for 200 milliseconds after each successful scan.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * Resets the flag, the label and the light before showing the error dialog.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
        isOpen = false;
        btn_flash.setText("开启手电筒");
        mQRCodeView.closeFlashlight();
        showCameraError();
    }


    /**
     * Closes the light each time the screen returns to the foreground, keeping isOpen and the
     * label in agreement with it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mQRCodeView.closeFlashlight();
        isOpen = false;
        btn_flash.setText("开启手电筒");
    }

    /**
     * Starts the camera before showing the scan frame and starting recognition. onStop stops both
     * before calling the base class.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        mQRCodeView.stopSpot();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(R.string.error_camera);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        // The dialog cannot be cancelled, so only its button, which finishes the activity,
        // dismisses it.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Packs 4-byte pixels into a 4:2:0 buffer with interleaved chroma. The first pass copies byte
     * 0 of every pixel into a width*height luma area. The second pass copies bytes 1 and 2 of
     * every second pixel on every second row into alternating slots after the luma area. Every
     * index is checked against both arrays, so short arrays end a row early instead of throwing.
     */
    public static void rgba2Yuv420(byte[] rgb, byte[] yuv420, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0, k = y * width, s = y * width * 4; x < width && k < yuv420.length && s < rgb.length; x++, k++, s += 4) {
                yuv420[k] = rgb[s];
            }
        }

        // Example for width 4 and height 2: chroma starts at index 8. Row 0 writes indexes 8 and 9
        // from source bytes 1 and 2, then indexes 10 and 11 from bytes 9 and 10.
        for (int y = 0; y < height / 2; y++) {
            for (int x = 0, kU = y * width + width * height, kV =
                    y * width + width * height +
                            1, sU = y * width * 8 + 1, sV = y * width * 8 + 2; x < width / 2 && kU < yuv420.length && sU <
                    rgb.length && kV < yuv420.length && sV < rgb.length; x++, kU += 2, kV += 2, sU += 8, sV += 8) {
                yuv420[kU] = rgb[sU];
                yuv420[kV] = rgb[sV];
            }
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, null);
        }

        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        UIUtils.closeDialog(loadingDialog);
    }

    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT_HALF;
    }
}
