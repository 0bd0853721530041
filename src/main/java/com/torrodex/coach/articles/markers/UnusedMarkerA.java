/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.torrodex.coach.articles.markers;

public final class UnusedMarkerA {
}
