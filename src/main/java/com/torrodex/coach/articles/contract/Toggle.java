package com.torrodex.coach.articles.contract;

import io.reactivex.Observable;

/**
 * The enabled state can be read once with isEnabled or followed through observeEnabled.
 */
public interface Toggle {

    /**
     * Set enabled state
     *
     * @param enabled enabled state
     */
    void setEnabled(boolean enabled);

    /**
     * Get enabled state
     *
     * @return boolean flag with enabled state
     */
    boolean isEnabled();

    /**
     * Observe enabled state
     *
     * @return observable of enabled flag states
     */
    Observable<Boolean> observeEnabled();
}
