/*
 * Contract for finding what lies at a screen point, returning the result as an RxJava Maybe.
 */
package com.torrodex.coach.articles.viewquery;

import io.reactivex.Maybe;

public interface HitTester {

    Maybe hitTest(float x, float y);
}
