package com.torrodex.coach.articles.locator

import android.app.Activity
import com.torrodex.coach.articles.main.ToolbarPresenter
import com.torrodex.coach.articles.core2.a0
import com.torrodex.coach.presentation.main.MainActivity

object PresenterLocator {
    fun presenterOf(activity: Activity): ToolbarPresenter {
        // Any activity other than MainActivity throws, naming its class, instead of returning a
        // presenter.
        val presenter = activity as? MainActivity
            ?: throw a0("Your activity(" + activity::class.java + ") is not " + MainActivity::class.java)
        return presenter.toolbarPresenter()
    }
}
