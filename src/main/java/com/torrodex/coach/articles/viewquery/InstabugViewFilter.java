/*
 * RxJava function that keeps only the views whose runtime class name does not start with
 * com.instabug, copying them in iteration order into a new LinkedHashSet.
 */
package com.torrodex.coach.articles.viewquery;

import android.view.View;

import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.LinkedHashSet;

/** Removes instabug views from a collection
 *
 *
 * */
class InstabugViewFilter implements Function {

    private boolean isNotInstabug(View view) {
        // Checks the concrete class name, so a subclass declared in another package is kept even
        // if its parent class is excluded.
        return !view.getClass().getName().startsWith("com.instabug");
    }



    public Collection filterInstabug(Collection collection) {
        // The input collection is left unchanged, and the set drops duplicate views.
        Collection result = new LinkedHashSet();
        for (View view : (Collection<View>) collection) {
            if (isNotInstabug(view)) {
                result.add(view);
            }
        }
        return result;
    }


    @Override
    public Object apply(Object  collection) throws Exception {
        return filterInstabug((Collection) collection);
    }
}
