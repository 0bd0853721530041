/*
 * Binder interface through which each new Location is delivered to onLocationChanged.
 */
package com.torrodex.coach.articles.location;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

public interface LocationListener2 extends IInterface {
    void onLocationChanged(Location location) throws RemoteException;
}
