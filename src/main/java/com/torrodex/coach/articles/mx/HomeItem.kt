/*
 * Root of every home-screen block, each carrying a block type. buildHeader turns that type into
 * header texts by passing resource ids to a caller-supplied decoder. The decoder is the only link
 * to localized strings, so this file holds no text of its own.
 */
package com.torrodex.coach.articles.mx

import com.geonaute.geonaute.R

sealed class HomeItem(open val type: HomeItemType) {

    /**
     * The when is exhaustive over the eight concrete type objects of the sealed hierarchy. A new
     * type object needs its own branch here or this stops compiling.
     */
    fun buildHeader(decoder: (Int) -> String) = when (type) {
        is HomeHighlightsType -> Data(
            title = decoder(R.string.Home_Highlights_Title)
        )
        is HomeProgramsUnderwayType -> Data(
            title = decoder(R.string.Home_Programs_Underway_Title)
        )
        is HomeSimpleSessionsType -> Data(
            title = decoder(R.string.Home_Simple_Sessions_Title),
            link = decoder(R.string.Common_See_All)
        )
        is HomeProgramsType -> Data(
            title = decoder(R.string.Home_Programs_Title),
            link = decoder(R.string.Common_See_All)
        )
        is HomeAdvicesType -> Data(
            title = decoder(R.string.Home_Advices_Title),
            link = decoder(R.string.Common_See_All)
        )
        HomeFreeSessionType -> Data(
            title = decoder(R.string.Home_Free_session_Title),
            description = decoder(R.string.Home_Free_session_Description),
            link = decoder(R.string.Home_Free_session_Button)
        )
        HomePersonalisedExercisesType -> Data(
            title = decoder(R.string.Home_Personalised_Exercises_Title),
            description = decoder(R.string.Home_Personalised_Exercises_Description),
            link = decoder(R.string.Home_Personalised_Exercises_Button)
        )
        HomeUserGoalsType -> Data(
            title = decoder(R.plurals.userGoals_Home_UserGoalsBlock_Label_BlockTitle)
        )
    }

    /**
     * Header texts for one block. A field that a branch does not set stays as its empty default.
     */
    data class Data(
        val title: String = "",
        val description: String = "",
        val link: String = ""
    )
}
