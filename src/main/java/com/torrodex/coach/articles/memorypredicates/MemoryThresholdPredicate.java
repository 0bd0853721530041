/*
 * Gives subclasses hasEnoughMemory, which compares a requested amount with MemoryUtils'
 * available-memory figure for the stored Context. Without a Context, it logs a message and answers
 * false.
 */
package com.torrodex.coach.articles.memorypredicates;

import android.content.Context;

import com.torrodex.coach.articles.memory.MemoryUtils;
import com.torrodex.coach.articles.instabug.Logger2;

public abstract class MemoryThresholdPredicate extends ContextAwarePredicate {

    protected boolean hasEnoughMemory(long memory) {
        Context context = getContext();
        if (context != null) {
            // Strict comparison: a request of 500 passes only when 501 or more is available, so an
            // equal amount fails.
            return memory < MemoryUtils.getAvailableMemory(context);
        } else {
            Logger2.log("MemoryAvailablePredicate", "isMemoryAvailable is returning false due to a null context reference");
            return false;
        }
    }

}
