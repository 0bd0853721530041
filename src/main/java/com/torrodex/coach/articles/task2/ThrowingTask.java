/*
 * Unit of deferred work whose run may throw any checked exception.
 */
package com.torrodex.coach.articles.task2;

public interface ThrowingTask {
    void run() throws Exception;
}
