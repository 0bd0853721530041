// Stand-in for the Batch SDK's user data editor: changes take effect on save().
package com.batch.android;

import java.util.HashMap;
import java.util.Map;

public class BatchUserDataEditor {

    private boolean identifierSet;
    private String identifier;
    private boolean languageSet;
    private String language;
    private final Map<String, String> attributes = new HashMap<>();

    BatchUserDataEditor() {
    }

    public BatchUserDataEditor setIdentifier(String identifier) {
        this.identifier = identifier;
        identifierSet = true;
        return this;
    }

    public BatchUserDataEditor setLanguage(String language) {
        this.language = language;
        languageSet = true;
        return this;
    }

    public BatchUserDataEditor setAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    /**
     * Applies only the identifier and language; Batch also saves the attributes, which this stub
     * drops.
     */
    public void save() {
        if (identifierSet) {
            Batch.User.identifier = identifier;
        }
        if (languageSet) {
            Batch.User.language = language;
        }
    }
}
