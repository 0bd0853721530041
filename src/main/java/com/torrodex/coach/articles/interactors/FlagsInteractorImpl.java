package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.articles.activity3.Connectivity;
import com.torrodex.coach.articles.contract.ConnectionMonitor;
import com.torrodex.coach.articles.s21.i;

public class FlagsInteractorImpl implements QuestionAvailabilitySource {

    private final ConnectionMonitor flagSource;

    public FlagsInteractorImpl(ConnectionMonitor flagSource) {
        this.flagSource = flagSource;
    }


    /**
     * Availability is derived only from Connectivity::isConnected on the monitor's data, with no
     * other condition.
     */
    @Override
    public i<Boolean> observeQuestionAvailability() {
        return flagSource.observeData()
                .A0(Connectivity::isConnected);
    }
}
