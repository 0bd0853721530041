/*
 * Base for in-process location callbacks. Subclasses implement the two LocationCallback2 methods.
 * dispatchTransaction decodes each incoming binder call and routes it to one of them by
 * transaction code.
 */
package com.torrodex.coach.articles.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.torrodex.coach.articles.locationinternal.BinderStub;
import com.torrodex.coach.articles.locationinternal.ParcelHelper;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub extends BinderStub implements LocationCallback2 {

    public LocationCallbackStub() {
        super("com.google.android.gms.location.ILocationCallback");
    }

    public static LocationCallback2 asInterface(IBinder iBinder) {
        // A same-process binder registered under this descriptor comes back as the object itself,
        // so calls skip parceling; other binders get a LocationCallbackProxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.ILocationCallback");

        if (queryLocalInterface instanceof LocationCallback2) {
            return (LocationCallback2) queryLocalInterface;
        } else {
            return new LocationCallbackProxy(iBinder);
        }
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel data, Parcel reply, int i2) throws RemoteException {
        boolean hasResult = true;

        // Code 1 carries a LocationResult and code 2 a LocationAvailability, each read from data
        // with that type's CREATOR.
        switch (i) {
            case 1:
                this.onLocationResult(ParcelHelper.readTypedObject(data, LocationResult.CREATOR));
                break;
            case 2:
                this.onLocationAvailability(ParcelHelper.readTypedObject(data, LocationAvailability.CREATOR));
                break;
            default:
                // Any other code is reported as unhandled by returning false.
                hasResult = false;
                break;
        }

        return hasResult;
    }
}
