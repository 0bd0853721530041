/*
 * Shared contract for keys that expose their identity as one string.
 */
package com.torrodex.coach.articles.keys

interface HasValue {
    val value: String
}
