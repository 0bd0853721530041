/*
 * Abstract serializable base holding a flag and a library State that subclasses assign through the
 * protected field.
 */
package com.torrodex.coach.articles.report2;

import com.instabug.library.model.State;

import java.io.Serializable;

public abstract class BaseAttachment implements Serializable {

    private boolean flagged = false;
    private boolean ready = false;

    protected State state;

    public State getState() {
        return this.state;
    }

    /**
     * Returns this so calls can be chained.
     */
    public BaseAttachment setFlagged(boolean flagged) {
        this.flagged = flagged;
        return this;
    }
}
