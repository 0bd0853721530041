/*
 * Passes each keyboard visibility change straight to SettingsManager, so the stored flag follows
 * the latest reported state.
 */
package com.torrodex.coach.articles.tracking2;

import com.torrodex.coach.articles.instabug.KeyboardStateListener;
import com.torrodex.coach.articles.settings.SettingsManager;

class FlagListener implements KeyboardStateListener {

    FlagListener(ActivityLifecycleHandler handler) {
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
        SettingsManager.getInstance().setKeyboardVisible(keyboardVisible);
    }
}
