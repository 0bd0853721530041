/*
 * Unchecked error whose message says both a client id and a page are required.
 */
package com.torrodex.coach.geonauteaccount.exception;

public class GAMissingArgumentException extends RuntimeException {

    public GAMissingArgumentException() {
        super("Client id and Page are required");
    }
}
