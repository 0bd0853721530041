package com.torrodex.coach.articles.contract;

import com.torrodex.coach.articles.activity3.Connectivity;
import io.reactivex.Observable;

/**
 * Interface for connectivity monitoring
 */
public interface ConnectionMonitor {

    /**
     * Observe connectivity information.
     *
     * @return the connectivity data.
     */
    Observable<Connectivity> observeData();

    /**
     * @return the connectivity state.
     */
    boolean isConnected();
}
