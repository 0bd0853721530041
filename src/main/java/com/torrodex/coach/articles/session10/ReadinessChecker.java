/*
 * Answers readiness for a list of events as a map from string to boolean.
 */
package com.torrodex.coach.articles.session10;

import java.util.List;
import java.util.Map;

public interface ReadinessChecker {
    Map<String, Boolean> isDataReady(List<String> events);
}
