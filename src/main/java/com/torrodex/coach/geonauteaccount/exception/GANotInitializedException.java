/*
 * Unchecked error thrown by `GAccountManager.getInstance` before any `init` call.
 */
package com.torrodex.coach.geonauteaccount.exception;

public class GANotInitializedException extends RuntimeException {

    public GANotInitializedException() {
        super("SDK is not initialized. Please call init() function first");
    }
}
