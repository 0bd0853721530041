/*
 * Immutable, serializable value holding one route's coaching context: a brand, a list of program
 * goals, a subgoal id and three string ids. CoachingBundleInteractor fills it from its keepers'
 * current values in snapshot and reads it back in restore, so a field may hold a release sentinel
 * (-1, an empty list or the interactor's EMPTY string) or be null. equals and hashCode cover all
 * six fields, so two snapshots compare as whole values.
 */
package com.torrodex.coach.domain.coaching;

import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class CoachingBundle implements Serializable {
    private final DCBrand brand;
    private final List<ProgramGoal> subgoals;
    private final Integer subgoalId;
    private final String programId;
    private final String programSessionId;
    private final String simpleSessionId;

    public CoachingBundle(DCBrand brand,
                          List<ProgramGoal> subgoals,
                          Integer subgoalId,
                          String programId,
                          String programSessionId,
                          String simpleSessionId) {
        this.brand = brand;
        // The list reference is stored as passed, so later changes made through another reference
        // to the same list show up in getSubgoals, equals and hashCode.
        this.subgoals = subgoals;
        this.subgoalId = subgoalId;
        this.programId = programId;
        this.programSessionId = programSessionId;
        this.simpleSessionId = simpleSessionId;
    }

    public DCBrand getBrand() {
        return brand;
    }

    public List<ProgramGoal> getSubgoals() {
        return subgoals;
    }

    public Integer getSubgoalId() {
        return subgoalId;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramSessionId() {
        return programSessionId;
    }

    public String getSimpleSessionId() {
        return simpleSessionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CoachingBundle bundle = (CoachingBundle) o;
        // Brands are compared by identity, which is exact for enum constants; the other fields go
        // through Objects.equals, so two nulls count as equal.
        return brand == bundle.brand &&
                Objects.equals(subgoals, bundle.subgoals) &&
                Objects.equals(subgoalId, bundle.subgoalId) &&
                Objects.equals(programId, bundle.programId) &&
                Objects.equals(programSessionId, bundle.programSessionId) &&
                Objects.equals(simpleSessionId, bundle.simpleSessionId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(brand, subgoals, subgoalId, programId, programSessionId, simpleSessionId);
    }
}
