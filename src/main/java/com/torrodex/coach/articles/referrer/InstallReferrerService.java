package com.torrodex.coach.articles.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.torrodex.coach.articles.ipc.BaseProxy;
import com.torrodex.coach.articles.ipc.BaseStub;
import com.torrodex.coach.articles.ipc.ParcelCodec;

/**
 * Binder interface with one call that takes and returns a Bundle. Stub.asInterface returns the
 * in-process object when the binder's local interface for the fixed descriptor implements this
 * interface. Otherwise it wraps the binder in Proxy2, which marshals the call across processes. A
 * null binder gives null.
 */
public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    public static abstract class Stub extends BaseStub implements InstallReferrerService {
        public static InstallReferrerService asInterface(IBinder binder) {
            InstallReferrerService proxy;

            if (binder == null) {
                proxy = null;
            } else {
                // A non-null result means the service lives in this process and is called
                // directly; otherwise calls go through the proxy.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");

                if (localInterface instanceof InstallReferrerService) {
                    proxy = (InstallReferrerService) localInterface;
                } else {
                    proxy = new Proxy2(binder);
                }
            }
            return proxy;
        }

        public static class Proxy2 extends BaseProxy implements InstallReferrerService {
            Proxy2(IBinder remote) {
                super(remote);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle param) throws RemoteException {
                // Writes the request bundle, sends the transaction, then reads the reply Bundle
                // with Bundle.CREATOR.
                Parcel data = obtainData();
                ParcelCodec.writeParcelable(data, param);
                Parcel reply = transactAndReadReply(data);

                Bundle ret = ParcelCodec.readParcelable(reply, Bundle.CREATOR);
                // The reply is recycled only after the Bundle has been read from it.
                reply.recycle();
                return ret;
            }
        }
    }
}
