/*
 * Feedback-form row of view type 7 holding a question form state; its equality and hash depend on
 * that state alone.
 */
package com.torrodex.coach.articles.simplesession

import com.torrodex.coach.presentation.main.base.question.QuestionFormState

class SimpleSessionFeedbackItem(val state: QuestionFormState): SessionItem(7) {

    /**
     * Any two instances with equal states are equal, whatever their identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SimpleSessionFeedbackItem) {
            return false
        }

        return state == other.state
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    override fun toString(): String {
        return "SimpleSessionFeedbackItem(state=$state)"
    }
}
