/*
 * Single-method hook that implementers use to run code when some work completes.
 */
package com.torrodex.coach.articles.callback3;

public interface Callback {
    void onComplete();
}
