/*
 * Final, empty class: no fields, constructors or methods are declared.
 */
package com.torrodex.coach.articles.placeholders;

public final class PlaceholderRecord {
}
