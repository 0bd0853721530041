/*
 * Places a ProgramSession at a spot in a program, given by a week index and a session index, and
 * pairs it with a Coach value. Every field is final and set only by the constructor.
 */
package com.torrodex.coach.articles.program;

import com.torrodex.coach.articles.coaching2.Coach;

public class SessionSlot {

    private final int weekIndex;
    private final int sessionIndex;
    private final ProgramSession exercise;
    private final Coach intensity;

    public SessionSlot(int weekIndex, int sessionIndex, ProgramSession exercise, Coach intensity) {
        this.weekIndex = weekIndex;
        this.sessionIndex = sessionIndex;
        this.exercise = exercise;
        this.intensity = intensity;
    }

    public Coach getIntensity() {
        return intensity;
    }

    public int getWeekIndex() {
        return weekIndex;
    }

    public ProgramSession getExercise() {
        return exercise;
    }

    public int getSessionIndex() {
        return sessionIndex;
    }
}
