/*
 * Declares an empty final class with no members or behavior.
 */
package com.torrodex.coach.articles.measurement;

public final class PlaceholderClass {
}
