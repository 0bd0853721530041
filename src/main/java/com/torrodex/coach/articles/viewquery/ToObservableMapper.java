package com.torrodex.coach.articles.viewquery;

import com.torrodex.coach.articles.s21.r;
import com.torrodex.coach.articles.y21.l;

import java.util.Collection;

class ToObservableMapper implements l {

    /**
     * The iterator is obtained once, here, and everything built from the result shares that single
     * iterator.
     */
    public r toObservable(Collection collection) {
        r obs = ViewTestFactories.fromIterator(collection.iterator());
        return obs;
    }


    @Override
    public Object apply(Object  collection) throws Exception {
        return toObservable((Collection) collection);
    }
}
