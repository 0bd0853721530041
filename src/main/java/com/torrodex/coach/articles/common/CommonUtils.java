/*
 * Declares a final class with no members, so there is nothing to call and it cannot be extended.
 */
package com.torrodex.coach.articles.common;

public final class CommonUtils {
}
