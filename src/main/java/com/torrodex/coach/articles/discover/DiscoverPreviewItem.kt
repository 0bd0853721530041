/*
 * Immutable holder for one discover preview entry and whether its app is installed.
 */
package com.torrodex.coach.articles.discover

data class DiscoverPreviewItem(
        val partnerNameKey: String,
        val url: String,
        val packageName: String,
        val isPackageInstalled: Boolean
)
