/*
 * Mutable holder that threads one value through successive Transformer2 calls: each apply replaces
 * the stored value and returns the same chain, and get reads the result.
 */
package com.torrodex.coach.articles.attributes;

public class ValueChain<T> {
    private T value;

    private ValueChain(T value){
        this.value = value;
    }

    public static <T> ValueChain<T> of(T value) {
        return new ValueChain<>(value);
    }

    public ValueChain<T> apply(Transformer2<T> transformer){
        value = transformer.apply(value);
        return this;
    }

    public T get(){
        return value;
    }

}
