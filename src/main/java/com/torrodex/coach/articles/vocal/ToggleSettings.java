/*
 * Holds two flags, voice and vibration. Both are true when built with the no-argument constructor,
 * and the class has no setters, so the values fixed at construction stay.
 */
package com.torrodex.coach.articles.vocal;

public class ToggleSettings {
    // enabling/disabling voice: default is enabled
    private boolean voiceEnabled = true;
    public boolean getVoiceEnabled() { return voiceEnabled; }


    // enabling/disabling vibration: default is enabled
    private boolean vibrationEnabled = true;
    public boolean getVibrationEnabled() { return vibrationEnabled; }

    public ToggleSettings() {}

    public ToggleSettings(boolean voiceEnabled, boolean vibrationEnabled) {
        this.voiceEnabled = voiceEnabled;
        this.vibrationEnabled = vibrationEnabled;
    }

}
