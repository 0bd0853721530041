/*
 * Contract for a store with clear, keyless boolean, int and long puts, and loaded and empty
 * checks.
 */
package com.torrodex.coach.articles.settings4;

public interface SettingsStore {

    void clear();

    void putBoolean(boolean z);

    void putInt(int i);

    void putLong(long j);

    boolean isLoaded();

    boolean isEmpty();
}
