/*
 * RxJava function that wraps a collection's iterator with ViewTestFactories.fromIterator, giving a
 * source that emits at most one element per subscription.
 */
package com.torrodex.coach.articles.viewquery;

import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

import java.util.Collection;

class ToObservableMapper implements Function {

    public MaybeSource toObservable(Collection collection) {
        MaybeSource obs = ViewTestFactories.fromIterator(collection.iterator());
        return obs;
    }


    @Override
    public Object apply(Object  collection) throws Exception {
        return toObservable((Collection) collection);
    }
}
