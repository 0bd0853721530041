package com.torrodex.coach.articles.profile

import com.torrodex.coach.articles.activity3.UserProfile
import com.torrodex.coach.articles.mvp.ScreenView

/**
 * The language name arrives already resolved, so the view does no lookup.
 */
interface ProfileView : ScreenView {
    fun showUser(user: UserProfile, langName: String)
}
