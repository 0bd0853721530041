package com.torrodex.coach.presentation.model.pages

/**
 * Screens of the landscape activity's router; the keys are those LandscapeNavigator switches on.
 */
object LandscapePages {

    /**
     * The holder itself, for callers that name the router by it.
     */
    val instance: LandscapePages get() = this

    override fun toString(): String = "LandscapePages"

    /**
     * Which screen the landscape activity opens on; passed by ordinal in its intent.
     */
    enum class Type {
        Statistics,
        Video
    }

    object Statistics : DCNavigation.ScreenFragment("statistics screen")

    class Video(url: String) : DCNavigation.ScreenFragment("coaching video screen", url)
}
