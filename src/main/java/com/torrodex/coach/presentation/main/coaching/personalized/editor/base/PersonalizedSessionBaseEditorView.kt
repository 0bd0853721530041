package com.torrodex.coach.presentation.main.coaching.personalized.editor.base

import com.torrodex.coach.presentation.common.base.BaseView

/**
 * Called through PersonalizedSessionBaseEditorViewModel with the editor step's state.
 */
interface PersonalizedSessionBaseEditorView<T> : BaseView {
    fun setEnabled(enabled: Boolean)

    fun configure(configuration: T)
}
