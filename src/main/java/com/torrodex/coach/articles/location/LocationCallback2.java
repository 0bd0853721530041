/*
 * Binder interface for location callbacks: new location batches arrive through onLocationResult
 * and availability changes through onLocationAvailability.
 */
package com.torrodex.coach.articles.location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public interface LocationCallback2 extends IInterface {
    void onLocationAvailability(LocationAvailability availability) throws RemoteException;
    void onLocationResult(LocationResult result) throws RemoteException;
}
