/*
 * Generic one-method source that returns a value of type T.
 */
package com.torrodex.coach.articles.providers4;

public interface Supplier<T> {
    T get();
}
