/*
 * changeSourceSet first records every offered source by name, then swaps both sets, then pauses
 * the sources in the two diffs except those now found in the other set. release empties both sets,
 * forgets their states, and stops and releases each registered source once per name before
 * clearing the registry.
 */
package com.torrodex.coach.domain.tracking;

import com.torrodex.coach.domain.tracking.source.Source;
import com.torrodex.coach.domain.tracking.source.SourceControlState;
import com.torrodex.coach.domain.utils.LambdaUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the primary and secondary source sets, plus every source registered since the last
 * release, so that release can stop them all. The sport's changes refill the sets on another thread
 * than the processor's state changes, so each change holds the lock.
 */
public class DCTrackerState {

    private final static Logger log = LoggerFactory.getLogger("DCTrackerState");
    private final DCTrackerSourceSet primarySources;
    private final DCTrackerSourceSet secondarySources;
    /**
     * Keyed by source name: a second source with the same name replaces the first, and only the
     * last one is stopped on release.
     */
    private final Map<String, Source<?>> usedSources;

    public DCTrackerState() {
        primarySources = new DCTrackerSourceSet();
        secondarySources = new DCTrackerSourceSet();
        usedSources = new HashMap<>();
    }

    public synchronized void changePrimarySourcesState(final SourceControlState controlState) {
        primarySources.changeState(controlState);
    }

    public synchronized void changeSecondarySourcesState(final SourceControlState controlState) {
        secondarySources.changeState(controlState);
    }

    public synchronized void changeSourceSet(final List<Source<?>> primarySources, final List<Source<?>> secondarySources) {
        // Registering first means every source offered here is released later, even one dropped by
        // the next sport change.
        registerSource(primarySources, secondarySources);
        final List<Source<?>> primaryDiff = this.primarySources.replaceAndGetDiff(primarySources);
        final List<Source<?>> secondaryDiff = this.secondarySources.replaceAndGetDiff(secondarySources);
        // Runs after both replacements because validateDiff reads the new sets.
        validateDiff(primaryDiff, secondaryDiff);
    }

    public synchronized void release() {
        primarySources.release();
        secondarySources.release();
        stopAndClearRegistered();
    }

    @SafeVarargs
    private final void registerSource(List<Source<?>>... lists) {
        for (List<Source<?>> list : lists) {
            LambdaUtils.forEach(list, source -> usedSources.put(source.getName(), source));
        }
    }

    private void stopAndClearRegistered() {
        for (String key : usedSources.keySet()) {
            final Source<?> source = usedSources.get(key);
            source.setEnabled(SourceControlState.STOPPED);
            source.release();
            log.info("release {}", source.getName());
        }
        // Clearing means the next release does not stop these sources a second time.
        usedSources.clear();
    }

    /**
     * Example, matching by theSame: with primary diff A and secondary diff B, if A is also in the
     * new secondary set it is left alone and only B is paused; a name in both diffs is paused
     * once.
     */
    private void validateDiff(final List<Source<?>> addPrimary, final List<Source<?>> addSecondary) {
        List<Source<?>> oldSecondary = LambdaUtils.intersection(secondarySources.values(), addPrimary, Source::theSame);
        List<Source<?>> oldPrimary = LambdaUtils.intersection(primarySources.values(), addSecondary, Source::theSame);

        HashMap<String, Source<?>> shouldPause = new HashMap<>();
        LambdaUtils.forEach(addPrimary, source -> shouldPause.put(source.getName(), source));
        LambdaUtils.forEach(addSecondary, source -> shouldPause.put(source.getName(), source));

        LambdaUtils.forEach(oldSecondary, source -> shouldPause.remove(source.getName()));
        LambdaUtils.forEach(oldPrimary, source -> shouldPause.remove(source.getName()));

        for (String key : shouldPause.keySet()) {
            shouldPause.get(key).setEnabled(SourceControlState.PAUSED);
        }
    }

}
