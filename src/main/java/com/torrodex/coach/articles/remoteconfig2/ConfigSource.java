package com.torrodex.coach.articles.remoteconfig2;

import java.util.List;

import org.json.JSONObject;

public interface ConfigSource {
    /**
     * Returns the rules for the given sample rate, as an untyped list.
     */
    List fetchRules(final float sampleRate);

    /**
     * Applies additional configuration provided in json.
     *
     * @param json config json object, may be null.
     */
    void applyConfig(JSONObject json);
}
