/*
 * Holds a non-null ObjectWrapper handle for an image; the constructor rejects null, so getDelegate
 * never returns null.
 */
package com.torrodex.coach.articles.maps3;

import com.google.android.gms.common.internal.Preconditions;
import com.torrodex.coach.articles.dynamic.ObjectWrapper;

public final class BitmapDescriptor2 {

    private final ObjectWrapper delegate;

    public BitmapDescriptor2(ObjectWrapper delegate) {
        this.delegate = Preconditions.requireNonNull(delegate);
    }

    public final ObjectWrapper getDelegate() {
        return delegate;
    }
}
