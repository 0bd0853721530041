/*
 * Hit tester over a fixed collection of views. candidatesAt runs the views through the visibility
 * and touch-point predicates and then the identity function. hitTest then applies the non-Instabug
 * filter, the filter that keeps the innermost views and the occlusion filter, in that order, and
 * maps what remains to a single-view source.
 */
package com.torrodex.coach.articles.viewquery;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.Collection;

class ViewHitTester implements HitTester {

    /**
     * Stored as passed, not copied.
     */
    private final Collection views;

    ViewHitTester(Collection views) {
        this.views = views;
        views.isEmpty();
    }




    public Maybe candidatesAt(float x, float y)  {
        Maybe result =
                Observable.fromIterable(views)
                        .g0( ViewTestFactories.visibleFilter() )
                        .g0( ViewTestFactories.pointPredicate(x, y) )

                        .t1()
                        .j0()
                        .C( ViewTestFactories.identityFunction() )
                ;
        return result;
    }


    @Override
    public Maybe hitTest(float x, float y) {

        // Occlusion is checked only among the views left by the two earlier filters, so the filter
        // order changes the result.
        return candidatesAt(x,y)
                .C( ViewTestFactories.notInstabugFilter() )
                .C( ViewTestFactories.topLevelFilter() )
                .C( ViewTestFactories.occludedFilter() )
                .t( ViewTestFactories.toObservableFunction() )
                ;
    }
}
