/*
 * Component contract that injects dependencies into a SensorUserFragment instance.
 */
package com.torrodex.coach.articles.heartrate4;

import com.torrodex.coach.presentation.settings.user.sensor.SensorUserFragment;

public interface FragmentInjector {
    void inject(SensorUserFragment sensorSettingsFragment);
}
