// Stand-in for the Baidu Map SDK's BaiduMap: keeps the map state the app sets (my-location layer,
// location data, camera status, overlays, info window) so it can be read back; nothing is drawn.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private boolean mMyLocationEnabled;
    private MyLocationData mLocationData;
    private MapStatus mMapStatus = new MapStatus(null, 12f);
    private final List<Overlay> mOverlays = new ArrayList<>();
    private InfoWindow mInfoWindow;

    BaiduMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }


    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
    }


    public void setMapStatus(MapStatusUpdate update) {
        mMapStatus = update.applyTo(mMapStatus);
    }

    /** Without a drawn map there is nothing to animate: the status changes at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }


    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        mOverlays.add(overlay);
        return overlay;
    }


    public void showInfoWindow(InfoWindow infoWindow) {
        mInfoWindow = infoWindow;
    }


    void clear() {
        mOverlays.clear();
        mInfoWindow = null;
    }
}
