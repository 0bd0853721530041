/*
 * Declares an empty final class with no fields or methods.
 */
package com.torrodex.coach.articles.ui3;

@SuppressWarnings("checkstyle:HideUtilityClassConstructor")
public final class EmptyHolder {
}
