package com.torrodex.coach.articles.sync4;

/**
 * Non-fatal error raised by a sync request.
 */

public class SyncRequestException extends Exception {

    /**
     * The argument is appended as is, not used as a pattern. For example, "timeout" gives
     * "NonFatal sync request error - timeout".
     */
    public SyncRequestException(String format) {
        super("NonFatal sync request error - " + format);
    }
}
