/*
 * Normalises feeling tags: replace is asked to swap the older smiley tag for its newer spelling on
 * an exact content match, then tags that differ only in case collapse to the first one, keeping
 * order. Null input gives null.
 */
package com.torrodex.coach.presentation.main.report.module.review.model

import com.torrodex.coach.presentation.extensions.replace

import java.util.Locale

object ActivityTagConverter {

    private const val SMILEY_SOSO_V1 = "#smiley_sos"
    private const val SMILEY_SOSO_V2 = "#smiley_soso"

    fun convertFeeling(tags: List<String>?): List<String>? = tags?.let {
        it.replace(SMILEY_SOSO_V1, SMILEY_SOSO_V2) { old, tag ->
            tag.contentEquals(old)
        }
            ?.distinctBy { tag -> tag.lowercase(Locale.ENGLISH) } // filter case-insensitive duplicates, keeping order
    }

}
