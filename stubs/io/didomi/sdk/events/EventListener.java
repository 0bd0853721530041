// Stand-in for the Didomi SDK's EventListener: the events the app listens to; each does nothing unless overridden.
package io.didomi.sdk.events;

public class EventListener {

    public void consentChanged(ConsentChangedEvent event) {
    }

    public void preferencesClickSaveChoices(PreferencesClickSaveChoicesEvent event) {
    }
}
