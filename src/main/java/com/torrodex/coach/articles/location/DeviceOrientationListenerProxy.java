/*
 * Wrapper for a DeviceOrientationListener binder from another process, tagged with that
 * interface's descriptor; asInterface returns it when the binder is not local.
 */
package com.torrodex.coach.articles.location;

import android.os.IBinder;

import com.torrodex.coach.articles.locationinternal.BinderProxy;

public final class DeviceOrientationListenerProxy extends BinderProxy implements DeviceOrientationListener {

    DeviceOrientationListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.IDeviceOrientationListener");
    }
}
