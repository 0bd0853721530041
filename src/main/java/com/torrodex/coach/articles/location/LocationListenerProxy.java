/*
 * Proxy that LocationListenerStub.asInterface returns for a listener binder from another process.
 */
package com.torrodex.coach.articles.location;

import android.os.IBinder;

import com.torrodex.coach.articles.locationinternal.BinderProxy;

public final class LocationListenerProxy extends BinderProxy implements LocationListener2 {

    LocationListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationListener");
    }
}
