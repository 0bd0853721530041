/*
 * Adapts a WorkoutSettings object to the DisplayState interface by forwarding every call to the
 * wrapped delegate. Visibility reads and writes the enabled flag, and the count reads and writes
 * the level; the wrapper keeps no state of its own.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.articles.contract.WorkoutSettings;

public class PreferencesWrapper implements DisplayState {

    private final WorkoutSettings delegate;

    public PreferencesWrapper(WorkoutSettings delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setVisible(boolean visible) {
        delegate.setEnabled(visible);
    }

    @Override
    public void setCount(int count) {
        delegate.setLevel(count);
    }

    @Override
    public int getCount() {
        return delegate.getLevel();
    }

    @Override
    public boolean isVisible() {
        return delegate.isEnabled();
    }
}
