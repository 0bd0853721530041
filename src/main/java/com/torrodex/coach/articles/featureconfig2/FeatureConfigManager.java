/*
 * Keeps one process-wide feature config, restores it at construction from a JSON string saved
 * through the SDK facade, and pushes each new config's integer state to a StateListener. The
 * constructor builds the listener before loading the cache, so loading a cached config never
 * notifies. setConfig parses, saves and notifies, while a null JSON resets to an empty config,
 * reports state 0 and clears the saved string.
 */
package com.torrodex.coach.articles.featureconfig2;

import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.instabug5.SdkFacade;
import com.torrodex.coach.articles.report2.FeatureConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class FeatureConfigManager {


    private static FeatureConfigManager INSTANCE;
    /**
     * Volatile so a config replaced by setConfig is seen by getConfig on other threads without
     * locking; it stays null until a cached or new config exists.
     */
    private volatile FeatureConfig config;
    private StateListener listener;

    private FeatureConfigManager() {
        initListener();
        loadCachedConfig();
    }

    public static synchronized FeatureConfigManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FeatureConfigManager();
        }
        return INSTANCE;
    }


    private FeatureConfig parseConfig(JSONObject config) throws JSONException {
        FeatureConfig newConfig = new FeatureConfig();
        newConfig.fromJson(config);
        return newConfig;
    }

    /**
     * Rebuilds the listener if it is missing, so notification never dereferences null.
     */
    private void notifyListener(int state) {
        if (listener == null) {
            initListener();
        }

        listener.onStateChanged(state);
    }

    /**
     * Any failure while reading or parsing is only logged, and config stays null because it is
     * assigned after parsing succeeds.
     */
    private void loadCachedConfig() {

        try {
            if (config == null) {
                // setConfig stores the config JSON through setDeviceId, so it is read back here.
                String cachedConfig = SdkFacade.getInstance().getDeviceId();
                if (cachedConfig != null) {
                    FeatureConfig newConfig = new FeatureConfig();
                    newConfig.fromJsonString(cachedConfig);
                    config = newConfig;
                }
            }
        } catch (Exception e) {
            Logger2.error("IBG-Core", e.toString(), e);
        }
    }

    private void initListener() {
        listener = new ReportStateListener(this);
    }

    public FeatureConfig getConfig() {
        return config;
    }

    public void setConfig(JSONObject config) throws JSONException {
        if (config == null) {
            this.config = new FeatureConfig();
            notifyListener(0);
            // The listener runs before the saved string is cleared.
            SdkFacade.getInstance().setDeviceId(null);

        } else {
            // If parsing throws JSONException, nothing is assigned or saved, so the previous
            // config and cache stay as they were.
            this.config = parseConfig(config);
            SdkFacade.getInstance().setDeviceId(config.toString());
            if (this.config != null)
                notifyListener(this.config.getState());
        }
    }



}
