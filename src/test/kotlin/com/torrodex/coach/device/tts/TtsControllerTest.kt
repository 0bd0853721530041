/*
 * Checks that a message queued with TtsController before the TextToSpeech engine reports init is
 * held back, then spoken once init succeeds. The engine is Robolectric's ShadowTextToSpeech, and
 * the test fires its init listener by hand. Each collaborator interface is a dynamic Proxy built
 * by fake. All scheduling runs on one TestScheduler, so nothing moves until the test advances
 * time.
 */
package com.torrodex.coach.device.tts

import android.app.Application
import android.speech.tts.TextToSpeech
import androidx.test.core.app.ApplicationProvider
import com.torrodex.coach.domain.entities.vocal.VocalFeedbackCategory
import com.torrodex.coach.domain.gateways.AppLanguageSaver
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.gateways.VocalSettingsSaver
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AppLanguageInteractor
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** Vocal feedback: messages go through the queue to the text-to-speech engine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TtsControllerTest {

    /**
     * Every slot of the SchedulersWrapper is this scheduler, so queued work runs only inside
     * advanceTimeBy.
     */
    private val scheduler = TestScheduler()

    /** An interface whose methods answer [answer] (or nothing). */
    private inline fun <reified T> fake(noinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, _ ->
            if (method.returnType == T::class.java) proxy else answer(method.name)
        } as T

    @Test
    fun aMessageQueuedBeforeTheEngineIsReadyIsSpokenOnceItIs() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The language saver answers "fr" to every call, and the vocal settings answer 80 to
        // loadVolume only.
        val tts = Tts(
            context,
            AudioFocusRequester(context),
            AppLanguageInteractor(fake<AppLanguageSaver> { "fr" }),
            fake<VocalSettingsSaver> { if (it == "loadVolume") 80 else null }
        )
        val controller = TtsController(tts, SchedulersWrapper(scheduler, scheduler, scheduler, scheduler, scheduler), fake<CrashReportGatewayApi>())
        // The shadow is taken after Tts is built, so it wraps the engine that Tts created.
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

        controller.addToQueue("Go!", VocalFeedbackCategory.COACHING)
        // A whole second passes and nothing is spoken, because the engine has not yet reported
        // init.
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        assertNull(engine.lastSpokenText)

        // Reporting SUCCESS by hand is what lets the queued message through.
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        scheduler.advanceTimeBy(100, TimeUnit.MILLISECONDS)

        assertEquals("Go!", engine.lastSpokenText)
        assertEquals("fr", engine.currentLanguage.language)
        // The stored volume of 80 reaches the engine as 0.8.
        assertEquals(0.8f, ShadowTextToSpeech.getLastParams()!!.getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME), 0.001f)
    }
}
