package com.torrodex.coach.articles.instabug4;

/**
 * A generic interface for receiving a result.
 *
 * @param <T> result type
 */
public interface ResultCallback<T> {

    /**
     * Invoked by the producer with the result it delivers.
     */
    void onResult(T result);
}
