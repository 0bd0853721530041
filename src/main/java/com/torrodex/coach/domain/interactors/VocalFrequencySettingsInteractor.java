/*
 * Forwards vocal feedback frequency settings to and from a settings saver: the mode plus hours,
 * minutes, kilometres and hundred-meter values. It also builds a settings config from the current
 * mode, paired with the selected sport when one is required.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.SelectedSportProvider;
import com.torrodex.coach.domain.gateways.VocalFrequencySettingsSaver;
import com.torrodex.coach.domain.settings.vocal.FrequencyMode;
import com.torrodex.coach.domain.settings.vocal.VocalFrequencySettingsConfig;

import io.reactivex.Single;

import javax.inject.Inject;

public class VocalFrequencySettingsInteractor {

	private final SelectedSportProvider sportProvider;
	private final VocalFrequencySettingsSaver settingsProvider;

	@Inject
	public VocalFrequencySettingsInteractor(
		SelectedSportProvider sportProvider,
		VocalFrequencySettingsSaver settingsProvider
	) {
		this.sportProvider = sportProvider;
		this.settingsProvider = settingsProvider;
	}

	public void changeFrequencyMode(FrequencyMode frequencyMode) {
		settingsProvider.changeFrequencyMode(frequencyMode);
	}

	/**
	 * The save and load methods pass plain ints straight through; any range checks are left to the
	 * saver.
	 */
	public void saveHours(int hours) {
		settingsProvider.saveHours(hours);
	}

	public void saveMinutes(int minutes) {
		settingsProvider.saveMinutes(minutes);
	}

	public void saveKm(int km) {
		settingsProvider.saveKm(km);
	}

	/**
	 * Passed to saveHundredMeters as is; loadMeters reads it back through loadHundredMeters, so
	 * the pair stays symmetric.
	 */
	public void saveMeters(int meters){
		settingsProvider.saveHundredMeters(meters);
	}

	public Single<VocalFrequencySettingsConfig> loadFrequencyParams(boolean withSportRequired) {
		// defer picks the branch and asks both providers for fresh sources on each subscription,
		// not once when this method is called.
		return Single.defer(() -> {
			if (withSportRequired) {
				// Only the first selected sport is used; firstOrError fails if the sport stream
				// completes empty. zipWith then waits for the current mode and builds the config
				// from both.
				return sportProvider.observeSelectedSport().firstOrError()
					 .zipWith(settingsProvider.currentFrequencyMode(), VocalFrequencySettingsConfig::new);
			} else {
				// Without a sport requirement, the config is built from the mode alone.
				return settingsProvider.currentFrequencyMode()
					.map(VocalFrequencySettingsConfig::new);
			}
		});
	}

	public int loadHours() {
		return settingsProvider.loadHours();
	}

	public int loadMinutes() {
		return settingsProvider.loadMinutes();
	}

	public int loadKm() {
		return settingsProvider.loadKm();
	}

	public int loadMeters() {
		return settingsProvider.loadHundredMeters();
	}
}
