/*
 * Callback that receives the remote map delegate once the map is ready.
 */
package com.torrodex.coach.articles.maps2;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnMapReadyCallback extends IInterface {
    void onMapReady(GoogleMapDelegate pmap) throws RemoteException;
}
