/*
 * Unchecked error thrown by `GAccountManager.init` once an instance exists.
 */
package com.torrodex.coach.geonauteaccount.exception;

public class GAAlreadyInitializedException extends RuntimeException {

    public GAAlreadyInitializedException() {
        super("SDK is already initialized");
    }
}
