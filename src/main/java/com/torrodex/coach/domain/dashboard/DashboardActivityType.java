package com.torrodex.coach.domain.dashboard;

public enum DashboardActivityType {

    /**
     * Plain session without any specific configuration
     */
    FREE_SESSION,

    SIMPLE_SESSION,

    /**
     * Part of program
     */
    PROGRAM_SESSION_NORMAL,

    PROGRAM_SESSION_LAST,

    PERSONALIZED_INTERVAL_TRAINING;

    /**
     * True for every value except FREE_SESSION.
     */
    public boolean isCoaching() {
        return this != FREE_SESSION;
    }


}
