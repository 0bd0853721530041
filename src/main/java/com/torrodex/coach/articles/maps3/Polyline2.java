/*
 * Forwards point, removal and identity calls to a non-null PolylineDelegate, one delegate call per
 * public method. Equality and hashing come from equalsRemote and hashCodeRemote on the delegate,
 * not from the wrapper's reference.
 */
package com.torrodex.coach.articles.maps3;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.torrodex.coach.articles.delegate.PolylineDelegate;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Wraps a polyline delegate; remote failures are rethrown as {@link WrappedRemoteException}.
 */
public final class Polyline2 {

    private final PolylineDelegate delegate;

    public Polyline2(PolylineDelegate delegate) {
        // Throws NullPointerException for a null delegate, so later calls can use the field
        // without checking it.
        this.delegate = Preconditions.requireNonNull(delegate);
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for null or any non-Polyline2 object without a remote call.
        if (!(o instanceof Polyline2)) {
            return false;
        }
        try {
            return delegate.equalsRemote(((Polyline2) o).delegate);
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    @Override
    public int hashCode() {
        try {
            // Can throw WrappedRemoteException, so storing a Polyline2 in a hash-based collection
            // can fail at insertion or lookup.
            return delegate.hashCodeRemote();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    /**
     * Sets the vertices of the polyline.
     */
    public void setPoints(List<LatLng> points) {
        // Only the list reference is checked; its elements are passed to the delegate unchecked.
        Preconditions.checkNotNull(points, "points must not be null");
        try {
            delegate.setPoints(points);
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    /**
     * Returns the vertices of the polyline.
     */
    public List<LatLng> getPoints() {
        try {
            return delegate.getPoints();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    /**
     * Removes the polyline.
     */
    public void remove() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }
}
