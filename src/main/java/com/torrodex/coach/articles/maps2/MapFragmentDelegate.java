/*
 * Declares the remote map fragment that a host drives across binder. Its methods cover
 * initialization with wrapped resources and options, view creation whose result comes back as an
 * ObjectWrapper, asynchronous delivery of the map through an OnMapReadyCallback, and the lifecycle
 * events a host forwards to it.
 */
package com.torrodex.coach.articles.maps2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.torrodex.coach.articles.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;

public interface MapFragmentDelegate extends IInterface {
    void initialize(ObjectWrapper wrappedResources, GoogleMapOptions options, Bundle savedInstanceState) throws RemoteException;

    ObjectWrapper onCreateView(ObjectWrapper wrappedResources, ObjectWrapper container, Bundle savedInstanceState) throws RemoteException;

    void getMapAsync(OnMapReadyCallback callback) throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    void onSaveInstanceState(Bundle savedInstanceState) throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;
}
