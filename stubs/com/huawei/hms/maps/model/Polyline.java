// Stand-in for Huawei HMS Map Kit's Polyline: a line on a HuaweiMap.
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<Object> owner;
    private List<LatLng> points;

    public Polyline(PolylineOptions options, List<Object> owner) {
        this.points = new ArrayList<>(options.points);
        this.owner = owner;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points != null ? new ArrayList<>(points) : new ArrayList<LatLng>();
    }

    public void remove() {
        owner.remove(this);
    }
}
