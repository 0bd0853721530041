/*
 * Static factories that each build a new instance of one piece of the view-query pipeline, so
 * ViewHitTester assembles its chain without naming the implementing classes.
 */
package com.torrodex.coach.articles.viewquery;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Iterator;

abstract class ViewTestFactories {


    static Function identityFunction() { return new IdentityCollectionFunction();}


    /**
     * The touch coordinates are fixed inside the predicate when it is created.
     */
    static Predicate pointPredicate(float x, float y) { return new PointInViewPredicate(x,y); }


    /**
     * Sources built on the same iterator share it and advance it together.
     */
    static io.reactivex.Maybe fromIterator(Iterator iterator) { return io.reactivex.Maybe.g(new IteratorEmitter(iterator));}


    static Function notInstabugFilter() { return new InstabugViewFilter(); }


    static Function occludedFilter() { return new OccludedViewFilter(); }


    static Function topLevelFilter() { return new TopLevelViewFilter(); }

    static Function toObservableFunction() { return new ToObservableMapper(); }


    static Predicate visibleFilter() { return new VisibleViewPredicate(); }




}
