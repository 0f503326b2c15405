// Stand-in for the Baidu Map SDK's RouteParaOption: start, end and bus strategy of a route.
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {
    LatLng mStartPoint;
    LatLng mEndPoint;
    EBusStrategyType mBusStrategyType = EBusStrategyType.bus_recommend_way;

    public RouteParaOption startPoint(LatLng startPoint) {
        mStartPoint = startPoint;
        return this;
    }

    public RouteParaOption endPoint(LatLng endPoint) {
        mEndPoint = endPoint;
        return this;
    }

    public RouteParaOption busStrategyType(EBusStrategyType type) {
        mBusStrategyType = type;
        return this;
    }

    public enum EBusStrategyType {
        bus_recommend_way
    }
}
