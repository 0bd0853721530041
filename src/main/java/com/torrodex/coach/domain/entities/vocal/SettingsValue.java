/*
 * Pairs a vocal setting with a checked flag and an enabled flag, and gives value equality over all
 * three fields.
 */
package com.torrodex.coach.domain.entities.vocal;

import java.util.Objects;

public class SettingsValue {
    private final VocalSetting setting;
    private final boolean checked;
    private final boolean enabled;

    public SettingsValue(VocalSetting setting, boolean checked, boolean enabled) {
        this.setting = setting;
        this.checked = checked;
        this.enabled = enabled;
    }

    public VocalSetting getSetting() {
        return setting;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SettingsValue that = (SettingsValue) obj;
        // Both flags and the setting must match. The setting is compared by reference, not through
        // equals.
        return checked == that.checked && enabled == that.enabled && setting == that.setting;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, keeping hash and equality consistent when values
        // are map keys or set members.
        return Objects.hash(setting, checked, enabled);
    }

    @Override
    public String toString() {
        return "SettingsValue{"
                + "setting=" + setting
                + ", checked=" + checked
                + ", enabled=" + enabled
                + '}';
    }
}
