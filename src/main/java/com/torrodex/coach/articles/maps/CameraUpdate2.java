package com.torrodex.coach.articles.maps;

import com.google.android.gms.common.internal.Preconditions;
import com.torrodex.coach.articles.dynamic.ObjectWrapper;

/**
 * A wrapper object containing the instructions on how to update the camera. You cannot create an
 * instance by yourself, please use {@link CameraUpdates} to create a CameraUpdate.
 * @see CameraUpdates
 */
public final class CameraUpdate2 {
    private final ObjectWrapper update;

    /**
     * Package-private, so only code in this package, such as CameraUpdates, creates instances. A
     * null update is rejected here.
     */
    CameraUpdate2(ObjectWrapper update) {
        this.update =  Preconditions.requireNonNull(update);
    }

    public final ObjectWrapper getUpdate() {
        return this.update;
    }
}
