package com.torrodex.coach.articles.statistics2;

/**
 * Span a StatsReport covers. The error constructor also takes one.
 */
public enum Period2 {
    YEAR,
    MONTH,
    WEEK
}
