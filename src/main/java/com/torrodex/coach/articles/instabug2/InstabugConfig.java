/*
 * Holds two Instabug API host names, read once from the instabug_config raw resource when the
 * class initializes. The static block parses that file as JSON and keeps the instabug-domain and
 * apm-domain values only if they are non-blank. The getters fall back to fixed public hosts
 * whenever no value was kept. Both fields are written only in the static block.
 */
package com.torrodex.coach.articles.instabug2;

import android.content.Context;
import android.content.res.Resources;

import com.torrodex.coach.articles.appcontext.AppContextHolder;
import kotlin.collections.CollectionsKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;
import com.instabug.library.R;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

import org.json.JSONObject;

public final class InstabugConfig {
    /**
     * This is declared before the static block, which runs later in text order and needs this
     * instance to read the file.
     */
    public static final InstabugConfig INSTANCE = new InstabugConfig();
    private static String instabugDomain;
    private static String apmDomain;

    private InstabugConfig() {}

    private JSONObject readConfigJson() {
        Context context = AppContextHolder.getAppContext();
        // With no app context at class initialization, nothing is read and both getters return
        // their defaults.
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                InputStream inputStream = resources.openRawResource(R.raw.instabug_config);
                if (inputStream != null) {
                    Charset charset = Charset.forName("UTF-8");
                    // The lines are joined with no separator, so line breaks vanish. JSON between
                    // tokens parses the same, but a newline inside a string value is lost.
                    List<String> lines = TextStreamsKt.readLines(new InputStreamReader(inputStream, charset));
                    if (lines != null) {
                        // The separator argument is "". Mask 62 (bits 2 through 32) leaves prefix,
                        // postfix, limit, truncated and transform at their defaults.
                        String jsonStr = CollectionsKt.joinToString$default(lines, "", null, null, 0, null, null, 62, null);
                        if (jsonStr != null) {
                            return parseJson(jsonStr);
                        }
                    }
                }
            }
        }
        return null;
    }

    // Returns null when the text is not valid JSON
    private JSONObject parseJson(String jsonStr) {
        try {
            return new JSONObject(jsonStr);
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getApmDomain() {
        String domain = apmDomain;
        if (domain != null) {
            return domain;
        }
        // Returned when the config was unreadable, had no apm-domain, or had a blank one.
        return "api-apm.instabug.com";
    }

    public static String getInstabugDomain() {
        String domain = instabugDomain;
        if (domain != null) {
            return domain;
        }
        // The same fallback rule as getApmDomain, applied to instabug-domain.
        return "api.instabug.com";
    }

    // Rethrows without wrapping, also for checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased, so the
        // original throwable leaves unchanged.
        throw (T) thrown;
    }

    static {
        try {
            JSONObject config = INSTANCE.readConfigJson();
            String configuredInstabugDomain = null;
            if (config != null && config.has("instabug-domain")) {
                configuredInstabugDomain = config.getString("instabug-domain");
                // A blank value such as "  " counts as absent, so the default host stays in use.
                if (configuredInstabugDomain == null || StringsKt.isBlank(configuredInstabugDomain)) {
                    configuredInstabugDomain = null;
                }
            }
            if (configuredInstabugDomain != null) {
                instabugDomain = configuredInstabugDomain;
            }
            String configuredApmDomain = null;
            if (config != null && config.has("apm-domain")) {
                String value = config.getString("apm-domain");
                if (value != null && !StringsKt.isBlank(value)) {
                    configuredApmDomain = value;
                }
            }
            if (configuredApmDomain != null) {
                apmDomain = configuredApmDomain;
            }
        } catch (Throwable thrown) {
            // Any failure, such as a JSONException from getString, escapes class initialization. A
            // non-Error throwable then surfaces as ExceptionInInitializerError on first use of the
            // class.
            throw rethrow(thrown);
        }
    }
}
