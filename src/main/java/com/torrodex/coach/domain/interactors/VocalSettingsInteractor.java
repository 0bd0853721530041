/*
 * Builds the voice-feedback settings bundle shown to the user, and writes single settings back
 * through the savers. observeAvailableSettings is the entry point. It first works out whether the
 * sport is indoor, asking the sport gateway unless the caller already says so. It then reads the
 * general switch, volume, coaching flags, announcement frequency and per-metric options from the
 * savers, and marks each per-metric option against the metrics the dashboard reports as disabled.
 * Reads sit inside deferred sources, so values are taken at subscription time rather than when the
 * stream is built.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.entities.sport.DCSport;
import com.torrodex.coach.domain.entities.vocal.CoachingBundle;
import com.torrodex.coach.domain.entities.vocal.FrequencyValue;
import com.torrodex.coach.domain.entities.vocal.SettingsValue;
import com.torrodex.coach.domain.entities.vocal.VocalSetting;
import com.torrodex.coach.domain.entities.vocal.VocalSettingsBundle;
import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.domain.gateways.VocalFrequencySettingsSaver;
import com.torrodex.coach.domain.gateways.VocalSettingsSaver;
import com.torrodex.coach.domain.realEntities.dashboard.DashboardDisabledMetricsSource;
import com.torrodex.coach.domain.realEntities.dashboard.ExcludedMetricsConfig;
import com.torrodex.coach.domain.settings.vocal.FrequencyMode;
import com.torrodex.coach.domain.utils.LambdaUtils;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VocalSettingsInteractor {

    private final DCSportGatewayApi dcSportGateway;
    private final VocalFrequencySettingsSaver frequencySaver;
    private final VocalSettingsSaver settingsSaver;
    /**
     * Supplies the stream of dashboard-disabled metrics that observeAvailableSettings combines
     * with each bundle.
     */
    private final DashboardDisabledMetricsSource disabledMetricsSource;


    @Inject
    public VocalSettingsInteractor(DCSportGatewayApi dcSportGateway, VocalFrequencySettingsSaver frequencySaver,
                                   VocalSettingsSaver settingsSaver, DashboardDisabledMetricsSource disabledMetricsSource) {
        this.dcSportGateway = dcSportGateway;
        this.frequencySaver = frequencySaver;
        this.settingsSaver = settingsSaver;
        this.disabledMetricsSource = disabledMetricsSource;
    }

    /**
     * Rebuilds each value, keeping its setting and checked state. The third flag becomes false
     * exactly when the setting's related metric is in the disabled list; every other value gets
     * true.
     */
    private static Function<SettingsValue, SettingsValue> mapDisabled(final List<Metric> disabledMetrics) {
        return value -> new SettingsValue(value.getSetting(), value.isChecked(), !disabledMetrics.contains(value.getSetting().getRelatedMetric()));
    }

    /**
     * Copies every part of the bundle unchanged except the per-metric values, which pass through
     * mapDisabled using the excluded config's list.
     */
    private static VocalSettingsBundle mapWithDisabled(VocalSettingsBundle bundle, ExcludedMetricsConfig disabledMetrics) {
        return new VocalSettingsBundle(bundle.isEnabled(), bundle.getVolume(), bundle.getCoachingValues(), bundle.getFrequencySetting(), LambdaUtils.map(bundle.getVocalSettingsValues(), mapDisabled(disabledMetrics.getSettings())));
    }


    public void saveGeneral(boolean enabled) {
        settingsSaver.saveGeneralFeedbackEnabled(enabled);
    }

    public boolean isEnabled() {
        return settingsSaver.isGeneralFeedbackEnabled();
    }

    public void saveSetting(final VocalSetting settingType, final boolean enabled) {
        settingsSaver.saveOptionEnabled(settingType, enabled);
    }

    public boolean loadSetting(final VocalSetting settingType) {
        return settingsSaver.isOptionEnabled(settingType);
    }

    public void saveVolume(final int volume) {
        settingsSaver.saveVolume(volume);
    }

    public int loadVolume() {
        return settingsSaver.loadVolume();
    }


    /**
     * Nothing is emitted until both the one-shot bundle and the disabled-metrics stream have
     * produced a value. Each later disabled-metrics emission re-marks that same bundle, since the
     * Single side yields only one item. When isIndoor is set, the sport lookup is skipped and
     * sportId goes unused.
     */
    public Flowable<VocalSettingsBundle> observeAvailableSettings(final int sportId, boolean isInDashboard, boolean isIndoor) {
        return Flowable.combineLatest(Single.defer(() -> isIndoor ? getAvailableSettingsList(isInDashboard, false) : getAvailableSettingsList(isInDashboard, sportId)).toFlowable(),
                disabledMetricsSource.observeDisabledMetrics(),
                VocalSettingsInteractor::mapWithDisabled);
    }


    /**
     * Looks up the sport only to read its indoor flag, then continues with the boolean overload.
     */
    private Single<VocalSettingsBundle> getAvailableSettingsList(boolean isInDashboard, final int sportId) {
        return dcSportGateway.getSport(sportId)
                .map(DCSport::isIndoor)
                .flatMap(isIndoor -> getAvailableSettingsList(isInDashboard, isIndoor));
    }

    private Single<VocalSettingsBundle> getAvailableSettingsList(boolean isInDashboard, final boolean isIndoor) {
        // Deferred so the general switch is read on each subscription; when feedback is off, the
        // bundle is built from the volume alone.
        return Single.defer(() -> isEnabled() ? combineValues(isInDashboard, isIndoor) : Single.just(new VocalSettingsBundle(loadVolume())));
    }

    private Single<VocalSettingsBundle> combineValues(boolean isInDashboard, boolean isIndoor) {
        return loadFrequency(isInDashboard, isIndoor)
                .map(frequencySettings -> new VocalSettingsBundle(true, loadVolume(), loadCoachingSettings(), frequencySettings,
                        loadVocalSettings(isInDashboard, isIndoor)));
    }

    /**
     * Indoor always uses the time frequency, with the third flag true only outside the dashboard.
     * Outdoor asks the saver for the current mode and uses hours and minutes with true for TIME,
     * or kilometres and hundred-metres with false for any other mode.
     */
    private Single<FrequencyValue> loadFrequency(boolean isInDashboard, boolean isIndoor) {
        return Single.defer(() -> {
            if (isIndoor) return Single.just(new FrequencyValue(true, loadTimeFrequency(), !isInDashboard));
            return frequencySaver.currentFrequencyMode()
                    .map(mode -> mode == FrequencyMode.TIME ? new FrequencyValue(true, loadTimeFrequency()) : new FrequencyValue(false, loadDistanceFrequency()));
        });
    }

    private Pair<Integer, Integer> loadTimeFrequency() {
        return Pair.of(frequencySaver.loadHours(), frequencySaver.loadMinutes());
    }

    private Pair<Integer, Integer> loadDistanceFrequency() {
        return Pair.of(frequencySaver.loadKm(), frequencySaver.loadHundredMeters());
    }

    private CoachingBundle loadCoachingSettings() {
        // Coaching and zone flags are read from the same per-option store as the per-metric
        // settings.
        return new CoachingBundle(loadSetting(VocalSetting.COACHING), loadSetting(VocalSetting.ZONES));
    }

    private List<SettingsValue> loadVocalSettings(boolean isInDashboard, boolean isIndoor) {
        // Both operands are plain booleans, so & gives the same result as &&. Dashboard plus
        // indoor yields an empty list; otherwise indoor gives five entries and outdoor sixteen.
        if (isInDashboard & isIndoor) return new ArrayList<>();
        return isIndoor ? loadIndoorVocalSettings() : loadGeneralVocalSettings();
    }

    private List<SettingsValue> loadIndoorVocalSettings() {
        // The order of the adds here is the order of the values in the resulting bundle.
        List<SettingsValue> vocalSettingsList = new ArrayList<>();
        vocalSettingsList.add(valueOf(VocalSetting.STOPWATCH));
        vocalSettingsList.add(valueOf(VocalSetting.CALORIES));
        vocalSettingsList.add(valueOf(VocalSetting.TIME));
        vocalSettingsList.add(valueOf(VocalSetting.HR_BPM));
        vocalSettingsList.add(valueOf(VocalSetting.HR_PERCENT));
        return vocalSettingsList;
    }

    private List<SettingsValue> loadGeneralVocalSettings() {
        List<SettingsValue> vocalSettingsList = new ArrayList<>();
        vocalSettingsList.add(valueOf(VocalSetting.STOPWATCH));
        vocalSettingsList.add(valueOf(VocalSetting.DISTANCE));
        vocalSettingsList.add(valueOf(VocalSetting.SPEED_AVG));
        vocalSettingsList.add(valueOf(VocalSetting.SPEED_AVG_PER_KM));
        vocalSettingsList.add(valueOf(VocalSetting.TEMP_AVG));
        vocalSettingsList.add(valueOf(VocalSetting.TEMP_AVG_PER_KM));
        vocalSettingsList.add(valueOf(VocalSetting.CALORIES));
        vocalSettingsList.add(valueOf(VocalSetting.ALTITUDE));
        vocalSettingsList.add(valueOf(VocalSetting.ALTITUDE_UP));
        vocalSettingsList.add(valueOf(VocalSetting.ALTITUDE_DOWN));
        vocalSettingsList.add(valueOf(VocalSetting.ASCEND_SPEED));
        vocalSettingsList.add(valueOf(VocalSetting.TIME));
        vocalSettingsList.add(valueOf(VocalSetting.HR_BPM));
        vocalSettingsList.add(valueOf(VocalSetting.HR_PERCENT));
        vocalSettingsList.add(valueOf(VocalSetting.HR_BPM_AVG_PER_KM));
        vocalSettingsList.add(valueOf(VocalSetting.HR_PERCENT_AVG_PER_KM));
        return vocalSettingsList;
    }

    private SettingsValue valueOf(final VocalSetting setting) {
        // Every value starts with its stored checked state and the third flag true; mapDisabled
        // may later turn that flag off.
        return new SettingsValue(setting, loadSetting(setting), true);
    }


}
