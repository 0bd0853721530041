/*
 * Thin static helpers that put a tag in front of each message and pass it to the matching
 * SdkLogger method, so every caller in the package logs in one "tag: message" shape.
 */
package com.torrodex.coach.geonauteaccount;

import com.torrodex.coach.logger.SdkLogger;

final class GALogUtils {

    /**
     * Writes at info level, the same level that info() uses.
     */
    static void trace(SdkLogger logger, String tag, String message) {
        logger.info(compose(tag, message));
    }

    static void debug(SdkLogger logger, String tag, String message) {
        logger.debug(compose(tag, message));
    }

    static void info(SdkLogger logger, String tag, String message) {
        logger.info(compose(tag, message));
    }

    static void warn(SdkLogger logger, String tag, String message) {
        logger.warn(compose(tag, message));
    }

    static void warn(SdkLogger logger, String tag, String message, Throwable throwable) {
        logger.warn(compose(tag, message), throwable);
    }

    static void error(SdkLogger logger, String tag, String message, Throwable throwable) {
        logger.error(compose(tag, message), throwable);
    }

    /**
     * Joins the two with a colon and a space: tag "Persister" and message "update token" give
     * "Persister: update token".
     */
    private static String compose(String tag, String message) {
        return tag + ": " + message;
    }
}
