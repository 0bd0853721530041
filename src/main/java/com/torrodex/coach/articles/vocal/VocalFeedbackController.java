/*
 * Turns coaching events into speech. Each announce method takes its text from the sentence source,
 * the current profile or its own argument, and passes it with a VocalFeedbackCategory to the
 * speaker engine. Measure announcements work differently: the sentences arrive through a
 * subscription, and each emitted string is spoken under MEASURES. Locale, the low-priority
 * callback and shutdown are forwarded straight to the engine. A missing current sport is sent to
 * the crash reporter and is rethrown only in debuggable builds.
 */
package com.torrodex.coach.articles.vocal;

import com.torrodex.coach.domain.entities.vocal.VocalFeedbackCategory;

import static com.torrodex.coach.domain.entities.vocal.VocalFeedbackCategory.AUTO_PAUSE;
import static com.torrodex.coach.domain.entities.vocal.VocalFeedbackCategory.COACHING;
import static com.torrodex.coach.domain.entities.vocal.VocalFeedbackCategory.COACHING_ALERT;
import static com.torrodex.coach.domain.entities.vocal.VocalFeedbackCategory.COUNTDOWN;
import static com.torrodex.coach.domain.entities.vocal.VocalFeedbackCategory.MEASURES;
import static com.torrodex.coach.domain.entities.vocal.VocalFeedbackCategory.SENSORS_GPS;
import static com.torrodex.coach.domain.entities.vocal.VocalFeedbackCategory.SENSORS_HR;

import com.torrodex.coach.articles.activity3.BuildConfiguration;
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;
import com.torrodex.coach.articles.contract.ProfileSource;
import com.torrodex.coach.articles.contracts.SentenceSource;
import com.torrodex.coach.articles.functions.LowPriorityCallback;
import com.torrodex.coach.articles.sport.SportSelection;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Maps each event to a sentence source and a VocalFeedbackCategory, then hands it to the speaker.
 */
public class VocalFeedbackController {

    private static final Logger logger
            = LoggerFactory.getLogger("VocalFeedbackController");

    // dependencies
    private final VocalFeedbackEngine speaker;
    private final BuildConfiguration feedbackConfig;
    private final SentenceSource sentenceSource;
    private final ProfileSource phraseProvider;
    private final CrashReportGatewayApi errorReporter;

    public VocalFeedbackController(
            VocalFeedbackEngine speaker,
            SentenceSource sentenceSource,
            ProfileSource phraseProvider,
            CrashReportGatewayApi errorReporter,
            BuildConfiguration feedbackConfig) {
        this.speaker = speaker;
        this.feedbackConfig = feedbackConfig;
        this.sentenceSource = sentenceSource;
        this.phraseProvider = phraseProvider;
        this.errorReporter = errorReporter;
    }

    /**
     * Success callback for the measure subscription. Every emitted string becomes its own
     * utterance under MEASURES, so a source that emits three strings produces three calls to say.
     */
    private void speak(String text) throws Exception {
        speaker.say(text, MEASURES);
    }

    /**
     * Error callback for the measure subscription. It only logs, so a failed fetch speaks nothing
     * and is not sent to the crash reporter.
     */
    private static void logFetchError(Throwable thrown) throws Exception {
        logger.error("Error fetching sentences:\n", thrown);
    }

    public void setLocale(Locale speechLocale) {

        speaker.setLocale(speechLocale);
    }

    /**
     * Only registers the callback on the engine; no event is sent from here.
     */
    public void dispatchEvent(LowPriorityCallback lowPriorityCallback) {

        speaker.setLowPriorityCallback(lowPriorityCallback);
    }

    public void announceAutoPauseOn() {

        speaker.say(sentenceSource.getAutoPauseOn(), AUTO_PAUSE);
    }

    public void announceAutoPauseOff() {

        speaker.say(sentenceSource.getAutoPauseOff(), AUTO_PAUSE);
    }

    public void announceCoaching(String text) {

        speaker.say(text, COACHING);
    }

    /**
     * The count is spoken as its decimal digits; for example 3 is passed to the engine as the text
     * "3".
     */
    public void announceCountdown(long i) {

        speaker.say(String.valueOf(i), COUNTDOWN);
    }

    /**
     * The text comes from the profile rather than the sentence source, and getProfile is called on
     * every announcement, so the current profile at call time decides the wording.
     */
    public void announceCountdownStart() {

        speaker.say(phraseProvider.getProfile().getCountdownStart(), COUNTDOWN);
    }

    public void announceGpsLost() {

        speaker.say(sentenceSource.getGpsLost(), SENSORS_GPS);
    }

    public void announceGpsFound() {

        speaker.say(sentenceSource.getGpsFound(), SENSORS_GPS);
    }

    public void announceCoachingAlert() {

        speaker.say(phraseProvider.getProfile().getCoachingAlert(), COACHING_ALERT);
    }

    public void announceHeartRateLost() {

        speaker.say(sentenceSource.getHeartRateLost(), SENSORS_HR);
    }

    public void announceHeartRateFound() {

        speaker.say(sentenceSource.getHeartRateFound(), SENSORS_HR);
    }

    public void announceAlert() {

        speaker.say(sentenceSource.getAlert(), COACHING_ALERT);
    }

    public void announceMeasure(SportSelection sportSelection) {
        // Without a current sport there are no measure strings to fetch. The error is always
        // reported, thrown in debuggable builds, and otherwise the method returns without
        // speaking.
        if (sportSelection.getCurrentSport() == null) {
            final RuntimeException composeMeasureNoSport =
                    new RuntimeException(
                            "Compose measure TTS string invoked" +
                                    " with nullable current sport in VocalFeedbackConfig");

            errorReporter.logError(
                    "Compose measure TTS string invoked with nullable current sport in VocalFeedbackConfig",
                    composeMeasureNoSport);

            // Throwing happens after logError, so the crash reporter sees the error in both build
            // types.
            if (feedbackConfig.getType().isDebuggable()) throw composeMeasureNoSport;

            return;
        }

        // getCurrentSport is read a second time here. Nothing is spoken during this call; speech
        // happens whenever the source emits, through speak or logFetchError.
        sentenceSource
                .getMeasureStrings(sportSelection.getCurrentSport())
                .subscribe(this::speak, VocalFeedbackController::logFetchError);
    }

    public void announceAlertSecondary() {

        speaker.say(sentenceSource.getAlertSecondary(), COACHING_ALERT);
    }

    public void shutdown() {

        // Delegates teardown to the engine; the controller itself holds no state that needs
        // clearing.
        speaker.reset();
    }
}
