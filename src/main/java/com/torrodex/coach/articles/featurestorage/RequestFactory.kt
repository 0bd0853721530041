/*
 * Single-method interface, usable as a lambda, that turns a write context, a batch of entries and
 * batch metadata into a Request.
 */
package com.torrodex.coach.articles.featurestorage

import com.torrodex.coach.articles.core.WriteContext

fun interface RequestFactory {
    fun createRequest(context: WriteContext, batchData: List<ByteArray>, batchMetadata: ByteArray): Request
}
