/*
 * Serializable holder of four notification switches, sound, vibration, badge and alert, all
 * starting true and readable only through getters.
 */
package com.torrodex.coach.articles.settings;

import java.io.Serializable;

public class ToggleSettings implements Serializable  {

    // access
    public boolean getBadge() {
        return badge;
    }

    public boolean getAlert() {
        return alert;
    }

    public boolean getVibration() {
        return vibration;
    }

    public boolean getSound() { return sound; }

    // fields
    private boolean sound = true;
    private boolean vibration = true;
    private boolean badge = true;
    private boolean alert = true;

    @Override
    public String toString() {
        // Prints the values in field order, for example "true, true, true, true" for a fresh
        // instance.
        return sound + ", " + vibration + ", " + badge + ", " + alert;
    }
}
