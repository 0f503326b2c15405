/*
 * Shows a bottom sheet that shares a TalentShareEntity.ShareEntity as a web page to one of two
 * platform targets or copies its link. onCreateView shows the copy-link row only when copyLink is
 * non-empty. setUiBeforShow starts thumbnail loading through transBitmap and wires four views.
 * Several Glide loads write the same bitmap field, so the last callback to fire decides the
 * thumbnail, and the logo fills in until one does. Unlike ShareDetailDialog, share does not check
 * that the target app is installed, and a cancelled share shows no toast.
 */
package com.beltatro.android_m.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.android_m.widget.LeftImgRightTextView;
import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.SocialApi;
import com.tsy.sdk.social.listener.ShareListener;
import com.tsy.sdk.social.share_media.ShareWebMedia;

import java.io.IOException;
import java.io.InputStream;

public class ShareDialog extends BottomBaseDialog implements View.OnClickListener {
    Bitmap bitmap;
    private AccelerateDecelerateInterpolator interpolator;
    private LeftImgRightTextView mFriendCircle;
    private LeftImgRightTextView mFriend;
    private LeftImgRightTextView mCopyLink;
    private TextView mCancel;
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

    public ShareDialog(Activity context, TalentShareEntity.ShareEntity shareEntity) {
        super(context);
        mContext = context;
        mShareEntity = shareEntity;
    }


    public ShareDialog(Context context, View animateView) {
        super(context, animateView);
    }

    @Override
    public View onCreateView() {
        widthScale(1f);
        setIsMove(false);
        setCanceledOnTouchOutside(false);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        View inflate = View.inflate(context.get(), R.layout.dialog_share, null);
        mFriendCircle = (LeftImgRightTextView) inflate.findViewById(R.id.it_share_wechat_circle);
        mFriend = (LeftImgRightTextView) inflate.findViewById(R.id.it_share_wechat_friend);
        mCopyLink = (LeftImgRightTextView) inflate.findViewById(R.id.it_share_copy_link);
        // This is the only place the row's visibility changes; without a copyLink it keeps the
        // visibility set in the layout.
        if (mShareEntity != null && !TextUtils.isEmpty(mShareEntity.copyLink))
            mCopyLink.setVisibility(View.VISIBLE);
        mCancel = (TextView) inflate.findViewById(R.id.tv_share_cancel);
        return inflate;
    }

    @Override
    public boolean setUiBeforShow() {
        // Fills bitmap with the logo or a loaded image before any click is possible; the return
        // value is ignored.
        transBitmap();
        if (mFriendCircle != null) mFriendCircle.setOnClickListener(this);
        if (mFriend != null) mFriend.setOnClickListener(this);
        if (mCopyLink != null) mCopyLink.setOnClickListener(this);
        if (mCancel != null) mCancel.setOnClickListener(this);

        return false;
    }

    public void setOnShareClickListener(ShareClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_cancel:
                dismiss();
                break;
            case R.id.it_share_wechat_friend:
                // share reads only fields, not views, so calling it before or after dismiss gives
                // the same request.
                share(1);
                dismiss();
                break;
            case R.id.it_share_wechat_circle:
                // The circle branch dismisses first and then shares, the reverse of the friend
                // branch.
                dismiss();
                share(0);
                break;
            case R.id.it_share_copy_link:
                // This branch relies on the row being reachable only when copyLink was set, so it
                // does not check copyLink again.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(mShareEntity.copyLink);
                ToastUtil.showToast("成功复制到粘贴板");
                dismiss();
                break;
        }
    }

    /**
     * 0 picks WEIXIN_CIRCLE and any other value picks WEIXIN; for example, share(0) posts to the
     * circle.
     */
    public void share(int i) {
        SocialApi mSocialApi = SocialApi.get(mContext);
        ShareWebMedia mShareMedia = new ShareWebMedia();
        mShareMedia.setTitle(mShareEntity.title);
        // Starts as an empty string and is replaced by desc only when desc is non-empty, so a null
        // desc never reaches the media.
        mShareMedia.setDescription("");
        mShareMedia.setWebPageUrl(mShareEntity.url);
        // The thumbnail may be a loaded image, the logo fallback, or null after an earlier
        // completed share.
        mShareMedia.setThumb(bitmap);
        if (!TextUtils.isEmpty(mShareEntity.desc))
            mShareMedia.setDescription(mShareEntity.desc);
        mSocialApi.doShare(mContext, i == 0 ? PlatformType.WEIXIN_CIRCLE : PlatformType.WEIXIN,
                mShareMedia, new ShareListener() {
            @Override
            public void onComplete(PlatformType platform_type) {
                ToastUtil.showToast("分享成功");
                // After a successful share the thumbnail is cleared. Another share
                // from this instance sends null unless transBitmap reloads it.
                bitmap = null;
            }

            @Override
            public void onError(PlatformType platform_type, String err_msg) {
                ToastUtil.showToast("分享失败");
            }

            // A cancelled share gives no feedback.
            @Override
            public void onCancel(PlatformType platform_type) {
            }

        });

    }

    private Bitmap transBitmap() {

        // A missing entity or rarPicture shows an error toast, and this block starts no load.
        if (mShareEntity != null && mShareEntity.rarPicture != null) {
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
        } else {
            ToastUtil.showToast("数据异常");
        }

        // Runs whenever the entity exists and always adds the host prefix, whatever form
        // rarPicture has.
        if (mShareEntity != null)
        Glide.with(mContext)
                .load("http://images.store.example/images" + mShareEntity.rarPicture)
                .asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                bitmap = resource;
            }
        });

        // Repeats the first block's choice between a prefixed path and an absolute URL; each load
        // that succeeds overwrites bitmap.
        if (mShareEntity != null && mShareEntity.rarPicture != null) {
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
        }
        // The loads deliver through callbacks, so bitmap may still be null here. The logo fallback
        // is stored in bitmap and returned.
        if (bitmap == null) {
            // Decoded synchronously so share has a thumbnail before any callback fires; a later
            // callback replaces it.
            bitmap = readBitMap(mContext, R.mipmap.logo);
            return bitmap;
        } else {
            return bitmap;
        }
    }

    /**
     * Decodes the resource at 2 bytes per pixel using RGB_565. The purgeable and shareable flags
     * are deprecated hints. The stream is always closed, and a close failure is ignored.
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

}
