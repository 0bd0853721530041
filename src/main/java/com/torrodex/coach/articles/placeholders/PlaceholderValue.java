/*
 * Final class with nothing declared, so its instances hold no data.
 */
package com.torrodex.coach.articles.placeholders;

public final class PlaceholderValue {
}
