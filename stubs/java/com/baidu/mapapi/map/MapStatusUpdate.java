// Stand-in for the Baidu Map SDK's MapStatusUpdate: a change to the camera, either a whole new
// MapStatus or a new zoom level around the current centre.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    private final MapStatus mStatus;
    private final Float mZoom;

    MapStatusUpdate(MapStatus status, Float zoom) {
        mStatus = status;
        mZoom = zoom;
    }

    MapStatus applyTo(MapStatus current) {
        return mStatus != null ? mStatus : new MapStatus(current.target, mZoom);
    }
}
