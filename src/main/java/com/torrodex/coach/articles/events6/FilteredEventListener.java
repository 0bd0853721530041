/*
 * Checks each event name against the owning filter's allowedEvents. On a match, it sends the name,
 * converted by EventNames.toEventsString, under the key "events" with code 2 to the filter's
 * handler. Origin, params and timestamp are ignored.
 */
package com.torrodex.coach.articles.events6;

import android.os.Bundle;

import com.torrodex.coach.articles.pb0.a.a_2;

final class FilteredEventListener implements a_2 {

    final EventFilter filter;

    public FilteredEventListener(EventFilter eventfilter) {
        filter = eventfilter;
    }

    @Override
    public final void a(String origin, String name, Bundle params, long timestampInMillis) {
        // Only events registered in the filter are reported
        if (!filter.allowedEvents.contains(name))
            ;
        else {
            Bundle message = new Bundle();
            message.putString("events", EventNames.toEventsString(name));
            EventFilter.getHandler(filter).a(2, message);
        }
    }
}
