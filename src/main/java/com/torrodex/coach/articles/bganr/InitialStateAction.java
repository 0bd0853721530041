/*
 * Startup callback that copies the feature's enabled state into a BgAnrPlugin, and sets the ANR
 * controller to mode 3 when the plugin ends up disabled. It also logs a warning when the feature's
 * availability flag is off.
 */
package com.torrodex.coach.articles.bganr;

import com.torrodex.coach.articles.crashreport.CrashReportKt;

final class InitialStateAction extends com.torrodex.coach.articles.b51.x implements com.torrodex.coach.articles.a51.a {
    final BgAnrPlugin owner;

    InitialStateAction(BgAnrPlugin plugin) {
        super(0);
        this.owner = plugin;
    }

    /**
     * Applies the initial feature state to the plugin and warns when the feature
     * is not available for the account.
     */
    public final void initialize() {
        BgAnrDependencies bgAnrDependencies = BgAnrDependencies.INSTANCE;
        BgAnrPlugin.setEnabled(owner, bgAnrDependencies.getFeatures().isEnabled());
        CrashReportKt.logDebug("BG ANRs-> Initial state = " + BgAnrPlugin.isPluginEnabled(owner));
        // Tests the plugin's stored state, which was written just above, rather than asking the
        // feature again.
        if(!BgAnrPlugin.isPluginEnabled(owner)) {
            bgAnrDependencies.getAnrController().setMode(3);
        }
        // Checked apart from isEnabled, so the plugin can be disabled for another reason without
        // this warning appearing.
        if(!bgAnrDependencies.getFeatures().isAvailable()) {
            CrashReportKt.logWarning("Background ANR wasn't enabled as the feature seems to be disabled for your Instabug company account. Please contact support for more information.");
        }
    }

    @Override
    public Object invoke() {
        initialize();
        return com.torrodex.coach.articles.n41.l0.a;
    }
}
