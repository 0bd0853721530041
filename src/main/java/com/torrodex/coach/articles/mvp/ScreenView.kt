package com.torrodex.coach.articles.mvp

import androidx.lifecycle.LifecycleOwner

/**
 * Adds a user-facing message hook on top of LifecycleOwner.
 */
interface ScreenView : LifecycleOwner {
	fun showMessage(message: String)
}
