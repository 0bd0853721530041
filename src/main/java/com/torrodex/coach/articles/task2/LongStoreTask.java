/*
 * Deferred write of one long value under a key in KeyValueStore, performed when run is called; any
 * exception from the store propagates to the caller.
 */
package com.torrodex.coach.articles.task2;

import com.torrodex.coach.articles.store.KeyValueStore;

public class LongStoreTask implements ThrowingTask {
    private final String key;
    private final long value;

    public LongStoreTask(String str, long j) {
        this.key = str;
        this.value = j;
    }

    @Override
    public void run() throws Exception {
        KeyValueStore.putLong(this.key, this.value);
    }
}
