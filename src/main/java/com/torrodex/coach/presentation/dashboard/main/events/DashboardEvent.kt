/*
 * Models one dashboard alert strip message, either Empty or an Action with a severity, a string
 * resource and a follow-up action. The strip colour comes from the severity's colour resource.
 */
package com.torrodex.coach.presentation.dashboard.main.events

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.torrodex.coach.presentation.R

sealed class DashboardEvent private constructor(
    open val type: Type
) {
    object Empty : DashboardEvent(Type.NONE)

    data class Action(
        override val type: Type,
        val textId: Int,
        val action: DashboardEventAction
    ) : DashboardEvent(type)

    /**
     * Declaration order sets severity, because the delegate sorts by ordinal with lower meaning
     * more severe, so ERROR outranks WARNING and NONE.
     */
    enum class Type(@ColorRes val colorId: Int) {
        ERROR(R.color.red),
        WARNING(R.color.orange),
        NONE(R.color.transparent)
    }

    val textColor by lazy { type.colorId }

    companion object {
        fun warning(@StringRes textId: Int, action: DashboardEventAction = DashboardEventAction.NO_ACTION) =
            Action(Type.WARNING, textId, action)
        fun error(@StringRes textId: Int, action: DashboardEventAction = DashboardEventAction.NO_ACTION) =
            Action(Type.ERROR, textId, action)
    }
}
