/*
 * Three report modes, chosen as a single enum value.
 */
package com.torrodex.coach.articles.reporting3;

public enum ReportMode {
    REPORT_NORMAL,
    REPORT_ALWAYS,
    REPORT_CLOSE;
}
