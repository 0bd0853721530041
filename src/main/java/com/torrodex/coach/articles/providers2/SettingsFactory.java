/*
 * Zero-argument factory that ModuleRegistry wraps lazily, so its new SettingsImpl is built once
 * and then reused.
 */
package com.torrodex.coach.articles.providers2;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.settings.SettingsImpl;

final class SettingsFactory extends Lambda implements Function0<SettingsImpl> {
    public static final SettingsFactory INSTANCE = new SettingsFactory();

    SettingsFactory() {
        super(0);
    }

    @Override
    public final SettingsImpl invoke() {
        return new SettingsImpl();
    }
}
