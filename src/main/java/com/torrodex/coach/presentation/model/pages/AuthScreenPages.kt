/*
 * Each auth screen is a ScreenFragment known by a fixed key; the screens without arguments are
 * objects, so every navigation to one of them uses the same instance.
 */
package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.presentation.common.web.WebPage

/**
 * Screens of the auth activity's router; the keys are those AuthNavigator switches on.
 */
object AuthScreenPages {

    override fun toString(): String = "auth screen navigator router"

    object NewApp : DCNavigation.ScreenFragment("new app screen")

    object Welcome : DCNavigation.ScreenFragment("welcome screen")

    object SignIn : DCNavigation.ScreenFragment("sign in screen")

    object Login : DCNavigation.ScreenFragment("login screen")

    object FavoriteSports : DCNavigation.ScreenFragment("favorite sports screen")

    object Agreements : DCNavigation.ScreenFragment("agreements screen")

    object Height : DCNavigation.ScreenFragment("height onboarding screen")

    object Weight : DCNavigation.ScreenFragment("weight onboarding screen")

    object PersonalData : DCNavigation.ScreenFragment("personal data contents screen")

    /**
     * Web alone takes arguments, passed on as a pair of the page and an anchor within it; the
     * anchor may be left out.
     */
    class Web(page: WebPage.SimpleWebPage, anchor: String = "") : DCNavigation.ScreenFragment("simple web screen", page to anchor)
}
