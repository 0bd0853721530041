/*
 * Client-side binder proxy for the camera-update factory. Each method fills a fresh parcel from
 * BaseProxy with its arguments in a fixed order, sends it under its own transaction code, reads
 * the returned binder back as an ObjectWrapper and recycles the reply.
 */
package com.torrodex.coach.articles.maps2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.torrodex.coach.articles.dynamic.ObjectWrapper;
import com.torrodex.coach.articles.internal.BaseProxy;
import com.torrodex.coach.articles.internal.ParcelUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactoryProxy extends BaseProxy implements CameraUpdateFactoryDelegate {
    CameraUpdateFactoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final ObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException {
        Parcel obtain = createParcel();
        // The bounds are written first and the padding second; a parcel is read in write order, so
        // swapping these would make the remote side misread the call.
        ParcelUtils.writeParcelable(obtain, bounds);
        obtain.writeInt(padding);
        Parcel transactAndReadException = transactAndRead(10, obtain);
        ObjectWrapper asInterface = ObjectWrapper.ObjectWrapperStub.asInterface(transactAndReadException.readStrongBinder());
        // The reply is recycled only after its binder has been read, because a recycled parcel
        // must not be read again.
        transactAndReadException.recycle();
        return asInterface;
    }

    @Override
    public final ObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
        Parcel obtain = createParcel();
        ParcelUtils.writeParcelable(obtain, latLng);
        obtain.writeFloat(zoom);
        Parcel transactAndReadException = transactAndRead(9, obtain);
        ObjectWrapper asInterface = ObjectWrapper.ObjectWrapperStub.asInterface(transactAndReadException.readStrongBinder());
        transactAndReadException.recycle();
        return asInterface;
    }
}
