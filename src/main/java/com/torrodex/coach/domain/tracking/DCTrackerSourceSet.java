/*
 * Keeps one list of sources and the last control state set on it; replacing the list reapplies
 * that state, so sources that join later catch up. A null state, before the first change or after
 * release, applies nothing.
 */
package com.torrodex.coach.domain.tracking;

import com.torrodex.coach.domain.tracking.source.Source;
import com.torrodex.coach.domain.tracking.source.SourceControlState;
import com.torrodex.coach.domain.utils.LambdaUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DCTrackerSourceSet {

    private final static Logger log = LoggerFactory.getLogger("DCTrackerSourceSet");
    private final List<Source<?>> sources;
    private final AtomicReference<SourceControlState> state;

    public DCTrackerSourceSet() {
        sources = new LinkedList<>();
        state = new AtomicReference<>(null);
    }

    /**
     * Returns the live list, so a caller sees later replacements.
     */
    List<Source<?>> values() {
        return sources;
    }

    List<Source<?>> replaceAndGetDiff(List<Source<?>> sourceList) {
        // The diff is taken before the list is cleared, since it compares the old contents with
        // the new list.
        final List<Source<?>> diff = LambdaUtils.exclusion(sources, sourceList, Source::theSame);
        sources.clear();
        sources.addAll(sourceList);
        applyStateToSources(state, sources);
        return diff;
    }

    void release() {
        sources.clear();
        state.set(null);
    }

    void changeState(final SourceControlState controlState) {
        state.set(controlState);
        for (Source<?> source : sources) {
            try {
                // Each source is toggled on its own; one that throws is logged by name and the
                // rest still get the state.
                source.setEnabled(controlState);
            }
            catch (Exception e) {
                log.error("can't toggle {}", source.getName());
            }
        }
    }

    private static void applyStateToSources(AtomicReference<SourceControlState> state, List<Source<?>> sources) {
        final SourceControlState controlState = state.get();
        if (controlState != null) {
            for (Source<?> source : sources) {
                try {
                    source.setEnabled(controlState);
                }
                catch (Exception e) {
                    log.error("can't toggle {}", source.getName());
                }
            }
        }
    }

}
