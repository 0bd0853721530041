/*
 * Single-method contract that maps a value to a new value of the same type.
 */
package com.torrodex.coach.articles.attributes;

@FunctionalInterface
public interface Transformer2<T> {
    T apply(T value);

}
