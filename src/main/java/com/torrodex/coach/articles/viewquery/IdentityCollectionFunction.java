/*
 * RxJava function that casts its input to Collection and returns that same object; a
 * non-Collection input throws ClassCastException.
 */
package com.torrodex.coach.articles.viewquery;

import io.reactivex.functions.Function;

import java.util.Collection;

class IdentityCollectionFunction implements Function {

    public Collection identity(Collection collectionIn) {return collectionIn;}


    @Override
    public Object apply(Object  collection) throws Exception {
        return identity((Collection) collection);
    }
}
