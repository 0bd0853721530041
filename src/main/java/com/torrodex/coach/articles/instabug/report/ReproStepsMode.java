package com.torrodex.coach.articles.instabug.report;

/**
 * Mode of the repro steps fields of a report.
 */
public enum ReproStepsMode {

    /**
     * ReproStepsFieldFactory builds optional fields for this mode, just as for
     * ENABLED_WITH_OPTIONAL_FIELDS.
     */
    DISABLED,

    /**
     * The repro steps fields are required.
     */
    ENABLED_WITH_REQUIRED_FIELDS,

    /**
     * The repro steps fields are optional.
     */
    ENABLED_WITH_OPTIONAL_FIELDS
}
