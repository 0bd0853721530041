/*
 * Declares an empty final class with no fields or methods.
 */
package com.torrodex.coach.articles.markers3;

public final class MarkerZ0 {
}
