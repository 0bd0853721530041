/*
 * RxJava function that drops every view whose visible screen rectangle intersects that of any
 * later view in the collection's order. The remaining views are kept in order in a LinkedHashSet.
 */
package com.torrodex.coach.articles.viewquery;

import android.graphics.Rect;
import android.view.View;

import com.torrodex.coach.articles.instabug.CollectionUtils;
import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

class OccludedViewFilter implements Function {


    private Rect visibleRect(View view) {
        Rect r = new Rect();
        // Fills r with the view's visible area in global coordinates; the boolean result is
        // ignored.
        view.getGlobalVisibleRect(r);
        return r;
    }


    /**
     * Compares each view with itself and with every view after it; overlaps skips the identical
     * pair, so the last view is always kept. With A, B and C where only A and C intersect, A is
     * dropped and B and C stay.
     */
    private Collection removeOccluded(List list) {

        Collection result = new LinkedHashSet();
        for (int ii=0; ii < list.size(); ii++) {
            View view = (View) list.get(ii);


            // a view is dropped if it overlaps any other view from its own position onwards
            boolean occluded = overlapsAny(view, list.subList(ii, list.size()));
            if (!occluded) {
                result.add(view);
            }
        }

        return result;
    }



    private boolean overlaps(View v1, View v2) {
        if (v1 == v2) { return false;}
        else {
            Rect r1 = visibleRect(v1);
            Rect r2 = visibleRect(v2);
            // Rect.intersect also shrinks r1 to the overlap, but r1 is rebuilt on each call. Rects
            // that only share an edge do not intersect.
            return  r1.intersect(r2);
        }
    }



    private boolean overlapsAny(View view, Collection others) {
        for (View o : (Collection<View>) others) {
            if (overlaps(view, o)) {return true;}
        }
        return false;
    }


    @Override
    public Object apply(Object  collection) throws Exception {
        return filterOccluded((Collection) collection);
    }


    public Collection filterOccluded(Collection superCollection) {

        // The list order decides which view of an intersecting pair is dropped: always the earlier
        // one.
        List sortedLinked = CollectionUtils.toList(superCollection);
        return removeOccluded(sortedLinked);
    }
}
