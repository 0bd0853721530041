/*
 * Line predicate that returns the negation of testing the line against the pattern ----- end
 * digits -----, so it is false for such an end marker and true for every other line.
 */
package com.torrodex.coach.articles.bganr;

final class TraceEndLineFilter extends com.torrodex.coach.articles.b51.x implements com.torrodex.coach.articles.a51.l {
    public static final TraceEndLineFilter INSTANCE = new TraceEndLineFilter();

    TraceEndLineFilter() {
        super(1);
    }

    public final Boolean isNotTraceEnd(String line) {
        com.torrodex.coach.articles.b51.v.h(line, "line");
        // Because of \d*, the number may be empty, so "----- end  -----" with no digits also
        // counts as an end marker.
        return !new com.torrodex.coach.articles.v71.k("----- end \\d* -----").c(line);
    }

    @Override
    public Object invoke(Object o) {
        return isNotTraceEnd((String)o);
    }
}
