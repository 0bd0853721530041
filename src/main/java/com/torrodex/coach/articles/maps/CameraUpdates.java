package com.torrodex.coach.articles.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.torrodex.coach.articles.maps2.CameraUpdateFactoryDelegate;
import com.torrodex.coach.articles.maps3.WrappedRemoteException;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Creates {@link CameraUpdate2} instances through the installed factory delegate.
 */
public final class CameraUpdates {
    /**
     * Stays null until initialize runs; until then every factory method fails inside getFactory.
     */
    private static CameraUpdateFactoryDelegate factory = null;

    /**
     * Returns a camera update for the given bounds and padding.
     */
    public static CameraUpdate2 newLatLngBounds(LatLngBounds bounds, int padding) {
        Preconditions.checkNotNull(bounds, "bounds must not be null");

        try {
            return new CameraUpdate2(getFactory().newLatLngBounds(bounds, padding));
        } catch (RemoteException e) {
            // RemoteException is checked; wrapping it keeps it out of the public method
            // signatures.
            throw new WrappedRemoteException(e);
        }
    }

    /**
     * Returns a camera update that moves the camera target to the specified geographical location and zoom level.
     */
    public static CameraUpdate2 newLatLngZoom(LatLng cameraTarget, float zoom) {
        Preconditions.checkNotNull(cameraTarget, "latLng must not be null");

        try {
            return new CameraUpdate2(getFactory().newLatLngZoom(cameraTarget, zoom));
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    /**
     * Sets the factory delegate which this class will use to complete requests.
     */
    public static void initialize(CameraUpdateFactoryDelegate delegate) {
        // A null delegate is rejected, and a later call replaces the earlier delegate.
        factory = Preconditions.requireNonNull(delegate);
    }

    private static CameraUpdateFactoryDelegate getFactory() {
        // Fails with this message when initialize has not been called yet.
        return Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized");
    }
}
