/*
 * Holds the state shared along one navigation route in six keepers, one per CoachingBundle field.
 * Instead of clearing a slot, each release method publishes a sentinel: an empty PrimitiveWrapper
 * for the brand, an empty list for the subgoals, -1 for the child program id and the EMPTY string
 * for the three ids. Setters publish a value, and most getters read the keeper's Single and filter
 * the sentinel out, so an unset slot ends in a NoSuchElementException error instead of emitting
 * the sentinel. snapshot copies the current values into a CoachingBundle and restore publishes a
 * bundle's non-null fields back, which CoachingBundleProvider uses to save and rebuild every
 * route.
 */
package com.torrodex.coach.domain.coaching;

import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.coaching.program.GenericKeeper;
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal;
import com.torrodex.coach.domain.entities.coaching.program.ProgramIdsBundle;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CoachingBundleInteractor {
    /**
     * Sentinel for the three string ids; the getters compare with equals, so a real id equal to
     * this text would read as unset.
     */
    private static final String EMPTY = "CoachingBundleInteractor reset constant string, use to \"release\" subject";
    private static final Logger log = LoggerFactory.getLogger("CoachingBundleInteractor");

    /**
     * Wrapping lets releaseBrand publish PrimitiveWrapper.empty() as the unset value, which
     * getBrand then filters out.
     */
    private final GenericKeeper<PrimitiveWrapper<DCBrand>> brandKeeper = new GenericKeeper<>();
    private final GenericKeeper<List<ProgramGoal>> subgoalsKeeper = new GenericKeeper<>();
    /**
     * Backs the subgoalId field of CoachingBundle; -1 marks it as unset.
     */
    private final GenericKeeper<Integer> childProgramIdIdKeeper = new GenericKeeper<>();
    private final GenericKeeper<String> programIdKeeper = new GenericKeeper<>();
    private final GenericKeeper<String> programSessionIdKeeper = new GenericKeeper<>();
    private final GenericKeeper<String> simpleSessionIdKeeper = new GenericKeeper<>();

    /**
     * Package-private, so instances are created by CoachingBundleProvider or within this package;
     * calling release first gives every keeper its sentinel before any getter or hasProgramId
     * reads it.
     */
    CoachingBundleInteractor() {
        release();
    }

    /**
     * An empty wrapper is dropped by the filter, and the empty Maybe becomes a Single that fails
     * with NoSuchElementException, so callers get an error rather than null when no brand is set.
     */
    public Single<DCBrand> getBrand() {
        return brandKeeper.get()
                .filter(PrimitiveWrapper::isNotEmpty)
                .map(PrimitiveWrapper::getValue)
                .toSingle();
    }

    public void setBrand(DCBrand brand) {
        log.trace("setBrand({})", brand);
        brandKeeper.publish(PrimitiveWrapper.of(brand));
    }

    /**
     * Not filtered: after releaseSubgoals this emits an empty list instead of failing.
     */
    public Single<List<ProgramGoal>> getSubgoals() {
        return subgoalsKeeper.get();
    }

    public void setSubgoals(List<ProgramGoal> subgoals) {
        log.trace("setSubgoals({})", subgoals);
        subgoalsKeeper.publish(subgoals);
    }

    /**
     * For example, after releaseChildProgramId the keeper holds -1, the filter drops it and the
     * Single fails with NoSuchElementException.
     */
    public Single<Integer> getChildProgramId() {
        return childProgramIdIdKeeper.get().filter(ch -> ch != -1).toSingle();
    }

    public void setChildProgramId(Integer childProgramId) {
        log.trace("setChildProgramId({})", childProgramId);
        childProgramIdIdKeeper.publish(childProgramId);
    }

    public Single<String> getProgramId() {
        return programIdKeeper.get().filter(pId -> !pId.equals(EMPTY)).toSingle();
    }

    public void setProgramId(String programId) {
        log.trace("setProgramId({})", programId);
        programIdKeeper.publish(programId);
    }

    /**
     * Emits false while the EMPTY sentinel is held and true for any other id, without failing the
     * way getProgramId does.
     */
    public Single<Boolean> hasProgramId() {
        return programIdKeeper.get().map(pId -> !pId.equals(EMPTY));
    }

    public Single<String> getProgramSessionId() {
        return programSessionIdKeeper.get().filter(pSId -> !pSId.equals(EMPTY)).toSingle();
    }

    public void setProgramSessionId(String programSessionId) {
        log.trace("setProgramSessionId({})", programSessionId);
        programSessionIdKeeper.publish(programSessionId);
    }

    public Single<Boolean> hasProgramSessionId() {
        return programSessionIdKeeper.get().map(pId -> !pId.equals(EMPTY));
    }

    /**
     * Succeeds only when both ids are set; if either getter fails with NoSuchElementException, the
     * zipped Single fails too.
     */
    public Single<ProgramIdsBundle> getProgramAndSessionId() {
        return Single.zip(
                getProgramId(),
                getProgramSessionId(),
                ProgramIdsBundle::new);
    }

    public Single<String> getSimpleSessionId() {
        return simpleSessionIdKeeper.get().filter(pSId -> !pSId.equals(EMPTY)).toSingle();
    }

    public void setSimpleSessionId(String simpleSessionId) {
        log.trace("setSimpleSessionId({})", simpleSessionId);
        simpleSessionIdKeeper.publish(simpleSessionId);
    }

    /**
     * The brand is read when this method is called, and a missing or empty one throws
     * NoSuchElementException at once instead of returning a failing Single. The child program id
     * is read only when the Single is subscribed and is not filtered, so the pair can carry -1.
     */
    public Single<Pair<DCBrand, Integer>> getProgramsCatalog() {
        PrimitiveWrapper<DCBrand> localBrand = brandKeeper.current();

        if (localBrand == null || localBrand.isEmpty()) {
            throw new NoSuchElementException();
        }

        return Single.fromCallable(
                () -> new Pair<>(localBrand.getValue(), childProgramIdIdKeeper.current())
        );

    }

    public void releaseBrand() {
        log.trace("releaseBrand()");
        brandKeeper.publish(PrimitiveWrapper.empty());
    }

    public void releaseSubgoals() {
        log.trace("releaseSubgoals()");
        subgoalsKeeper.publish(Collections.emptyList());
    }

    public void releaseChildProgramId() {
        log.trace("releaseChildProgramId()");
        childProgramIdIdKeeper.publish(-1);
    }

    public void releaseProgramId() {
        log.trace("releaseProgramId()");
        programIdKeeper.publish(EMPTY);
        // Releasing the program also resets its session id, so the previous program's session id
        // does not outlive it.
        releaseProgramSessionId();
    }

    public void releaseProgramSessionId() {
        log.trace("releaseProgramSessionId()");
        programSessionIdKeeper.publish(EMPTY);
    }

    public void releaseSimpleSessionId() {
        log.trace("releaseSimpleSessionId()");
        simpleSessionIdKeeper.publish(EMPTY);
    }

    public void release() {
        log.trace("release()");
        releaseBrand();
        releaseSubgoals();
        releaseChildProgramId();
        releaseProgramId();
        releaseProgramSessionId();
        releaseSimpleSessionId();
    }

    /**
     * Copies each keeper's current value with sentinels kept: after release the bundle holds an
     * empty subgoal list, -1 as subgoalId and EMPTY for the three ids. requireNonNull throws
     * NullPointerException if the brand keeper holds no wrapper at all; an empty wrapper passes
     * and its value is taken as it is.
     */
    public CoachingBundle snapshot() {
        DCBrand brand = Objects.requireNonNull(brandKeeper.current()).getValue();
        List<ProgramGoal> subgoals = subgoalsKeeper.current();
        Integer subgoalId = childProgramIdIdKeeper.current();
        String programId = programIdKeeper.current();
        String programSessionId = programSessionIdKeeper.current();
        String simpleSessionId = simpleSessionIdKeeper.current();
        return new CoachingBundle(brand, subgoals, subgoalId, programId, programSessionId, simpleSessionId);
    }

    /**
     * A null field leaves that keeper's current value in place, so restoring a bundle whose
     * programId is null keeps the program id already held. Sentinels saved by snapshot are
     * published back unchanged, so released slots stay released after a round trip.
     */
    public void restore(CoachingBundle coachingBundle) {
        if (coachingBundle.getBrand() != null) {
            brandKeeper.publish(PrimitiveWrapper.of(coachingBundle.getBrand()));
        }

        if (coachingBundle.getSubgoals() != null) {
            subgoalsKeeper.publish(coachingBundle.getSubgoals());
        }

        if (coachingBundle.getSubgoalId() != null) {
            childProgramIdIdKeeper.publish(coachingBundle.getSubgoalId());
        }

        if (coachingBundle.getProgramId() != null) {
            programIdKeeper.publish(coachingBundle.getProgramId());
        }

        if (coachingBundle.getProgramSessionId() != null) {
            programSessionIdKeeper.publish(coachingBundle.getProgramSessionId());
        }

        if (coachingBundle.getSimpleSessionId() != null) {
            simpleSessionIdKeeper.publish(coachingBundle.getSimpleSessionId());
        }
    }
}
