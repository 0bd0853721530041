/*
 * Base for local DeviceOrientationListener binders. asInterface turns an IBinder into the
 * interface, and the constructor registers the same descriptor string that asInterface looks up.
 */
package com.torrodex.coach.articles.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.torrodex.coach.articles.locationinternal.BinderStub;

public class DeviceOrientationListenerStub extends BinderStub implements DeviceOrientationListener {

    public static DeviceOrientationListener asInterface(IBinder iBinder) {
        // queryLocalInterface returns an object only when the binder lives in this process and was
        // registered under this descriptor; any other binder is wrapped in a proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
        if (queryLocalInterface instanceof DeviceOrientationListener) {
            return (DeviceOrientationListener) queryLocalInterface;
        }
        return new DeviceOrientationListenerProxy(iBinder);
    }

    protected DeviceOrientationListenerStub() {
        super("com.google.android.gms.location.IDeviceOrientationListener");
    }

    // Incoming transactions are not supported and fail with a NullPointerException
    @Override
    protected final boolean dispatchTransaction(int i, Parcel data, Parcel reply, int i2) throws RemoteException {
        throw null;
    }
}
