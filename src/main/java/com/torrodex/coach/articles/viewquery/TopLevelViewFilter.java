package com.torrodex.coach.articles.viewquery;

import android.view.View;

import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.LinkedHashSet;

/** Drops every view that is the parent of another view in the collection, keeping the innermost ones. */
class TopLevelViewFilter implements Function {

    /**
     * Only direct children count, because the test compares getParent with ==. A grandchild in the
     * collection does not drop its grandparent.
     */
    private boolean hasChildIn(View parent, Collection collection) {
        for (View child : (Collection<View>) collection) {
            if (child.getParent() == parent) {
                return true;
            }
        }
        return false;
    }


    /**
     * Every view is checked against the whole input, so the cost grows with the square of its
     * size. Input order is kept, and empty input gives an empty set.
     */
    public Collection filterTopLevel(Collection collection) {
        Collection result = new LinkedHashSet();
        // pick views that are not the parent of any view in the collection
        for (View view : (Collection<View>) collection) {
            if (!hasChildIn(view, collection)) {
                result.add(view);
            }
        }
        return result;
    }


    @Override
    public Object apply(Object  collection) throws Exception {
        return filterTopLevel((Collection) collection);
    }
}
