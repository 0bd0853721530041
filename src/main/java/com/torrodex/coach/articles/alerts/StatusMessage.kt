/*
 * Models a status banner as either an action message or the empty message, each carrying a
 * severity that maps to text and background colour resources. The factory builds error or warning
 * action messages, defaulting to no action.
 */
package com.torrodex.coach.articles.alerts

import com.geonaute.geonaute.R

sealed class StatusMessage(open val type: Severity) {

    enum class Severity(
        val textColorId: Int,
        val backgroundColorId: Int
    ) {
        ERROR(
            textColorId = R.color.white,
            backgroundColorId = R.color.vtmn_red400
        ),
        WARNING(
            textColorId = R.color.white,
            backgroundColorId = R.color.vtmn_orange400
        ),
        NONE(
            textColorId = R.color.transparent,
            backgroundColorId = R.color.transparent
        )
    }

    /**
     * Lazy so that type is read after the subclass has set its overriding value; read eagerly in
     * the base initializer, it would still be null for ActionMessage.
     */
    val backgroundColor by lazy { type.backgroundColorId }

    val textColor by lazy { type.textColorId }

    data class ActionMessage(
        override val type: Severity,
        val textId: Int,
        val action: MessageAction
    ) : StatusMessage(type) {

        override fun toString() = "Action(type=$type, textId=$textId, action=$action)"
    }

    object EmptyMessage : StatusMessage(Severity.NONE)

    companion object Factory {

        fun createError(textId: Int, action: MessageAction = MessageAction.NO_ACTION) = ActionMessage(Severity.ERROR, textId, action)

        fun createWarning(textId: Int, action: MessageAction = MessageAction.NO_ACTION) = ActionMessage(Severity.WARNING, textId, action)
    }
}
