/*
 * Keeps an ANR on/off setting in a key-value store and reports whether ANR is available. The store
 * comes from CrashModule and is keyed by a Kotlin property reference built once in the static
 * block. isAnrAvailable2 needs three things true: platform support, a session flag and the stored
 * value.
 */
package com.torrodex.coach.articles.anr;

import com.torrodex.coach.articles.crashstore.CrashModule;
import com.torrodex.decathlonlogin.Environment;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import com.torrodex.coach.articles.platform.PlatformCheck;
import com.torrodex.coach.articles.prefs2.PreferenceProperty;

public final class AnrPreference implements AnrToggle {
    static final KProperty[]            properties;
    /**
     * Starts true and nothing here changes it, so it blocks ANR only if changed elsewhere.
     */
    private      boolean                anrAvailable = true;
    private final PreferenceProperty    store;

    @Override
    public void setAnrAvailable(boolean value) {
        // Writes only the stored value under the "isAnrAvailable" property key; the session flag
        // is unchanged.
        store.setValue(this, properties[0], value);
    }

    public boolean isSessionAnrEnabled() {
        return anrAvailable;
    }

    public boolean isStoredAnrAvailable() {
        // The store's value is unboxed as a Boolean, so a null value would throw a
        // NullPointerException here.
        return ((Boolean)store.getValue(this, properties[0])).booleanValue();
    }

    @Override
    public boolean isAnrAvailable2() {
       // Non-short-circuit & evaluates all three checks, so the store is read even when the
       // platform is unsupported.
       return (PlatformCheck.isSupported() & isSessionAnrEnabled() & isStoredAnrAvailable());
    }

    static{
        KProperty[] props = new KProperty[1];
        // This property reference is the key the store uses for every read and write.
        props[0]=Reflection.mutableProperty1(new MutablePropertyReference1Impl(AnrPreference.class, "isAnrAvailable", "isAnrAvailable()Z", 0));
        properties = props;
    }

    {
        store = CrashModule.instance.createKeyValue(Environment.Companion.get());
    }

}
