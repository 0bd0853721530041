/*
 * The spans a statistics period can cover: a year, a month or a week.
 */
package com.torrodex.coach.domain.entities.statistics;

public enum StatisticsRange {
    YEAR,
    MONTH,
    WEEK
}
