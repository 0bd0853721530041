/*
 * Checks which onboarding step AuthNextStepTransformer picks from the user mode and five done
 * flags.
 */
package com.torrodex.coach.domain.onboarding.progress.screen

import com.torrodex.coach.domain.onboarding.model.AuthNextStep
import com.torrodex.coach.domain.onboarding.model.AuthProcessingState
import com.torrodex.coach.domain.onboarding.model.OnboardingProgress
import com.torrodex.coach.domain.onboarding.model.UserMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Under Robolectric: the app logs through logback-android. */
@RunWith(RobolectricTestRunner::class)
class AuthNextStepTransformerTest {

    private val transformer = AuthNextStepTransformer()

    /**
     * The flags are identity, agreements, sports, height and weight, in that order; fewer than
     * five throws on indexing.
     */
    private fun next(mode: UserMode?, vararg done: Boolean) =
        transformer.transform(AuthProcessingState(mode, OnboardingProgress(done[0], done[1], done[2], done[3], done[4])))

    /** Identity (users only), agreements, sports, height, weight: the first one not done is next, then home. */
    @Test
    fun theFirstStepNotDoneComesNext() {
        // A null mode gives WELCOME even when every step is done.
        assertEquals(AuthNextStep.WELCOME, next(null, true, true, true, true, true))
        assertEquals(AuthNextStep.USER_IDENTITY, next(UserMode.USER, false, true, true, true, true))
        // A guest with identity not done still goes to AGREEMENTS, since identity counts only for
        // users.
        assertEquals(AuthNextStep.AGREEMENTS, next(UserMode.GUEST, false, false, true, true, true))
        assertEquals(AuthNextStep.FAVORITE_SPORTS, next(UserMode.USER, true, true, false, false, false))
        // Sports is done but height is not, so HEIGHT comes next, whatever weight holds.
        assertEquals(AuthNextStep.HEIGHT, next(UserMode.GUEST, false, true, true, false, false))
        assertEquals(AuthNextStep.WEIGHT, next(UserMode.GUEST, false, true, true, true, false))
        assertEquals(AuthNextStep.HOME, next(UserMode.GUEST, false, true, true, true, true))
    }
}
