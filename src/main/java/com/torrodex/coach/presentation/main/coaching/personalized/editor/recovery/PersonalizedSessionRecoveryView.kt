/*
 * Recovery editor view contract, adding nothing to the dual-value view it extends.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.recovery

import com.torrodex.coach.presentation.main.coaching.personalized.editor.dual.PersonalizedSessionDualValueView

interface PersonalizedSessionRecoveryView : PersonalizedSessionDualValueView
