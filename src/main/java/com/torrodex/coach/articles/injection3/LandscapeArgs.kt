/*
 * Holds the landscape page to open and an optional video URL; equality and hashing use both
 * fields. Reading videoUrl throws IllegalArgumentException when no URL was given, so it should be
 * read only for pages that need one.
 */
package com.torrodex.coach.articles.injection3

import com.torrodex.coach.presentation.model.pages.VideoPages.PageKind

class LandscapeArgs(val screen: PageKind,
                    private val rawVideoUrl: String?) {

    val videoUrl: String
        get() = rawVideoUrl ?: throw IllegalArgumentException("Landscape $screen without arguments")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LandscapeArgs) return false

        if (screen != other.screen) return false
        if (rawVideoUrl != other.rawVideoUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = screen.hashCode()
        result = 31 * result + (rawVideoUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LandscapeArgs(screen=$screen, videoUrl=$rawVideoUrl)"
    }
}
