package com.torrodex.coach.presentation.common.base.dialog

/**
 * A fragment or activity that receives the result that a dialog shown for result posts.
 */
interface BaseDialogResultListener {
    fun onBaseDialogResult(tag: String, argument: Any?)
}
