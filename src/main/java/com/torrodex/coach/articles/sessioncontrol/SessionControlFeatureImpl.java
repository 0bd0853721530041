/*
 * Stores the manual session control switch in a preference that defaults to false. When remote
 * configuration flips the switch, it reconciles the running session with the new value.
 */
package com.torrodex.coach.articles.sessioncontrol;

import com.torrodex.coach.articles.delegates.BundleProperty;
import com.torrodex.coach.articles.events.EventBus;
import com.torrodex.coach.articles.flags.FeatureFlags;
import kotlin.jvm.internal.MutablePropertyReference;
import kotlin.jvm.internal.Reflection;
import com.torrodex.coach.articles.preferences.PreferenceStore;
import kotlin.reflect.KProperty;
import com.torrodex.coach.articles.session.CoreSessionManager;
import com.torrodex.coach.articles.session7.SessionStartEvent;

import org.json.JSONObject;

public final class SessionControlFeatureImpl implements SessionControlFeature {
    /**
     * Property metadata handed to the preference delegate's getValue and setValue; index 0 is its
     * only entry.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference(SessionControlFeatureImpl.class, "controlSessionManuallyEnabled", "getControlSessionManuallyEnabled()Z", 0))};
    public static final SessionControlFeatureImpl instance = new SessionControlFeatureImpl();
    private static final BundleProperty controlSessionManuallyPref = PreferenceStore.instance.preference("ibg_control_session_manually", Boolean.FALSE);

    private SessionControlFeatureImpl() {
    }

    @Override
    public boolean isEnabled() {
        return (Boolean) controlSessionManuallyPref.getValue(this, $$delegatedProperties[0]);
    }

    public final void setControlSessionManuallyEnabled(boolean z) {
        controlSessionManuallyPref.setValue(this, $$delegatedProperties[0], z);
    }

    @Override
    public void applyRemoteConfig(JSONObject jSONObject) {
        // A null config or a missing key counts as false, which turns the feature off.
        boolean z2 = jSONObject == null ? false : jSONObject.optBoolean("control_session_manually", false);
        boolean isEnabled = isEnabled();
        // The old value is read before saving so the change can be detected below.
        setControlSessionManuallyEnabled(z2);
        // Off to on with a session running: endSession now sees the saved true value and ends that
        // session.
        if (z2 != isEnabled && !isEnabled && FeatureFlags.getCurrentSession() != null) {
            ManualSessionControl.endSession();
        } else if (z2 != isEnabled && isEnabled && FeatureFlags.getCurrentSession() == null) {
            CoreSessionManager.getInstance().stopSession();
            EventBus eventBus = EventBus.instance;
            eventBus.post(new SessionStartEvent(false, 1, null));
        }
    }
}
