/*
 * Holds a static table that maps each TaskState ordinal to a case number.
 */
package com.torrodex.coach.articles.executor;

public abstract class TaskStateMapping {
    // Lookup table used to switch over TaskState values
    public static final int[] $SwitchMap$com$decathlon$coach$articles$executor$TaskState;

    static {
        // The table is sized by values().length so every constant has a slot. DEQUEUED maps to 1
        // and COMPLETED to 2, and any unlisted constant would stay 0.
        int[] ordinals = new int[TaskState.values().length];
        ordinals[TaskState.DEQUEUED.ordinal()] = 1;
        ordinals[TaskState.COMPLETED.ordinal()] = 2;
        $SwitchMap$com$decathlon$coach$articles$executor$TaskState = ordinals;
    }
}
