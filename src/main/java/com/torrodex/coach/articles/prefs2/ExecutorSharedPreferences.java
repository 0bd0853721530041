/*
 * Implements SharedPreferences by delegating reads, editor creation and listener changes to a
 * wrapped SharedPreferences instance, running each on the ExecutorProvider singleton instead of
 * the calling thread. Reads are wrapped in Callables passed to submitAndGet, and the primitive
 * getters fall back to the caller's default when that yields null, while contains falls back to
 * false. String and string-set reads pass stored values through CryptoUtils.decrypt only while the
 * FeatureFlagRegistry state is ENABLED. Listener changes go through execute with no result
 * awaited, and writes use the PreferencesEditor handed out by edit.
 */
package com.torrodex.coach.articles.prefs2;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.encryption.CryptoUtils;
import com.torrodex.coach.articles.exception.ExecutorProvider;
import com.torrodex.coach.articles.featureflags.FeatureFlagRegistry;
import com.torrodex.coach.articles.featureflags.FeatureState;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * SharedPreferences wrapper that runs every access through the shared ExecutorProvider.
 */
public final class ExecutorSharedPreferences implements SharedPreferences {

    /**
     * Shared factory instance; call Companion.openPreferences(context, name) to obtain a wrapper.
     */
    public static final PreferencesFactory Companion = new PreferencesFactory(null);

    /**
     * Wrapped store; every access to it below runs inside a Callable or Runnable handed to
     * ExecutorProvider, except the direct editor fallback in edit().
     */
    private final SharedPreferences preferences;

    /**
     * Rejects a null store up front with a Kotlin null-parameter exception, so later executor
     * tasks cannot fail on it.
     */
    public ExecutorSharedPreferences(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.preferences = sharedPreferences;
    }

    @Override // android.content.SharedPreferences
    public boolean contains(final String key) {
        Callable<Boolean> callable = new Callable<Boolean>() {
            @Override // java.util.concurrent.Callable
            public Boolean call() {
                SharedPreferences sharedPreferences;
                sharedPreferences = ExecutorSharedPreferences.this.preferences;
                return Boolean.valueOf(sharedPreferences.contains(key));
            }
        };
        // A null from submitAndGet is treated as absent, so contains reports false instead of
        // unboxing null.
        Boolean bool = ExecutorProvider.getInstance().submitAndGet(callable);
        if (bool == null) {
            return false;
        }
        return bool.booleanValue();
    }

    @Override // android.content.SharedPreferences
    public SharedPreferences.Editor edit() {
        // Creates the platform editor on the executor and wraps it in PreferencesEditor after
        // checking that edit() did not return null.
        PreferencesEditor editor = ExecutorProvider.getInstance().submitAndGet(new Callable<PreferencesEditor>() {
            @Override // java.util.concurrent.Callable
            public PreferencesEditor call() {
                SharedPreferences sharedPreferences;
                sharedPreferences = ExecutorSharedPreferences.this.preferences;
                SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                Intrinsics.checkNotNullExpressionValue(editorEdit, "sharedPreferences.edit()");
                return new PreferencesEditor(editorEdit);
            }
        });
        // Falls back to a direct editor when the executor gives no result.
        if (editor == null) {
            editor = new PreferencesEditor(this.preferences.edit());
        }
        return editor;
    }

    @Override // android.content.SharedPreferences
    public Map<String, ?> getAll() {
        // The map is returned as submitAndGet yields it, with no decoding of string values and no
        // null fallback, unlike the typed getters.
        return ExecutorProvider.getInstance().submitAndGet(new Callable<Map<String, ?>>() {
            @Override // java.util.concurrent.Callable
            public Map<String, ?> call() {
                SharedPreferences sharedPreferences;
                sharedPreferences = ExecutorSharedPreferences.this.preferences;
                return sharedPreferences.getAll();
            }
        });
    }

    @Override // android.content.SharedPreferences
    public boolean getBoolean(final String key, final boolean defaultValue) {
        Callable<Boolean> callable = new Callable<Boolean>() {
            @Override // java.util.concurrent.Callable
            public Boolean call() {
                SharedPreferences sharedPreferences;
                sharedPreferences = ExecutorSharedPreferences.this.preferences;
                return Boolean.valueOf(sharedPreferences.getBoolean(key, defaultValue));
            }
        };
        Boolean bool = ExecutorProvider.getInstance().submitAndGet(callable);
        // Example: getBoolean("k", true) returns true both when the key is missing and when
        // submitAndGet yields null.
        return bool == null ? defaultValue : bool.booleanValue();
    }

    @Override // android.content.SharedPreferences
    public float getFloat(final String key, final float defaultValue) {
        Callable<Float> callable = new Callable<Float>() {
            @Override // java.util.concurrent.Callable
            public Float call() {
                SharedPreferences sharedPreferences;
                sharedPreferences = ExecutorSharedPreferences.this.preferences;
                return Float.valueOf(sharedPreferences.getFloat(key, defaultValue));
            }
        };
        Float f = ExecutorProvider.getInstance().submitAndGet(callable);
        return f != null ? f.floatValue() : defaultValue;
    }

    @Override // android.content.SharedPreferences
    public int getInt(final String key, final int defaultValue) {
        Callable<Integer> callable = new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() {
                SharedPreferences sharedPreferences;
                sharedPreferences = ExecutorSharedPreferences.this.preferences;
                return Integer.valueOf(sharedPreferences.getInt(key, defaultValue));
            }
        };
        Integer num = ExecutorProvider.getInstance().submitAndGet(callable);
        // Same default fallback as getBoolean; a value stored under another type makes the
        // platform getInt throw ClassCastException inside the task.
        return num == null ? defaultValue : num.intValue();
    }

    @Override // android.content.SharedPreferences
    public long getLong(final String key, final long defaultValue) {
        Callable<Long> callable = new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() {
                SharedPreferences sharedPreferences;
                sharedPreferences = ExecutorSharedPreferences.this.preferences;
                return Long.valueOf(sharedPreferences.getLong(key, defaultValue));
            }
        };
        Long l = ExecutorProvider.getInstance().submitAndGet(callable);
        return l != null ? l.longValue() : defaultValue;
    }

    @Override // android.content.SharedPreferences
    public String getString(final String key, final String defValue) {
        Callable<String> callable = new Callable<String>() {
            @Override // java.util.concurrent.Callable
            public String call() {
                SharedPreferences sharedPreferences;
                String strA;
                sharedPreferences = ExecutorSharedPreferences.this.preferences;
                // For a missing key the platform returns defValue, which then takes the same
                // decode path as a stored value.
                String string = sharedPreferences.getString(key, defValue);
                // When enabled, stored values are decoded; undecodable ones are returned unchanged.
                return (FeatureFlagRegistry.getInstance().getState() != FeatureState.ENABLED || (strA = CryptoUtils.decrypt(string)) == null) ? string : strA;
            }
        };
        // Unlike the primitive getters there is no fallback here, so the caller receives whatever
        // submitAndGet yields, including null.
        return ExecutorProvider.getInstance().submitAndGet(callable);
    }

    @Override // android.content.SharedPreferences
    public Set<String> getStringSet(final String key, final Set<String> defValues) {
        Callable<Set<String>> callable = new Callable<Set<String>>() {
            @Override // java.util.concurrent.Callable
            public Set<String> call() {
                SharedPreferences sharedPreferences;
                sharedPreferences = ExecutorSharedPreferences.this.preferences;
                // As with getString, defValues comes back for a missing key and is then treated
                // like stored data.
                Set<String> stringSet = sharedPreferences.getStringSet(key, defValues);
                Set<String> linkedHashSet = new LinkedHashSet<>();
                // With the flag not ENABLED the platform's set is returned as it is, without
                // copying.
                if (FeatureFlagRegistry.getInstance().getState() != FeatureState.ENABLED) {
                    return stringSet;
                }
                // With the flag ENABLED a null set becomes an empty LinkedHashSet, and the copy
                // keeps the source set's iteration order.
                if (stringSet != null) {
                    for (String str : stringSet) {
                        String strA2 = CryptoUtils.decrypt(str);
                        // The decoded text replaces an element when decrypt returns non-null,
                        // otherwise the stored text is kept; elements decoding to the same text
                        // merge, so a set of 3 items can come back with 2.
                        if (strA2 != null) {
                            linkedHashSet.add(strA2);
                        } else {
                            Intrinsics.checkNotNullExpressionValue(str, "it");
                            linkedHashSet.add(str);
                        }
                    }
                }
                return linkedHashSet;
            }
        };
        return ExecutorProvider.getInstance().submitAndGet(callable);
    }

    @Override // android.content.SharedPreferences
    public void registerOnSharedPreferenceChangeListener(final SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Registration is queued with execute and not awaited, so the listener may not yet be
        // attached when this method returns.
        ExecutorProvider.getInstance().execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                SharedPreferences sharedPreferences;
                sharedPreferences = ExecutorSharedPreferences.this.preferences;
                sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
            }
        });
    }

    @Override // android.content.SharedPreferences
    public void unregisterOnSharedPreferenceChangeListener(final SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Removal is queued the same way, so the listener can still receive a callback after this
        // method returns.
        ExecutorProvider.getInstance().execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                SharedPreferences sharedPreferences;
                sharedPreferences = ExecutorSharedPreferences.this.preferences;
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
            }
        });
    }
}
