/*
 * Carries a RemoteException as the cause of an unchecked exception.
 */
package com.torrodex.coach.articles.maps3;

import android.os.RemoteException;

public final class WrappedRemoteException extends RuntimeException {

    public WrappedRemoteException(RemoteException cause) {
        super(cause);
    }
}
