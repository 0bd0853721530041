package com.torrodex.coach.articles.mvp

import com.torrodex.coach.articles.u4.n

/**
 * Adds a user-facing message hook on top of n.
 */
interface ScreenView : n {
	fun showMessage(message: String)
}
