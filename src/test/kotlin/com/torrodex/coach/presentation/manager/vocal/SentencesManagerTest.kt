package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.presentation.dashboard.DashboardSession
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import toothpick.Toothpick

/** Past each kilometre of a free session, the voice coach speaks its measures through the platform's engine. */
@RunWith(RobolectricTestRunner::class)
class SentencesManagerTest {

    @After
    fun closeScopes() = Toothpick.reset()

    @Test
    fun eachKilometreTheVoiceCoachSpeaksTheDistance() {
        DashboardSession.open()
        DashboardSession.run(25, 0.0005) // about 55 m a second

        val spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList
        // The sentence is the metric's spoken name and its value ("TTS_Metrics_Name_Distance" is a placeholder text).
        assertTrue(spoken.toString(), spoken.any { it.endsWith("distance 1 kilometer") || "distance 1 kilometer," in it })
    }
}
