package com.torrodex.coach.articles.viewquery;

import com.torrodex.coach.articles.y21.l;
import com.torrodex.coach.articles.y21.n;

import java.util.Iterator;

/**
 * Every factory method returns a new instance; nothing is cached or shared between calls.
 */
abstract class ViewTestFactories {


    static l identityFunction() { return new IdentityCollectionFunction();}


    /**
     * x and y are captured here and must be in screen coordinates.
     */
    static n pointPredicate(float x, float y) { return new PointInViewPredicate(x,y); }


    static com.torrodex.coach.articles.s21.n fromIterator(Iterator iterator) { return com.torrodex.coach.articles.s21.n.g(new IteratorEmitter(iterator));}


    static l notInstabugFilter() { return new InstabugViewFilter(); }


    static l occludedFilter() { return new OccludedViewFilter(); }


    static l topLevelFilter() { return new TopLevelViewFilter(); }

    static l toObservableFunction() { return new ToObservableMapper(); }


    static n visibleFilter() { return new VisibleViewPredicate(); }




}
