/*
 * Assembles the vocal-feedback settings bundle for an activity and stores the switches behind it.
 * Every per-setting switch, the mode counter and the auto-connect flag live in ConnectionState,
 * while lap sizes and the selected feedback mode come from ProgramProgress. observeMetrics loads a
 * bundle lazily, looking up the sport to learn whether it is indoor when not in compact mode. It
 * then pairs the bundle with each excluded-metrics value, so that settings whose metric is
 * excluded are marked unavailable. When ConnectionState reports not connected, the bundle carries
 * only the counter value.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.articles.contract.ConnectionState;
import com.torrodex.coach.articles.contract.ProgramProgress;
import com.torrodex.coach.articles.contracts.SportRepository;
import com.torrodex.coach.articles.dashboard9.ExcludedMetrics;
import com.torrodex.coach.articles.dashboard9.ExcludedMetricsProvider;
import com.torrodex.coach.articles.feedback.FeedbackMode;
import com.torrodex.coach.domain.Metric;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Flowable;
import com.torrodex.coach.articles.sport.Sport;
import com.torrodex.coach.domain.utils.LambdaUtils;
import com.torrodex.coach.domain.utils.Pair;
import com.torrodex.coach.articles.vocal.FrequencyValue;
import com.torrodex.coach.domain.entities.vocal.VocalSetting;
import com.torrodex.coach.articles.vocal.SettingValue;
import com.torrodex.coach.articles.vocal.ToggleSettings;
import com.torrodex.coach.articles.vocal.VocalSettingsBundle;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ActivityMetricsInteractor implements ValueSettingsStore {

    private final SportRepository statsRepository;
    private final ProgramProgress userSettings;
    private final ConnectionState activityConfig;
    private final ExcludedMetricsProvider zonesProvider;

    public ActivityMetricsInteractor(
        SportRepository statsRepository,
        ProgramProgress userSettings,
        ConnectionState activityConfig,
        ExcludedMetricsProvider zonesProvider
    ) {
        this.statsRepository = statsRepository;
        this.userSettings = userSettings;
        this.activityConfig = activityConfig;
        this.zonesProvider = zonesProvider;
    }

    private Single<FrequencyValue> fetchStats(boolean excludeDurations, boolean compactMode) {
        return Single.defer(() -> loadStatConfigs(compactMode, excludeDurations));
    }

    /**
     * Full list of 16 settings, kept in this order in the bundle. Each entry's checked flag is
     * read from ConnectionState at the moment the list is built.
     */
    private List<SettingValue> allStatFields() {
        final List<SettingValue> list = new ArrayList<>();
        list.add(createStat(VocalSetting.STOPWATCH));
        list.add(createStat(VocalSetting.DISTANCE));
        list.add(createStat(VocalSetting.SPEED_AVG));
        list.add(createStat(VocalSetting.SPEED_AVG_PER_KM));
        list.add(createStat(VocalSetting.TEMP_AVG));
        list.add(createStat(VocalSetting.TEMP_AVG_PER_KM));
        list.add(createStat(VocalSetting.CALORIES));
        list.add(createStat(VocalSetting.ALTITUDE));
        list.add(createStat(VocalSetting.ALTITUDE_UP));
        list.add(createStat(VocalSetting.ALTITUDE_DOWN));
        list.add(createStat(VocalSetting.ASCEND_SPEED));
        list.add(createStat(VocalSetting.TIME));
        list.add(createStat(VocalSetting.HR_BPM));
        list.add(createStat(VocalSetting.HR_PERCENT));
        list.add(createStat(VocalSetting.HR_BPM_AVG_PER_KM));
        list.add(createStat(VocalSetting.HR_PERCENT_AVG_PER_KM));
        return list;
    }

    /**
     * The compact subset keeps only STOPWATCH, CALORIES, TIME, HR_BPM and HR_PERCENT, dropping the
     * distance, speed, altitude and per-km entries.
     */
    private List<SettingValue> compactStatFields() {
        final List<SettingValue> list = new ArrayList<>();
        list.add(createStat(VocalSetting.STOPWATCH));
        list.add(createStat(VocalSetting.CALORIES));
        list.add(createStat(VocalSetting.TIME));
        list.add(createStat(VocalSetting.HR_BPM));
        list.add(createStat(VocalSetting.HR_PERCENT));
        return list;
    }

    /**
     * Selected index and progress from ProgramProgress, used as the lap sizes in TIME mode and
     * whenever durations are excluded.
     */
    private Pair<Integer, Integer> lapSizes() {
        return Pair.of(userSettings.getSelectedIndex(), userSettings.getProgress());
    }

    /**
     * Both flags true gives an empty list, compact alone gives the 5 compact fields, and anything
     * else gives all 16. For example, excludeDuration=true with compactMode=false still returns
     * all 16.
     */
    private List<SettingValue> statsFor(boolean excludeDuration, boolean compactMode) {
        if (excludeDuration & compactMode) {
            return new ArrayList<>();
        }
        if (compactMode) {
            return compactStatFields();
        }
        return allStatFields();
    }

    /**
     * The stored ConnectionState status is both the counter value placed in bundles and the mode
     * written by setMode.
     */
    public int defaultCounterValue() {
        return activityConfig.getStatus();
    }

    private static Function<SettingValue, SettingValue> toEnabledMapper(List<Metric> disabledMeasures) {
        return settingValue -> withEnabled(disabledMeasures, settingValue);
    }

    /**
     * Rebuilds the bundle unchanged except for its values, each of which has its availability flag
     * recomputed against the given excluded metrics.
     */
    private static VocalSettingsBundle withEnabledFields(VocalSettingsBundle intents, ExcludedMetrics zonesSettings) {
        return new VocalSettingsBundle(
            intents.isEnabled(),
            intents.getVolume(),
            intents.getCoachingValues(),
            intents.getFrequencySetting(),
            LambdaUtils.map(
                intents.getVocalSettingsValues(),
                toEnabledMapper(zonesSettings.getMetrics())
            )
        );
    }

    @Override
    public void setMode(int counterId) {
        activityConfig.setStatus(counterId);
    }

    /**
     * The third flag starts as true here and is only settled later by withEnabled, once the
     * excluded metrics are known.
     */
    private SettingValue createStat(VocalSetting setting) {
        return new SettingValue(
            setting,
            isValueEnabled(setting),
            true
        );
    }

    private Single<VocalSettingsBundle> loadStatsSections(boolean excludeDuration, boolean compactMode) {
        return fetchStats(excludeDuration, compactMode)
            .L(config -> buildStatsSection(excludeDuration, compactMode, config));
    }

    @Override
    public Flowable<VocalSettingsBundle> observeMetrics(int id, boolean excludeDuration, boolean compactMode) {
        // combineLatest emits nothing until both the loaded bundle and a first excluded-metrics
        // list have arrived, then re-emits the bundle with recomputed flags whenever the excluded
        // list changes. Single.defer postpones reading the settings until subscription, so each
        // subscriber sees the values stored at that moment.
        return Flowable.combineLatest(
            Single.defer(() -> loadStatsOrCompact(compactMode, excludeDuration, id)).i0(),
            zonesProvider.excludedMetrics(),
            ActivityMetricsInteractor::withEnabledFields
        );
    }

    @Override
    public void setEnabled(boolean enabled) {
        activityConfig.setAutoConnect(enabled);
    }

    private Single<VocalSettingsBundle> loadStatsByRange(boolean compactMode, int sportId) {
        return statsRepository.getSport(sportId)
            .L(Sport::isIndoor)
            .C(indoor -> loadStatsChunk(compactMode, indoor));
    }

    private Single<VocalSettingsBundle> loadStats(boolean excludeDuration, boolean compactMode) {
        return Single.defer(() -> loadAllOrEmpty(excludeDuration, compactMode));
    }

    @Override
    public void setValueEnabled(VocalSetting setting, boolean enabled) {
        activityConfig.setDeviceEnabled(setting, enabled);
    }

    /**
     * The status value fills the second constructor slot, the one withEnabledFields reads back
     * through getVolume.
     */
    private VocalSettingsBundle buildStatsSection(boolean excludeDuration, boolean compactMode, FrequencyValue config) {
        return new VocalSettingsBundle(
            true,
            defaultCounterValue(),
            coachingZones(),
            config,
            statsFor(excludeDuration, compactMode)
        );
    }

    private SingleSource loadStatsChunk(boolean compactMode, Boolean indoor) throws Exception {
        return loadStats(compactMode, indoor);
    }

    private Single<VocalSettingsBundle> loadAllOrEmpty(boolean excludeDuration, boolean compactMode) throws Exception {
        // When not connected, the result is a minimal bundle built from the counter value alone,
        // and the feedback-mode lookup is skipped.
        if (isStatsEnabled()) {
            return loadStatsSections(excludeDuration, compactMode);
        } else {
            return Single.just(new VocalSettingsBundle(defaultCounterValue()));
        }
    }

    private FrequencyValue mapStatsConfig(FeedbackMode type) throws Exception {
        // TIME mode takes the lap sizes from selected index and progress, and every other mode
        // takes week and session counts; the first flag records which of the two was used.
        if (type == FeedbackMode.TIME) {
            return new FrequencyValue(true, lapSizes());
        } else {
            return new FrequencyValue(false, defaultLapCounts());
        }
    }

    private SingleSource loadStatConfigs(boolean excludeDuration, boolean compactMode) throws Exception {
        // With this flag set the feedback mode is not consulted at all: the TIME-style lap sizes
        // are used, and the third argument is the negation of the other flag.
        if (excludeDuration) {
            return Single.just(new FrequencyValue(true, lapSizes(), !compactMode));
        }
        return userSettings.observeSelectedItem().L(this::mapStatsConfig);
    }

    /**
     * A setting stays available unless the list holds its related metric, and its checked flag is
     * carried over untouched. If HR_BPM's related metric is in the list, only that entry turns
     * unavailable and it keeps its checked state.
     */
    private static SettingValue withEnabled(List list, SettingValue setting) throws Exception {
        return new SettingValue(
            setting.getSetting(),
            setting.getChecked(),
            !list.contains(setting.getSetting().getRelatedMetric())
        );
    }

    // Without the sport lookup the stats are built as for an outdoor sport.
    private SingleSource loadStatsOrCompact(boolean compactMode, boolean excludeDuration, int id) throws Exception {
        if (compactMode) {
            return loadStats(excludeDuration, false);
        } else {
            return loadStatsByRange(excludeDuration, id);
        }
    }

    /**
     * The coaching and zones switches are read from the same per-setting store as the stat
     * entries.
     */
    private ToggleSettings coachingZones() {
        return new ToggleSettings(
            isValueEnabled(VocalSetting.COACHING),
            isValueEnabled(VocalSetting.ZONES)
        );
    }

    private Pair<Integer, Integer> defaultLapCounts() {
        return Pair.of(userSettings.getWeekCount(), userSettings.getSessionCount());
    }

    @Override
    public boolean isValueEnabled(VocalSetting setting) {
        return activityConfig.isDeviceEnabled(setting);
    }

    public boolean isStatsEnabled() {
        return activityConfig.isConnected();
    }

}
