/*
 * Turns a Bitmap into a BitmapDescriptor2 by passing it to a BitmapDescriptorFactoryDelegate kept
 * in a static field shared by all callers. setDelegate must run before fromBitmap, because until a
 * delegate is stored getDelegate throws NullPointerException. A RemoteException from the delegate
 * reaches the caller unchecked, as WrappedRemoteException.
 */
package com.torrodex.coach.articles.maps3;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.torrodex.coach.articles.delegate.BitmapDescriptorFactoryDelegate;

public final class BitmapDescriptorFactory2 {

    public static BitmapDescriptor2 fromBitmap(Bitmap bitmap) {
        // A null bitmap fails here with NullPointerException before the delegate is looked up.
        Preconditions.checkNotNull(bitmap, "image must not be null");
        try {
            return new BitmapDescriptor2(getDelegate().fromBitmap(bitmap));
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    private static BitmapDescriptorFactoryDelegate delegate;

    // Only the first delegate that is set is kept.
    public static void setDelegate(BitmapDescriptorFactoryDelegate delegate) {
        // Once a delegate is stored, this returns before the null check, so a later null argument
        // is ignored rather than rejected.
        if (BitmapDescriptorFactory2.delegate != null) {
            return;
        }
        BitmapDescriptorFactory2.delegate = Preconditions.checkNotNull(delegate, "delegate must not be null");
    }

    private static BitmapDescriptorFactoryDelegate getDelegate() {
        return Preconditions.checkNotNull(delegate, "IBitmapDescriptorFactory is not initialized");
    }
}
