/*
 * Final class with no fields or methods, so it carries no state.
 */
package com.torrodex.coach.articles.pointer;

public final class PointerEvents {
}
