package com.torrodex.coach.geonauteaccount;

/**
 * Pages the fragment can be pointed at. GAFragmentState compares them by identity.
 */
public enum GAPage {

    /**
     * Represents the log in page.
     */
    LOG_IN,

    /**
     * Represents the log out page.
     */
    LOG_OUT,

    /**
     * Represents the sign in page.
     */
    SIGN_IN,

    /**
     * Represents the profile page of currently logged user.
     */
    USER_PROFILE
}
