/*
 * Declares an empty final class; it holds no members or behavior.
 */
package com.torrodex.coach.articles.foreground2;

public final class ForegroundInputMarker {
}
