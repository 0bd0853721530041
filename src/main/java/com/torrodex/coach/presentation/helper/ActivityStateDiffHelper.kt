package com.torrodex.coach.presentation.helper

import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.model.state.ActivityState
import com.torrodex.coach.presentation.model.state.AppMenuItem
import com.torrodex.coach.presentation.model.state.BackIconType
import com.torrodex.coach.presentation.model.state.BackgroundType
import com.torrodex.coach.presentation.model.state.TextColorType

/**
 * Compares the state to dispatch with the one dispatched before it, and runs each callback only
 * for the part that changed. With no previous state, every part counts as changed.
 */
class ActivityStateDiffHelper(private val state: ActivityState, private val previous: ActivityState?) {

    private inline fun <T> ifChanged(part: (ActivityState) -> T, body: (T) -> Unit) {
        val value = part(state)
        if (previous == null || part(previous) != value) body(value)
    }

    fun ifGeneralVisibilityChanged(body: (Boolean) -> Unit) = ifChanged({ it.generalVisibility }, body)

    fun ifBackgroundTypeChanged(body: (BackgroundType) -> Unit) = ifChanged({ it.background }, body)

    fun ifMainToolbarFrameBackgroundTypeChanged(body: (BackgroundType) -> Unit) =
        ifChanged({ it.mainToolbarFrameBackground }, body)

    fun ifBackIconTypeChanged(body: (BackIconType) -> Unit) = ifChanged({ it.backArrow }, body)

    fun ifTextColorTypeChanged(body: (TextColorType) -> Unit) = ifChanged({ it.textColor }, body)

    fun ifMenuChanged(body: (Set<AppMenuItem>) -> Unit) = ifChanged({ it.menuItems }, body)

    /**
     * The title is the given text when there is one, else the string of the title resource.
     */
    fun ifTitleChanged(body: (String) -> Unit) =
        ifChanged({ it.titleValue ?: UiL10n.resolveRawString(it.title) }, body)

    fun ifSubTitleChanged(body: (String) -> Unit) = ifChanged({ it.subTitleValue }, body)

    fun ifBottomMenuVisibilityChanged(body: (Boolean) -> Unit) = ifChanged({ it.isBottomMenuVisible }, body)
}
