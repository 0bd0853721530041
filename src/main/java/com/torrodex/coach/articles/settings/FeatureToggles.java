/*
 * Lazily created singleton that keeps named boolean feature flags in a map. When the instance is
 * built, the map is seeded with three names set to defaultValue, which is true. setFeature
 * overwrites a seeded name or adds a new one, and isFeatureEnabled reads the stored value back.
 */
package com.torrodex.coach.articles.settings;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

// Singleton (lazy initialization)
public class FeatureToggles {

    // access
    public void setFeature(String name, boolean value) {
        features.put(name, value);
    }

    @SuppressLint("ERADICATE_NULLABLE_DEREFERENCE")
    public boolean isFeatureEnabled(String name) {
        return features.get(name);
    }

    // constants
    static final String FEEDBACK = "feedback";
    static final String BUG = "bug";
    static final String QUESTION = "ask a question";

    // fields
    private boolean defaultValue = true;

    /**
     * Keys are the three constant names plus any name passed to setFeature; putting a name again
     * replaces its earlier value.
     */
    private Map<String, Boolean> features;

    private static FeatureToggles instance;

    // life
    private FeatureToggles() {
        loadDefaults();
    }

    // access
    public static FeatureToggles getInstance() {
        if(instance == null) {
            instance = new FeatureToggles();
        }
        return instance;
    }

    // setup
    private void loadDefaults() {
        features = new HashMap<>();
        // defaultValue is already true here because field initializers run before the constructor
        // body, whatever their position in the source.
        features.put(FEEDBACK, defaultValue);
        features.put(BUG, defaultValue);
        features.put(QUESTION, defaultValue);
    }
}
