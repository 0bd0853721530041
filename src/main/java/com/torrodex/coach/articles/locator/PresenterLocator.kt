/*
 * Returns the toolbar presenter for an activity by casting it to MainActivity and calling its
 * toolbarPresenter(); any other activity type throws TypeCastException naming both classes.
 */
package com.torrodex.coach.articles.locator

import android.app.Activity
import com.torrodex.coach.articles.main.ToolbarPresenter
import kotlin.TypeCastException
import com.torrodex.coach.presentation.main.MainActivity

object PresenterLocator {
    fun presenterOf(activity: Activity): ToolbarPresenter {
        val presenter = activity as? MainActivity
            ?: throw TypeCastException("Your activity(" + activity::class.java + ") is not " + MainActivity::class.java)
        return presenter.toolbarPresenter()
    }
}
