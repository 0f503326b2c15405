/*
 * When hosted in a WebViewActivity, builds share data from the JSON payload, puts a share icon on
 * the header bar and opens a share dialog when the icon is tapped. Other host types are ignored.
 */
package com.beltatro.android_m.jsbridge.handler;

import android.net.Uri;
import android.view.View;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.vp.main.WebViewActivity;
import com.beltatro.android_m.widget.TitleHeaderBar;
import com.beltatro.android_m.widget.dialog.ShareDetailDialog;
import com.beltatro.commonlibrary.utils.StringUtils;

import org.json.JSONObject;

public class ShareHandler extends  BaseBridgeHandler{
    public ShareHandler(AppBaseActivity activity) {
        super(activity);
    }

    /**
     * Shared between handle and the click listener. The listener reads this field at tap time, so
     * a later share call replaces the data that an earlier icon shows.
     */
    TalentShareEntity.ShareEntity s;
    @Override
    public Object handle(String data) {
       try{
           if (mActivity instanceof WebViewActivity) {
               String url = ((WebViewActivity) mActivity).getUrl();
               JSONObject obj = new JSONObject(data);
               // ShareEntity is an inner class, so it is created through a new TalentShareEntity
               // instance. Missing keys become empty strings.
               s = new TalentShareEntity().new ShareEntity();
               s.rarPicture = obj.optString("imgSrc");
               s.url = obj.optString("link");
               s.title = obj.optString("title");
               s.price = obj.optString("price");
               // The first appended part starts with "?" when the page URL has no query yet and
               // with "&" otherwise; later parts start with "&", e.g. "&price=10". The values are
               // encoded before they are appended.
               String sep = (url != null && url.indexOf('?') >= 0) ? "&" : "?";
               // For the page URL "page?id=1", sep is "&", and a title of "A B" becomes the part
               // "&title=A%20B", because Uri.encode encodes the space.
               s.copyLink = StringUtils.concat(url, sep + "title=" + Uri.encode(s.title), "&price=" + Uri.encode(s.price), "&imgSrc=" + Uri.encode(s.rarPicture));
               TitleHeaderBar titleHeaderBar = ((WebViewActivity) mActivity).getTitleHeaderBar();
               // Replaces the header's right view with the share icon. Each tap creates a new
               // dialog with the bottom animation style, which is dismissed by touching outside
               // it.
               titleHeaderBar.setCustomizedRightView(R.mipmap.white_share);
               titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       ShareDetailDialog mShareDialg = new ShareDetailDialog(mActivity, s);
                       mShareDialg.show(R.style.AnimBottom);
                       mShareDialg.setCanceledOnTouchOutside(true);
                   }
               });
           }
       }catch (Exception e){
           e.printStackTrace();
       }
        return null;
    }
}
