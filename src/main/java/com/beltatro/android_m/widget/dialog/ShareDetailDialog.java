/*
 * Shows a bottom sheet that shares a TalentShareEntity.ShareEntity as a web page or copies its
 * link to the clipboard. setUiBeforShow starts the thumbnail load through transBitmap and wires
 * the three rows. The bitmap field is shared: Glide callbacks write it, transBitmap fills it with
 * a logo when it is still empty, share reads it, and a completed share clears it. onClick maps
 * each row to share(1), share(0) or the clipboard, then dismisses the sheet. share first checks
 * that the package behind isWeixinInstalled exists.
 */
package com.beltatro.android_m.widget.dialog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.utils.ToastUtil;
import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.SocialApi;
import com.tsy.sdk.social.listener.ShareListener;
import com.tsy.sdk.social.share_media.ShareWebMedia;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

public class ShareDetailDialog extends BottomBaseDialog implements View.OnClickListener {
    /**
     * Only holds a real image once a Glide callback has fired; until then it holds the logo
     * fallback.
     */
    Bitmap bitmap;
    private AccelerateDecelerateInterpolator interpolator;
    private LinearLayout mFriendCircle;
    private LinearLayout mFriend;
    private LinearLayout mCopyLink;
    private ShareClickListener mListener;
    private String mobid;
    /**
     * Set only by the Activity constructor; the animateView constructor leaves this and
     * mShareEntity null.
     */
    private Activity mContext;
    private TalentShareEntity.ShareEntity mShareEntity;

    public interface ShareClickListener {
    }


    public ShareDetailDialog(Activity context, TalentShareEntity.ShareEntity shareEntity) {
        super(context);
        mContext = context;
        mShareEntity = shareEntity;
    }


    public ShareDetailDialog(Context context, View animateView) {
        super(context, animateView);
    }

    @Override
    public View onCreateView() {
        widthScale(1f);
        setIsMove(false);
        setCanceledOnTouchOutside(false);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        View inflate = View.inflate(context.get(), R.layout.dialog_share_detail, null);
        mFriend = (LinearLayout) inflate.findViewById(R.id.ll_detail_wechat);
        mFriendCircle = (LinearLayout) inflate.findViewById(R.id.ll_detail_wechat_circle);
        mCopyLink = (LinearLayout) inflate.findViewById(R.id.ll_detail_link);
        return inflate;
    }

    @Override
    public boolean setUiBeforShow() {
        // Runs before the listeners are attached, so bitmap already holds the logo or a loaded
        // image before any row can be clicked; the returned value is not used.
        transBitmap();
        if (mFriendCircle != null) mFriendCircle.setOnClickListener(this);
        if (mFriend != null) mFriend.setOnClickListener(this);
        if (mCopyLink != null) mCopyLink.setOnClickListener(this);

        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_detail_wechat:
                // share(1) selects PlatformType.WEIXIN; the dialog is dismissed while the share
                // request goes on through its listener.
                share(1);
                dismiss();
                break;
            case R.id.ll_detail_wechat_circle:
                // share(0) selects PlatformType.WEIXIN_CIRCLE.
                share(0);
                dismiss();
                break;
            case R.id.ll_detail_link:
                // With no entity or an empty copyLink, nothing is copied and no toast is shown,
                // but the sheet still closes.
                if (mShareEntity != null && !TextUtils.isEmpty(mShareEntity.copyLink)) {
                    ClipboardManager cm = (ClipboardManager) context.get().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(mShareEntity.copyLink);
                    ToastUtil.showToast("成功复制到粘贴板");
                }
                dismiss();
                break;

        }
    }

    /**
     * 0 picks WEIXIN_CIRCLE and any other value picks WEIXIN; for example, share(1) posts to
     * WEIXIN. Title, description and URL come straight from mShareEntity.
     */
    public void share(int i) {
        // When the package is missing, only a toast is shown and no share request is made.
        if (isWeixinInstalled(mContext) == false) {
            ToastUtil.showToast("请安装微信客户端");
        } else {
            SocialApi mSocialApi = SocialApi.get(mContext);
            ShareWebMedia mShareMedia = new ShareWebMedia();
            mShareMedia.setTitle(mShareEntity.title);
            mShareMedia.setDescription(mShareEntity.desc);
            mShareMedia.setWebPageUrl(mShareEntity.url);
            mShareMedia.setThumb(bitmap);
            // The result arrives later through the listener, after onClick has already dismissed
            // the sheet.
            mSocialApi.doShare(mContext, i == 0 ? PlatformType.WEIXIN_CIRCLE : PlatformType.WEIXIN,
                    mShareMedia, new ShareListener() {
                @Override
                public void onComplete(PlatformType platform_type) {
                    ToastUtil.showToast("分享成功");
                    // After a successful share the thumbnail is cleared. A later
                    // share from this instance passes null unless transBitmap runs again.
                    bitmap = null;

                }

                @Override
                public void onError(PlatformType platform_type, String err_msg) {
                    ToastUtil.showToast("分享失败");
                }

                @Override
                public void onCancel(PlatformType platform_type) {
                    ToastUtil.showToast("分享取消");
                }

            });
        }
    }

    private Bitmap transBitmap() {
        if (!mShareEntity.rarPicture.contains("http")) {
            Glide.with(mContext)
                    .load("http://images.store.example/images" + mShareEntity.rarPicture)
                    .asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    bitmap = resource;
                }
            });
        } else {
            Glide.with(mContext)
                    .load(mShareEntity.rarPicture)
                    .asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    bitmap = resource;
                }
            });
        }
        // The loads above deliver through callbacks, so bitmap may still be null at this point.
        // The logo fallback is stored in bitmap and returned.
        if (bitmap == null) {
            // The logo is decoded right away so share has a thumbnail even if no Glide callback
            // has fired; a callback that arrives later replaces it.
            bitmap = readBitMap(mContext, R.mipmap.logo);
            return bitmap;
        } else {
            return bitmap;
        }
    }

    /**
     * RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888. The purgeable and shareable
     * flags are deprecated hints that newer platform versions ignore. The stream is closed in
     * finally, and a close failure is ignored.
     */
    private Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
//获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Scans every installed package for an exact name match. Locale.ENGLISH keeps lowercasing from
     * depending on the device locale, as with the Turkish dotless i. A null list counts as not
     * installed.
     */
    public static boolean isWeixinInstalled(Context mContext) {
        PackageManager packageManager = mContext.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.toLowerCase(Locale.ENGLISH).equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

}
