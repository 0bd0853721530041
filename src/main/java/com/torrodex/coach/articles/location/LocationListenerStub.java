/*
 * Base for in-process location listeners. asInterface maps an IBinder to a LocationListener2.
 * dispatchTransaction unpacks transaction code 1 into a Location and passes it to
 * onLocationChanged.
 */
package com.torrodex.coach.articles.location;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.torrodex.coach.articles.locationinternal.BinderStub;
import com.torrodex.coach.articles.locationinternal.ParcelHelper;

public abstract class LocationListenerStub extends BinderStub implements LocationListener2 {

    public static LocationListener2 asInterface(IBinder iBinder) {
        // A local binder registered with this descriptor is used directly; any other binder is
        // wrapped in LocationListenerProxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.ILocationListener");

        if (queryLocalInterface instanceof LocationListener2) {
            return (LocationListener2) queryLocalInterface;
        } else {
            return new LocationListenerProxy(iBinder);
        }
    }

    protected LocationListenerStub() {
        super("com.google.android.gms.location.ILocationListener");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel data, Parcel reply, int i2) throws RemoteException {

        boolean hasResult = true;

        switch (i) {
            case 1:
                this.onLocationChanged(ParcelHelper.readTypedObject(data, Location.CREATOR));
                break;
            default:
                // Only code 1 is known; every other code returns false, marking the call as
                // unhandled.
                hasResult = false;
                break;
        }
        return hasResult;
    }
}
