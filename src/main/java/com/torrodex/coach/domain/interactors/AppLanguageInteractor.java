/*
 * Reads and stores the app language through AppLanguageSaver, converting between DCLang values and
 * the language code the saver holds.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.entities.DCLang;
import com.torrodex.coach.domain.gateways.AppLanguageSaver;

import java.util.Locale;

import javax.inject.Inject;

public class AppLanguageInteractor
{
	public static final DCLang DEFAULT_LOCALE = DCLang.EN;

	private final AppLanguageSaver saver;

	@Inject
	public AppLanguageInteractor(AppLanguageSaver saver) {
		this.saver = saver;
	}

	public DCLang getCurrentLang() {
		DCLang currentLang = DCLang.fromTag(saver.getLanguageCode());

		// When fromTag returns null the EN default is used, so getLocale and getLanguageCode
		// always start from a non-null DCLang.
		return currentLang == null ? DEFAULT_LOCALE : currentLang;
	}

	public Locale getLocale() {
		return getCurrentLang().getLocale();
	}

	public String getLanguageCode() {
		return getLocale().getLanguage();
	}

	public void setLanguageCode(DCLang lang) {
		saver.setLanguageCode(lang.getLocale().getLanguage());
	}
}
