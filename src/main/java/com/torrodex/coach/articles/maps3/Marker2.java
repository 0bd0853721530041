/*
 * Forwards position, removal and identity calls to a non-null Marker delegate, one delegate call
 * per public method. Equality and hashing are answered by the delegate through equalsRemote and
 * hashCodeRemote, not by reference.
 */
package com.torrodex.coach.articles.maps3;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import org.slf4j.Marker;
import com.google.android.gms.maps.model.LatLng;

/**
 * Wraps a marker delegate; remote failures are rethrown as {@link WrappedRemoteException}.
 */
public final class Marker2 {

    private final Marker delegate;

    public Marker2(Marker delegate) {
        // A null delegate throws NullPointerException at construction, so the other methods need
        // no null check.
        this.delegate = Preconditions.requireNonNull(delegate);
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without a remote call.
        if (!(o instanceof Marker2)) {
            return false;
        }
        try {
            // Passes the other wrapper's delegate, not the wrapper itself, so the comparison is
            // between delegates.
            return delegate.equalsRemote(((Marker2) o).delegate);
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    @Override
    public int hashCode() {
        try {
            // Because hashCode can throw WrappedRemoteException, adding a Marker2 to a HashSet or
            // HashMap, or looking one up, can fail with that exception.
            return delegate.hashCodeRemote();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    /**
     * Sets the position of the marker.
     *
     * @see #getPosition()
     */
    public void setPosition(LatLng latLng) {
        // Throws IllegalArgumentException, not the NullPointerException thrown by
        // Polyline2.setPoints for a null list.
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        try {
            delegate.setPosition(latLng);
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    /**
     * Removes the marker.
     */
    public void remove() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    /**
     * Gets the current position of the marker.
     *
     * @see #setPosition(LatLng)
     */
    public LatLng getPosition() {
        try {
            // The position comes from the delegate on each call; nothing is cached here.
            return delegate.getPosition();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }
}
