/*
 * Runnable-like action whose execute may throw any checked Exception to its caller.
 */
package com.torrodex.coach.articles.task;

@FunctionalInterface
public interface ThrowingRunnable {

    void execute() throws Exception;
}
