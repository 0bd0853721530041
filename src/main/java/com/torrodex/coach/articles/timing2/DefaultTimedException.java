/*
 * Timed exception whose stored time is always fixed at 1001.
 */
package com.torrodex.coach.articles.timing2;

public class DefaultTimedException extends TimedException {

    public DefaultTimedException(String str) {
        super(1001, str);
    }

}
