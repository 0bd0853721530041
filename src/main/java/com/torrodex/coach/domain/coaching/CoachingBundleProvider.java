/*
 * Keeps one CoachingBundleInteractor per CoachingBundleKey, creating each lazily the first time
 * its key is requested or restored. snapshot saves bundles only for interactors created so far,
 * and restore feeds each saved bundle into the interactor for its key, creating it if needed.
 */
package com.torrodex.coach.domain.coaching;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Bundle provider for passing data via navigation.
 * Holds one <b>bundle holder</b> for each navigation route, created on first request.
 */
public class CoachingBundleProvider {
    private final Map<CoachingBundleKey, CoachingBundleInteractor> interactorMap = new HashMap<>();

    @Inject
    public CoachingBundleProvider() {
    }

    public CoachingBundleInteractor getInteractorFor(CoachingBundleKey key) {
        return getOrInitInteractor(key);
    }

    public HashMap<CoachingBundleKey, CoachingBundle> snapshot() {
        HashMap<CoachingBundleKey, CoachingBundle> result = new HashMap<>();
        for (Map.Entry<CoachingBundleKey, CoachingBundleInteractor> entry : interactorMap.entrySet()) {
            result.put(entry.getKey(), entry.getValue().snapshot());
        }
        return result;
    }

    /**
     * Keys absent from the snapshot keep their current interactor and state; restore neither
     * removes nor releases them.
     */
    public void restore(HashMap<CoachingBundleKey, CoachingBundle> snapshot) {
        for (Map.Entry<CoachingBundleKey, CoachingBundle> entry : snapshot.entrySet()) {
            getOrInitInteractor(entry.getKey()).restore(entry.getValue());
        }
    }

    private CoachingBundleInteractor getOrInitInteractor(CoachingBundleKey key) {
        if (!interactorMap.containsKey(key)) {
            interactorMap.put(key, new CoachingBundleInteractor());
        }
        return interactorMap.get(key);
    }

}
