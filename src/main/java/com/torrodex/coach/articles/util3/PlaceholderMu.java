/*
 * Declares an empty final class with no fields or methods.
 */
package com.torrodex.coach.articles.util3;

public final class PlaceholderMu {

}
