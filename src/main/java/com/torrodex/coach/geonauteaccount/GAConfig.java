/*
 * Builder-style settings for the account SDK: the application context, server base URL, redirect
 * and scheme URIs, client id, logging, schedulers and a persister flag. The URL comes from a fixed
 * map keyed by GAEnvironment, unless the system property "coach.servers" overrides it. Fields are
 * package-private so the same package can read them directly. Each setter returns this so calls
 * can be chained.
 */
package com.torrodex.coach.geonauteaccount;

import android.content.Context;

import com.torrodex.coach.geonauteaccount.exception.GAInvalidEnvironmentException;
import com.torrodex.coach.logger.SdkLogger;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"FieldCanBeLocal", "squid:S3008", "squid:ClassVariableVisibilityCheck", "squid:S109", "squid:S116", "WeakerAccess"})
public final class GAConfig {

    // Each root URL ends with '/', matching Retrofit's rule for base URLs used by GAApiUtils.
    private static final Map<GAEnvironment, String> G_ROOT_MAP = new HashMap<GAEnvironment, String>() {{
        put(GAEnvironment.DEV, "https://dev.account.example/");
        put(GAEnvironment.PREPROD, "https://preprod.account.example/");
        put(GAEnvironment.PROD, "https://account.example/");
        put(GAEnvironment.PREPROD_CHINA, "https://preprod.account-cn.example/");
        put(GAEnvironment.PROD_CHINA, "https://account-cn.example/");
    }};

    // Stays null until environment is called; the five-argument constructor calls it.
    String baseUrl;
    String redirectUri;
    String schemeUri;
    String clientId;
    final Context context;
    // Logging is off by default, and logger stays null until logger() is called.
    GALogLevel level = GALogLevel.NONE;
    SdkLogger logger = null;
    GASchedulers schedulers = null;

    // Disabled unless persisterEnabled(true) is called.
    boolean persisterEnabled = false;

    public GAConfig(Context context) {
        // Keeps the application context rather than the caller's, so this config does not hold an
        // Activity alive.
        this.context = context.getApplicationContext();
    }

    // Applies the environment first; an unmapped environment throws before the other values are
    // set.
    public GAConfig(Context context, GAEnvironment environment, String redirectUri, String schemeUri, String clientId) {
        this(context);
        this.environment(environment);
        this.redirectUri(redirectUri);
        this.schemeUri(schemeUri);
        this.clientId(clientId);
    }

    public GAConfig environment(GAEnvironment environment) {
        String ga = G_ROOT_MAP.get(environment);
        if (ga == null) {
            throw new GAInvalidEnvironmentException();
        }
        String servers = System.getProperty("coach.servers");
        this.baseUrl = servers == null ? ga : servers + "/";
        return this;
    }

    public GAConfig redirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
        return this;
    }

    public GAConfig schemeUri(String schemeUri) {
        this.schemeUri = schemeUri;
        return this;
    }

    public GAConfig clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    // The level and the logger are set together.
    public GAConfig logger(GALogLevel level, SdkLogger logger) {
        this.level = level;
        this.logger = logger;
        return this;
    }

    public GAConfig persisterEnabled(boolean persisterEnabled) {
        this.persisterEnabled = persisterEnabled;
        return this;
    }

    public GAConfig schedulers(GASchedulers schedulers) {
        this.schedulers = schedulers;
        return this;
    }
}
