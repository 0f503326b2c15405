/*
 * Shows the signed-in member's QR code. The text 'memberSid=' plus the member id, the form
 * ScanActivity recognises by prefix, is encoded on an io thread with a black foreground and the
 * mipmap image as the logo. The resulting bitmap is set on the bound image view on the main
 * thread.
 */
package com.beltatro.android_m.vp.main.owner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.commonlibrary.utils.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyQRCodeActivity extends TitleBaseActivity {
    @BindView(R.id.iv_code)
    ImageView mQRCode;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myqrcode;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setHeaderTitle(R.string.my_qrd);
    }

    @Override
    protected void initData() {
        String memberSid = AccountUtils.getUser().getMemberSid();
        // Decoded on the calling thread before encoding starts.
        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.shopin);
        // With an empty member id nothing is encoded, and the image view keeps whatever it already
        // shows.
        if (!TextUtils.isEmpty(memberSid)) {
            Observable.just(StringUtils.concat("memberSid=", memberSid))
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<String, Bitmap>() {
                @Override
                public Bitmap call(String s) {
                    // The size comes from a dimension resource, in pixels.
                    return QRCodeEncoder.syncEncodeQRCode(s, ResourceUtil.getDimenPixel(R.dimen.DIMEN_250_0PX), Color.parseColor("#000000"), bitmap);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
                @Override
                public void call(Bitmap bitmap) {
                    // If the encoder returns null, a failure message is shown and the image is
                    // left unchanged.
                    if (bitmap != null) {
                        mQRCode.setImageBitmap(bitmap);
                    } else {
                        showMessage("生成二维码失败");
                    }
                }
            });
        }
    }


    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT_HALF;
    }
}
