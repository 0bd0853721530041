package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.articles.k41.b;
import com.torrodex.coach.articles.s21.a;
import com.torrodex.coach.articles.s21.i;

/**
 * Stores a subject for exchanges of strings between multiple subscribers.
 */

public class StringSubjectHolder {
    private final b<String> subject;

    public StringSubjectHolder() {
        subject = b.D1();
    }

    /**
     * Every call builds a new view of the one shared subject, always with a.LATEST.
     */
    public i<String> observe() {
        return subject.s1(a.LATEST);
    }

    public void push(String fragment) {
        subject.d(fragment);
    }
}
