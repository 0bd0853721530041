/*
 * Applies the background-ANR switch from a features response: report parses the draft as JSON and,
 * when a "crashes" object holds a "bg_anr" key, passes that key's boolean to the provider. A null
 * draft, a missing "crashes" object or a missing key leaves the provider untouched. Any failure
 * while parsing is caught, then both reported as a non-fatal and logged under the "IBG-CR" tag.
 */
package com.torrodex.coach.articles.bganr;

import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.core.FeatureFlags;
import com.torrodex.coach.articles.logging.SdkLogger;
import kotlin.Unit;
import kotlin.Result;
import com.torrodex.coach.articles.reporting.Reporter;

import org.json.JSONObject;

public final class BgAnrConfigListener implements Reporter {
    /**
     * Receives the parsed flag; it is the only state this listener changes.
     */
    private final BgAnrStateProvider provider;

    public BgAnrConfigListener(BgAnrStateProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.provider = provider;
    }

    @Override
    public void flush() {
    }

    @Override
    public void report(String draft) {
        Object result;
        try {
            Result.a companion = Result.b;
            Unit unit = null;
            if (draft != null) {
                JSONObject crashes = new JSONObject(draft).optJSONObject("crashes");
                if (crashes != null) {
                    // The key must be present, so {"crashes":{}} changes nothing instead of
                    // turning the feature off.
                    if (!crashes.has("bg_anr")) {
                        crashes = null;
                    }
                    if (crashes != null) {
                        // optBoolean yields false for a value it cannot read as a boolean, so
                        // {"bg_anr":"x"} disables the feature.
                        boolean isBgAnrEnabled = crashes.optBoolean("bg_anr");
                        provider.setBgAnrEnabled(isBgAnrEnabled);
                        unit = Unit.INSTANCE;
                    }
                }
            }
            result = Result.b(unit);
        } catch (Throwable th) {
            Result.a companion2 = Result.b;
            result = Result.b(com.torrodex.coach.articles.n41.v.a(th));
        }
        // A malformed draft such as "{" lands here; its message is appended to a fixed prefix, or
        // nothing is appended when the message is null.
        Throwable error = Result.e(result);
        String str = "";
        if (error != null) {
            String message = error.getMessage();
            FeatureFlags.reportNonFatal(error, Intrinsics.stringPlus("Something went wrong while parsing BG ANRs configurations from features response", message == null ? "" : message));
        }
        Throwable error2 = Result.e(result);
        if (error2 != null) {
            String message2 = error2.getMessage();
            SdkLogger.logError("IBG-CR", Intrinsics.stringPlus("Something went wrong while parsing BG ANRs configurations from features response", message2 != null ? message2 : str), error2);
        }
    }
}
