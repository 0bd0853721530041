/*
 * Copies a raw attribute map into a new HashMap, keeping only entries whose key does not give 1
 * from AnalyticsReporter.loadIntSetting and whose key and value pass UserAttributeValidator's
 * length limit. A null map gives an empty result, and apply exposes the filter as a Transformer2.
 */
package com.torrodex.coach.articles.attributes;

import com.torrodex.coach.articles.reporting2.AnalyticsReporter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class AttributeFilter implements Transformer2 {
    public HashMap filterAttributes(HashMap attributesMap) {
        HashMap hashMap = new HashMap();
        if (attributesMap != null) {
            for (Map.Entry entry : (Set<Map.Entry>) attributesMap.entrySet()) {
                if (AnalyticsReporter.loadIntSetting((String) entry.getKey()) != 1 && UserAttributeValidator.isValidKeyValue((String) entry.getKey(), (String) entry.getValue())) {
                    hashMap.put((String) entry.getKey(), (String) entry.getValue());
                }
            }
        }
        return hashMap;
    }

    @Override
    public Object apply(Object value) {
        return filterAttributes((HashMap) value);
    }
}
