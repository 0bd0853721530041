/*
 * Declares an empty final class; it has no fields or methods.
 */
package com.torrodex.coach.articles.ui3;

@SuppressWarnings({"unused", "checkstyle:HideUtilityClassConstructor"})
public final class UnusedHolder {
}
