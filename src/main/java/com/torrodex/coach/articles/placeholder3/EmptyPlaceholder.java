/*
 * Declares a final class with no members.
 */
package com.torrodex.coach.articles.placeholder3;

public final class EmptyPlaceholder {
}
