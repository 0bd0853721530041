package com.torrodex.coach.articles.log;

import com.torrodex.coach.articles.logging.ServiceLocator;

/**
 * Static helpers that forward messages to the shared logger.
 */
public final class Log2 {

    /**
     * @param message the message to log
     */
    public static void logInfo(String message) {
        // The logger is looked up on every call rather than kept in this class.
        ServiceLocator.getLogger().info(message);
    }

    /**
     * @param message the message to log
     */
    public static void logWarning(String message) {
        ServiceLocator.getLogger().warn(message);
    }

    /**
     * @param message   the message to log
     * @param throwable the cause of error
     */
    public static void logError(String message, Throwable throwable) {
        // The throwable is passed on so the logger receives the cause with the message.
        ServiceLocator.getLogger().error(message, throwable);
    }
}
