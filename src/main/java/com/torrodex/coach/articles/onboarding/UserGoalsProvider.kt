/*
 * Exposes the user goals edit presenter that resolvePresenter fetches for editing modes.
 */
package com.torrodex.coach.articles.onboarding

import com.torrodex.coach.articles.goals.UserGoalsEditPresenter

interface UserGoalsProvider {
    val presenter : UserGoalsEditPresenter
}
