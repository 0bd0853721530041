/*
 * Kinds of highlight content, each flagged as highlightable or not and ranked by
 * getHighlightLevel. The levels run from 1 for PROGRAM to 5 for SIMPLE_SESSION_GOAL and do not
 * follow declaration order.
 */
package com.torrodex.coach.articles.highlights;

public enum HighlightType  {
    PROGRAM(true),
    PROGRAM_GOAL(false),
    SIMPLE_SESSION(true),
    ADVICE(true),
    SIMPLE_SESSION_GOAL(false),
    ;

    public final boolean highlightable;

    HighlightType(boolean highlightable) {
        this.highlightable = highlightable;
    }

    public int getHighlightLevel(){
        switch(this){
            case PROGRAM:           return 1;
            case SIMPLE_SESSION:    return 2;
            case ADVICE:            return 3;
            case PROGRAM_GOAL:      return 4;
            case SIMPLE_SESSION_GOAL: return 5;
            // Every current constant has a case, so only a constant added without one reaches this
            // throw.
            default:
                throw new IllegalArgumentException("Check if type support highlights");

        }
    }
}
