/*
 * Immutable record of three fields; equality, hashing and copy come from the data class.
 */
package com.torrodex.coach.articles.updatepopup

data class UpdatePopupSavedState(
        val response: UpdatePopupResponse,
        val lastTimeShownMillis: Long,
        val shownVersionCode: Int
)
