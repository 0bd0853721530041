/*
 * The dual-value editor view: the base editor view contract, specialised to
 * DualValueConfiguration.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.dual

import com.torrodex.coach.presentation.main.coaching.personalized.editor.base.PersonalizedSessionBaseEditorView

interface PersonalizedSessionDualValueView : PersonalizedSessionBaseEditorView<DualValueConfiguration>
