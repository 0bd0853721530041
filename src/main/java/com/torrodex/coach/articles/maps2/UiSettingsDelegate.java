/*
 * Remote UI-settings object with one switch for all map gestures.
 */
package com.torrodex.coach.articles.maps2;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {
    void setAllGesturesEnabled(boolean enabled) throws RemoteException;
}
