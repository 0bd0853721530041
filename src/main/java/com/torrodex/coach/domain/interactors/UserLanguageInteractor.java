/*
 * Reads and changes the app language. A change stores the language code, switches vocal feedback
 * to the language's locale, invalidates personalized data and resets consent, strictly in that
 * order.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.entities.DCLang;
import com.torrodex.coach.domain.entities.vocal.VocalFeedbackController;
import com.torrodex.coach.domain.personalized.PersonalizedDataInteractor;

import io.reactivex.Completable;

import javax.inject.Inject;

public class UserLanguageInteractor {

	private final VocalFeedbackController vocalFeedback;
	private final AppLanguageInteractor languageInteractor;
	private final PersonalizedDataInteractor personalizedDataInteractor;
	private final ConsentInteractor consentInteractor;

	@Inject
	public UserLanguageInteractor(
		VocalFeedbackController vocalFeedback,
		AppLanguageInteractor languageInteractor,
		PersonalizedDataInteractor personalizedDataInteractor,
		ConsentInteractor consentInteractor
	) {
		this.vocalFeedback = vocalFeedback;
		this.languageInteractor = languageInteractor;
		this.personalizedDataInteractor = personalizedDataInteractor;
		this.consentInteractor = consentInteractor;
	}

	public DCLang getCurrentLanguage() {
		return languageInteractor.getCurrentLang();
	}

	/**
	 * invalidate() and resetConsent() are called while the chain is built, but each returned
	 * Completable is subscribed only after the step before it completes. onErrorComplete swallows
	 * a failure from any step, so callers always see completion, and steps already done are not
	 * undone.
	 */
	public Completable setCurrentLanguage(DCLang lang) {
		return Completable
			.fromAction(() -> {
				languageInteractor.setLanguageCode(lang);
				vocalFeedback.changeLocale(lang.getLocale());
			})
			.andThen(personalizedDataInteractor.invalidate())
			.andThen(consentInteractor.resetConsent())
			.onErrorComplete();
	}
}
