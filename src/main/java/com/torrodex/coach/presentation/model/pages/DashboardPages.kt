package com.torrodex.coach.presentation.model.pages

/**
 * Screens of the dashboard activity's router; the keys are those DashboardNavigator switches on.
 */
object DashboardPages {

    override fun toString(): String = "DashboardPages"

    object Main : DCNavigation.ScreenFragment("dashboard main screen")

    object CoachWord : DCNavigation.ScreenFragment("dashboard coach_word screen")

    object ProgramCongrats : DCNavigation.ScreenFragment("dashboard program_congrats screen")

    object ProgramEnd : DCNavigation.ScreenFragment("dashboard program_end screen")

    object Opinions : DCNavigation.ScreenFragment("dashboard program_opinions screen")
}
