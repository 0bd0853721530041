/*
 * Declares the remote map object reached through binder: it hands out a UI-settings delegate,
 * accepts wrapped adapter and location-source objects, sets the map type as an int, and adds
 * polylines and markers, each of which comes back as its own delegate.
 */
package com.torrodex.coach.articles.maps2;

import android.os.IInterface;
import android.os.RemoteException;

import com.torrodex.coach.articles.dynamic.ObjectWrapper;
import com.torrodex.coach.articles.internal.MarkerDelegate;
import com.torrodex.coach.articles.internal.PolylineDelegate;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public interface GoogleMapDelegate extends IInterface {
    UiSettingsDelegate getUiSettings() throws RemoteException;

    void setInfoWindowAdapter(ObjectWrapper adapter) throws RemoteException;

    void setLocationSource(ObjectWrapper locationSource) throws RemoteException;

    void setMapType(int type) throws RemoteException;

    PolylineDelegate addPolyline(PolylineOptions options) throws RemoteException;

    MarkerDelegate addMarker(MarkerOptions options) throws RemoteException;
}
