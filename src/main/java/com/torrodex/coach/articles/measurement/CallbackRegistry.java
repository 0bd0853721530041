/*
 * Keeps script callbacks in two Integer-keyed TreeMaps, one for edit callbacks and one for create
 * callbacks, so each map runs in ascending key order. register picks the map by type and resolves
 * key clashes. executeAll runs every edit callback and then every create callback, all against one
 * shared wrapper of the target container.
 */
package com.torrodex.coach.articles.measurement;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public final class CallbackRegistry {
    final TreeMap editCallbacks = new TreeMap();
    final TreeMap createCallbacks = new TreeMap();

    public final void register(String str, int i, ScriptCallable callback, String callbackType) {
        TreeMap treeMap;
        if ("create".equals(callbackType)) {
            treeMap = this.createCallbacks;
        } else if ("edit".equals(callbackType)) {
            treeMap = this.editCallbacks;
        } else {
            throw new IllegalStateException("Unknown callback type: ".concat(String.valueOf(callbackType)));
        }
        // An occupied key puts the callback after the last registered key
        if (treeMap.containsKey(Integer.valueOf(i))) {
            // For example, with keys 3 and 7 present, registering at 3 stores the callback under
            // 8.
            i = ((Integer) treeMap.lastKey()).intValue() + 1;
        }
        treeMap.put(Integer.valueOf(i), callback);
    }

    public final void executeAll(Context2 context, EventContainer target) {
        EventContainerValue wrapper = new EventContainerValue(target);
        Iterator it = this.editCallbacks.keySet().iterator();
        while (it.hasNext()) {
            Integer key = (Integer) it.next();
            // A clone is taken before each edit callback so the target's event can be set back
            // afterwards.
            Event2 clone = target.getEvent().clone();
            int runCallback = runCallback(context, (ScriptCallable) this.editCallbacks.get(key), wrapper);
            // A result of 2, or any non-number result (which runCallback maps to -1), puts the
            // pre-call clone back as the event.
            if (runCallback == 2 || runCallback == -1) {
                target.setEvent(clone);
            }
        }
        Iterator it2 = this.createCallbacks.keySet().iterator();
        while (it2.hasNext()) {
            // Create callbacks run only after all edit callbacks, and their results are ignored.
            runCallback(context, (ScriptCallable) this.createCallbacks.get((Integer) it2.next()), wrapper);
        }
    }

    private static final int runCallback(Context2 context, ScriptCallable callback, ScriptValue scriptValue) {
        ScriptValue callbackResult = callback.execute(context, Collections.singletonList(scriptValue));
        if (callbackResult instanceof NumberValue) {
            return Arguments.toInt(callbackResult.numberValue());
        }
        return -1;
    }
}
