/*
 * Shows a store's position on a Baidu map beside the user's live location, and hands route
 * planning to an installed map app. The store coordinates and name come from the launching intent.
 * initViews asks for fine-location permission; once that finishes or is granted, location fixes
 * fill mBdLocation and the map's location layer. initOverlay places the store marker and a
 * clickable info window. The car, bus and walk buttons build a route from mBdLocation to the store
 * and open it in the Baidu map app, prompting an install if that fails; the other-map button picks
 * a target by checking which map packages are installed.
 */
package com.beltatro.android_m.vp.main.store;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.permission.HiPermission;
import com.beltatro.android_m.permission.PermissionCallback;
import com.beltatro.android_m.permission.PermissionItem;
import com.beltatro.android_m.utils.BaiDuUtils;
import com.beltatro.android_m.widget.ThumbnailContainerView;
import com.beltatro.android_m.widget.dialog.OtherMapBottomSheetDialog;
import com.beltatro.commonlibrary.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图 实现导航
 */
public class AddressNavigationSampleActivity extends TitleBaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_navigation_title_bar_left)
    ThumbnailContainerView mTitleBarLeft; //标题 返回

    @BindView(R.id.rl_navigation_car)
    RelativeLayout mCar; //开车
    @BindView(R.id.rl_navigation_bus)
    RelativeLayout mBus; //公交
    @BindView(R.id.rl_navigation_walk)
    RelativeLayout mWalk; //步行
    @BindView(R.id.map)
    MapView mMapView;//地图
    @BindView(R.id.tv_other_map)
    TextView mOtherMap;//其他地图

    /**
     * Indicator view currently shown in white under the selected travel mode; null until the first
     * mode tap.
     */
    private View lineTag;
    /**
     * Compared only with the mode index passed to updateUIAndData; starts at -1, which matches
     * none of the indexes 0 to 2 passed there.
     */
    private int currentType = -1;
    //经纬度坐标
    double mLongitude, mLatitude;
    /**
     * Set to this activity in initViews before initOverlay and the click listeners use it.
     */
    private Context mContext;
    private String mStoreName;

    /**
     * Map controller taken from mMapView in initViews; every later map call goes through it,
     * including the shutdown in onDestroy.
     */
    BaiduMap mBaidumap = null;
    LocationClient mLocClient;//定位客户端
    /**
     * Latest location fix; null until the first fix arrives. Each route method returns without
     * doing anything while it is null, and it is also handed to the other-map dialog as the start
     * position.
     */
    private BDLocation mBdLocation;

    /****************************************显示地图覆盖物 start*********************************************/
    private Marker mMarkerA;
    private InfoWindow mInfoWindow;
    /**
     * Marker icon loaded when the activity object is created and recycled in onDestroy, so it must
     * not be used after that.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_marka);

    /**当前查询的索引**/
    int nowSearchType=-1;
    /**
     * Cleared by the first initOverlay call so the camera moves to the store only once; initViews
     * calls initOverlay once, so this happens at startup.
     */
    boolean isFirstLoc = true;// 是否首次定位
    /****************************************显示地图覆盖物 end*********************************************/

    private Handler handler = new Handler();

    /**
     * Empty: this activity takes nothing from the app component.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT_HALF;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sample_navigation;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        // A missing extra reads as 0.0, which is why 0.0 is treated as invalid below.
        mLongitude = intent.getDoubleExtra("longitude", 0.0);
        mLatitude = intent.getDoubleExtra("latitude", 0.0);
        mStoreName = intent.getStringExtra("storeName");
        // A coordinate of exactly 0.0 only shows a message and does not stop the activity, so the
        // marker and routes then use that value; for example, a launch without a "latitude" extra
        // puts the store at latitude 0.
        if (0.0 == mLatitude || 0.0 == mLongitude) {
            showMessage("数据错误");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;
        // The base header is hidden; the back action comes from mTitleBarLeft in this layout
        // instead.
        getTitleHeaderBar().setVisibility(View.GONE);
        //获取地图控件引用
        mBaidumap = mMapView.getMap();
        //开启定位图层
        mBaidumap.setMyLocationEnabled(true);
        // Only fine location is requested. onFinish and onGuarantee start the same location
        // listener, while onClose and onDeny start nothing, so in those cases mBdLocation stays
        // null and the route buttons do nothing.
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem("android.permission.ACCESS_FINE_LOCATION", "定位权限", R.drawable.permission_ic_location));
        HiPermission.create(this)
                .title(getString(R.string.permission_cus_title))
                .permissions(permissionItems)
                .msg(getString(R.string.permission_cus_msg3))
                .animStyle(R.style.PermissionAnimScale)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                        BaiDuUtils.startLocation(new BDLocationListener() {
                            @Override
                            public void onReceiveLocation(BDLocation bdLocation) {
                                    // Each fix replaces the stored one, so a route always starts
                                    // from the newest position received.
                                    mBdLocation = bdLocation;
                                    // The fix's accuracy radius and position feed the my-location
                                    // layer enabled above; the direction is a fixed 100.
                                    if (mBdLocation != null) {
                                        LogUtil.i("========经纬度==" + mBdLocation.getLatitude() + "==" + mBdLocation.getLongitude() + "");
                                        //构造定位数据
                                        MyLocationData locData = new MyLocationData.Builder()
                                                .accuracy(mBdLocation.getRadius())
                                                        // 此处设置开发者获取到的方向信息，顺时针0-360
                                                .direction(100)
                                                .latitude(mBdLocation.getLatitude())
                                                .longitude(mBdLocation.getLongitude()).build();
                                        //设置定位数据
                                        mBaidumap.setMyLocationData(locData);
                                    } else {
                                        // A null fix stops location updates, leaving mBdLocation
                                        // null, so routes stay disabled until location is started
                                        // again.
                                        BaiDuUtils.stopLocation();
                                    }
                            }
                        });
                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        // Same handling as in onFinish: store the fix and update the location
                        // layer, or stop location on a null fix.
                        BaiDuUtils.startLocation(new BDLocationListener() {
                            @Override
                            public void onReceiveLocation(BDLocation bdLocation) {
                                    mBdLocation = bdLocation;
                                    if (mBdLocation != null) {
                                        LogUtil.i("========经纬度==" + mBdLocation.getLatitude() + "==" + mBdLocation.getLongitude() + "");
                                        //构造定位数据
                                        MyLocationData locData = new MyLocationData.Builder()
                                                .accuracy(mBdLocation.getRadius())
                                                        // 此处设置开发者获取到的方向信息，顺时针0-360
                                                .direction(100)
                                                .latitude(mBdLocation.getLatitude())
                                                .longitude(mBdLocation.getLongitude()).build();
                                        //设置定位数据
                                        mBaidumap.setMyLocationData(locData);
                                    } else {
                                        BaiDuUtils.stopLocation();
                                    }
                            }
                        });
                    }
                });
        //默认缩放级别 14
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14);
        // Zoom 14 is only the starting level; initOverlay below animates to zoom 18 on the store
        // during its first call.
        mBaidumap.setMapStatus(msu);

        /****************************************显示地图覆盖物 start*********************************************/
        //覆盖物
        initOverlay();
        /****************************************显示地图覆盖物 end*********************************************/
        mTitleBarLeft.setOnClickListener(this);
        // Listeners are attached only after the overlay exists and mContext is set.
        mCar.setOnClickListener(this);
        mBus.setOnClickListener(this);
        mWalk.setOnClickListener(this);
        mOtherMap.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //其他地图
            case R.id.tv_other_map:
                // Checks the two map packages. With both installed, the user picks one in a bottom
                // sheet that gets the store coordinates and the current fix; with only one
                // installed, that app opens directly.
                boolean GDbool = isAppInstall(mContext,"com.autonavi.minimap");
                boolean bdBool = isAppInstall(mContext, "com.baidu.BaiduMap");
                if (GDbool && bdBool) {
                    OtherMapBottomSheetDialog mDialg = new OtherMapBottomSheetDialog(mContext, mLatitude, mLongitude, mBdLocation);
                    mDialg.show(R.style.AnimBottom);
                    mDialg.setCanceledOnTouchOutside(true);
                } else if (GDbool) {
                    try {
                        // Sends a route request by URI carrying only the destination (dlat, dlon),
                        // with no start point; any exception, such as no activity matching the
                        // intent, is printed and nothing opens.
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.parse("androidamap://route?sourceApplication=示例商城" + "&dlat=" + mLatitude + "&dlon=" + mLongitude + "&dev=0&t=0"));
                        intent.addCategory("android.intent.category.DEFAULT");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (bdBool) {
                    try {
                        Intent intent=new Intent();
                        // Requests a transit route (mode=transit) from the current fix to the
                        // store; setPackage limits the intent to the Baidu map app.
                        intent.setData(Uri.parse("baidumap://map/direction?origin=name:我的位置|latlng:"+mBdLocation.getLongitude()+","+mBdLocation.getLatitude()+
                                "&destination="+mLatitude+","+mLongitude+"&mode=transit&sy=0&index=0&target=0"));
                        intent.setPackage("com.baidu.BaiduMap");
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Reached only when neither package is installed.
                    showMessage("暂无检测到百度地图或高德地图");
                }
                break;
            case R.id.rl_navigation_car: //开车
                // nowSearchType is only updated once there is a fix. After a route opens, a
                // second tap on the same mode does nothing until another mode is chosen.
                if(nowSearchType!=1){
                    // nowSearchType codes are 1 for car, 2 for bus and 3 for walk, starting at -1.
                    // The indicator indexes passed to updateUIAndData are 0, 1 and 2 for the same
                    // modes, and the indicator moves even when there is no fix yet.
                    if(mBdLocation!=null) nowSearchType=1;
                    updateUIAndData(R.id.view_car_line, 0);
                    startRoutePlanDriving();
                }
                break;
            case R.id.rl_navigation_bus: //公交
                if(nowSearchType!=2){
                    updateUIAndData(R.id.view_bus_line, 1);
                    if(mBdLocation!=null) nowSearchType=2;
                    startRoutePlanTransit();
                }
                break;
            case R.id.rl_navigation_walk:
                if(nowSearchType!=3){
                    updateUIAndData(R.id.view_walk_line, 2);
                    if(mBdLocation!=null) nowSearchType=3;
                    startRoutePlanWalking();
                }
                break;
            case R.id.rl_navigation_title_bar_left:
                finish();
                break;
        }
    }

    /**
     * Moves the white indicator to the view lineId, which must exist in this layout. The old
     * indicator turns transparent only when one was set and currentType differs from Type.
     */
    private void updateUIAndData(int lineId, int Type) {
        if (currentType != Type && lineTag != null) {
            lineTag.setBackgroundResource(R.color.transparent);
        }
        lineTag = null;
        lineTag = findViewById(lineId);
        lineTag.setBackgroundResource(R.color.white);
    }

    /***************************************************************显示地图覆盖物 start****************************************************************************/
    public void initOverlay() {
        // 初始化A的坐标点（门店位置）
        LatLng llA = new LatLng(mLatitude, mLongitude);
        // 初始化A的marker图标
        MarkerOptions ooA = new MarkerOptions().position(llA).icon(bdA)
                .zIndex(9).draggable(true);
        // 将A点添加到地图上
        mMarkerA = (Marker) (mBaidumap.addOverlay(ooA));

        //创建InfoWindow展示的view
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_map_top, null);
        LinearLayout layout = (LinearLayout) inflate.findViewById(R.id.ll_show_top);
        TextView mName = (TextView) inflate.findViewById(R.id.tv_show_address);
        // A null or empty store name falls back to a fixed default label.
        if (!TextUtils.isEmpty(mStoreName)) {
            mName.setText(mStoreName);
        } else {
            mName.setText("示例商城");
        }
        //点击InfoWindow时发起驾车路线规划
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                startRoutePlanDriving();
            }
        };
        // The window is anchored to the marker's position, which equals llA here. It is drawn from
        // a bitmap of the inflated view, so the whole window is one click target that starts
        // driving route planning; -47 is its y offset from that anchor.
        LatLng ll = mMarkerA.getPosition();
        // 创建InfoWindow .传入 view， 地理坐标， y 轴偏移量
        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(inflate), ll, -47, listener);
        mBaidumap.showInfoWindow(mInfoWindow);
        // On the first call the camera animates to the store at zoom 18, replacing the zoom 14 set
        // in initViews.
        if (isFirstLoc) {
            isFirstLoc = false;
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(llA).zoom(18.0f);
            mBaidumap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }


    /**
     * 发起路线规划<br>
     * 开车
     */
    public void startRoutePlanDriving() {
        // Start is the latest fix and end is the store from the intent; without a fix the method
        // returns silently. Any exception while opening the route, which the prompt treats as the
        // map app being missing or too old, shows showDialog.
        if(mBdLocation!=null){
        // 构建 导航参数
        LatLng ptStart = new LatLng(mBdLocation.getLatitude(), mBdLocation.getLongitude());
        LatLng ptEnd = new LatLng(mLatitude, mLongitude);
        RouteParaOption para = new RouteParaOption().startPoint(ptStart).endPoint(ptEnd);
        try {
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, this);
        } catch (Exception e) {
            e.printStackTrace();
            showDialog();
        }
        }
    }

    /**
     * 发起路线规划<br>
     * 公交
     */
    public void startRoutePlanTransit() {
        // Same as driving, plus the recommended bus strategy.
        if(mBdLocation!=null){
        // 构建 导航参数
        LatLng ptStart = new LatLng(mBdLocation.getLatitude(), mBdLocation.getLongitude());
        LatLng ptEnd = new LatLng(mLatitude, mLongitude);
        RouteParaOption para = new RouteParaOption().startPoint(ptStart).endPoint(ptEnd).
                busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way);
        try {
            BaiduMapRoutePlan.openBaiduMapTransitRoute(para, this);
        } catch (Exception e) {
            e.printStackTrace();
            showDialog();
        }
        }
    }

    /**
     * 发起路线规划<br>
     * 步行
     */
    public void startRoutePlanWalking() {
        // Same as driving, but opens a walking route.
        if(mBdLocation!=null){
        // 构建 导航参数
        LatLng ptStart = new LatLng(mBdLocation.getLatitude(), mBdLocation.getLongitude());
        LatLng ptEnd = new LatLng(mLatitude, mLongitude);
        RouteParaOption para = new RouteParaOption().startPoint(ptStart).endPoint(ptEnd);
        try {
            BaiduMapRoutePlan.openBaiduMapWalkingRoute(para, this);
        } catch (Exception e) {
            e.printStackTrace();
            showDialog();
        }
        }
    }

    /**
     * 提示未安装百度地图app或app版本过低
     */
    public void showDialog() {
        // Confirm dismisses the dialog and calls OpenClientUtil.getLatestBaiduMapApp to get the
        // map app; cancel only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OpenClientUtil.getLatestBaiduMapApp(AddressNavigationSampleActivity.this);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**************************************************************************显示地图覆盖物 end*****************************************************************/
    @Override
    protected void onPause() {
        // The MapView gets the activity's pause and resume so its rendering follows the activity
        // lifecycle.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        //关闭定位图层
        mBaidumap.setMyLocationEnabled(false);
        // The location layer is turned off through mBaidumap before the view is destroyed;
        // mMapView is nulled right after, so nothing may touch it later.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
        //回收覆盖物图标资源
        bdA.recycle();
        // Ends the location updates started by the permission callbacks; bdA has been recycled
        // just above.
        BaiDuUtils.stopLocation();
    }

    /**
     * 判断是否有app安装
     *
     * @param context
     * @param packagename
     * @return 有安装 true 反之false
     */
    public boolean isAppInstall(Context context, String packagename) {
        PackageInfo packageInfo = null;

        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that case is returned as false.
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        return packageInfo != null ? true : false;
    }

}
