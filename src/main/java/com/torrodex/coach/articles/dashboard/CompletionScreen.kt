package com.torrodex.coach.articles.dashboard

import com.torrodex.coach.presentation.model.pages.FragmentPage
import com.torrodex.coach.presentation.model.pages.TrainingPages

/**
 * Defines the target screen shown when a session or program completes.
 */
enum class CompletionScreen(val screen: FragmentPage) {
    /**
     * Each value pairs a completion outcome with the page opened for it. PROGRAM_CONGRATS uses the
     * report page, the same page pushed after the last program session.
     */
    SESSION(TrainingPages.CoachPage),
    PROGRAM_CONGRATS(TrainingPages.ReportPage),
}
