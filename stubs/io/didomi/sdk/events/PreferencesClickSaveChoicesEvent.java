// Stand-in for the Didomi SDK's PreferencesClickSaveChoicesEvent.
package io.didomi.sdk.events;

public class PreferencesClickSaveChoicesEvent {
}
