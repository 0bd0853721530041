/*
 * Reports a span and a weight as plain ints.
 */
package com.torrodex.coach.articles.prompt;

public interface Sized {

    int getSpan();

    int getWeight();
}
