/*
 * Shared navigation for the activity-details flow. Each subclass supplies the Cicerone Router that
 * in-flow screens (manual session, sum-up, picture cropper) are pushed onto. Each subclass also
 * decides how leaving the flow, opening a program and opening a simple session are done. Both
 * manual-session entry points go through one private method that checks the mode, id and caller
 * before navigating. back pops one screen on fragmentRouter, while exit is defined per subclass.
 */
package com.torrodex.coach.presentation.manager.navigation.activity_details

import android.net.Uri
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.manual_session.model.ManualSessionCaller
import com.torrodex.coach.domain.manual_session.model.ManualSessionCaller.SUM_UP
import com.torrodex.coach.domain.manual_session.model.ManualSessionMode
import com.torrodex.coach.domain.manual_session.model.ManualSessionMode.ADD
import com.torrodex.coach.domain.manual_session.model.ManualSessionMode.EDIT
import com.torrodex.coach.presentation.main.report.module.review.crop.PictureCropperFragment
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.model.pages.ActivityDetailsPages.ManualSession
import com.torrodex.coach.presentation.model.pages.ActivityDetailsPages.PictureCropper
import com.torrodex.coach.presentation.model.pages.ActivityDetailsPages.SumUp
import com.torrodex.coach.presentation.model.pages.ActivityDetailsPages.SumUpSimplified
import ru.terrakok.cicerone.Router

abstract class ActivityDetailsRouter(protected val navigationManager: NavigationManager) {
    protected val log by lazyLogger()
    /**
     * Every concrete navigation method below uses this router, so it decides which stack the
     * flow's screens land on.
     */
    abstract val fragmentRouter: Router

    /**
     * ADD relies on the default empty activityId so the blank-id check passes; calling it with
     * from = SUM_UP throws IllegalArgumentException.
     */
    fun openManualSessionAdd(from: ManualSessionCaller) = openManualSession(from = from, mode = ADD)

    fun openManualSessionEdit(activityId: String, from: ManualSessionCaller) =
        openManualSession(from = from, mode = EDIT, activityId = activityId)

    fun openSumUp(activityData: ActivityData) {
        fragmentRouter.navigateTo(SumUp(activityData))
    }

    abstract fun openProgram(modelId: String)
    abstract fun openSimpleSession(modelId: String)

    fun openPictureCropper(imageUri: Uri, target: PictureCropperFragment.DeliveryTarget) =
        fragmentRouter.navigateTo(PictureCropper(imageUri, target))

    /**
     * Replaces the top screen with SumUp instead of pushing, so back will not return to the
     * replaced screen.
     */
    fun replaceSumUp(activityData: ActivityData) {
        fragmentRouter.replaceScreen(SumUp(activityData))
    }

    fun openSimplifiedSumUp(activityData: ActivityData) {
        fragmentRouter.navigateTo(SumUpSimplified(activityData))
    }

    /**
     * Pops back to a SumUp screen already in the stack; the ActivityData here is only a
     * placeholder for building the screen to match.
     */
    fun backToSumUpRoot() {
        fragmentRouter.backTo(SumUp(ActivityData("not important for back")))
    }

    abstract fun exit()

    /**
     * Closes only the top screen of fragmentRouter, whereas exit's scope is chosen by each
     * subclass.
     */
    fun back() {
        fragmentRouter.exit()
    }


    /**
     * Validates the mode, id and caller together before navigating. A failed require throws
     * IllegalArgumentException, and nothing is pushed. Example: EDIT with activityId "  " fails
     * isNotBlank.
     */
    private fun openManualSession(
        from: ManualSessionCaller,
        mode: ManualSessionMode,
        activityId: String = ""
    ) {
        when (mode) {
            ADD -> {
                require(activityId.isBlank()) { "How can we ADD activity with required id?" }
                require(from != SUM_UP) { "How add session can be called from SUM UP? O_O" }
            }

            EDIT -> {
                require(activityId.isNotBlank()) { "Can't open Manual Session feature for edit without activity id" }
            }
        }
        // In ADD mode the screen receives the blank default id.
        fragmentRouter.navigateTo(ManualSession(activityId, mode, from))
    }
}
