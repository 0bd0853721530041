/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package com.torrodex.coach.articles.session11;

public final class SessionConstants {
}
