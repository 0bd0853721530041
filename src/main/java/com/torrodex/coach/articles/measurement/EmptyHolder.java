/*
 * Empty type with no members, passed to builder constructors such as PlayStoreRequestBuilder.
 */
package com.torrodex.coach.articles.measurement;

final class EmptyHolder {
}
