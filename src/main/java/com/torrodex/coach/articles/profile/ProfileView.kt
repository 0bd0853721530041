package com.torrodex.coach.articles.profile

import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.mvp.ScreenView

/**
 * Screen contract that receives the user together with the display name of the user's language.
 */
interface ProfileView : ScreenView {
    fun showUser(user: DCUser, langName: String)
}
