/*
 * Carries two lists of sport field types, one for optional and one for additional values, set once
 * at construction and read through getters; toString prints both.
 */
package com.torrodex.coach.domain.manual_session.model;

import com.torrodex.coach.domain.entities.sport.SportFieldType;

import java.util.List;

public class ManualFieldsConfig {

    /**
     * Both lists are kept as passed, not copied, so later changes the caller makes to them show
     * through the getters.
     */
    public ManualFieldsConfig(List<SportFieldType> optionalValues, List<SportFieldType> additionalValues) {
        this.optionalValues = optionalValues;
        this.additionalValues = additionalValues;
    }

    private final List<SportFieldType> optionalValues;
    private final List<SportFieldType> additionalValues;

    public List<SportFieldType> getOptionalValues() {
        return optionalValues;
    }

    public List<SportFieldType> getAdditionalValues() {
        return additionalValues;
    }

    @Override
    public String toString() {
        return "ManualFieldsConfig{" +
                "optionalValues=" + optionalValues +
                ", additionalValues=" + additionalValues +
                '}';
    }
}
