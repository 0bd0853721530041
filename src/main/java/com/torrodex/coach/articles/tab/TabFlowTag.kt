/*
 * Lists the tabs and ties each one to the page shown at its root and to an analytics tag.
 */
package com.torrodex.coach.articles.tab

import com.torrodex.coach.presentation.model.pages.FollowUpPages
import com.torrodex.coach.presentation.model.pages.FragmentPage
import com.torrodex.coach.presentation.model.pages.Pages2

/**
 * Entry order matters, because TabRootFragment saves a tab as its ordinal; reordering the entries
 * changes which tab a saved bundle restores.
 */
enum class TabFlowTag(val root: FragmentPage) {
	HOME(Pages2.ExercisePage),
	FOLLOW_UP(Pages2.ProgramPage),
	SETTINGS(Pages2.ReportPage);

	val analyticsTag: FollowUpPages.TagPage
		get() = when (this) {
				HOME -> FollowUpPages.TagPage.HomeTag
				FOLLOW_UP -> FollowUpPages.TagPage.FollowUpTag
				SETTINGS -> FollowUpPages.TagPage.SettingsTag
		}
}
