package com.torrodex.coach.presentation.model.pages

/**
 * Steps of the manual session flow; the keys are those ManualSessionNavigator switches on.
 */
object ManualSessionPages {

    override fun toString(): String = "ManualSessionPages"

    object StepSportChooser : DCNavigation.ScreenFragment("manual session sport chooser")

    object StepDetails : DCNavigation.ScreenFragment("manual session details form")
}
