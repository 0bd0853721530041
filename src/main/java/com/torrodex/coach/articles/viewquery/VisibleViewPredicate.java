/*
 * Predicate that keeps only views whose own visibility is VISIBLE; the visibility of parent views
 * is not checked.
 */
package com.torrodex.coach.articles.viewquery;

import android.view.View;

import io.reactivex.functions.Predicate;

class VisibleViewPredicate implements Predicate {

    public boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean test(Object  view) throws Exception {
        return isVisible((View) view);
    }
}
