/*
 * Per-Uri cache of string flags loaded from a content provider as key/value rows. getInstance
 * keeps one instance per Uri in a static registry, and each instance registers a content observer
 * when it is built. getFlags loads all rows lazily under double-checked locking and falls back to
 * an empty map when loading fails. invalidate drops the cached map so the next getFlags reloads
 * it, runs onChange, then notifies listeners. clearInstances unregisters every observer and
 * empties the registry.
 */
package com.torrodex.coach.articles.measurement;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;

import com.torrodex.coach.articles.collection.ArrayBackedMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConfigFlagCache implements FlagStore
{
    // Map<Uri, ConfigFlagCache>
    private static final Map instances = new ArrayBackedMap();
    /**
     * Column order matters: getFlags reads index 0 as the key and index 1 as the value.
     */
    public static final String[] PROJECTION_COLUMNS = new String[]{"key", "value"};
    private final ContentResolver resolver;
    private final Uri uri;
    private final Runnable onChange;
    private final ContentObserver observer = new SettingsObserver(this, null);
    private final Object lock = new Object();
    /**
     * Null means not loaded yet, invalidated, or the last load failed. It is volatile so the
     * unlocked first read in getFlags sees a map published by another thread.
     */
    private volatile Map flagValues;
    /**
     * Notified by invalidate while holding this instance's monitor.
     */
    private final List listeners = new ArrayList();

    /**
     * The getClass calls reject a null resolver or uri with NullPointerException before the
     * observer is registered. The false argument limits observation to this exact uri, not its
     * descendants.
     */
    private ConfigFlagCache(ContentResolver contentResolver, Uri uri, Runnable onChange) {
        contentResolver.getClass();
        uri.getClass();
        this.resolver = contentResolver;
        this.uri = uri;
        this.onChange = onChange;
        contentResolver.registerContentObserver(uri, false, this.observer);
    }

    /**
     * A later call for the same uri returns the cached instance, and its resolver and onChange are
     * ignored. It returns null when registering the observer throws SecurityException.
     */
    public static ConfigFlagCache getInstance(ContentResolver contentResolver, Uri uri, Runnable onChange) {
        synchronized (ConfigFlagCache.class) {
            Map map = instances;
            ConfigFlagCache instance = (ConfigFlagCache)map.get(uri);
            if (instance == null) {
                try {
                    instance = new ConfigFlagCache(contentResolver, uri, onChange);
                } catch (SecurityException e) {
                    return null;
                }
                try {
                    map.put(uri, instance);
                } catch (SecurityException e) {
                    // the instance is still usable without being cached
                }
            }
            return instance;
        }

    }

    static synchronized void clearInstances() {
        for (ConfigFlagCache instance : (Collection<ConfigFlagCache>) instances.values()) {
            instance.resolver.unregisterContentObserver(instance.observer);
        }
        instances.clear();
    }

    @Override
    public final Object getValue(String name) {
        // An absent name gives null.
        return (String)this.getFlags().get(name);
    }

    public final Map getFlags() {
        Map flagValues = this.flagValues;
        // The second read under the lock lets only the first waiting thread query the provider;
        // later threads reuse its result.
        if (flagValues == null) {
            Object lock = this.lock;
            synchronized (lock) {
                flagValues = this.flagValues;
                if (flagValues == null) {
                    // Allows disk reads on this thread for the provider query; the previous policy
                    // is restored in finally.
                    StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();

                    Map callable;
                    try {
                        callable = (Map) CallingIdentityHelper.invokeWithClearedIdentity(
                                () -> {
                                    Cursor cursor = resolver.query(uri,
                                            ConfigFlagCache.PROJECTION_COLUMNS, null,
                                            null, null);

                                    if (cursor == null) {
                                        return Collections.emptyMap();
                                    }

                                    Map map;
                                    try {
                                        int count = cursor.getCount();
                                        // With no rows, the shared empty map is returned. Up to
                                        // 256 rows use an ArrayBackedMap sized to the count.
                                        // Larger results use a HashMap with load factor 1.0, so
                                        // 300 rows get HashMap(300, 1.0f), whose capacity rounds
                                        // up to 512 and holds them without rehashing.
                                        if (count == 0) {
                                            return Collections.emptyMap();
                                        }
                                        if (count <= 256) {
                                            map = new ArrayBackedMap(count);
                                        } else {
                                            map = new HashMap(count, 1.0f);
                                        }

                                        while (cursor.moveToNext()) {
                                            // For a duplicate key, the later row overwrites the
                                            // earlier one.
                                            map.put(cursor.getString(0), cursor.getString(1));
                                        }
                                    } finally {
                                        cursor.close();
                                    }
                                    return map;
                                });
                    } catch (SecurityException | SQLiteException | IllegalStateException e1) {
                        Log.e("ConfigurationContentLdr",
                                "PhenotypeFlag unable to load ContentProvider, using default values");
                        callable = null;
                    } finally {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }

                    this.flagValues = flagValues = callable;
                }
            }
        }
        if (flagValues == null) {
            flagValues = Collections.emptyMap();
        }
        return (Map) flagValues;
    }

    /**
     * onChange runs while holding the lock, so a concurrent getFlags waits until it finishes
     * before reloading. Listeners run afterwards under the instance monitor instead.
     */
    public final void invalidate() {
        synchronized (this.lock) {
            this.flagValues = null;
            this.onChange.run();
        }
        synchronized (this) {
            for (FlagChangeListener listener : (List<FlagChangeListener>) this.listeners) {
                listener.onFlagsChanged();
            }
        }
    }
}
