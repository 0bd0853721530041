/*
 * A Binder interface with one call that takes a Bundle and returns the install referrer Bundle, or
 * throws RemoteException.
 */
package com.torrodex.coach.articles.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {

  Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
}
