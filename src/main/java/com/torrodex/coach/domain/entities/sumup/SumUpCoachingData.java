/*
 * Bundles program data with simple session data into one object. Both references are kept as
 * given, with no null check, and are never reassigned.
 */
package com.torrodex.coach.domain.entities.sumup;

public class SumUpCoachingData {

    final ProgramData programData;
    final SimpleSessionData simpleSessionData;

    public SumUpCoachingData(ProgramData programData, SimpleSessionData simpleSessionData) {
        this.programData = programData;
        this.simpleSessionData = simpleSessionData;
    }

    public ProgramData getProgramData() {
        return programData;
    }

    public SimpleSessionData getSimpleSessionData() {
        return simpleSessionData;
    }
}
