package com.torrodex.coach.articles.viewquery;

import com.torrodex.coach.articles.y21.l;

import java.util.Collection;

/**
 * Returns the same collection instance, unchanged and uncopied.
 */
class IdentityCollectionFunction implements l {

    public Collection identity(Collection collectionIn) {return collectionIn;}


    @Override
    public Object apply(Object  collection) throws Exception {
        return identity((Collection) collection);
    }
}
