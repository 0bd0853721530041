package com.torrodex.coach.domain.coaching;

/**
 * Identifies the tab whose CoachingBundle data is being worked with.
 */
public enum CoachingBundleKey {
    /**
     * One independent bundle holder per listed tab.
     */
    HOME_TAB,
    FOLLOW_UP_TAB,
    SETTINGS_TAB
}
