/*
 * Turns coaching events into spoken feedback. Each say method takes a sentence from the sentences
 * provider or a fixed string from the text provider and hands it to the text-to-speech API, tagged
 * with a VocalFeedbackGroup. Engine setup, language changes and stopping are forwarded to the TTS
 * API only when initialize, changeLocale, scheduleFlush or flush are called.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.SentencesProvider;
import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.entities.vocal.VocalFeedbackGroup;
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;
import com.torrodex.coach.domain.gateways.DomainTextProvider;
import com.torrodex.coach.domain.gateways.TtsApi;
import com.torrodex.coach.domain.settings.vocal.VocalFrequencySettingsConfig;

import java.util.Locale;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VocalFeedbackInteractor {
	private static final Logger log = LoggerFactory.getLogger("VocalFeedbackInteractor");
	private final TtsApi ttsApi;
	private final SentencesProvider sentencesProvider;
	private final DomainTextProvider stringsGateway;
	private final CrashReportGatewayApi crashReportGatewayApi;
	private final BuildConfiguration configuration;

	@Inject
	public VocalFeedbackInteractor(
			TtsApi ttsApi,
			SentencesProvider sentencesProvider,
			DomainTextProvider stringsGateway,
			CrashReportGatewayApi crashReportGatewayApi,
			BuildConfiguration configuration
	) {
		this.configuration = configuration;
		this.ttsApi = ttsApi;
		this.sentencesProvider = sentencesProvider;
		this.stringsGateway = stringsGateway;

		this.crashReportGatewayApi = crashReportGatewayApi;
	}

	public void initialize() {
		ttsApi.initialize();
	}

	public void changeLocale(Locale locale) {
		ttsApi.changeLanguage(locale);
	}

	/**
	 * Every spoken phrase in this class goes through here, so the trace log records each one.
	 */
	public void sayString(String textToSay, VocalFeedbackGroup group) {
		log.trace("sayString({})", textToSay);
		ttsApi.speak(textToSay, group);
	}

	public void sayMeasuresSentences(VocalFrequencySettingsConfig vocalFeedbackConfig) {
		// A measure sentence cannot be built without a current sport. The problem is always
		// reported to the crash reporter, is thrown only in developer-mode builds, and otherwise
		// the call returns without speaking.
		if (vocalFeedbackConfig.getCurrentSport() == null) {
			final RuntimeException e = new RuntimeException("Compose measure TTS string invoked with nullable current sport in VocalFeedbackConfig");
			crashReportGatewayApi.log("Compose measure TTS string invoked with nullable current sport in VocalFeedbackConfig", e);
			if (configuration.getType().isDeveloperMode()) {
				throw e;
			}
			return;
		}
		// Sentences arrive asynchronously; each emitted string is spoken in the MEASURES group,
		// and fetch errors are only logged. The returned subscription is not kept.
		sentencesProvider.sayMeasuresSentences(vocalFeedbackConfig.getCurrentSport())
				.subscribe(sentences -> sayString(sentences, VocalFeedbackGroup.MEASURES), throwable -> log.error("Error fetching sentences:\n", throwable));
	}

	public void sayAutoPause() {
		sayString(sentencesProvider.getAutoPauseSentence(), VocalFeedbackGroup.AUTO_PAUSE);
	}

	public void sayAutoResume() {
		// Resume shares the AUTO_PAUSE group with pause.
		sayString(sentencesProvider.getAutoResumeSentence(), VocalFeedbackGroup.AUTO_PAUSE);
	}

	public void saySlowDown() {
		sayString(sentencesProvider.getSlowDownSentence(), VocalFeedbackGroup.COACHING_ALERT);
	}

	public void sayHurryUp() {
		sayString(sentencesProvider.getHurryUpSentence(), VocalFeedbackGroup.COACHING_ALERT);

	}

	public void scheduleFlush() {
		// scheduleFlush maps to the TTS API's scheduled stop, while flush below stops it directly.
		ttsApi.scheduleStop();
	}

	public void flush() {
		ttsApi.stop();
	}

	public void sayGo() {
		// "Go" and the heart-rate-over-max alert come as fixed strings from the text provider, not
		// from the sentences provider.
		sayString(stringsGateway.getVocalFeedbackStrings().getGo(), VocalFeedbackGroup.COUNTDOWN);
	}

	public void sayHrOverMax() {
		sayString(stringsGateway.getVocalFeedbackStrings().getHrOverMax(), VocalFeedbackGroup.ALERT);
	}

	public void sayHrSensorLost() {
		sayString(sentencesProvider.getHrSensorLostSentence(), VocalFeedbackGroup.SENSORS_HR);
	}

	public void sayHrSensorFound() {
		sayString(sentencesProvider.getHrSensorFoundSentence(), VocalFeedbackGroup.SENSORS_HR);
	}

	public void sayGpsSensorLost() {
		sayString(sentencesProvider.getGpsSensorLostSentence(), VocalFeedbackGroup.SENSORS_GPS);
	}

	public void sayGpsSensorFound() {
		sayString(sentencesProvider.getGpsSensorFoundSentence(), VocalFeedbackGroup.SENSORS_GPS);
	}
}
