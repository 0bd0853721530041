/*
 * Base type for home list entries that maps each section type to its localized title, description
 * and link text. Callers pass a function from resource id to string, so the mapping itself needs
 * no Context. View holders destructure the returned Data straight into their section header views.
 */
package com.torrodex.coach.presentation.main.home.adapter.item

import com.torrodex.coach.presentation.R

sealed class HomeItem(open val type: SectionType) {

    /**
     * The when must cover every section type, so adding a section type needs a branch here.
     * Highlights, programs underway and news set only a title.
     */
    fun decode(decoder: (id: Int) -> String): Data = when (type) {
        is SectionHighlightsType -> Data(
                title = decoder(R.string.Home_Highlights_Title)
        )
        is SectionProgramUnderwayType -> Data(
                title = decoder(R.string.Home_Programs_Underway_Title)
        )
        is SectionNewsType -> Data(
                title = decoder(R.string.Home_News_Title)
        )
        // Matched by equality instead of with is, so this branch compares against the
        // SectionFreeSessionType value itself.
        SectionFreeSessionType -> Data(
                title = decoder(R.string.Home_Free_session_Title),
                description = decoder(R.string.Home_Free_session_Description),
                link = decoder(R.string.Home_Free_session_Button)
        )
        is SectionProgramType -> Data(
                title = decoder(R.string.Home_Programs_Title),
                description = decoder(R.string.Home_Programs_Description),
                link = decoder(R.string.Home_Programs_Button)
        )
        SectionPersonalizedSessionType -> Data(
                title = decoder(R.string.Home_Personalised_Exercises_Title),
                description = decoder(R.string.Home_Personalised_Exercises_Description),
                link = decoder(R.string.Home_Personalised_Exercises_Button)
        )
        is SectionSimpleSessionType -> Data(
                title = decoder(R.string.Home_Simple_Sessions_Title),
                description = decoder(R.string.Home_Simple_Sessions_Description),
                link = decoder(R.string.Home_Simple_Sessions_Button)
        )
        is SectionProAdviceType -> Data(
                title = decoder(R.string.Home_Advices_Title),
                description = decoder(R.string.Home_Advices_Description),
                link = decoder(R.string.Home_Advices_Button)
        )
    }

    /**
     * Description and link default to empty strings for sections that show only a title.
     */
    data class Data(
            val title: String,
            val description: String = "",
            val link: String = ""
    )
}
