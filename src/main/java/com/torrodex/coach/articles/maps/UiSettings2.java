package com.torrodex.coach.articles.maps;

import android.os.RemoteException;

import com.torrodex.coach.articles.maps2.UiSettingsDelegate;
import com.torrodex.coach.articles.maps3.WrappedRemoteException;

/** Settings for the user interface of a map.
 */
public final class UiSettings2 {
    private final UiSettingsDelegate settings;

    /**
     * Package-private; instances only come from code in this package that wraps a settings
     * delegate.
     */
    UiSettings2(UiSettingsDelegate delegate) {
        this.settings = delegate;
    }

    /**
     * <p>Sets the preference for whether all gestures should be enabled or disabled.
     */
    public void setGesturesEnabled(boolean enabled) {
        try {
            // One call switches all gestures together. A remote failure is rethrown as an
            // unchecked WrappedRemoteException.
            this.settings.setAllGesturesEnabled(enabled);
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }
}
