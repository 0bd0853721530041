/*
 * Declares an empty, final class with no fields or methods.
 */
package com.torrodex.coach.articles.dialog3;

public final class DialogDefaults {
}
