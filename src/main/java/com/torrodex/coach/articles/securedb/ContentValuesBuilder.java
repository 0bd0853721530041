/*
 * Collects column values as strings and copies the non-null ones into an Android ContentValues for
 * a database write. Values go through CryptoUtils encryption when the feature flag was ENABLED at
 * construction and the caller passes false.
 */
package com.torrodex.coach.articles.securedb;

import android.content.ContentValues;

import com.torrodex.coach.articles.encryption.CryptoUtils;
import com.torrodex.coach.articles.featureflags.FeatureFlagRegistry;
import com.torrodex.coach.articles.featureflags.FeatureState;

import java.util.HashMap;
import java.util.Map;

public class ContentValuesBuilder {
    private final HashMap<String, Object> values = new HashMap<>();
    /**
     * Read once per builder, so a later flag change does not affect values put into this instance.
     */
    private final boolean encryptionEnabled = FeatureFlagRegistry.getInstance().getState() == FeatureState.ENABLED;

    // Values are stored encrypted while encryption is enabled, unless the flag is set.
    public void putInt(String field, Integer value, boolean encrypt) {
        if (!encrypt && this.encryptionEnabled) {
            // A null value stays null on either branch, which makes toContentValues drop the
            // field.
            this.values.put(field, value == null ? null : CryptoUtils.encrypt(String.valueOf(value), 2));
        } else {
            this.values.put(field, value == null ? null : String.valueOf(value));
        }
    }

    public void putLong(String field, Long value, boolean encrypt) {
        if (!encrypt && this.encryptionEnabled) {
            this.values.put(field, value == null ? null : CryptoUtils.encrypt(String.valueOf(value), 2));
        } else {
            this.values.put(field, value == null ? null : String.valueOf(value));
        }
    }

    public void putString(String field, String value, boolean encrypt) {
        if (!encrypt && this.encryptionEnabled) {
            this.values.put(field, CryptoUtils.encrypt(value, 2));
        } else {
            this.values.put(field, value == null ? null : value);
        }
    }

    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        for (Map.Entry<String, Object> entry : this.values.entrySet()) {
            // Null entries are skipped, so the field is absent rather than set to SQL NULL; e.g.
            // putLong("id", null, true) adds no "id" key.
            if (entry.getValue() != null) {
                cv.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return cv;
    }
}
