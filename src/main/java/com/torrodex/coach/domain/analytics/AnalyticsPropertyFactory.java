/*
 * Static builders for analytics properties. Private helpers fix the stored type for each kind of
 * value, and each public method binds a concrete key and endpoint list to one of them. Booleans
 * and dates are stored as String properties, chars as Character and ints as Integer.
 */
package com.torrodex.coach.domain.analytics;

import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;

public final class AnalyticsPropertyFactory {

    /**
     * Throws even if the constructor is reached through reflection.
     */
    private AnalyticsPropertyFactory() {
        throw new UnsupportedOperationException("Factory can't be instantiated");
    }

    private static AnalyticsProperty<String> propertyOf(String key,
                                                        String value,
                                                        List<AnalyticsEndpointType> basicEndpoints) {
        return new AnalyticsProperty<>(key, value, String.class, basicEndpoints);
    }

    private static AnalyticsProperty<String> booleanPropertyOf(String key,
                                                               boolean value,
                                                               List<AnalyticsEndpointType> basicEndpoints) {
        // The boolean becomes the text "true" or "false" and is typed String, not Boolean.
        return new AnalyticsProperty<>(key, value ? "true" : "false", String.class, basicEndpoints);
    }

    private static AnalyticsProperty<Character> charPropertyOf(String key,
                                                               char value,
                                                               List<AnalyticsEndpointType> basicEndpoints) {
        return new AnalyticsProperty<>(key, value, Character.class, basicEndpoints);
    }

    private static AnalyticsProperty<Integer> intPropertyOf(String key,
                                                            int value,
                                                            List<AnalyticsEndpointType> basicEndpoints) {
        return new AnalyticsProperty<>(key, value, Integer.class, basicEndpoints);
    }

    private static AnalyticsProperty<String> datePropertyOf(String key,
                                                            LocalDate value,
                                                            List<AnalyticsEndpointType> basicEndpoints) {
        // Formats as two-digit day, two-digit month and four-digit year, separated by slashes; a
        // null date throws when toString is called.
        return propertyOf(key, value.toString("dd/MM/yyyy"), basicEndpoints);
    }

    /**
     * Reports the count as an Integer property sent only to the FIREBASE endpoint, using the key
     * exactly as written.
     */
    public static AnalyticsProperty<?> numberOfActivitiesImported(int nbActivities) {
        return intPropertyOf("dc_nb_activties_imported", nbActivities, Collections.singletonList(AnalyticsEndpointType.FIREBASE));
    }
}
