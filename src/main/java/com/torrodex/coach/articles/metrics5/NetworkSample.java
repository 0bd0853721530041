/*
 * Captures the device's current network as a type label plus an optional name, and converts
 * samples to and from JSON. current() chooses a path by API level: on Q and later it labels the
 * active network from its transport capabilities, and below Q it uses the deprecated NetworkInfo
 * API, which can also record the carrier name and subtype for mobile. A missing context, a missing
 * manager or no active network yields "no_connection". The type is stored under "v" and the name
 * under "name" only when it is non-null.
 */
package com.torrodex.coach.articles.metrics5;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.torrodex.coach.articles.instabug.DeviceInfo;

public class NetworkSample extends Sample {

    private String type;
    private String name;

    @Nullable
    private static ConnectivityManager getConnectivityManager(@Nullable Context context) {
        // A null context returns null instead of calling getSystemService, and callers treat a
        // null manager as no connection.
        return context == null
                ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Nullable
    private static NetworkCapabilities getActiveCapabilities(@Nullable ConnectivityManager cm) {
        // Without a manager there are no capabilities to read, so the result is null and
        // populateFromCapabilities records "no_connection".
        return cm == null
                ? null
                : cm.getNetworkCapabilities(cm.getActiveNetwork());
    }

    @SuppressWarnings({"RedundantSuppression", "deprecation"})
    private static NetworkSample populateFromLegacyInfo(@NotNull Context context,
                                                        @NotNull ConnectivityManager cm,
                                                        @NotNull NetworkSample networkSample) {
        // A null NetworkInfo means no active network, which is handled in the else branch.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            // An active network that is neither WiFi nor mobile matches no branch, so type stays
            // null and toJson leaves "v" out.
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                networkSample.setType("WiFi");
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Only mobile networks get a name: the carrier name from DeviceInfo, with the type
                // set to the platform subtype name such as "LTE".
                networkSample.setName(DeviceInfo.getCarrierName(context));
                networkSample.setType(activeNetwork.getSubtypeName());
            }
        } else {
            networkSample.setType("no_connection");
        }
        return networkSample;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Nullable
    private static NetworkSample populateFromCapabilities(@Nullable NetworkCapabilities capabilities,
                                                          @NotNull NetworkSample networkSample) {
        if (capabilities == null) {
            networkSample.setType("no_connection");
        } else {
            // Cellular is tested first, so a network that reports both transports is labelled
            // "Cellular". Other transports fall through to "no_connection".
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                networkSample.setType("Cellular");
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                networkSample.setType("WiFi");
            } else {
                networkSample.setType("no_connection");
            }
        }
        return networkSample;
    }

    private static NetworkSample fromJson(JSONObject jsonObject) throws JSONException {
        NetworkSample sample = new NetworkSample();
        sample.setTimestamp(jsonObject.getDouble("t"));
        // A missing "v" becomes a null type. This matches toJson, where putting a null type drops
        // the "v" key.
        sample.setType(jsonObject.has("v") ? jsonObject.getString("v") : null);
        if (jsonObject.has("name")) {
            sample.setName(jsonObject.getString("name"));
        }
        return sample;
    }

    static Queue fromJsonArray(JSONArray jsonArray) throws JSONException {
        Queue<NetworkSample> queue = new ConcurrentLinkedQueue<>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonBatterySample = jsonArray.getJSONObject(i);
            queue.add(fromJson(jsonBatterySample));
        }
        return queue;
    }

    /**
     * Returns a new sample each call, with no timestamp set.
     */
    public static NetworkSample current(@Nullable Context context) {
        NetworkSample networkSample = new NetworkSample();
        if (context == null) {
            networkSample.setType("no_connection");
            return networkSample;
        }
        ConnectivityManager cm = getConnectivityManager(context);
        if (cm == null) {
            networkSample.setType("no_connection");
        } else {
            // Both populate methods fill in and return the same sample object, so either branch
            // returns it directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return populateFromCapabilities(getActiveCapabilities(cm), networkSample);
            } else {
                return populateFromLegacyInfo(context, cm, networkSample);
            }
        }
        // Only the null-manager branch reaches this line.
        return networkSample;
    }

    @Override
    protected JSONObject toJson() throws JSONException {
        JSONObject jsonObject = toJsonObject(type);
        // The name is set only on the legacy mobile path, so WiFi and Q-and-later samples never
        // carry a "name" key.
        if (name != null) {
            jsonObject.put("name", name);
        }
        return jsonObject;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
