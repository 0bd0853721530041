/*
 * Unchecked error used when an account refresh finds no stored access token.
 */
package com.torrodex.coach.geonauteaccount.exception;

public class GAUnknownUserException extends RuntimeException {

    public GAUnknownUserException() {
        super("User need to log/sign in first");
    }
}
