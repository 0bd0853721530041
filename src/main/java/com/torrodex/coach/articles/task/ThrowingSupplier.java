/*
 * Supplier-like producer whose execute returns a value or throws a checked Exception.
 */
package com.torrodex.coach.articles.task;

@FunctionalInterface
public interface ThrowingSupplier<T> {

    T execute() throws Exception;
}
