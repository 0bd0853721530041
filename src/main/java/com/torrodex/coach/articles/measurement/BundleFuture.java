/*
 * One-shot handoff of a Bundle from a service callback thread to a waiting caller. onEvent stores
 * the bundle and wakes the waiter, and awaitBundle blocks up to a timeout until that happens. The
 * value AtomicReference also serves as the shared monitor. The received flag stops a caller that
 * arrives after the result from waiting at all.
 */
package com.torrodex.coach.articles.measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Callback between the app requesting data and the service.
 */
public final class BundleFuture extends BundleReceiverStub
{
    private boolean received;
    private final AtomicReference value = new AtomicReference();

    /**
     * Reads the entry under the fixed key and casts it to type. A null bundle or a missing entry
     * gives null; a wrong type is logged with both class names and the ClassCastException is
     * rethrown.
     */
    public static final Object getBundleValue(Bundle bundle, Class type) {
        Object value = null;
        if (bundle != null) {
            value = bundle.get("");
            if (value != null) {
                try {
                    value = type.cast(value);
                } catch (ClassCastException e) {
                    Log.w("", String.format("Unexpected object type. Expected, Received: %s, %s", type.getCanonicalName(),
                            value.getClass().getCanonicalName()), e);
                    throw e;
                }
            }
        }
        return value;
    }

    @Override
    public final void onEvent(Bundle bundle) {
        synchronized (this.value) {
            try {
                this.value.set(bundle);
                this.received = true;
            } finally {

                // Notifying in finally wakes the waiter even if storing the value throws.
                this.value.notify();
            }
        }
    }

    public final Bundle awaitBundle(long timeout) {
        synchronized (this.value) {
            // When onEvent has already run, it returns at once. Otherwise it waits up to timeout
            // milliseconds (0 waits without limit, as Object.wait does) and returns whatever is
            // stored, which is null after a timeout. Interruption returns null.
            if (!this.received) {
                try {
                    this.value.wait(timeout);
                } catch (InterruptedException e) {
                    return null;
                }
            }
            return (Bundle) this.value.get();
        }
    }

    public final String awaitString(long timeout) {
        Bundle bundle = this.awaitBundle(timeout);
        // A null bundle from a timeout or a failure becomes a null string.
        return (String) getBundleValue(bundle, String.class);
    }

}
