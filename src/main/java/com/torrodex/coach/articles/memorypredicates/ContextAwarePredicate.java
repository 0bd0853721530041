/*
 * Gives availability predicates a Context slot that subclasses read in isAvailable. It stays null
 * until setContext is called.
 */
package com.torrodex.coach.articles.memorypredicates;

import android.content.Context;

public abstract class ContextAwarePredicate {

    private Context context;

    public abstract boolean isAvailable();

    Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
