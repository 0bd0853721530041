/*
 * Mutable holder that pairs a string key with an Android Bundle, both set through setters after
 * construction.
 */
package com.torrodex.coach.articles.events;

import android.os.Bundle;

public class EventPayload {

    private String key;

    private Bundle bundle;

    public void setKey(String key) {
        this.key = key;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

}
