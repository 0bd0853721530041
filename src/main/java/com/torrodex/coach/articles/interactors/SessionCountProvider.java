/*
 * Serves the session count kept in CounterState as a stream, a plain read and a write, and derives
 * a Sport stream from that count through SportRepository.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.articles.contract.CounterState;
import com.torrodex.coach.articles.contracts.SessionCountSource;
import com.torrodex.coach.articles.contracts.SportRepository;
import io.reactivex.Flowable;
import com.torrodex.coach.articles.sport.Sport;

public class SessionCountProvider implements SessionCountSource {

    private final CounterState store;
    private final SportRepository mapper;

    public SessionCountProvider(CounterState store, SportRepository mapper) {
        this.store = store;
        this.mapper = mapper;
    }


    @Override
    public Flowable<Sport> getSessionCounts() {
        // Built on getSessionCount, with mapper::getSport handed to the next step for each count
        // value.
        return getSessionCount().p1(mapper::getSport).K();
    }

    @Override
    public Flowable<Integer> getSessionCount() {
        return store.observeCount().K();
    }

    @Override
    public void setSessionCount(int sessions) {
        // Writes go to the same store that getCount reads directly and observeCount streams.
        store.setCount(sessions);
    }

    @Override
    public int getCount() {
        return store.getCount();
    }
}
