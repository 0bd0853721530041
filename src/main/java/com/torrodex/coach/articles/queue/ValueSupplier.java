/*
 * Functional provider that restates get, so lambdas and method references can implement
 * ValueProvider.
 */
package com.torrodex.coach.articles.queue;

import com.torrodex.coach.articles.functions.ValueProvider;

@FunctionalInterface
public interface ValueSupplier<T> extends ValueProvider<T> {
    
    @Override
    T get();
}
