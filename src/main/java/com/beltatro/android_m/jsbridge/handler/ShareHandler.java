package com.beltatro.android_m.jsbridge.handler;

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
     * Replaced on each call. The click listener reads this field at click time, so the latest
     * call's data is what gets shared.
     */
    TalentShareEntity.ShareEntity s;
    @Override
    public Object handle(String data) {
       try{
           // On any other host the call does nothing.
           if (mActivity instanceof WebViewActivity) {
               String url = ((WebViewActivity) mActivity).getUrl();
               JSONObject obj = new JSONObject(data);
               s = new TalentShareEntity().new ShareEntity();
               s.rarPicture = obj.optString("imgSrc");
               s.url = obj.optString("link");
               s.title = obj.optString("title");
               s.price = obj.optString("price");
               // Each appended part starts with "&", e.g. "&title=Hat", so the page URL is
               // expected to carry a query already. The values are appended as they are, without
               // encoding.
               s.copyLink = StringUtils.concat(url, "&title=" + s.title, "&price=" + s.price, "&imgSrc=" + s.rarPicture);
               TitleHeaderBar titleHeaderBar = ((WebViewActivity) mActivity).getTitleHeaderBar();
               // Each call sets the share icon again and replaces the earlier click listener.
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
