/*
 * Builds a HitTester from an untyped context object chosen by the caller.
 */
package com.torrodex.coach.articles.viewquery;

public interface HitTesterFactory {

    HitTester create(Object context);
}
