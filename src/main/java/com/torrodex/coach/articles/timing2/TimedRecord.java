/*
 * Conflict exception that also records a millisecond value in a transient Timestamp, read back
 * through getMillis.
 */
package com.torrodex.coach.articles.timing2;

import com.torrodex.coach.articles.errors7.ConflictException;

public class TimedRecord extends ConflictException {

    private transient Timestamp stamp;

    public TimedRecord(long millis, String str) {
        super(str);
        stamp = new Timestamp(millis);
    }

    public long getMillis() {
        return stamp.getMillis();
    }

}
