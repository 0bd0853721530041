/*
 * Pairs a scheduler for network work with one for delivering results.
 */
package com.torrodex.coach.geonauteaccount;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GASchedulers {

    final Scheduler network;
    final Scheduler observe;

    /**
     * Default pair: the io pool for network calls and the Android main thread for delivery.
     */
    static GASchedulers basic() {
        return new GASchedulers(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /**
     * observe stays null; the GARxUtils helpers add no observeOn for a null scheduler.
     */
    public GASchedulers(Scheduler network) {
        this(network, null);
    }

    public GASchedulers(Scheduler network, Scheduler observe) {
        this.network = network;
        this.observe = observe;
    }
}
