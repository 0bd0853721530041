/*
 * A Binder interface whose Stub converts an IBinder into a TrustedWebActivityCallback. The Stub
 * returns the local implementation when one exists in this process; otherwise it wraps the binder
 * in a Proxy that only exposes the binder.
 */
package com.torrodex.coach.articles.trustedcallback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface TrustedWebActivityCallback extends IInterface {

    public static abstract class Stub extends Binder implements TrustedWebActivityCallback {

        private static class Proxy implements TrustedWebActivityCallback {
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

        public static TrustedWebActivityCallback asInterface(IBinder iBinder) {
            // A null binder gives a null interface instead of a Proxy around nothing.
            if (iBinder == null) {
                return null;
            }
            // The lookup succeeds only for a local Binder registered under this descriptor; a
            // binder from another process yields null and falls through to the Proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("android.support.customtabs.trusted.ITrustedWebActivityCallback");
            if (queryLocalInterface != null && (queryLocalInterface instanceof TrustedWebActivityCallback)) {
                return (TrustedWebActivityCallback) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }
    }
}
