/*
 * Builds a ViewHitTester from every view in an activity's window: the decor view and, when it is a
 * group, all of its descendants, gathered depth-first into a LinkedHashSet. create casts its
 * argument to Activity, so any other type throws ClassCastException.
 */
package com.torrodex.coach.articles.viewquery;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;

public class WindowHitTesterFactory implements HitTesterFactory {


    private Collection collectViews(ViewGroup groupIn, Collection viewsOut) {

        // Adds the group and then each child before that child's subtree. For decor D with
        // children A, which holds A1, and B, the order is D, A, A1, B. A child group is added
        // again by the recursion, and the set keeps its first position.
        viewsOut.add(groupIn);
        for (int ii = 0; ii < groupIn.getChildCount(); ii++) {
            View child = groupIn.getChildAt(ii);
            viewsOut.add(child);
            if (child instanceof ViewGroup) {
                collectViews((ViewGroup) child, viewsOut);
            }
        }
        return viewsOut;
    }

    /** Collects the decor view of the activity's window and, if it is a group, all of its descendants. */
    public Collection collectWindowViews(Activity activity) {
        View windowsView = activity.getWindow().getDecorView();
        if (windowsView instanceof ViewGroup) {
            ViewGroup rootGroup = (ViewGroup) windowsView;
            return collectViews(rootGroup, new LinkedHashSet());
        }
        else return Collections.singleton(windowsView);
    }

    @Override
    public HitTester create(Object param) {
        return createHitTester((Activity) param);
    }

    public HitTester createHitTester(Activity activity) {
        Collection decorViews = collectWindowViews(activity);
        return new ViewHitTester(decorViews);
    }
}
