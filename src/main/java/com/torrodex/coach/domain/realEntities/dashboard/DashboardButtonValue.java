package com.torrodex.coach.domain.realEntities.dashboard;

/**
 * What the dashboard's main button shows: the elapsed seconds (NOTCH) or, during a coached
 * session, the progress through the current state, from 0 to 1 (PROGRESS).
 */
public class DashboardButtonValue {

    public enum TYPE {
        NOTCH,
        PROGRESS
    }

    private final TYPE type;
    private final Number value;

    public DashboardButtonValue(TYPE type, Number value) {
        this.type = type;
        this.value = value;
    }

    public TYPE getType() {
        return type;
    }

    public Number getValue() {
        return value;
    }
}
