/*
 * Callback contract for recording an event with a level, a message, a parameter list and two
 * boolean switches.
 */
package com.torrodex.coach.articles.measurement;

import java.util.List;

public interface EventLogger {
    void logEvent(int level,
                  String message,
                  List parameters,
                  boolean silent,
                  boolean monitored);
}
