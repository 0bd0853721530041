/*
 * Declares the remote camera-update factory: each call takes map geometry and returns the
 * resulting camera update as an ObjectWrapper handle over binder.
 */
package com.torrodex.coach.articles.maps2;

import android.os.IInterface;
import android.os.RemoteException;

import com.torrodex.coach.articles.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface CameraUpdateFactoryDelegate extends IInterface {
    ObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException;

    ObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;
}
