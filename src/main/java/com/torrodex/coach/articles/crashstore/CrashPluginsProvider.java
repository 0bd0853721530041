/*
 * Initializer for CrashModule's plugin Lazy. invoke builds the six crash plugins, and because the
 * Lazy runs it only once, getPlugins keeps returning the same list holding the same plugin
 * objects.
 */
package com.torrodex.coach.articles.crashstore;

import com.torrodex.coach.articles.anrwatch.AnrWatchdog;
import com.torrodex.coach.articles.bganr.BgAnrPlugin;
import com.torrodex.coach.articles.crashcore.CoreCrashPlugin;
import com.torrodex.coach.articles.diagnostics3.DiagnosticsModule;
import com.torrodex.coach.articles.exitinfo.CrashPlugin;
import com.torrodex.coach.articles.extraplugin.ExtraCrashPlugin;
import com.torrodex.coach.articles.functions.Function0;
import com.torrodex.coach.articles.hangmonitor.HangMonitorPlugin;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class CrashPluginsProvider extends Lambda implements Function0 {

    public static final CrashPluginsProvider instance = new CrashPluginsProvider();

    CrashPluginsProvider() {
        super(0);
    }

    @Override
    public final List invoke() {

        // Plugins sit in the list in this order, so code walking getPlugins meets the core plugin
        // first and the diagnostics module last.
        return CollectionsKt.listOf(new CrashPlugin[]{new CoreCrashPlugin(), new AnrWatchdog(),
                new HangMonitorPlugin(), new ExtraCrashPlugin(), new BgAnrPlugin(), new DiagnosticsModule()});

    }
}
