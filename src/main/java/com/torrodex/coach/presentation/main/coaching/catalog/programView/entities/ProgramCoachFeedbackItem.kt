/*
 * Program view list item carrying the state of a question form.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.entities

import com.torrodex.coach.presentation.main.base.question.QuestionFormState

data class ProgramCoachFeedbackItem(val state: QuestionFormState) : ProgramViewItem(6)
