// Stand-in for the Baidu Map SDK's InfoWindow: a bitmap shown above a map point. No map is drawn,
// so the window is never shown and never tapped.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    private final LatLng mPosition;

    public InfoWindow(BitmapDescriptor bitmapDescriptor, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        mPosition = position;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
