/*
 * Proxy that LocationCallbackStub.asInterface returns when the callback binder belongs to another
 * process.
 */
package com.torrodex.coach.articles.location;

import android.os.IBinder;

import com.torrodex.coach.articles.locationinternal.BinderProxy;

public final class LocationCallbackProxy extends BinderProxy implements LocationCallback2 {

    LocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationCallback");
    }
}
