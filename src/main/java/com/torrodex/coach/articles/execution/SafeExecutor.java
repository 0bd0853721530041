package com.torrodex.coach.articles.execution;

import com.torrodex.coach.articles.errorlog.DefaultErrorLogger;
import com.torrodex.coach.articles.errorlog.ErrorLogger;
import com.torrodex.coach.articles.errorlog.TaggedErrorLogger;
import com.torrodex.coach.articles.task.ThrowingRunnable;
import com.torrodex.coach.articles.task.ThrowingSupplier;

/**
 * This simple utility class allows to execute code protected with a try / catch block.
 */
public final class SafeExecutor {
    /**
     * Starts as DefaultErrorLogger; each setter below replaces it and returns this for chaining.
     */
    private ErrorLogger logger = new DefaultErrorLogger();

    /**
     * Simply execute a ThrowingCode safely with the configured logger.
     *
     * @param code code to execute
     */
    public void runSafely(ThrowingRunnable code) {
        // Only Exception is caught; Errors and other Throwables still propagate to the caller.
        try {
            code.execute();
        } catch (Exception e) {
            logger.log(e);
        }
    }

    /**
     * Simply execute a ThrowingSupplier safely with the configured logger.
     *
     * @param code code to execute
     * @param <T>  return type
     * @return result or null when exception was thrown
     */
    public <T> T callSafely(ThrowingSupplier<T> code) {
        // Returns null both on failure and when the supplier itself returns null, so callers
        // cannot tell the two apart.
        try {
            return code.execute();
        } catch (Exception e) {
            logger.log(e);
        }
        return null;
    }

    /**
     * Simply execute a ThrowingSupplier safely with the configured logger. In case of exception occurred or result is null, return the default value.
     *
     * @param code code to execute
     * @param <T>  return type
     * @return result or default when exception was thrown or result is null
     */
    public <T> T callSafelyOrDefault(ThrowingSupplier<T> code, T defaultResult) {
        try {
            T result =  code.execute();
            // A null result also maps to the default, but only exceptions are logged.
            return result != null ? result : defaultResult;
        } catch (Exception e) {
            logger.log(e);
            return defaultResult;
        }
    }

    /**
     * Changes the logger used to log exception
     *
     * @param logger new logger used to log exceptions
     * @return this
     */
    public SafeExecutor setLogger(ErrorLogger logger) {
        this.logger = logger;
        return this;
    }

    /**
     * Use default TaggedErrorLogger and override tag with its default (ExceptionHandler)
     *
     * @return this
     */
    public SafeExecutor useDefaultLogger() {
        // Replaces the logger with a TaggedErrorLogger, not the DefaultErrorLogger used initially.
        this.logger = new TaggedErrorLogger("ExceptionHandler");
        return this;
    }

    /**
     * Use default TaggedErrorLogger, but just override the log tag.
     *
     * @return this
     */
    public SafeExecutor withTag(String tag) {
        this.logger = new TaggedErrorLogger(tag);
        return this;
    }

}
