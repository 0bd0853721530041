// Stand-in for Huawei HMS Map Kit's Marker: a marker on a HuaweiMap.
package com.huawei.hms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Object> owner;
    private LatLng position;

    public Marker(MarkerOptions options, List<Object> owner) {
        this.position = options.position;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void remove() {
        owner.remove(this);
    }
}
