/*
 * A result screen keyed "DASHBOARD ENDING" that opens the stop-session dialog with both flags and
 * yields its Action.
 */
package com.torrodex.coach.articles.dialogs2

import com.torrodex.coach.articles.session9.StopSessionDialog

class DashboardEndingScreen(isShort: Boolean, workoutSummary: Boolean) :
  DialogScreen.ResultScreen<StopSessionDialog.Action>("DASHBOARD ENDING", { StopSessionDialog.newInstance(isShort, workoutSummary) })
