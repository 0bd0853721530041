/*
 * Resolves a Toothpick factory for a requested class in two steps. It maps the class's binary name
 * to an integer slot, then creates the factory that belongs to that slot, and falls back to a
 * child registry when the class is not listed here. The constructor must run registerGroup0 to
 * fill classNameToIndex before any lookup, because getFromThisRegistry consults only that map.
 * getFromGroup0 then turns a slot into a new factory object through a switch whose case numbers
 * mirror the map's values. The map and the switch form one table split in two: changing an entry
 * in one without the other either hides a factory or returns one built for a different class.
 */
package com.torrodex.coach.device;

import toothpick.registries.factory.AbstractFactoryRegistry;

/**
 * Extends Toothpick's AbstractFactoryRegistry, which supplies addChildRegistry and
 * getFactoryInChildrenRegistries. This subclass adds only the name-to-slot lookup for classes
 * under com.torrodex.coach.device and leaves every other class to the child chain.
 */
public final class FactoryRegistry extends AbstractFactoryRegistry {

    /**
     * Keyed by Class.getName() strings, so nested types appear with a dollar sign, as in
     * PerformanceGateway$Provider; a key written with a dot instead would never match. Values are
     * the slots 0 through 116, each used exactly once. The map is filled in the constructor and
     * not modified anywhere else in this class.
     */
    private final java.util.Map<String, Integer> classNameToIndex;

    /**
     * Builds the registry in a fixed order. The map must exist before registerGroup0 writes to it,
     * or the first put would throw a NullPointerException. The domain registry is attached as a
     * child so that classes outside this table can still be resolved.
     */
    public FactoryRegistry() {
        classNameToIndex = new java.util.HashMap<>();
        // The domain package's registry is added as the only child. It is referenced by its full
        // package name because it shares the simple name FactoryRegistry with this class.
        addChildRegistry(new com.torrodex.coach.domain.FactoryRegistry());
        // Shares no state with addChildRegistry, so the only ordering it depends on is that the
        // map was created first.
        registerGroup0();
    }

    /**
     * Entry point for factory lookups. This registry is consulted first and the children only when
     * it returns null, so a class listed both here and in the domain registry is always served
     * from this table. A null result from both levels is passed straight back to the caller.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> toothpick.Factory<T> getFactory(Class<T> clazz) {
        toothpick.Factory<T> factory = getFromThisRegistry(clazz);
        // A null here means one of two things: the class name is not in the map, or its slot falls
        // outside group 0. Both cases fall through to the children.
        if (factory == null) {
            // The base class searches the child registries attached in the constructor.
            factory = getFactoryInChildrenRegistries(clazz);
        }
        return factory;
    }

    /**
     * Converts a class to a factory by name lookup, then by dispatch on the slot's group. Slots
     * are split into groups of 200, so slot 116 gives 116 / 200 = 0 and is handled by
     * getFromGroup0. A slot of 200 or more would give group 1 or higher and be rejected here, even
     * though its name is registered.
     */
    @SuppressWarnings("unchecked")
    private <T> toothpick.Factory<T> getFromThisRegistry(Class<T> clazz) {
        // The lookup depends only on the name string, not on the Class object's identity. A class
        // whose binary name was never written into registerGroup0 gets null, and a class whose
        // name was misspelled there does too.
        Integer index = classNameToIndex.get(clazz.getName());
        // Unboxing a null Integer in the division below would throw, so the missing-name case has
        // to be handled first.
        if (index == null) return null;
        // Integer division: slots 0 to 199 give group 0, slots 200 to 399 give group 1, and so on.
        // Since the highest registered slot is 116, every current entry lands in group 0.
        int group = index / 200;
        // Only group 0 has a dispatch method, so any other group returns null instead of reaching
        // a switch.
        if (group != 0) return null;
        // The slot is passed unchanged rather than reduced modulo 200. This matches the case
        // numbers only because group 0 starts at slot 0.
        return getFromGroup0(index);
    }

    /**
     * Creates a fresh factory object on every call, with nothing cached here, so two lookups for
     * the same class return distinct factory instances. The cast to Factory<T> is unchecked and
     * erased at runtime. A case number that points at the wrong factory would therefore not fail
     * here, but only where the produced object is used.
     */
    @SuppressWarnings("unchecked")
    private <T> toothpick.Factory<T> getFromGroup0(int index) {
        // Each case number must equal the value registerGroup0 stores for the same class. Each
        // factory's class name is the registered name followed by $$Factory, which makes a pairing
        // easy to check by eye: slot 2 holds PerformanceGateway$Provider and creates
        // PerformanceGateway$Provider$$Factory.
        switch (index) {
            // The cases, like the map entries, run in character order of the registered names, and
            // each slot is a position in that order. Keeping the order while inserting a name
            // would mean renumbering every later slot in both methods.
            case 0: return (toothpick.Factory<T>)new com.torrodex.coach.device.AndroidVibrator$$Factory();
            // A Provider entry sits directly after the type it is nested in, so a type and its
            // Provider occupy consecutive slots, here 1 and 2.
            case 1: return (toothpick.Factory<T>)new com.torrodex.coach.device.battery.PerformanceGateway$$Factory();
            case 2: return (toothpick.Factory<T>)new com.torrodex.coach.device.battery.PerformanceGateway$Provider$$Factory();
            // Not every type has a Provider companion: PowerManagerChecker at slot 3 stands alone,
            // as do several others. Whether a slot is even or odd therefore says nothing about
            // whether it holds a Provider (slot 2 and slot 5 are both Providers).
            case 3: return (toothpick.Factory<T>)new com.torrodex.coach.device.battery.PowerManagerChecker$$Factory();
            case 4: return (toothpick.Factory<T>)new com.torrodex.coach.device.ble.BleLoggingGateway$$Factory();
            case 5: return (toothpick.Factory<T>)new com.torrodex.coach.device.ble.BleLoggingGateway$Provider$$Factory();
            // BleManagerProvider is registered under a plain name without a dollar sign, so it is
            // looked up as an ordinary type rather than a nested Provider.
            case 6: return (toothpick.Factory<T>)new com.torrodex.coach.device.bluetooth.BleManagerProvider$$Factory();
            case 7: return (toothpick.Factory<T>)new com.torrodex.coach.device.bluetooth.BluetoothGateway$$Factory();
            case 8: return (toothpick.Factory<T>)new com.torrodex.coach.device.bluetooth.BluetoothGateway$Provider$$Factory();
            case 9: return (toothpick.Factory<T>)new com.torrodex.coach.device.bluetooth.GpsSensorPreProcessingGateway$$Factory();
            case 10: return (toothpick.Factory<T>)new com.torrodex.coach.device.bluetooth.GpsSensorPreProcessingGateway$Provider$$Factory();
            case 11: return (toothpick.Factory<T>)new com.torrodex.coach.device.bluetooth.HrSensorPreProcessingGateway$$Factory();
            case 12: return (toothpick.Factory<T>)new com.torrodex.coach.device.bluetooth.HrSensorPreProcessingGateway$Provider$$Factory();
            case 13: return (toothpick.Factory<T>)new com.torrodex.coach.device.error.DeviceErrorClassifier$$Factory();
            // DCFileSystemGateway and its Provider take slots 14 and 15. The four fs types after
            // them have no Provider cases, so slots 16 to 19 each hold a different type.
            case 14: return (toothpick.Factory<T>)new com.torrodex.coach.device.fs.DCFileSystemGateway$$Factory();
            case 15: return (toothpick.Factory<T>)new com.torrodex.coach.device.fs.DCFileSystemGateway$Provider$$Factory();
            case 16: return (toothpick.Factory<T>)new com.torrodex.coach.device.fs.DeviceFileSystem$$Factory();
            case 17: return (toothpick.Factory<T>)new com.torrodex.coach.device.fs.FileNameEncryptorImplementation$$Factory();
            case 18: return (toothpick.Factory<T>)new com.torrodex.coach.device.fs.FilesApiImplementation$$Factory();
            case 19: return (toothpick.Factory<T>)new com.torrodex.coach.device.fs.SessionCacheDirProvider$$Factory();
            case 20: return (toothpick.Factory<T>)new com.torrodex.coach.device.gpx.GpxLoggingGateway$$Factory();
            case 21: return (toothpick.Factory<T>)new com.torrodex.coach.device.gpx.GpxLoggingGateway$Provider$$Factory();
            case 22: return (toothpick.Factory<T>)new com.torrodex.coach.device.gpx.GpxWriter$$Factory();
            case 23: return (toothpick.Factory<T>)new com.torrodex.coach.device.heartrate.SensorHeartRateSource$$Factory();
            case 24: return (toothpick.Factory<T>)new com.torrodex.coach.device.heartrate.SensorHeartRateSource$Provider$$Factory();
            // DeviceLifecycle at slot 25 has no Provider case, which is why the network pair that
            // follows starts on an even slot (26) again.
            case 25: return (toothpick.Factory<T>)new com.torrodex.coach.device.lifecycle.DeviceLifecycle$$Factory();
            case 26: return (toothpick.Factory<T>)new com.torrodex.coach.device.network.NetworkGateway$$Factory();
            case 27: return (toothpick.Factory<T>)new com.torrodex.coach.device.network.NetworkGateway$Provider$$Factory();
            case 28: return (toothpick.Factory<T>)new com.torrodex.coach.device.notifications.DCNotificationManager$$Factory();
            case 29: return (toothpick.Factory<T>)new com.torrodex.coach.device.permission.PermissionsGateway$$Factory();
            case 30: return (toothpick.Factory<T>)new com.torrodex.coach.device.permission.PermissionsGateway$Provider$$Factory();
            case 31: return (toothpick.Factory<T>)new com.torrodex.coach.device.position.AndroidLocationSource$$Factory();
            case 32: return (toothpick.Factory<T>)new com.torrodex.coach.device.position.AndroidLocationSource$Provider$$Factory();
            case 33: return (toothpick.Factory<T>)new com.torrodex.coach.device.position.DCLocationProvider$$Factory();
            case 34: return (toothpick.Factory<T>)new com.torrodex.coach.device.service.ServiceControllerImplementation$$Factory();
            case 35: return (toothpick.Factory<T>)new com.torrodex.coach.device.service.ServiceControllerImplementation$Provider$$Factory();
            // The settings cases from 36 to 65 come strictly in pairs: every controller in an even
            // slot is followed by its Provider in the next odd slot.
            case 36: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.AppLanguagePreferenceController$$Factory();
            case 37: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.AppLanguagePreferenceController$Provider$$Factory();
            case 38: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.AppStylePreferenceController$$Factory();
            case 39: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.AppStylePreferenceController$Provider$$Factory();
            case 40: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.AppUpgradePreferenceController$$Factory();
            case 41: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.AppUpgradePreferenceController$Provider$$Factory();
            case 42: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.AutopausePreferenceController$$Factory();
            case 43: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.AutopausePreferenceController$Provider$$Factory();
            case 44: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.CoachingMediaSavedSessionProviderImplementation$$Factory();
            case 45: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.CoachingMediaSavedSessionProviderImplementation$Provider$$Factory();
            case 46: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.CountdownPreferenceController$$Factory();
            case 47: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.CountdownPreferenceController$Provider$$Factory();
            case 48: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.DeveloperOptionsPreferenceController$$Factory();
            case 49: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.DeveloperOptionsPreferenceController$Provider$$Factory();
            case 50: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.HackModePreferenceController$$Factory();
            case 51: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.HackModePreferenceController$Provider$$Factory();
            case 52: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.HttpMetaCachePreferenceController$$Factory();
            case 53: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.HttpMetaCachePreferenceController$Provider$$Factory();
            case 54: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.PerformancePreferenceController$$Factory();
            case 55: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.PerformancePreferenceController$Provider$$Factory();
            case 56: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.PermissionsPreferenceController$$Factory();
            case 57: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.PermissionsPreferenceController$Provider$$Factory();
            case 58: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.ScreenLockPreferenceController$$Factory();
            case 59: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.ScreenLockPreferenceController$Provider$$Factory();
            case 60: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.SelectedSportPreferenceController$$Factory();
            case 61: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.SelectedSportPreferenceController$Provider$$Factory();
            case 62: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.VocalFrequencyPreferenceController$$Factory();
            case 63: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.VocalFrequencyPreferenceController$Provider$$Factory();
            case 64: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.VocalPreferenceController$$Factory();
            case 65: return (toothpick.Factory<T>)new com.torrodex.coach.device.settings.VocalPreferenceController$Provider$$Factory();
            // The sources block starts at 66 and keeps the type-then-Provider pairing up to slot
            // 99.
            case 66: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.ClockTimeSource$$Factory();
            case 67: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.ClockTimeSource$Provider$$Factory();
            case 68: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.DistanceComputedSource$$Factory();
            case 69: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.DistanceComputedSource$Provider$$Factory();
            case 70: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.DurationComputedSource$$Factory();
            case 71: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.DurationComputedSource$Provider$$Factory();
            case 72: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.HeartRateRelativeComputedSource$$Factory();
            case 73: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.HeartRateRelativeComputedSource$Provider$$Factory();
            case 74: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.InstantVelocityComputedSource$$Factory();
            case 75: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.InstantVelocityComputedSource$Provider$$Factory();
            case 76: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.LocationComputedSource$$Factory();
            case 77: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.LocationComputedSource$Provider$$Factory();
            case 78: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.MaxVelocitySource$$Factory();
            case 79: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.MaxVelocitySource$Provider$$Factory();
            case 80: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.PaceComputedSource$$Factory();
            case 81: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.PaceComputedSource$Provider$$Factory();
            case 82: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.SourceWrapperImplementation$$Factory();
            case 83: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.SourceWrapperImplementation$Provider$$Factory();
            case 84: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.avg.AverageHeartRateComputedSource$$Factory();
            case 85: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.avg.AverageHeartRateComputedSource$Provider$$Factory();
            case 86: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.avg.AveragePaceComputedSource$$Factory();
            case 87: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.avg.AveragePaceComputedSource$Provider$$Factory();
            case 88: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.avg.AverageVelocityComputedSource$$Factory();
            case 89: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.avg.AverageVelocityComputedSource$Provider$$Factory();
            case 90: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.avg.km.AverageHeartRateLastKmSource$$Factory();
            case 91: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.avg.km.AverageHeartRateLastKmSource$Provider$$Factory();
            case 92: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.avg.km.AverageHeartRateRelativeLastKmSource$$Factory();
            case 93: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.avg.km.AverageHeartRateRelativeLastKmSource$Provider$$Factory();
            case 94: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.avg.km.AveragePaceLastKmSource$$Factory();
            case 95: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.avg.km.AveragePaceLastKmSource$Provider$$Factory();
            case 96: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.avg.km.AverageVelocityLastKmSource$$Factory();
            case 97: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.avg.km.AverageVelocityLastKmSource$Provider$$Factory();
            case 98: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.calories.CalorieComputedSource$$Factory();
            case 99: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.calories.CalorieComputedSource$Provider$$Factory();
            // The module loader at slot 100 has no Provider case and breaks the pairing. As a
            // result, each elevation type from here on sits in an odd slot and its Provider in the
            // following even slot.
            case 100: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.di.TrackerSourceModuleLoaderImplementation$$Factory();
            case 101: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.elevation.ElevationComputedSource$$Factory();
            case 102: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.elevation.ElevationComputedSource$Provider$$Factory();
            case 103: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.elevation.altitude.AscendValueComputedSource$$Factory();
            case 104: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.elevation.altitude.AscendValueComputedSource$Provider$$Factory();
            case 105: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.elevation.altitude.DescendValueComputedSource$$Factory();
            case 106: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.elevation.altitude.DescendValueComputedSource$Provider$$Factory();
            case 107: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.elevation.gain.ElevationNegativeGainComputedSource$$Factory();
            case 108: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.elevation.gain.ElevationNegativeGainComputedSource$Provider$$Factory();
            case 109: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.elevation.gain.ElevationPositiveGainComputedSource$$Factory();
            case 110: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.elevation.gain.ElevationPositiveGainComputedSource$Provider$$Factory();
            case 111: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.elevation.speed.AscendSpeedComputedSource$$Factory();
            case 112: return (toothpick.Factory<T>)new com.torrodex.coach.device.sources.elevation.speed.AscendSpeedComputedSource$Provider$$Factory();
            // The tts cases close the table. AudioFocusRequester and Tts have no Provider case,
            // while TtsController does, at 116.
            case 113: return (toothpick.Factory<T>)new com.torrodex.coach.device.tts.AudioFocusRequester$$Factory();
            case 114: return (toothpick.Factory<T>)new com.torrodex.coach.device.tts.Tts$$Factory();
            case 115: return (toothpick.Factory<T>)new com.torrodex.coach.device.tts.TtsController$$Factory();
            case 116: return (toothpick.Factory<T>)new com.torrodex.coach.device.tts.TtsController$Provider$$Factory();
            // Reached for any slot outside 0 to 116. getFromThisRegistry calls this method only
            // with slots taken from the map, so hitting the default means the map holds a value
            // with no matching case. getFactory then tries the child registry instead.
            default: return null;
        }
    }

    /**
     * Fills classNameToIndex with one entry per case in getFromGroup0, 117 in total. It is called
     * once from the constructor. Calling it again would only rewrite the same keys with the same
     * values, since HashMap.put replaces an existing mapping.
     */
    private void registerGroup0() {
        // Keys are literal strings rather than getName() calls. Renaming or moving a class without
        // editing its string leaves the class unresolvable here, even though its factory case
        // still exists.
        classNameToIndex.put("com.torrodex.coach.device.AndroidVibrator", 0);
        classNameToIndex.put("com.torrodex.coach.device.battery.PerformanceGateway", 1);
        // This key is the string Class.getName() returns for a member class named Provider
        // declared inside PerformanceGateway.
        classNameToIndex.put("com.torrodex.coach.device.battery.PerformanceGateway$Provider", 2);
        classNameToIndex.put("com.torrodex.coach.device.battery.PowerManagerChecker", 3);
        classNameToIndex.put("com.torrodex.coach.device.ble.BleLoggingGateway", 4);
        classNameToIndex.put("com.torrodex.coach.device.ble.BleLoggingGateway$Provider", 5);
        classNameToIndex.put("com.torrodex.coach.device.bluetooth.BleManagerProvider", 6);
        classNameToIndex.put("com.torrodex.coach.device.bluetooth.BluetoothGateway", 7);
        classNameToIndex.put("com.torrodex.coach.device.bluetooth.BluetoothGateway$Provider", 8);
        classNameToIndex.put("com.torrodex.coach.device.bluetooth.GpsSensorPreProcessingGateway", 9);
        classNameToIndex.put("com.torrodex.coach.device.bluetooth.GpsSensorPreProcessingGateway$Provider", 10);
        classNameToIndex.put("com.torrodex.coach.device.bluetooth.HrSensorPreProcessingGateway", 11);
        classNameToIndex.put("com.torrodex.coach.device.bluetooth.HrSensorPreProcessingGateway$Provider", 12);
        classNameToIndex.put("com.torrodex.coach.device.error.DeviceErrorClassifier", 13);
        classNameToIndex.put("com.torrodex.coach.device.fs.DCFileSystemGateway", 14);
        classNameToIndex.put("com.torrodex.coach.device.fs.DCFileSystemGateway$Provider", 15);
        classNameToIndex.put("com.torrodex.coach.device.fs.DeviceFileSystem", 16);
        classNameToIndex.put("com.torrodex.coach.device.fs.FileNameEncryptorImplementation", 17);
        classNameToIndex.put("com.torrodex.coach.device.fs.FilesApiImplementation", 18);
        classNameToIndex.put("com.torrodex.coach.device.fs.SessionCacheDirProvider", 19);
        classNameToIndex.put("com.torrodex.coach.device.gpx.GpxLoggingGateway", 20);
        classNameToIndex.put("com.torrodex.coach.device.gpx.GpxLoggingGateway$Provider", 21);
        classNameToIndex.put("com.torrodex.coach.device.gpx.GpxWriter", 22);
        classNameToIndex.put("com.torrodex.coach.device.heartrate.SensorHeartRateSource", 23);
        classNameToIndex.put("com.torrodex.coach.device.heartrate.SensorHeartRateSource$Provider", 24);
        classNameToIndex.put("com.torrodex.coach.device.lifecycle.DeviceLifecycle", 25);
        classNameToIndex.put("com.torrodex.coach.device.network.NetworkGateway", 26);
        classNameToIndex.put("com.torrodex.coach.device.network.NetworkGateway$Provider", 27);
        classNameToIndex.put("com.torrodex.coach.device.notifications.DCNotificationManager", 28);
        classNameToIndex.put("com.torrodex.coach.device.permission.PermissionsGateway", 29);
        classNameToIndex.put("com.torrodex.coach.device.permission.PermissionsGateway$Provider", 30);
        classNameToIndex.put("com.torrodex.coach.device.position.AndroidLocationSource", 31);
        classNameToIndex.put("com.torrodex.coach.device.position.AndroidLocationSource$Provider", 32);
        classNameToIndex.put("com.torrodex.coach.device.position.DCLocationProvider", 33);
        classNameToIndex.put("com.torrodex.coach.device.service.ServiceControllerImplementation", 34);
        classNameToIndex.put("com.torrodex.coach.device.service.ServiceControllerImplementation$Provider", 35);
        // Settings entries occupy 36 to 65 in even-odd pairs. Adding a controller with a Provider
        // here without renumbering would collide with the sources slots starting at 66.
        classNameToIndex.put("com.torrodex.coach.device.settings.AppLanguagePreferenceController", 36);
        classNameToIndex.put("com.torrodex.coach.device.settings.AppLanguagePreferenceController$Provider", 37);
        classNameToIndex.put("com.torrodex.coach.device.settings.AppStylePreferenceController", 38);
        classNameToIndex.put("com.torrodex.coach.device.settings.AppStylePreferenceController$Provider", 39);
        classNameToIndex.put("com.torrodex.coach.device.settings.AppUpgradePreferenceController", 40);
        classNameToIndex.put("com.torrodex.coach.device.settings.AppUpgradePreferenceController$Provider", 41);
        classNameToIndex.put("com.torrodex.coach.device.settings.AutopausePreferenceController", 42);
        classNameToIndex.put("com.torrodex.coach.device.settings.AutopausePreferenceController$Provider", 43);
        classNameToIndex.put("com.torrodex.coach.device.settings.CoachingMediaSavedSessionProviderImplementation", 44);
        classNameToIndex.put("com.torrodex.coach.device.settings.CoachingMediaSavedSessionProviderImplementation$Provider", 45);
        classNameToIndex.put("com.torrodex.coach.device.settings.CountdownPreferenceController", 46);
        classNameToIndex.put("com.torrodex.coach.device.settings.CountdownPreferenceController$Provider", 47);
        classNameToIndex.put("com.torrodex.coach.device.settings.DeveloperOptionsPreferenceController", 48);
        classNameToIndex.put("com.torrodex.coach.device.settings.DeveloperOptionsPreferenceController$Provider", 49);
        classNameToIndex.put("com.torrodex.coach.device.settings.HackModePreferenceController", 50);
        classNameToIndex.put("com.torrodex.coach.device.settings.HackModePreferenceController$Provider", 51);
        classNameToIndex.put("com.torrodex.coach.device.settings.HttpMetaCachePreferenceController", 52);
        classNameToIndex.put("com.torrodex.coach.device.settings.HttpMetaCachePreferenceController$Provider", 53);
        classNameToIndex.put("com.torrodex.coach.device.settings.PerformancePreferenceController", 54);
        classNameToIndex.put("com.torrodex.coach.device.settings.PerformancePreferenceController$Provider", 55);
        classNameToIndex.put("com.torrodex.coach.device.settings.PermissionsPreferenceController", 56);
        classNameToIndex.put("com.torrodex.coach.device.settings.PermissionsPreferenceController$Provider", 57);
        classNameToIndex.put("com.torrodex.coach.device.settings.ScreenLockPreferenceController", 58);
        classNameToIndex.put("com.torrodex.coach.device.settings.ScreenLockPreferenceController$Provider", 59);
        classNameToIndex.put("com.torrodex.coach.device.settings.SelectedSportPreferenceController", 60);
        classNameToIndex.put("com.torrodex.coach.device.settings.SelectedSportPreferenceController$Provider", 61);
        classNameToIndex.put("com.torrodex.coach.device.settings.VocalFrequencyPreferenceController", 62);
        classNameToIndex.put("com.torrodex.coach.device.settings.VocalFrequencyPreferenceController$Provider", 63);
        classNameToIndex.put("com.torrodex.coach.device.settings.VocalPreferenceController", 64);
        classNameToIndex.put("com.torrodex.coach.device.settings.VocalPreferenceController$Provider", 65);
        // Sources entries begin at 66. From here to 99, every type is again followed directly by
        // its Provider.
        classNameToIndex.put("com.torrodex.coach.device.sources.ClockTimeSource", 66);
        classNameToIndex.put("com.torrodex.coach.device.sources.ClockTimeSource$Provider", 67);
        classNameToIndex.put("com.torrodex.coach.device.sources.DistanceComputedSource", 68);
        classNameToIndex.put("com.torrodex.coach.device.sources.DistanceComputedSource$Provider", 69);
        classNameToIndex.put("com.torrodex.coach.device.sources.DurationComputedSource", 70);
        classNameToIndex.put("com.torrodex.coach.device.sources.DurationComputedSource$Provider", 71);
        classNameToIndex.put("com.torrodex.coach.device.sources.HeartRateRelativeComputedSource", 72);
        classNameToIndex.put("com.torrodex.coach.device.sources.HeartRateRelativeComputedSource$Provider", 73);
        classNameToIndex.put("com.torrodex.coach.device.sources.InstantVelocityComputedSource", 74);
        classNameToIndex.put("com.torrodex.coach.device.sources.InstantVelocityComputedSource$Provider", 75);
        classNameToIndex.put("com.torrodex.coach.device.sources.LocationComputedSource", 76);
        classNameToIndex.put("com.torrodex.coach.device.sources.LocationComputedSource$Provider", 77);
        classNameToIndex.put("com.torrodex.coach.device.sources.MaxVelocitySource", 78);
        classNameToIndex.put("com.torrodex.coach.device.sources.MaxVelocitySource$Provider", 79);
        classNameToIndex.put("com.torrodex.coach.device.sources.PaceComputedSource", 80);
        classNameToIndex.put("com.torrodex.coach.device.sources.PaceComputedSource$Provider", 81);
        classNameToIndex.put("com.torrodex.coach.device.sources.SourceWrapperImplementation", 82);
        classNameToIndex.put("com.torrodex.coach.device.sources.SourceWrapperImplementation$Provider", 83);
        classNameToIndex.put("com.torrodex.coach.device.sources.avg.AverageHeartRateComputedSource", 84);
        classNameToIndex.put("com.torrodex.coach.device.sources.avg.AverageHeartRateComputedSource$Provider", 85);
        classNameToIndex.put("com.torrodex.coach.device.sources.avg.AveragePaceComputedSource", 86);
        classNameToIndex.put("com.torrodex.coach.device.sources.avg.AveragePaceComputedSource$Provider", 87);
        classNameToIndex.put("com.torrodex.coach.device.sources.avg.AverageVelocityComputedSource", 88);
        classNameToIndex.put("com.torrodex.coach.device.sources.avg.AverageVelocityComputedSource$Provider", 89);
        classNameToIndex.put("com.torrodex.coach.device.sources.avg.km.AverageHeartRateLastKmSource", 90);
        classNameToIndex.put("com.torrodex.coach.device.sources.avg.km.AverageHeartRateLastKmSource$Provider", 91);
        classNameToIndex.put("com.torrodex.coach.device.sources.avg.km.AverageHeartRateRelativeLastKmSource", 92);
        classNameToIndex.put("com.torrodex.coach.device.sources.avg.km.AverageHeartRateRelativeLastKmSource$Provider", 93);
        classNameToIndex.put("com.torrodex.coach.device.sources.avg.km.AveragePaceLastKmSource", 94);
        classNameToIndex.put("com.torrodex.coach.device.sources.avg.km.AveragePaceLastKmSource$Provider", 95);
        classNameToIndex.put("com.torrodex.coach.device.sources.avg.km.AverageVelocityLastKmSource", 96);
        classNameToIndex.put("com.torrodex.coach.device.sources.avg.km.AverageVelocityLastKmSource$Provider", 97);
        classNameToIndex.put("com.torrodex.coach.device.sources.calories.CalorieComputedSource", 98);
        classNameToIndex.put("com.torrodex.coach.device.sources.calories.CalorieComputedSource$Provider", 99);
        // The only sources entry without a Provider, which shifts the parity of every elevation
        // entry after it by one.
        classNameToIndex.put("com.torrodex.coach.device.sources.di.TrackerSourceModuleLoaderImplementation", 100);
        classNameToIndex.put("com.torrodex.coach.device.sources.elevation.ElevationComputedSource", 101);
        classNameToIndex.put("com.torrodex.coach.device.sources.elevation.ElevationComputedSource$Provider", 102);
        classNameToIndex.put("com.torrodex.coach.device.sources.elevation.altitude.AscendValueComputedSource", 103);
        classNameToIndex.put("com.torrodex.coach.device.sources.elevation.altitude.AscendValueComputedSource$Provider", 104);
        classNameToIndex.put("com.torrodex.coach.device.sources.elevation.altitude.DescendValueComputedSource", 105);
        classNameToIndex.put("com.torrodex.coach.device.sources.elevation.altitude.DescendValueComputedSource$Provider", 106);
        classNameToIndex.put("com.torrodex.coach.device.sources.elevation.gain.ElevationNegativeGainComputedSource", 107);
        classNameToIndex.put("com.torrodex.coach.device.sources.elevation.gain.ElevationNegativeGainComputedSource$Provider", 108);
        classNameToIndex.put("com.torrodex.coach.device.sources.elevation.gain.ElevationPositiveGainComputedSource", 109);
        classNameToIndex.put("com.torrodex.coach.device.sources.elevation.gain.ElevationPositiveGainComputedSource$Provider", 110);
        classNameToIndex.put("com.torrodex.coach.device.sources.elevation.speed.AscendSpeedComputedSource", 111);
        classNameToIndex.put("com.torrodex.coach.device.sources.elevation.speed.AscendSpeedComputedSource$Provider", 112);
        // The tts entries close the map, in the same order as the last cases of the switch.
        classNameToIndex.put("com.torrodex.coach.device.tts.AudioFocusRequester", 113);
        classNameToIndex.put("com.torrodex.coach.device.tts.Tts", 114);
        classNameToIndex.put("com.torrodex.coach.device.tts.TtsController", 115);
        // Slot 116 is the highest value stored. This keeps every entry below the 200 boundary that
        // getFromThisRegistry uses to pick a group, so all lookups reach getFromGroup0.
        classNameToIndex.put("com.torrodex.coach.device.tts.TtsController$Provider", 116);
    }
}
