/*
 * Holds the session navigation shared by all subclasses, and every call goes through the abstract
 * router that each subclass supplies. Add and edit requests are checked here before a caller-mode
 * page is pushed. Resetting and opening programs or simple sessions are left to subclasses. The
 * base members touch the router only inside methods, so a subclass may initialize it with a plain
 * property initializer.
 */
package com.torrodex.coach.articles.sessionnavigation

import android.net.Uri
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.articles.dialogs2.DialogScreen
import com.torrodex.coach.articles.manualsession.FromScreen
import com.torrodex.coach.articles.manualsession.SessionMode
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.presentation.model.pages.ActivityDataPage
import com.torrodex.coach.presentation.model.pages.ActivityPage
import com.torrodex.coach.presentation.model.pages.CallerModePage
import com.torrodex.coach.presentation.model.pages.ImagePage

abstract class SessionNavigator {
    private val scope = lazyLogger()

    // A new session must come without an id, an edited one must have one
    private fun validateAndOpen(from: FromScreen, mode: SessionMode, activityId: String = "") {
        // For ADD, the default empty id passes the blank check. A failed require throws
        // IllegalArgumentException before anything is pushed. Modes other than ADD and EDIT skip
        // the checks.
        when (mode) {
            SessionMode.ADD -> {
                require(activityId.isBlank()) { "How can we ADD activity with required id?" }
                require(from != FromScreen.SUM_UP) { "How add session can be called from SUM UP? O_O" }
            }
            SessionMode.EDIT -> require(!activityId.isBlank()) { "Can't open Manual Session feature for edit without activity id" }
            else -> Unit
        }
        // One page type serves both modes, and the mode and the origin screen travel inside it.
        router.push(CallerModePage(activityId, mode, from))
    }

    fun closeFlow() {
        router.popToRoot()
    }

    fun goBack() {
        router.pushBack(ActivityDataPage(ActivityData("not important for back")))
    }

    fun openSyncedActivity(
        activityId: String?,
        isCoached: Boolean?,
        afterSyncError: Boolean
    ) {
        // Null id and null coached flag are passed into the page as given.
        router.push(ActivityPage(activityId, isCoached, afterSyncError))
    }

    fun openAddSession(from: FromScreen) {
        // This relies on the default empty id, which ADD requires.
        validateAndOpen(from, SessionMode.ADD)
    }

    fun openEditSession(activityId: String, from: FromScreen) {
        // A blank id, for example "  ", fails the EDIT check and throws.
        validateAndOpen(from, SessionMode.EDIT, activityId)
    }

    fun openImage(imageUri: Uri) {
        router.push(ImagePage(imageUri))
    }

    fun openActivityData(activityData: ActivityData) {
        router.push(ActivityDataPage(activityData))
    }

    fun replaceActivityData(activityData: ActivityData) {
        // Swaps the current page instead of stacking a new one.
        router.replace(ActivityDataPage(activityData))
    }

    /**
     * Subclasses choose which page group's navigator this is.
     */
    abstract val router: TaggedNavigator

    abstract fun resetToCoaching()

    abstract fun openSimpleSession(modelId: String)

    abstract fun openProgram(modelId: String)

    fun <Result> openForResult(
        screen: DialogScreen<Result>,
        onResult: (Result) -> Unit
    ) {
        // The callback receives the dialog screen's Result type, so the caller gets a typed value.
        router.pushForResult(screen, onResult)
    }
}
