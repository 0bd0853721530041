/*
 * Deferred write of an int value under a string key through KeyValueStore.putInt, performed when
 * run is called.
 */
package com.torrodex.coach.articles.task2;

import com.torrodex.coach.articles.store.KeyValueStore;

public class StringStoreTask implements ThrowingTask {
    private final String key;
    private final int value;

    public StringStoreTask(String str, int i) {
        this.key = str;
        this.value = i;
    }

    @Override
    public void run() {
        KeyValueStore.putInt(this.key, this.value);
    }
}
