/*
 * Immutable pairing of a VocalSetting with two flags, checked and enabled. equals and hashCode
 * both cover all three fields, so instances behave as values in sets and maps.
 */
package com.torrodex.coach.articles.vocal;

import com.torrodex.coach.domain.entities.vocal.VocalSetting;

import java.util.Objects;

public class SettingValue {
    private final VocalSetting setting;
    private final boolean checked;
    private final boolean enabled;

    /**
     * The value argument becomes the checked flag.
     */
    public SettingValue(VocalSetting setting, boolean value, boolean enabled) {
        this.setting = setting;
        this.checked = value;
        this.enabled = enabled;
    }

    public VocalSetting getSetting() {
        return setting;
    }

    public boolean getChecked() {
        return checked;
    }

    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass instead of instanceof, so an instance of a subclass never equals a plain
        // SettingValue. The setting is compared with ==.
        if (o == null || getClass() != o.getClass()) return false;
        SettingValue that = (SettingValue) o;
        return checked == that.checked &&
                enabled == that.enabled &&
                setting == that.setting;
    }

    @Override
    public int hashCode() {
        return Objects.hash(setting, checked, enabled);
    }

    @Override
    public String toString() {
        // The label printed here is SettingsValue, not the class name.
        return "SettingsValue{" +
                "setting=" + setting +
                ", checked=" + checked +
                ", enabled=" + enabled +
                '}';
    }
}
