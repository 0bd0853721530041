/*
 * Turns ConnectionMonitor's data stream into a Boolean stream by applying
 * Connectivity::isConnected to each emission.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.articles.activity3.Connectivity;
import com.torrodex.coach.articles.contract.ConnectionMonitor;
import io.reactivex.Flowable;

public class FlagsInteractorImpl implements QuestionAvailabilitySource {

    private final ConnectionMonitor flagSource;

    public FlagsInteractorImpl(ConnectionMonitor flagSource) {
        this.flagSource = flagSource;
    }


    @Override
    public Flowable<Boolean> observeQuestionAvailability() {
        return flagSource.observeData()
                .A0(Connectivity::isConnected);
    }
}
