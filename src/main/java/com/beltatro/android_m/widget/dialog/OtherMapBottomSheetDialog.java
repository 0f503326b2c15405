/*
 * Shows a bottom sheet that lets the user open one of two external map apps with a route to a
 * destination given at construction. onCreateView inflates the layout and caches the two rows and
 * their icon and label views. setUiBeforShow then reads these cached views without null checks, so
 * it must run after onCreateView. It fills each row from PackageManager through getAppIcon and
 * getAppName, with a placeholder or fixed label as fallback. onClick builds a route URI, starts
 * the matching app and dismisses the sheet.
 */
package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.beltatro.android_m.R;

/**
 * @功能描述：底部弹出的提示框
 */
public class OtherMapBottomSheetDialog extends com.beltatro.android_m.widget.dialog.BottomBaseDialog implements View.OnClickListener {
    /**
     * Kept apart from the base class's context reference, which onCreateView reads through
     * context.get(); package lookups and startActivity use this one.
     */
    private Context mContext;
    /**
     * Destination latitude and longitude, written into both route URIs; they stay 0.0 when the
     * animateView constructor is used.
     */
    private double mLatitude;
    private double mLongitude;
    private LinearLayout mGaode;
    private LinearLayout mBaidu;
    /**
     * Origin for the mBaidu route; only the four-argument constructor sets it.
     */
    private BDLocation mBdLocation;
    private ImageView mGaoPic;
    private ImageView mBaiduPic;
    private TextView mGaoName;
    private TextView mBaidusName;
    /**
     * Reassigned on every getAppIcon and getAppName call.
     */
    PackageManager pm;

    /**
     * Leaves the coordinates at 0.0 and mBdLocation null.
     */
    public OtherMapBottomSheetDialog(Context context, View animateView) {
        super(context, animateView);
        mContext = context;
    }

    public OtherMapBottomSheetDialog(Context context, double latitude, double longitude, BDLocation bdLocation) {
        super(context);
        mContext = context;
        mLatitude = latitude;
        mLongitude = longitude;
        mBdLocation = bdLocation;
    }

    @Override
    public View onCreateView() {
        // Full width, fixed in place, not closed by an outside touch, and pinned to the bottom
        // center.
        widthScale(1f);
        setIsMove(false);
        setCanceledOnTouchOutside(false);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        View inflate = View.inflate(context.get(), R.layout.dialog_other_map, null);
        mGaode = (LinearLayout)inflate.findViewById(R.id.ll_gaode);
        mBaidu = (LinearLayout)inflate.findViewById(R.id.ll_baidu);
        mGaoPic = (ImageView)inflate.findViewById(R.id.iv_gaode_map);
        mBaiduPic = (ImageView)inflate.findViewById(R.id.iv_baidu_map);
        mGaoName = (TextView)inflate.findViewById(R.id.tv_gaode_name);
        mBaidusName = (TextView)inflate.findViewById(R.id.tv_baidu_name);
        return inflate;
    }

    @Override
    public boolean setUiBeforShow() {
       // The null checks skip a row the inflated layout lacks.
       if(mGaode!=null)mGaode.setOnClickListener(this);
       if(mBaidu!=null)mBaidu.setOnClickListener(this);
        // A null icon means the package lookup threw NameNotFoundException. Each branch asks
        // PackageManager twice: once for the test and once for the value.
        if (getAppIcon("com.autonavi.minimap")!=null){
            mGaoPic.setImageDrawable(getAppIcon("com.autonavi.minimap"));
        }else {
            mGaoPic.setImageResource(R.mipmap.placehold);
        }
        // getAppName returns an empty string for a missing package, so isEmpty picks the fixed
        // label.
        if (!TextUtils.isEmpty(getAppName("com.autonavi.minimap"))){
            mGaoName.setText(getAppName("com.autonavi.minimap"));
        }else {
            mGaoName.setText("高德地图");
        }
        if (getAppIcon("com.baidu.BaiduMap")!=null){
            mBaiduPic.setImageDrawable(getAppIcon("com.baidu.BaiduMap"));
        }else {
            mBaiduPic.setImageResource(R.mipmap.placehold);
        }
        if (!TextUtils.isEmpty(getAppName("com.baidu.BaiduMap"))){
            mBaidusName.setText(getAppName("com.baidu.BaiduMap"));
        }else {
            mBaidusName.setText("百度地图");
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_gaode:
                try{
                    // The intent names no package, so the system picks whatever activity handles
                    // this URI scheme. If none does, startActivity throws; the catch logs it and
                    // the sheet still dismisses.
                    Intent intent = new Intent("android.intent.action.VIEW",
                            android.net.Uri.parse("androidamap://route?sourceApplication="+"DemoMall"+"&dlat="+mLatitude+"&dlon="+mLongitude+"&dev=0&t=0"));

                    intent.addCategory("android.intent.category.DEFAULT");
                    mContext.startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                dismiss();
                break;
            case R.id.ll_baidu:
                try{
                    Intent intent = new Intent();
                    // The origin comes from mBdLocation and the destination from the stored
                    // coordinates, with transit mode. Any exception here, including one from
                    // mBdLocation, falls into the catch below.
                    intent.setData(Uri.parse("baidumap://map/direction?origin=name:我的位置|latlng:"+ mBdLocation.getLongitude() + "," + mBdLocation.getLatitude()+
                            "&destination="+mLatitude+","+mLongitude+"&mode=transit&sy=0&index=0&target=0"));
                    // Limits the intent to that one package, so the launch fails into the catch
                    // when it is not installed.
                    intent.setPackage("com.baidu.BaiduMap");
                    mContext.startActivity(intent); //启动调用
                }catch (Exception e){
                    e.printStackTrace();
                }
                dismiss();
                break;
        }
    }

    /**
     * Returns null when the package is not installed.
     */
    public Drawable getAppIcon(String packname){
        Drawable icon = null ;
        pm = mContext.getPackageManager();
        try{
            ApplicationInfo appInfo = pm.getApplicationInfo(packname,0);
            icon = appInfo.loadIcon(pm);
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return icon;
    }

    /**
     * Returns an empty string, never null, when the package is not installed.
     */
    public String getAppName(String packname){
        String  appName = "" ;
        pm = mContext.getPackageManager();
        try{
            ApplicationInfo appInfo = pm.getApplicationInfo(packname,0);
            appName = appInfo.loadLabel(pm).toString();
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return appName;
    }
}
