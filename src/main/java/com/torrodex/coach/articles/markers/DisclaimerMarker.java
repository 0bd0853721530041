/*
 * Declares an empty final class; it has no state or behavior.
 */
package com.torrodex.coach.articles.markers;

public final class DisclaimerMarker {
}
