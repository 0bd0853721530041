/*
 * Final class with no fields or methods, so its instances carry no state.
 */
package com.torrodex.coach.articles.placeholders;

public final class PlaceholderEntity {
}
