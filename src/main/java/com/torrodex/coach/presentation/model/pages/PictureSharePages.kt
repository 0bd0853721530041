package com.torrodex.coach.presentation.model.pages

/**
 * Screens of the picture share activity's router.
 */
object PictureSharePages {

    override fun toString(): String = "PictureSharePages"

    object Main : DCNavigation.ScreenFragment("picture share main screen")
}
