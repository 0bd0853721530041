/*
 * Single-method teardown handle, returned by EventBus.subscribe and grouped by
 * CompositeDisposable.
 */
package com.torrodex.coach.articles.events2;

public interface Disposable {
   void dispose();
}
