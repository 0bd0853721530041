package com.torrodex.coach.domain.manual_session.model;

//various validation errors possible for the session
public enum ValidationErrorType {
    /**
     * Declaration order sets iteration order in ValidState's TreeSet; the first four count as
     * mandatory.
     */
    TITLE_MISSING,
    DATE_MISSING,
    HOUR_MISSING,
    DURATION_MISSING,
    CALORIES_OVER_MAX,
    BPM_OVER_MAX,
    ASCENT_OVER_MAX,
    DESCENT_OVER_MAX,
    SPEED_OVER_MAX
}
