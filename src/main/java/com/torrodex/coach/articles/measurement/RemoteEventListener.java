/*
 * Binder-style interface whose single callback delivers an event as a Bundle and may fail with
 * RemoteException.
 */
package com.torrodex.coach.articles.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteEventListener extends IInterface {
    void onEvent(Bundle bundle) throws RemoteException;
}
