/*
 * Declares an allow-list set and an on/off flag for event filtering.
 */
package com.torrodex.coach.articles.eventfilter;

import java.util.Set;

public interface EventFilter {
    Set getAllowList();

    boolean isEnabled();
}
