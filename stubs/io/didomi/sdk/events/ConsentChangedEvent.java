// Stand-in for the Didomi SDK's ConsentChangedEvent.
package io.didomi.sdk.events;

public class ConsentChangedEvent {
}
