/*
 * Holds one millisecond value, set at construction and only read afterwards.
 */
package com.torrodex.coach.articles.timing2;

public class Timestamp {

    private long millis;

    public Timestamp(long millis) {
        this.millis = millis;
    }

    public long getMillis() {
        return millis;
    }

}
