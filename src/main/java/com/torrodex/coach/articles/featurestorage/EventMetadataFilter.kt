/*
 * Predicate deciding whether raw event bytes are accepted alongside new metadata bytes.
 */
package com.torrodex.coach.articles.featurestorage

interface EventMetadataFilter {
    fun accept(event: ByteArray, newMetadata: ByteArray): Boolean
}
