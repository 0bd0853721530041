/*
 * Binder stub that takes the map-ready call from the remote side and passes the map to the
 * subclass's onMapReady. For transaction 1 it turns the incoming binder into a GoogleMapDelegate,
 * checks the parcel and writes a success reply.
 */
package com.torrodex.coach.articles.maps2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.torrodex.coach.articles.internal.BaseStub;
import com.torrodex.coach.articles.internal.ParcelUtils;

public abstract class OnMapReadyCallbackStub extends BaseStub implements OnMapReadyCallback {
    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transaction 1 delivers the ready map
        if (code == 1) {
            GoogleMapDelegate googleMapProxy;
            // A null binder is passed on as a null map rather than treated as an error.
            IBinder googleMap = data.readStrongBinder();
            if (googleMap == null) {
                googleMapProxy = null;
            } else {
                // queryLocalInterface yields the object itself when caller and stub share a
                // process, so no proxy is needed; otherwise a GoogleMapDelegateProxy wraps the
                // binder.
                IInterface googleMapDelegate = googleMap.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                if (googleMapDelegate instanceof GoogleMapDelegate) {
                    googleMapProxy = (GoogleMapDelegate) googleMapDelegate;
                } else {
                    googleMapProxy = new GoogleMapDelegateProxy(googleMap);
                }
            }
            ParcelUtils.checkParcel(data);
            this.onMapReady(googleMapProxy);
            // The success marker is written only after onMapReady returns without throwing.
            reply.writeNoException();
            return true;
        } else {
            // Any other transaction code is reported as not handled.
            return false;
        }
    }
}
