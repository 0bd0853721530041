/*
 * Unchecked error whose message asks for a DEV, PREPROD or PROD environment.
 */
package com.torrodex.coach.geonauteaccount.exception;

public class GAInvalidEnvironmentException extends RuntimeException {

    public GAInvalidEnvironmentException() {
        super("Environment is not correct. Please check documentation. Expected DEV, PREPROD, or PROD environment");
    }
}
