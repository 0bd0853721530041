/*
 * Declares a single callback that receives a new Location value.
 */
package com.torrodex.coach.articles.markers3;

import android.location.Location;

public interface LocationListener2 {
    void onLocationChanged(Location location);
}
