package com.torrodex.coach.domain.entities.vocal;

import com.torrodex.coach.domain.boundaries.SentencesProvider;
import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;
import com.torrodex.coach.domain.gateways.DomainTextProvider;
import com.torrodex.coach.domain.settings.vocal.VocalFrequencySettingsConfig;

import java.util.Locale;

import javax.inject.Inject;

import kotlin.jvm.functions.Function0;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dispatches vocal messages to the vocal engine.
 *
 * It doesn't have any internal state.
 */
public class VocalFeedbackController {
    private static final Logger log = LoggerFactory.getLogger("VocalFeedbackController");

    private final VocalFeedbackEngine engine;
    private final BuildConfiguration configuration;
    private final SentencesProvider sentencesProvider;
    private final DomainTextProvider stringsGateway;
    private final CrashReportGatewayApi crashReportGatewayApi;

    @Inject
    public VocalFeedbackController(
            VocalFeedbackEngine engine,
            SentencesProvider sentencesProvider,
            DomainTextProvider stringsGateway,
            CrashReportGatewayApi crashReportGatewayApi,
            BuildConfiguration configuration
    ) {
        this.engine = engine;
        this.configuration = configuration;
        this.sentencesProvider = sentencesProvider;
        this.stringsGateway = stringsGateway;
        this.crashReportGatewayApi = crashReportGatewayApi;
    }

    /**
     * The callback is passed through untouched; when it runs is decided by the engine.
     */
    public void initialize(Function0 onInitialized) {
        engine.initialize(onInitialized);
    }

    public void changeLocale(Locale locale) {
        engine.changeLanguage(locale);
    }

    /**
     * Enqueue a sentence sequence in order to get coached on one-time measures.
     * The list is sentence pairs like "[value] [unit]"
     */
    public void sayMeasuresSentences(VocalFrequencySettingsConfig config) {
        //TODO it would be way better to pass this by an internal state FIFO or by a dedicated VocalFeedbackTrigger

        if (config.getCurrentSport() == null) {
            RuntimeException exception = new RuntimeException("Compose measure TTS string invoked with nullable current sport in VocalFeedbackConfig");
            crashReportGatewayApi.log("Compose measure TTS string invoked with nullable current sport in VocalFeedbackConfig", exception);
            if (configuration.getType().isDeveloperMode()) {
                throw exception;
            }
            return;
        }

        // Each emitted string is enqueued separately, in emission order, under MEASURES. An error
        // is only logged locally, not crash-reported or rethrown, and strings already enqueued
        // stay queued.
        sentencesProvider
                .sayMeasuresSentences(config.getCurrentSport())
                .subscribe(
                        measureString ->
                                engine.sayString(measureString, VocalFeedbackCategory.MEASURES),
                        exception ->
                                log.error("Error fetching sentences:\n", exception) //TODO can this happen ?
                );
    }

    /**
     * Enqueue a countdown value to be spoken.
     */
    public void sayCountdown(long seconds) {
        // Spoken as plain digits: 3 becomes "3", and a negative value keeps its minus sign.
        engine.sayString(String.valueOf(seconds), VocalFeedbackCategory.COUNTDOWN);
    }

    /**
     * Enqueue coaching sentence to be spoken.
     * @param sentence (localized)
     */
    public void sayCoaching(String sentence) {
        engine.sayString(sentence, VocalFeedbackCategory.COACHING);
    }

    /**
     * Enqueue a pause sentence to be spoken.
     */
    public void sayAutoPause() {
        engine.sayString(sentencesProvider.getAutoPauseSentence(), VocalFeedbackCategory.AUTO_PAUSE);
    }

    /**
     * Enqueue a resume sentence to be spoken.
     */
    public void sayAutoResume() {
        engine.sayString(sentencesProvider.getAutoResumeSentence(), VocalFeedbackCategory.AUTO_PAUSE);
    }

    /**
     * Enqueue "Slow Down" to be spoken.
     */
    public void saySlowDown() {
        engine.sayString(sentencesProvider.getSlowDownSentence(), VocalFeedbackCategory.COACHING_ALERT);
    }

    /**
     * Enqueue "Hurry Up" to be spoken.
     */
    public void sayHurryUp() {
        engine.sayString(sentencesProvider.getHurryUpSentence(), VocalFeedbackCategory.COACHING_ALERT);
    }

    /**
     * Enqueue a call to flush the speech synthesizer.
     * This call is enqueued after all previously enqueued messages so it will flush when all previously enqueued messages have been spoken.
     */
    public void scheduleFlush() {
        // Unlike flush, this waits behind everything already queued before stopping.
        engine.scheduleStop();
    }

    /**
     * Flush the speech synthesizer, all messages currently enqueued will be ignored.
     */
    public void flush() {
        // Drops pending messages at once; use scheduleFlush to let them finish first.
        engine.stop();
    }

    public void sayGo() {
        // Shares the COUNTDOWN category with sayCountdown, so it is treated as the last countdown
        // step. The text comes from the strings gateway, not the sentences provider.
        engine.sayString(stringsGateway.getVocalFeedbackStrings().getGo(), VocalFeedbackCategory.COUNTDOWN);
    }

    public void sayHrOverMax() {
        // Shares the COACHING_ALERT category with the pace alerts.
        engine.sayString(stringsGateway.getVocalFeedbackStrings().getHrOverMax(), VocalFeedbackCategory.COACHING_ALERT);
    }

    public void sayHrSensorLost() {
        engine.sayString(
                sentencesProvider.getHrSensorLostSentence(),
                VocalFeedbackCategory.SENSORS_HR
        );
    }

    public void sayHrSensorFound() {
        engine.sayString(
                sentencesProvider.getHrSensorFoundSentence(),
                VocalFeedbackCategory.SENSORS_HR
        );
    }

    public void sayGpsSensorLost() {
        engine.sayString(
                sentencesProvider.getGpsSensorLostSentence(),
                VocalFeedbackCategory.SENSORS_GPS
        );
    }

    public void sayGpsSensorFound() {
        engine.sayString(
                sentencesProvider.getGpsSensorFoundSentence(),
                VocalFeedbackCategory.SENSORS_GPS
        );
    }
}
