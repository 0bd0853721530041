/*
 * Runs a supplied call and, on SecurityException, retries it once with the Binder caller identity
 * cleared.
 */
package com.torrodex.coach.articles.measurement;

import android.os.Binder;

public final class CallingIdentityHelper {
    public static Object invokeWithClearedIdentity(CallableSupplier callableSupplier){
        Object result;
        try {
            result = callableSupplier.call();
        } catch (SecurityException securityException) {

            // The retry runs under this process's identity. The finally block restores the
            // caller's identity even if the retry throws, and a second SecurityException
            // propagates.
            long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                result = callableSupplier.call();
            } finally {
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
        }
        return result;
    }
}
