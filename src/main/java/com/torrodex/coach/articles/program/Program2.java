/*
 * Holds a training program: a phase count, a sessions-per-week count and an ordered list of
 * ProgramWeek entries, plus a ready-made DEFAULT instance.
 */
package com.torrodex.coach.articles.program;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Program2 {

    private final int phases;
    private final int sessionsPerWeek;
    private final List<ProgramWeek> weeks;

    public static final Program2 DEFAULT;

    static {
        // DEFAULT gets two weeks, with indexes 1 and 2, and each week lists two session identifier
        // strings, matching phases and sessionsPerWeek of 2. The constructor does not check these
        // counts against the list.
        List<ProgramWeek> defaultWeeks = new ArrayList<>();
        defaultWeeks.add(new ProgramWeek(1, "Découverte", "1 - ", Arrays.asList("ef0fb9b73ffc1582aa16af149d8a62f3", "b8d5390ba311534464d8917c2c0e1663")));
        defaultWeeks.add(new ProgramWeek(2, "Tonification", "2 - ", Arrays.asList("10d119f3fe13a682a98d411563f0afaa", "c2cd439ce77a009834a3c42a76d274bc")));
        DEFAULT = new Program2(2, 2, defaultWeeks);
    }

    public Program2(int phases, int sessionsPerWeek, List<ProgramWeek> weeks) {
        this.phases = phases;
        this.sessionsPerWeek = sessionsPerWeek;
        this.weeks = weeks;
    }

    public int getPhases() {
        return phases;
    }

    public int getSessionsPerWeek() {
        return sessionsPerWeek;
    }

    public List<ProgramWeek> getWeeks() {
        return weeks;
    }
}
