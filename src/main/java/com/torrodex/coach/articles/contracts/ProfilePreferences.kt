package com.torrodex.coach.articles.contracts

import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.updatepopup.UpdatePopupResponse
import com.torrodex.coach.articles.updatepopup.UpdatePopupSavedState
import org.joda.time.DateTime

/**
 * Getters return b0 values; setters return nothing, so a write cannot be awaited.
 */
interface ProfilePreferences {
    fun getLanguage(): b0<String>
    fun getShownVersionCode(): b0<Int>
    fun setLastTimeShown(dateTime: DateTime)
    fun setShownVersionCode(versionCode: Int)
    fun getUpdatePopupState(): b0<UpdatePopupSavedState>
    fun setUpdatePopupResponse(response: UpdatePopupResponse)
}
