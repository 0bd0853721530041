/*
 * Lets the view model ask the screen to confirm leaving the editor.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor

import com.torrodex.coach.presentation.common.base.BaseView

interface PersonalizedSessionEditorView : BaseView {
    fun showExitConfirmation()
}
