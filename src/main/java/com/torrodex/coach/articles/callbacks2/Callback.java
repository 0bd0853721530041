/*
 * No-argument, no-result callback, usable as a lambda.
 */
package com.torrodex.coach.articles.callbacks2;

public interface Callback {

    void execute();

}
