package com.torrodex.coach.presentation.main.manualSession.chooser.pager

/**
 * The chooser's pages; the pager position is the ordinal, so SHORT comes before FULL.
 */
enum class SportListPage {
    SHORT,
    FULL
}
