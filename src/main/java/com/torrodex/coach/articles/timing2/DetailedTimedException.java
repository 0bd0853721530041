/*
 * Timed exception carrying a caller-supplied millisecond value and message.
 */
package com.torrodex.coach.articles.timing2;

public class DetailedTimedException extends TimedException {

    public DetailedTimedException(long millis, String str) {
        super(millis, str);
    }

}
