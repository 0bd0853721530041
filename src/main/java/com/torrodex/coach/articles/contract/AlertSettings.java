/*
 * Declares reactive set and observe pairs for five alert flags: notifications, vibration, sound,
 * light and alarm. Each setter returns a Completable and each flag has an Observable of Boolean.
 */
package com.torrodex.coach.articles.contract;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface AlertSettings {

    /**
     * Set flag indicates whether notification alerts are enabled or disabled by user
     */
    Completable setNotificationsEnabled(boolean enabled);

    /**
     * Emits Boolean values for the flag written by setNotificationsEnabled; as with any
     * Observable, values arrive only after subscribing.
     */
    Observable<Boolean> observeNotificationsEnabled();

    Observable<Boolean> observeVibrationEnabled();

    Completable setVibrationEnabled(boolean enabled);

    Completable setSoundEnabled(boolean enabled);

    Observable<Boolean> observeSoundEnabled();

    Completable setLightEnabled(boolean enabled);

    Observable<Boolean> observeLightEnabled();

    Completable setAlarmEnabled(boolean enabled);

    Observable<Boolean> observeAlarmEnabled();

}
