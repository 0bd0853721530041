// Stand-in for the Didomi SDK's Didomi (not served by Maven Central): ready once initialized; as on a fresh install no consent has been given, so consent is still to be collected and no vendor has it. Its notice and its preferences are plain two-button dialogs (agree or disagree to all) that store the choice and tell the listeners, as the SDK's do.
package io.didomi.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

import java.util.ArrayList;
import java.util.List;

public class Didomi {

    private static final Didomi INSTANCE = new Didomi();

    private final List<DidomiCallable<Exception>> pending = new ArrayList<>();
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean ready;
    /** The user's choice for every vendor and purpose; null while none is given. */
    private Boolean consent;

    public static Didomi getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isInitialized() {
        return ready;
    }

    public void initialize(Application application, String apiKey, String localConfigurationPath,
                           String remoteConfigurationUrl, String providerId, boolean disableDidomiRemoteConfig,
                           String languageCode, String noticeId) throws Exception {
        initialize(application, new DidomiInitializeParameters(apiKey, localConfigurationPath,
                remoteConfigurationUrl, providerId, disableDidomiRemoteConfig, languageCode, noticeId));
    }

    public void initialize(Application application, DidomiInitializeParameters parameters) throws Exception {
        if (application == null || parameters.apiKey == null) {
            throw new IllegalArgumentException("Didomi needs an Application and an API key");
        }
        List<DidomiCallable<Exception>> toRun;
        synchronized (this) {
            ready = true;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (DidomiCallable<Exception> callable : toRun) {
            callable.call();
        }
    }

    /** Runs the callable now if the SDK is ready, or when it becomes ready. */
    public void onReady(DidomiCallable<Exception> callable) throws Exception {
        synchronized (this) {
            if (!ready) {
                pending.add(callable);
                return;
            }
        }
        callable.call();
    }

    public synchronized void addEventListener(EventListener listener) {
        listeners.add(listener);
    }

    public boolean isUserConsentStatusPartial() {
        return false;
    }

    public synchronized boolean shouldConsentBeCollected() {
        return consent == null;
    }

    public synchronized Boolean getUserConsentStatusForVendorAndRequiredPurposes(String vendorId) {
        return Boolean.TRUE.equals(consent);
    }

    /** Forgets the user's choice. */
    public synchronized void reset() {
        consent = null;
    }

    /** The notice, while consent is to be collected: the user agrees or disagrees to all, and the listeners hear of the changed consent. */
    public void showNotice(Activity activity) {
        if (!shouldConsentBeCollected()) return;
        new AlertDialog.Builder(activity)
                .setMessage("Consent notice")
                .setPositiveButton("Agree to all", (dialog, which) -> save(true, false))
                .setNegativeButton("Disagree to all", (dialog, which) -> save(false, false))
                .show();
    }

    public void showPreferences(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Consent preferences")
                .setPositiveButton("Agree to all", (dialog, which) -> save(true, true))
                .setNegativeButton("Disagree to all", (dialog, which) -> save(false, true))
                .show();
    }

    /** Stores the choice; the listeners hear of a changed consent, then of the save when it came from the preferences. */
    private void save(boolean given, boolean fromPreferences) {
        List<EventListener> toTell;
        boolean changed;
        synchronized (this) {
            changed = !Boolean.valueOf(given).equals(consent);
            consent = given;
            toTell = new ArrayList<>(listeners);
        }
        for (EventListener listener : toTell) {
            if (changed) listener.consentChanged(new ConsentChangedEvent());
            if (fromPreferences) listener.preferencesClickSaveChoices(new PreferencesClickSaveChoicesEvent());
        }
    }
}
