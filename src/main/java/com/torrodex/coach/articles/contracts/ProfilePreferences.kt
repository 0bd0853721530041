package com.torrodex.coach.articles.contracts

import io.reactivex.Single
import com.torrodex.coach.articles.updatepopup.UpdatePopupResponse
import com.torrodex.coach.articles.updatepopup.UpdatePopupSavedState
import org.joda.time.DateTime

/**
 * Getters return Single values; setters return nothing, so a write cannot be awaited.
 */
interface ProfilePreferences {
    fun getLanguage(): Single<String>
    fun getShownVersionCode(): Single<Int>
    fun setLastTimeShown(dateTime: DateTime)
    fun setShownVersionCode(versionCode: Int)
    fun getUpdatePopupState(): Single<UpdatePopupSavedState>
    fun setUpdatePopupResponse(response: UpdatePopupResponse)
}
