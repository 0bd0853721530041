package com.torrodex.coach.articles.bganr;

import java.util.Comparator;

/** Comparator that sorts Pair<File, Long?> by start time descending (latest first). */
public final class DescendingStartTimeComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        // The arguments are swapped so the larger start time sorts first: 200 comes before 100.
        return com.torrodex.coach.articles.q41.a.d((Long) ((com.torrodex.coach.articles.n41.t) b).b(),
                (Long) ((com.torrodex.coach.articles.n41.t) a).b());
    }
}
