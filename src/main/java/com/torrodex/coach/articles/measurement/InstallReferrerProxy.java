/*
 * Client-side binder proxy for an install-referrer service. getInstallReferrer writes the request
 * Bundle into a parcel, sends it as transaction code 1 and reads a Bundle back from the reply.
 */
package com.torrodex.coach.articles.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerProxy
        extends ServiceProxy
        implements InstallReferrerService {
    InstallReferrerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    @Override
    public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, bundle);
        Parcel transact = transact(1, obtainParcel);
        bundle = (Bundle) ParcelUtils.readParcelable(transact, Bundle.CREATOR);
        // The reply parcel is recycled only after the Bundle has been read out of it.
        transact.recycle();
        return bundle;
    }
}
