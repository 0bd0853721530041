package com.torrodex.coach.articles.heartrate4;

/**
 * Injector obtained by casting generatedComponent() in BaseSensorFragment.inject.
 */
public interface FragmentInjector {
    void inject(SensorSettingsFragment sensorSettingsFragment);
}
