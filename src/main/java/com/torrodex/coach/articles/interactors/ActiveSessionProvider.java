/*
 * Supplies the active sessions as the label names loaded from LabelStore, with an empty list
 * handed to V.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.articles.contract.LabelStore;
import com.torrodex.coach.articles.contracts.ActiveSessionSource;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class ActiveSessionProvider implements ActiveSessionSource {
    private final LabelStore sessionStore;

    public ActiveSessionProvider(LabelStore sessionStore) {
        this.sessionStore = sessionStore;
    }

    @Override
    public Single<List<String>> loadActiveSessions() {
        // A new ArrayList is created on every call, so callers of loadActiveSessions never share
        // one list instance.
        return sessionStore.loadLabelNames()
                .V(new ArrayList<>());
    }
}
