/*
 * Config source that gets rules from the registry's tracer instance and applies JSON config by
 * passing experiments_limit on to the SdkFacade singleton.
 */
package com.torrodex.coach.articles.remoteconfig2;

import java.util.List;

import org.json.JSONObject;

import com.torrodex.coach.articles.instabug5.SdkFacade;
import com.torrodex.coach.articles.registry.InstanceRegistry;

public class RemoteConfigSource implements ConfigSource {

    private static final Object lock = new Object();

    @Override
    public List fetchRules(final float sampleRate) {
        return InstanceRegistry.getTracerInstance().getRules(sampleRate);
    }

    @Override
    public void applyConfig(final JSONObject json) {
        // A null json, or no facade instance, leaves everything unchanged.
        if (json != null) {
            // For example, {"experiments_limit":50} gives 50, while {} gives the default of 200.
            final int experimentsLimit = json.optInt("experiments_limit", 200);
            final SdkFacade facade = SdkFacade.getInstance();
            if (facade != null) {
                facade.setLocalePosition(experimentsLimit);
            }
        }
    }


}
