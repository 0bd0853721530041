/*
 * Adapts a MapReadyListener to the OnMapReadyCallbackStub type the remote delegate expects: each
 * onMapReady call wraps the received GoogleMapDelegate in a new MapWrapper and hands it to the
 * listener.
 */
package com.torrodex.coach.articles.maps;

import android.os.RemoteException;

import com.torrodex.coach.articles.maps2.GoogleMapDelegate;
import com.torrodex.coach.articles.maps2.OnMapReadyCallbackStub;

final class OnMapReadyAdapter extends OnMapReadyCallbackStub {
    final MapReadyListener callback;

    OnMapReadyAdapter(FragmentDelegate fragmentDelegate, MapReadyListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onMapReady(GoogleMapDelegate map) throws RemoteException {
        this.callback.onMapReady(new MapWrapper(map));
    }
}
