package com.sylenor.utils.api.rest.abtesting;

import android.os.AsyncTask;

import com.sylenor.Sylenor;
import com.sylenor.utils.api.ApiManager;
import com.sylenor.utils.database.DBHelper;
import com.sylenor.utils.general.Helpers;
import com.sylenor.utils.logger.LogLevelType;
import com.sylenor.utils.logger.Logger;

import java.net.URL;

import org.json.JSONObject;

/** ApiCustomVariation is a AsyncTask class to get custom variation data from sylenor framework server and save it in cache
 * This class send data to sylenor server ( tag name, secret key and device id ) to get current client variation if it's exist
 */

public class ApiCustomVariation extends AsyncTask<String, Void, String> {

    /**
     * Params are 0 the endpoint URL, 1 the tag name and 2 the default value. Returns the received
     * custom value, or the default when offline, on an error or on a reset.
     */
    @Override
    protected String doInBackground(String... param) {

        String baseUrl = param[0];
        String tagName = param[1];
        // Read outside the try, so fewer than three params throws instead of returning the
        // default.
        String defaultValue = param[2];

        try {
            // check if we have internet connexion
            if (!ApiManager.getInstance().isConnected(Sylenor.getInstance().getContext())) {
                Logger.log(LogLevelType.LogLevelWarning, "Unable to connect to Internet.Please check your connexion");

                // return default value
                return defaultValue;
            }

            String urlParameters = "tag_name=" + tagName + "&" +
                    "secret_key=" + Sylenor.getInstance().getSession().getSecretKey() + "&" +
                    "udid=" + Sylenor.getInstance().getSession().getDeviceId();

            URL url = new URL(baseUrl);

            // call postData method from Helpers Class
            String result = Helpers.postData(url, urlParameters);
            // convert result to json object
            JSONObject jsonObject = new JSONObject(result);
            // Get code from result
            Integer responseCode = jsonObject.getInt("code");
            Logger.log(LogLevelType.LogLevelInfo, "Did receive custom variation for tag: " + tagName + ". Response: " + result);
            // if response code is 2xx
            if ((responseCode / 100) == 2) {
                // Unlike the color and image tasks, a 2xx reply must carry "value". If the key is
                // missing, getString throws and the catch returns the default.
                String variationValue = jsonObject.getString("value");
                // The reset marker clears the cached value. An empty string is neither cached nor
                // removed; it falls through to the default.
                if (variationValue != null && variationValue.equals("AZT_DEFAULT_VALUE"))
                {
                    // delete old cache custom variation data
                    DBHelper.getInstance().removeCustomVariation(tagName);
                    return defaultValue;
                }
                else if (variationValue != null && !variationValue.isEmpty())
                {
                    // save the new variation value in DB Cache
                    DBHelper.getInstance().insertCustomVariation(tagName,variationValue);
                    return variationValue;
                }
            } else {
                // code response != 2xx, show message error in log
                Logger.log(LogLevelType.LogLevelError, "Something went wrong while loading the custom variation for tag " + tagName + ". Reason: " + jsonObject.getString("msg_error"));
            }
            // Reached for non-2xx codes and for an empty 2xx value.
            return defaultValue;
        } catch (Exception e) {
            e.printStackTrace();
            // time out or exception
            return defaultValue;
        }
    }

    @Override
    protected void onPostExecute(String text) {

    }
}
