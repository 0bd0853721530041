/*
 * Persists fatal-hangs availability and sensitivity through two delegate stores obtained from
 * vq0.d, each bound to one sq0.f key. Every getter and setter passes this object and the matching
 * KProperty from $$delegatedProperties to the store's b to read or j to write. Being enabled
 * additionally requires br0.a.a() to be true.
 */
package com.torrodex.coach.articles.fatalhangs;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import com.torrodex.coach.articles.sq0.f;

public final class FatalHangsSettingsImpl implements FatalHangsSettings {
    /**
     * Index 0 describes isFatalHangsAvailable and index 1 describes fatalHangsSensitivity. The
     * accessors below use these fixed indices, so the array order must stay as it is.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.f(new MutablePropertyReference1Impl(FatalHangsSettingsImpl.class, "isFatalHangsAvailable", "isFatalHangsAvailable()Z", 0)), Reflection.f(new MutablePropertyReference1Impl(FatalHangsSettingsImpl.class, "fatalHangsSensitivity", "getFatalHangsSensitivity()J", 0))};
    private final com.torrodex.coach.articles.ru0.a availableStore;
    private final com.torrodex.coach.articles.ru0.a sensitivityStore;

    public FatalHangsSettingsImpl() {
        com.torrodex.coach.articles.vq0.d preferences = com.torrodex.coach.articles.vq0.d.a_6;
        f keys = f.a;
        // Each store is tied to one key. Swapping d() and e() would save availability under the
        // sensitivity key.
        this.availableStore = preferences.d(keys.d());
        this.sensitivityStore = preferences.d(keys.e());
    }

    @Override
    public void setFatalHangsAvailable(boolean available) {
        KProperty property = $$delegatedProperties[0];
        this.availableStore.j(this, property, available);
    }

    @Override
    public boolean isFatalHangsEnabled() {
        // br0.a.a() is checked first, and when it is false the stored flag is not read at all.
        return com.torrodex.coach.articles.br0.a.a() && this.isFatalHangsAvailable();
    }

    public boolean isFatalHangsAvailable() {
        // The store returns an Object, which is cast to Boolean and then auto-unboxed.
        return (Boolean) this.availableStore.b(this, $$delegatedProperties[0]);
    }

    @Override
    public long getFatalHangsSensitivity2() {
        // The value is read as a Number and converted, so any numeric type the store returns
        // becomes a long.
        return ((Number) this.sensitivityStore.b(this, $$delegatedProperties[1])).longValue();
    }

    @Override
    public void setFatalHangsSensitivity(long sensitivity) {
        KProperty property = $$delegatedProperties[1];
        this.sensitivityStore.j(this, property, sensitivity);
    }
}
