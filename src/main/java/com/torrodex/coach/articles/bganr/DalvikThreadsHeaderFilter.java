/*
 * Line predicate that returns the negation of testing the line against the pattern DALVIK THREADS
 * (digits):, so it is false for such a header line and true for every other line.
 */
package com.torrodex.coach.articles.bganr;

final class DalvikThreadsHeaderFilter extends com.torrodex.coach.articles.b51.x implements com.torrodex.coach.articles.a51.l {
    public static final DalvikThreadsHeaderFilter INSTANCE = new DalvikThreadsHeaderFilter();

    DalvikThreadsHeaderFilter() {
        super(1);
    }

    public final Boolean isNotDalvikHeader(String line) {
        com.torrodex.coach.articles.b51.v.h(line, "line");
        // Because of \d*, the count may be empty, so a line reading DALVIK THREADS (): also counts
        // as a header.
        return !new com.torrodex.coach.articles.v71.k("DALVIK THREADS \\(\\d*\\):").c(line);
    }

    @Override
    public Object invoke(Object o) {
        return isNotDalvikHeader((String)o);
    }
}
