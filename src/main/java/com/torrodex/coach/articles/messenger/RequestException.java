/*
 * Checked failure of a messenger request, carrying a message and cause.
 */
package com.torrodex.coach.articles.messenger;

public final class RequestException extends Exception {
    RequestException(int errorCode, String msg, Throwable cause) {
        super(msg, cause);
    }

}
