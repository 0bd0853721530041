/*
 * Gathers network calls and A/B variation lookups behind a single lazily created instance.
 * initFramework and getVariations check connectivity first. When online they start an
 * ApiInitFramework or ApiVariations task with the matching endpoint; when offline they only log a
 * warning. The variation getters read from the local DBHelper store and give the callback either
 * the stored value or the caller's default, plus a flag that is true when the default was used.
 * Views and conversions are always written to the database first; the connectivity check after
 * that only adds a warning.
 */
package com.sylenor.utils.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sylenor.Sylenor;
import com.sylenor.Session;
import com.sylenor.apptrack.model.DataPack;
import com.sylenor.utils.api.callback.ApiInitCallback;
import com.sylenor.utils.api.callback.ColorVariationCallback;
import com.sylenor.utils.api.callback.CustomVariationCallback;
import com.sylenor.utils.api.callback.ImageVariationCallback;
import com.sylenor.utils.api.callback.TextVariationCallback;
import com.sylenor.utils.api.rest.ApiInitFramework;
import com.sylenor.utils.api.rest.abtesting.ApiVariations;
import com.sylenor.utils.api.rest.abtesting.DispatchConversions;
import com.sylenor.utils.database.DBHelper;
import com.sylenor.utils.logger.LogLevelType;
import com.sylenor.utils.logger.Logger;

public class ApiManager implements ApiInitCallback {
    /**
     * Only the first three endpoints are referenced here: initFramework, getVariations and
     * dispatchConversionsRequests each pass one to their task.
     */
    public static final String API_ENDPOINT_INIT                = "https://appscript.vendor.example/sdk/4/at/3/log_device.php";
    public static final String API_ENDPOINT_GETVARIATIONS       = "https://appscript.vendor.example/sdk/4/ab/2/get.php";
    public static final String API_ENDPOINT_RECORDCONVERSIONS   = "https://appscript.vendor.example/sdk/4/ab/2/record.php";

    public static final String API_ENDPOINT_VARIATION           = "https://appscript.vendor.example/api_ab/v2/get_value_variation.php";
    public static final String API_ENDPOINT_RECORD_VIEW         = "https://appscript.vendor.example/api_ab/v2/record_view.php";
    public static final String API_ENDPOINT_RECORD_CONVERSION   = "https://appscript.vendor.example/api_ab/v2/record_conversion.php";

    // Singleton
    private static ApiManager sharedManager;

    /**
     * The private constructor leaves getInstance as the only way to obtain the manager.
     */
    private ApiManager() {}
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ApiManager getInstance(){
        if (sharedManager == null) {
            sharedManager = new ApiManager();
        }

        return sharedManager;
    }

    public void initFramework(String appKey, DataPack dataPack) {
        // When offline, no task is started and this method keeps nothing for a later attempt, so
        // the data pack is sent only if a network is present at call time.
        if (this.isConnected(Sylenor.getInstance().getContext())) {
            ApiInitFramework ApiLogger = new ApiInitFramework();
            // The task receives the endpoint followed by the DataPack fields by position, so
            // adding or moving a field here must match the order in which the task reads its
            // arguments.
            ApiLogger.execute(
                    API_ENDPOINT_INIT,
                    appKey,
                    dataPack.getDeviceId(),
                    dataPack.getSysDate(),
                    dataPack.getSysTime(),
                    dataPack.getOsVersion(),
                    dataPack.getModel(),
                    dataPack.getIpAddress(),
                    dataPack.getLng(),
                    dataPack.getTimezone(),
                    dataPack.getCaptainId(),
                    dataPack.getTrackerVersion(),
                    dataPack.getCountry(),
                    dataPack.getAppName(),
                    dataPack.getAppVersion(),
                    dataPack.getBuildVersion(),
                    dataPack.getFaId(),
                    dataPack.getAzMe(),
                    dataPack.getBatchId());
        } else {
            Logger.log(LogLevelType.LogLevelWarning, "Unable to connect to Internet.Please check your connexion");
        }
    }

    public void getVariations() {
        if (this.isConnected(Sylenor.getInstance().getContext())) {
            // Builds a form-style parameter string from id_datapack and the session's secretKey,
            // inserting both values exactly as they are.
            String params = "id_datapack=" + Sylenor.getInstance().id_datapack + "&secret_key=" + Sylenor.getInstance().getSession().secretKey;
            new ApiVariations().execute(API_ENDPOINT_GETVARIATIONS, params);
        } else {
            Logger.log(LogLevelType.LogLevelWarning, "Unable to connect to Internet.Please check your connexion");
        }
    }

    public void dispatchConversionsRequests() {
        // Unlike initFramework and getVariations, this starts its task with no connectivity check.
        new DispatchConversions().execute(API_ENDPOINT_RECORDCONVERSIONS);
    }

    public void getTextVariation(String key, String defaultValue, TextVariationCallback callback) {
        String textVariation = DBHelper.getInstance().getTextVariation(key);

        // A null from the database selects the default and sets the flag to true; for example, a
        // key with no stored text and the default "Buy" gives ("Buy", true).
        callback.onResultTextVariation((textVariation != null) ? textVariation : defaultValue, textVariation == null);
    }

    public void getColorVariation(String key, int defaultValue, ColorVariationCallback callback) {
        Integer colorVariation = DBHelper.getInstance().getColorVariation(key);

        // The stored Integer is unboxed only when it is non-null, so a missing color falls back to
        // the int default without unboxing a null.
        callback.onResultColorVariation((colorVariation != null) ? colorVariation : defaultValue, colorVariation == null);
    }

    public void getCustomVariation(String key, String defaultValue, CustomVariationCallback callback) {
        String jsonVariation = DBHelper.getInstance().getCustomVariation(key);

        callback.onResultCustomVariation((jsonVariation != null) ? jsonVariation : defaultValue, jsonVariation == null);
    }

    public void getImageVariation(String key, Bitmap defaultValue, ImageVariationCallback callback) {
        Bitmap imageVariation = DBHelper.getInstance().getImageVariation(key);

        callback.onResultImageVariation((imageVariation != null) ? imageVariation : defaultValue, imageVariation == null);
    }

    public void recordView(String key) {
        // The view is stored locally whether or not a network is available; the check after it
        // only logs.
        DBHelper.getInstance().recordView(key);

        if (!this.isConnected(Sylenor.getInstance().getContext())) {
            Logger.log(LogLevelType.LogLevelWarning, "Unable to connect to Internet.Please check your connexion");
        }
    }

    public void recordConversion(String key) {
        DBHelper.getInstance().recordConversion(key);

        if (!this.isConnected(Sylenor.getInstance().getContext())) {
            Logger.log(LogLevelType.LogLevelWarning, "Unable to connect to Internet.Please check your connexion");
        }
    }

    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline; a network that is still connecting counts as connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Both callbacks hand the init outcome to Sylenor, passing the session on success.
     */
    @Override
    public void onApiInit(Session session) {
        Sylenor.getInstance().onInitFramework(session);
    }

    @Override
    public void onApiFailedInit() {
        Sylenor.getInstance().onFailedInitFramework();
    }
}
