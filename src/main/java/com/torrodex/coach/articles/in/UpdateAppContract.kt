package com.torrodex.coach.articles.`in`

import com.torrodex.coach.articles.activity3.ForceUpdateParams
import com.torrodex.coach.articles.updatepopup.UpdatePopupResponse
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Prompts for an update in two ways: a forced update keyed on version name, and an optional popup
 * keyed on version code and the user's last answer.
 */
interface UpdateAppContract {

    /**
     * Checks whether we need to show force update message.
     */
    fun shouldShowForceUpdate(): Single<Pair<Boolean, ForceUpdateParams>>

    /**
     * Save user's response on update popup together with the current time and the current versionCode.
     */
    fun saveUserResponse(userResponse: UpdatePopupResponse, versionCode: Int): Completable

    /**
     * Checks whether we should show update popup to the user.
     */
    fun shouldShowUpdatePopup(): Single<Pair<Boolean, Int>>
}
