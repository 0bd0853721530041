/*
 * Exception carrying a message and a millisecond value, kept in a Timestamp field that Java
 * serialization skips.
 */
package com.torrodex.coach.articles.timing2;

public class TimedException extends Exception {

    private transient Timestamp stamp;

    public TimedException(long millis, String str) {
        super(str);
        stamp = new Timestamp(millis);
    }

    public long getMillis() {
        return stamp.getMillis();
    }

}
