/*
 * Row of view type 6 whose only content is a SyncState value.
 */
package com.torrodex.coach.articles.programview2

import com.torrodex.coach.articles.sync3.SyncState

data class ProgramCoachFeedbackItem(val state: SyncState) : ProgramViewItem(6)
