/*
 * Runs tasks either on their own or grouped under a string key.
 */
package com.torrodex.coach.articles.executor;

public interface KeyedExecutor {

    void execute(Runnable r);

    void executeKeyed(String key, Runnable runnable);
}
