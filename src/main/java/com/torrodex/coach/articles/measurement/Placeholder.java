/*
 * Class whose constructor accepts a PlaceholderSource and keeps nothing from it.
 */
package com.torrodex.coach.articles.measurement;

final class Placeholder {
    Placeholder(PlaceholderSource source) {
    }
}
