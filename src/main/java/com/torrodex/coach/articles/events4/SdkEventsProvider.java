/*
 * Supplies the "sdk_events" request parameter as a JSON array of stored events. buildEventsJson
 * reads all events from the registry's store, but only when the registry's filter is enabled.
 * getResult pairs the array, or an empty one when none was built, with a flag that is true exactly
 * when nothing was built.
 */
package com.torrodex.coach.articles.events4;

import com.torrodex.coach.articles.eventfilter.EventFilter;
import com.torrodex.coach.articles.events5.SdkEvent;
import com.torrodex.coach.articles.jsonresult.JsonResultSource;
import com.torrodex.coach.articles.params.HeaderParam;
import com.torrodex.coach.articles.registry.EventRegistry;
import com.torrodex.coach.articles.storage7.ArticleStore;
import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class SdkEventsProvider 
implements JsonResultSource {
    /**
     * Returns null when the filter is disabled, the store is absent, or the store holds no events.
     * Otherwise it keeps only positive counts: stored counts of 2 and 0 yield one JSON object, and
     * if every count is zero or less the result is an empty array rather than null.
     */
    private final JSONArray buildEventsJson() throws JSONException {
        JSONArray jSONArray;
        ArticleStore articleStore = this.getEventStore();
        if (!this.getEventConfig().isEnabled()) {
            articleStore = null;
        }
        if (articleStore == null) return null;
        List list = articleStore.getAll();
        if (list == null) return null;
        if (list.isEmpty()) {
            list = null;
        }
        if (list == null) return null;
        ArrayList arrayList = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (((SdkEvent)item).getCount() <= 0) continue;
            arrayList.add(item);
        }
        JSONArray jSONArray2 = jSONArray = EventJsonMapper.toJsonArray(arrayList);
        if (jSONArray != null) return jSONArray2;
        jSONArray2 = null;
        return jSONArray2;
    }

    private final EventFilter getEventConfig() {
        return EventRegistry.INSTANCE.getEventFilter();
    }

    private final ArticleStore getEventStore() {
        return EventRegistry.INSTANCE.getEventStore();
    }

    @Override
    public Pair getResult() throws JSONException {
        Pair pair;
        JSONArray jSONArray;
        String string = "sdk_events";
        // Locks on the interned "sdk_events" literal, so this section is serialized with any other
        // code that synchronizes on that same string.
        synchronized (string) {
            JSONArray array2 = this.buildEventsJson();
            if (array2 != null) {
                jSONArray = array2;
            } else {
                jSONArray = new JSONArray();
            }
            pair = TuplesKt.to(new HeaderParam<JSONArray>(string, jSONArray), array2 == null);
        }
        return pair;
    }
}
