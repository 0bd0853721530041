/*
 * Signals a failed call, recording whether the request was sent and the underlying IOException.
 */
package com.torrodex.coach.articles.http;

import java.io.IOException;

public class RequestException extends Exception {

    private final boolean requestSent;
    private final IOException ioException;

    private static String buildMessage(boolean requestSent, IOException e) {
        // For example, requestSent true with an IOException whose message is "timeout" gives "HTTP
        // HasRequest: true timeout". A null exception leaves only the trailing space.
        return "HTTP HasRequest: " + requestSent + " " + (e == null ? "" : e.getMessage());
    }

    public RequestException(boolean requestSent, IOException e) {
        super(buildMessage(requestSent, e));
        this.requestSent = requestSent;
        ioException = e;
    }

    public RequestException(boolean requestSent, String message) {
        super(message);
        this.requestSent = requestSent;
        // A new IOException is built from the message, so getIoException is non-null on this path.
        ioException = new IOException(message);
    }

    public IOException getIoException() {
        return ioException;
    }

    public boolean isRequestSent() {
        return requestSent;
    }
}
