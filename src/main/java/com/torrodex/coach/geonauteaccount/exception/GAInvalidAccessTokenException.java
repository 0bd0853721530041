/*
 * Unchecked error for a rejected access token; it keeps the cause and quotes the token in its
 * message.
 */
package com.torrodex.coach.geonauteaccount.exception;

@SuppressWarnings("WeakerAccess")
public class GAInvalidAccessTokenException extends RuntimeException {

    public GAInvalidAccessTokenException(String accessToken, Throwable e) {
        super("Access Token " + '"' + accessToken + '"' + " classified as invalid", e);
    }
}
