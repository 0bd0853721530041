/*
 * Reports available while MemoryUtils does not flag low memory. With no Context set, it logs a
 * message and answers false, so setContext must come first.
 */
package com.torrodex.coach.articles.memorypredicates;

import android.content.Context;

import com.torrodex.coach.articles.memory.MemoryUtils;
import com.torrodex.coach.articles.instabug.Logger2;

public class MemoryNotLowPredicate extends ContextAwarePredicate {

    @Override
    public boolean isAvailable() {
        Context context = getContext();
        if (context != null) {
            return !MemoryUtils.isLowMemory(context);
        } else {
            Logger2.log("IBG-Core", "MemoryNotLow Predicate is returning false due to a null context reference");
            return false;
        }
    }

}
