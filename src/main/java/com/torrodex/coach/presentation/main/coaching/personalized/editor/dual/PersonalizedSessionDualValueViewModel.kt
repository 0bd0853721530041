/*
 * An open view model for dual-value editor steps. It sets the configuration type to
 * DualValueConfiguration and leaves the view and presenter types to subclasses.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.dual

import com.torrodex.coach.presentation.common.base.BasePresenterContract
import com.torrodex.coach.presentation.main.coaching.personalized.editor.base.PersonalizedSessionBaseEditorViewModel

open class PersonalizedSessionDualValueViewModel<R : PersonalizedSessionDualValueView, P : BasePresenterContract> :
        PersonalizedSessionBaseEditorViewModel<DualValueConfiguration, R, P>()
