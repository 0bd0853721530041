/*
 * Four states of a question form; SENT and FAILED are terminal.
 */
package com.torrodex.coach.presentation.main.base.question

enum class QuestionFormState {

    FREE, LOCKED, SENT, FAILED;

    companion object {

        val TERMINAL_STATES = arrayOf(SENT, FAILED)
    }
}
