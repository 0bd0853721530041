/*
 * Declares an empty, final holder class with no members or behaviour.
 */
package com.torrodex.coach.articles.interactors;

public final class Constants {
}
